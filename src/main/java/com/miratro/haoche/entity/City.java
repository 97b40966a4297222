package com.miratro.haoche.entity;

import com.miratro.haoche.e.PinyinUtils;

import java.util.Comparator;

/**
 * 城市类
 * 
 *
 */
public class City implements Comparator<City> {

	private String id;
	private String cityName;
	private String cityChar; 
	private String baiduCityCode;
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getCityChar() {
		return cityChar;
	}
	public void setCityChar(String cityChar) {
		this.cityChar = cityChar;
	}
	public String getBaiduCityCode() {
		return baiduCityCode;
	}
	public void setBaiduCityCode(String baiduCityCode) {
		this.baiduCityCode = baiduCityCode;
	}
	
	/**
	 * Orders cities by the pinyin of each name (PinyinUtils.toPinyin), not by the raw name. The instance's own fields
	 * are not used, so any City can serve as the comparator.
	 */
	@Override
	public int compare(City o1, City o2) {
		return PinyinUtils.toPinyin(o1.getCityName()).compareTo(PinyinUtils.toPinyin(o2.getCityName()));
	}
	
}
