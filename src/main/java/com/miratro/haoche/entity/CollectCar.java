/*
 * Holds one saved car's list data as plain fields with direct accessors and no logic. Its key
 * field is carInfoId rather than the id that Car uses, so code that builds a CollectCar from a Car
 * has to map id onto carInfoId itself. It is not Serializable.
 */
package com.miratro.haoche.entity;

public class CollectCar {//收藏的车辆

	
	private String carInfoId; //车辆主键id
	private String carTitle;//车辆标题
	private String firstLicenseDate;//车辆首次上牌时间
	private String carCityName; //车辆所在城市名
	private String carMainPhoto; //车辆主照片
	/**
	 * salePrice and runKm are doubles with no unit fixed here; unset, they read 0.0.
	 */
	private double salePrice;
	private double runKm;
	private int carStatus; //车辆状态
	
	public double getRunKm() {
		return runKm;
	}
	public void setRunKm(double runKm) {
		this.runKm = runKm;
	}
	public double getSalePrice() {
		return salePrice;
	}
	public void setSalePrice(double salePrice) {
		this.salePrice = salePrice;
	}
	public String getCarInfoId() {
		return carInfoId;
	}
	public void setCarInfoId(String carInfoId) {
		this.carInfoId = carInfoId;
	}
	public String getCarTitle() {
		return carTitle;
	}
	public void setCarTitle(String carTitle) {
		this.carTitle = carTitle;
	}
	public String getFirstLicenseDate() {
		return firstLicenseDate;
	}
	public void setFirstLicenseDate(String firstLicenseDate) {
		this.firstLicenseDate = firstLicenseDate;
	}
	public String getCarCityName() {
		return carCityName;
	}
	public void setCarCityName(String carCityName) {
		this.carCityName = carCityName;
	}
	public String getCarMainPhoto() {
		return carMainPhoto;
	}
	public void setCarMainPhoto(String carMainPhoto) {
		this.carMainPhoto = carMainPhoto;
	}
	public int getCarStatus() {
		return carStatus;
	}
	public void setCarStatus(int carStatus) {
		this.carStatus = carStatus;
	}
	
	
}
