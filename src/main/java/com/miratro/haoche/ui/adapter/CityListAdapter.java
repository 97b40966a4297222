/*
 * Lists cities for selection in the item_citylist layout with a 全国 entry placed first, recycling
 * row views through a CityViewHolder kept in each view's tag.
 */
package com.miratro.haoche.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miratro.haoche.R;
import com.miratro.haoche.entity.City;

import java.util.ArrayList;

public class CityListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * The constructor fills this list: position 0 is a City with only its name set to 全国, and
	 * position n is the caller's city n-1.
	 */
	private ArrayList cities = new ArrayList();

	public CityListAdapter(Context context, ArrayList cities) {
		inflater = LayoutInflater.from(context);
		City all = new City();
		all.setCityName("全国");
		this.cities.clear();
		this.cities.add(all);
		// addAll copies the entries, so later changes to the caller's list do not reach this
		// adapter.
		this.cities.addAll(cities);
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder = null;
		if (convertView == null) {
			holder = new CityViewHolder();
			convertView = inflater.inflate(R.layout.item_citylist, null);
			holder.name = (TextView) convertView.findViewById(R.id.item_city);
			holder.selectedIcon = (ImageView) convertView.findViewById(R.id.item_city_select);
			holder.divider = convertView.findViewById(R.id.item_city_line);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}
		holder.name.setText(((City)cities.get(position)).getCityName());
		// Every row shows its divider, unlike CityIndexAdapter, which hides the divider on the
		// first row of each letter group.
		holder.divider.setVisibility(View.VISIBLE);
		return convertView;
	}

	private class CityViewHolder {
		TextView name;
		ImageView selectedIcon;
		View divider;
	}

}
