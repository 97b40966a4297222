/*
 * Carries a booking order's data as plain fields with direct getters and setters and no
 * validation. These are the booker's name, mobile and identity number, the deposit amount, the
 * chosen date, time and shop, and a copy of the car's display fields. It is Serializable with no
 * declared serialVersionUID, so renaming or retyping any field changes the computed version.
 */
package com.miratro.haoche.entity;

import java.io.Serializable;

/**
 * Booking order data. Unlike Book, it carries carInfoId, and has no
 * status, seeCarTime or intentRefundTime fields.
 */
public class SubmitBook implements Serializable{//预约看车的车辆，我的订单
	
	private String id;//预约看车主键
	/**
	 * Reads as 0 until setSubmitTime is called; this class never stamps it.
	 */
	private long submitTime;//订单提交时间
	
	
	private String orderUserName;//下单人姓名
	private String orderMobile;//下单人手机号码
	private String orderIdentity;//下单人身份证号码
	/**
	 * An int, while salePrice is a double; no conversion between them happens here.
	 */
	private int intentMoney;//下单金额
	/**
	 * intentStatus and orderStatus are ints with no codes defined here; unset, both read 0.
	 */
	private int intentStatus;//意向金状态
	/**
	 * The date and start time stay as unparsed text, with no format check.
	 */
	private String reserveDate;//预约看车日期
	private String reserveStartTime;//预约看车时间
	private String shopId;//下单的门店id
	private String shopName;//下单的门店名称
	private String shopAddress;//下单的门店地址
	
	private String carTitle;//车辆标题
	private String firstLicenseDate;//首次上牌日期
	private double runKm;//行驶公里数（单位公里）
	private String carCityName;//该车销售城市名称
	private double salePrice;//销售价
	private String carMainPhoto;//主照片
	private int orderStatus;//"立即购买"的状态
	
	/**
	 * The only field that names the car by key rather than by display data; unset, it reads as
	 * null.
	 */
	private String carInfoId;
	
	/**
	 * Each accessor below reads or writes its field directly, with no null check or validation.
	 */
	public String getFirstLicenseDate() {
		return firstLicenseDate;
	}
	public void setFirstLicenseDate(String firstLicenseDate) {
		this.firstLicenseDate = firstLicenseDate;
	}
	public double getRunKm() {
		return runKm;
	}
	public void setRunKm(double runKm) {
		this.runKm = runKm;
	}
	public String getCarCityName() {
		return carCityName;
	}
	public void setCarCityName(String carCityName) {
		this.carCityName = carCityName;
	}
	
	
	public double getSalePrice() {
		return salePrice;
	}
	public void setSalePrice(double salePrice) {
		this.salePrice = salePrice;
	}
	public String getCarMainPhoto() {
		return carMainPhoto;
	}
	public void setCarMainPhoto(String carMainPhoto) {
		this.carMainPhoto = carMainPhoto;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getOrderIdentity() {
		return orderIdentity;
	}
	public void setOrderIdentity(String orderIdentity) {
		this.orderIdentity = orderIdentity;
	}
	
	public String getCarTitle() {
		return carTitle;
	}
	public void setCarTitle(String carTitle) {
		this.carTitle = carTitle;
	}
	public String getOrderUserName() {
		return orderUserName;
	}
	public void setOrderUserName(String orderUserName) {
		this.orderUserName = orderUserName;
	}
	public String getOrderMobile() {
		return orderMobile;
	}
	public void setOrderMobile(String orderMobile) {
		this.orderMobile = orderMobile;
	}
	public String getCarInfoId() {
		return carInfoId;
	}
	public void setCarInfoId(String carInfoId) {
		this.carInfoId = carInfoId;
	}
	public int getIntentMoney() {
		return intentMoney;
	}
	public void setIntentMoney(int intentMoney) {
		this.intentMoney = intentMoney;
	}
	public String getReserveDate() {
		return reserveDate;
	}
	public void setReserveDate(String reserveDate) {
		this.reserveDate = reserveDate;
	}
	public String getReserveStartTime() {
		return reserveStartTime;
	}
	public void setReserveStartTime(String reserveStartTime) {
		this.reserveStartTime = reserveStartTime;
	}
	public String getShopId() {
		return shopId;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	
	public String getShopAddress() {
		return shopAddress;
	}
	public void setShopAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}
	public long getSubmitTime() {
		return submitTime;
	}
	public void setSubmitTime(long submitTime) {
		this.submitTime = submitTime;
	}
	public int getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}
	public int getIntentStatus() {
		return intentStatus;
	}
	public void setIntentStatus(int intentStatus) {
		this.intentStatus = intentStatus;
	}
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	
}
