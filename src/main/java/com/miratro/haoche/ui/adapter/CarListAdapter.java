/*
 * Binds Car entries to car_item rows, recycling row views through a CarViewHolder kept in each
 * view's tag. Each row shows the main photo, the title, a line with licence year, mileage in 万 km
 * and city, and the price in 万. This formatting matches the car part of BookListAdapter rows.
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
import com.miratro.haoche.e.AppUtils;
import com.miratro.haoche.e.Decimals;
import com.miratro.haoche.entity.Car;

import java.util.ArrayList;

public class CarListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList cars;
	private final Context context;
	public CarListAdapter(Context context, ArrayList cars) {
		inflater = LayoutInflater.from(context);
		this.cars = cars;
		this.context = context;
	}

	@Override
	public int getCount() {
		return cars.size();
	}

	@Override
	public Object getItem(int position) {
		return cars.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarViewHolder holder = null;
		if (convertView == null) {
			holder = new CarViewHolder();
			convertView = inflater.inflate(R.layout.car_item, null);
			holder.pic = (ImageView) convertView.findViewById(R.id.pic);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.info = (TextView) convertView.findViewById(R.id.info);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			convertView.setTag(holder);
		} else {
			holder = (CarViewHolder) convertView.getTag();
		}

		Car car = (Car) this.getItem(position);

		// The tag stores the photo path last requested for this view, and the image is requested
		// again only when the tag is null or different. A recycled view bound to the same path
		// therefore skips another displayImage call.
		Object tag = holder.pic.getTag();
		if (tag == null) {
			ImageLoader.getInstance().displayImage(AppConfig.globalParameter.getDomainName() + car.getCarMainPhoto(), holder.pic, AppConfig.optionsCarList);
			holder.pic.setTag(car.getCarMainPhoto());
		} else if (!tag.equals(car.getCarMainPhoto())) {
			ImageLoader.getInstance().displayImage(AppConfig.globalParameter.getDomainName() + car.getCarMainPhoto(), holder.pic, AppConfig.optionsCarList);
			holder.pic.setTag(car.getCarMainPhoto());
		}
		holder.title.setText(car.getCarTitle());
		// A licence date shorter than four characters leaves the year blank; otherwise its first
		// four characters are the year. Mileage and price are passed to Decimals.divide with
		// 10000.0 and 4, then to AppUtils.formatDecimal.
		holder.info.setText(String.format("%s年/%s万公里/%s", car.getFirstLicenseDate().length() < 4 ? "" : car.getFirstLicenseDate().substring(0, 4), AppUtils.formatDecimal(Decimals.divide(car.getRunKm(), 10000.0, 4)), car.getCarCityName()));
		holder.price.setText(String.format("%s 万", AppUtils.formatDecimal(Decimals.divide(car.getSalePrice(), 10000.0, 4))));

		return convertView;
	}

	private class CarViewHolder {
		public TextView title;
		public ImageView pic;
		public TextView info;
		public TextView price;
	}


}
