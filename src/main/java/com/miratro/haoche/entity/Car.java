/*
 * Holds the summary fields of one car as plain private fields with direct getters and setters and
 * no logic. Unlike Book and CarDetail, it does not implement Serializable, so it cannot go through
 * Java serialization as it stands. carStatus is an int whose values are not defined here.
 */
package com.miratro.haoche.entity;

/**
 * 车辆类
 * 
 */
public class Car {

	private String id;//车辆主键Id
	private String carTitle;//车辆标题
	private String carCityName; //所在城市
	/**
	 * Carried alongside carCityName; nothing here checks that the id and the name refer to the
	 * same city.
	 */
	private String carCityId;
	private String firstLicenseDate;//初次上牌时间
	private String carMainPhoto;//车辆的主照片
	
	private int carStatus; //车辆状态

	/**
	 * salePrice and runKm are doubles with no unit fixed by this class; unset, they read 0.0.
	 */
	private double salePrice;
	private double runKm;
	
	
	public double getRunKm() {
		return runKm;
	}

	public void setRunKm(double runKm) {
		this.runKm = runKm;
	}

	public int getCarStatus() {
		return carStatus;
	}

	public void setCarStatus(int carStatus) {
		this.carStatus = carStatus;
	}

	public double getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(double salePrice) {
		this.salePrice = salePrice;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCarTitle() {
		return carTitle;
	}

	public void setCarTitle(String carTitle) {
		this.carTitle = carTitle;
	}

	public String getCarCityName() {
		return carCityName;
	}

	public void setCarCityName(String carCityName) {
		this.carCityName = carCityName;
	}

	public String getCarCityId() {
		return carCityId;
	}

	public void setCarCityId(String carCityId) {
		this.carCityId = carCityId;
	}

	public String getFirstLicenseDate() {
		return firstLicenseDate;
	}

	public void setFirstLicenseDate(String firstLicenseDate) {
		this.firstLicenseDate = firstLicenseDate;
	}

	public String getCarMainPhoto() {
		return carMainPhoto;
	}

	public void setCarMainPhoto(String carMainPhoto) {
		this.carMainPhoto = carMainPhoto;
	}

	

	
}
