/*
 * Holds one booking order together with a copy of the booked car's display data, as plain fields
 * with direct getters and setters and no logic. It is Serializable but declares no
 * serialVersionUID, so adding, removing or retyping a field changes the computed one, and copies
 * serialized earlier will no longer read back. Four separate int codes (status, orderStatus,
 * intentStatus and carStatus) sit side by side. This class defines no values for them and does
 * nothing to keep them consistent.
 */
package com.miratro.haoche.entity;

import java.io.Serializable;

public class Book implements Serializable{//预约看车的车辆，我的订单
	
	private String id;//预约订单主键编号
	private long submitTime;//订单提交时间
	/**
	 * Another long time value next to submitTime; this class never fills it, so it reads 0 until
	 * setIntentPayTime is called.
	 */
	private long intentPayTime;
	
	private String orderUserName;//下单人姓名
	private String orderMobile;//下单人手机号码
	private String orderIdentity;//下单人身份证号码
	/**
	 * An int, while salePrice below is a double; nothing here converts between them, so the caller
	 * must handle any fraction before setting it.
	 */
	private int intentMoney;//下单金额
	/**
	 * Any int is accepted; no codes are defined or checked in this class, and an unset status
	 * reads as 0, as do orderStatus, intentStatus and carStatus.
	 */
	private int status;//订单状态
	/**
	 * The booked date and start time stay as unparsed text, while seeCarTime and intentRefundTime
	 * are long values; no method here keeps the two forms in step.
	 */
	private String reserveDate;//预约看车日期
	private String reserveStartTime;//预约看车时间
	private String shopId;//下单的门店id
	private String shopName;//下单的门店名称
	/**
	 * Set independently of shopId and shopName, so the three describe the same shop only if
	 * callers set them together.
	 */
	private String shopAddress;
	private long seeCarTime;//门店看车时间
	private long intentRefundTime;//下单人可申请退意向金的时间
	
	private String carTitle;//车辆标题
	private String firstLicenseDate;//首次上牌日期
	private double runKm;//行驶公里数（单位公里）
	private String carCityName;//该车销售城市名称
	private double salePrice;//销售价
	private String carMainPhoto;//主照片
	private int orderStatus;//"立即购买"的状态
	private int intentStatus;//"申请退意向金"的状态
	private int carStatus;//车辆的当前状态
	
	/**
	 * Each accessor here reads or writes its field directly, with no null check, validation or
	 * copy.
	 */
	public long getSubmitTime() {
		return submitTime;
	}
	public void setSubmitTime(long submitTime) {
		this.submitTime = submitTime;
	}
	public long getIntentPayTime() {
		return intentPayTime;
	}
	public void setIntentPayTime(long intentPayTime) {
		this.intentPayTime = intentPayTime;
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
	public String getOrderIdentity() {
		return orderIdentity;
	}
	public void setOrderIdentity(String orderIdentity) {
		this.orderIdentity = orderIdentity;
	}
	public int getIntentMoney() {
		return intentMoney;
	}
	public void setIntentMoney(int intentMoney) {
		this.intentMoney = intentMoney;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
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
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public String getShopAddress() {
		return shopAddress;
	}
	public void setShopAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}
	public long getSeeCarTime() {
		return seeCarTime;
	}
	public void setSeeCarTime(long seeCarTime) {
		this.seeCarTime = seeCarTime;
	}
	public long getIntentRefundTime() {
		return intentRefundTime;
	}
	public void setIntentRefundTime(long intentRefundTime) {
		this.intentRefundTime = intentRefundTime;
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
	public int getCarStatus() {
		return carStatus;
	}
	public void setCarStatus(int carStatus) {
		this.carStatus = carStatus;
	}
	
	
	
	
}
