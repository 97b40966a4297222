/*
 * Backs a sticky-header city list in which rows show city names and rows whose cityChar starts
 * with the same character share one header. getHeaderId groups the rows, getHeaderView draws each
 * group's header, and getView compares each row with the one before it to hide the divider on a
 * group's first row. The section methods map sections and positions one to one, and getSections
 * returns the array the caller gave.
 */
package com.miratro.haoche.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.miratro.haoche.R;
import com.miratro.haoche.entity.City;

import java.util.ArrayList;

public class CityIndexAdapter extends BaseAdapter implements SectionIndexer,
		StickyListHeadersAdapter {

	private LayoutInflater inflater;
	private ArrayList cities;// 城市s的数据集
	private String[] sections;// 城市首字母的字符串数组

	public CityIndexAdapter(Context context, ArrayList cities, String[] sections) {
		inflater = LayoutInflater.from(context);
		this.cities = cities;
		this.sections = sections;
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

		CityIndexViewHolder holder = null;
		if (convertView == null) {
			holder = new CityIndexViewHolder();
			convertView = inflater.inflate(R.layout.item_citylist, null);
			holder.name = (TextView) convertView.findViewById(R.id.item_city);
			holder.select = (ImageView) convertView
					.findViewById(R.id.item_city_select);
			holder.line = convertView.findViewById(R.id.item_city_line);
			convertView.setTag(holder);

		} else {
			holder = (CityIndexViewHolder) convertView.getTag();
		}
		holder.name.setText(((City) cities.get(position)).getCityName());// 给每个item初始化控件

		String currentChar = ((City) cities.get(position)).getCityChar();// 获取首字母
		// Row 0 is compared against a single space, so its divider is hidden unless its own
		// cityChar is a space.
		String previousChar = (position - 1) >= 0 ? ((City) cities
				.get(position - 1)).getCityChar() : " ";

		// The divider is hidden on the first row of each letter group and shown between rows of
		// the same group. Null cityChars match only each other, as their header ids do.
		if (!TextUtils.equals(previousChar, currentChar)) {
			holder.line.setVisibility(View.GONE);
		} else {
			holder.line.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	@Override
	public Object[] getSections() {// 重写方法，返回首字母的字符串数组到导航屏
		return sections;
	}

	/**
	 * 根据首字母所在导航屏幕上的位置获得它在被填charlist的位置
	 */
	@Override
	public int getPositionForSection(int section) {
		// A section index is returned as the list position, so section n scrolls to row n;
		// getSectionForPosition uses the same identity mapping.
		return section;
	}

	@Override
	public int getSectionForPosition(int position) {
		return position;
	}

	/**
	 * 获取头部的ID
	 */
	@Override
	public long getHeaderId(int position) {
		String ch = ((City) cities.get(position)).getCityChar();// 获取对应位置城市的首字母
		if (!TextUtils.isEmpty(ch)) {
			// The header id is the char code of the first character, so cityChar "B" gives 66, and
			// cities sharing a first character share a header.
			return ch.charAt(0);
		} else {
			// Every city with a null or empty cityChar gets the id of 热 and so falls into one
			// header group.
			return "热门城市".charAt(0);// 热门城市首字母判定为 【热】
		}

	}

	/**
	 * 获取头部view
	 */
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		CityIndexViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_citylist_head, parent,
					false);
			holder = new CityIndexViewHolder();
			holder.letter = (TextView) convertView
					.findViewById(R.id.item_city_letter);
			convertView.setTag(holder);
		} else {
			holder = (CityIndexViewHolder) convertView.getTag();
		}

		// The header text is the row's raw cityChar; the 热 fallback applies only to the id, not to
		// this text.
		String ch = ((City) cities.get(position)).getCityChar();
		holder.letter.setVisibility(View.VISIBLE);
		holder.letter.setText(ch);
		return convertView;
	}

	private class CityIndexViewHolder {
		TextView name;
		TextView letter;
		ImageView select;
		View line;
	}
}
