/*
 * Binds CarBrands entries to item_brands rows, showing the line name and a photo loaded from the
 * global domain name followed by the brand's photo path. Row views are recycled through a
 * BrandViewHolder kept in each view's tag.
 */
package com.miratro.haoche.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.miratro.haoche.R;
import com.miratro.haoche.AppConfig;
import com.miratro.haoche.entity.CarBrands;

import java.util.ArrayList;

public class BrandListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList brands;
	private final Context context;

	/**
	 * The list is kept by reference, so getCount and getItem always read the caller's current
	 * contents.
	 */
	public BrandListAdapter(Context context, ArrayList brands) {
		inflater = LayoutInflater.from(context);
		this.brands = brands;
		this.context = context;
	}

	@Override
	public int getCount() {
		return brands.size();
	}

	@Override
	public Object getItem(int position) {
		return brands.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrandViewHolder holder = null;
		if (convertView == null) {
			holder = new BrandViewHolder();
			convertView = inflater.inflate(R.layout.item_brands, null);
			holder.brandImg = (ImageView) convertView
					.findViewById(R.id.brands_img);
			holder.brandType = (TextView) convertView
					.findViewById(R.id.brands_type);
			convertView.setTag(holder);
		} else {
			holder = (BrandViewHolder) convertView.getTag();
		}

		CarBrands brand = (CarBrands) this.getItem(position);
		holder.brandType.setText(brand.getLineName());
		// Unlike CarListAdapter and BookListAdapter, there is no tag check here, so every bind
		// calls displayImage, even when a recycled row shows the same brand again.
		ImageLoader.getInstance().displayImage(
				AppConfig.globalParameter.getDomainName()
						+ brand.getCarPhoto(), holder.brandImg,
				AppConfig.optionsCarList);

		return convertView;
	}

	private class BrandViewHolder {
		public TextView brandType;
		public ImageView brandImg;
	}

}
