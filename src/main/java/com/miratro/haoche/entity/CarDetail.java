/*
 * Holds the full detail of one car as plain fields with direct accessors. Besides the car's own
 * data, it carries the listing shop, the shop's morning and afternoon opening times, and two day
 * entries, each a long date paired with an int closed flag. The only logic is getCarLevelName,
 * which turns the int carLevel into a Chinese label each time it is read, so no label is stored.
 * It is Serializable with no declared serialVersionUID, so any change to the fields alters the
 * computed one and breaks reading older serialized copies.
 */
package com.miratro.haoche.entity;

import java.io.Serializable;

/**
 * 车辆详情类
 * 
 *
 */
public class CarDetail implements Serializable {
	private String id;//车辆主键
	private String carTitle;//车辆标题
	private String carIdentity;//车辆唯一标识码
	private int carStatus;
	private String carCityId;//城市编号
	private String carCityName;//城市名称
	private String firstLicenseDate;//初次上牌时间
	/**
	 * A count stored as text; nothing here parses it or checks that it is numeric.
	 */
	private String transferNum;//转籍次数
	private String carColor;//车辆颜色
	private int carLevel;//车辆级别,0-未知，1-微型车，2-小型车，3-紧凑型车，4-中型车，5-中大型车，6-豪华车，7-小型SUV，8-紧凑型SUV，9-中型SUV，10-中大型SUV，11-大型SUV，12-MPV，13-跑车，14-皮卡，15-微面，16-轻客，17-微卡
	private String subBrandName;//车辆子品牌名称
	private String carDescription;//车源描述
	/**
	 * Text here, while Book and SubmitBook hold intentMoney as an int, so moving the amount
	 * between them needs a parse or format by the caller.
	 */
	private String intentPrice;//意向金
	
	
	private String shopId;//门店Id
	private String shopName;//门店名称
	private String shopAddress;//门店地址
	/**
	 * The four opening-time strings are not parsed, and nothing here checks their format or that a
	 * start comes before its end.
	 */
	private String morningStartTime;//上午开始时间
	private String morningEndTime;//上午结束时间
	private String afternoonStartTime;//下午开始时间
	private String afternoonEndTime;//下午结束时间
	
	/**
	 * Each closed flag pairs with the long date that follows it; the flags take any int and read 0
	 * when unset.
	 */
	private int dayOneClosed;//第一天是否限制预定时间
	private long dayOne;//第一天日期
	private int dayTwoClosed;//第二天是否限制预定时间
	private long dayTwo;//第二天日期
	
	private double salePrice;
	/**
	 * Stored next to salePrice, with no relation between the two enforced here.
	 */
	private double invoicePrice;//开票价
	private double runKm;//行驶公里数（单位公里）
	/**
	 * A single String; this class does not split it into separate photos.
	 */
	private String carOtherPhoto;//其他照片
	private String carMainPhoto;//车辆主照片
	/**
	 * An int flag rather than a boolean; its values are not defined here, and it reads 0 when
	 * unset.
	 */
	private int isCollected;//车辆是否被收藏
	
	/**
	 * Starts from 未知 and overwrites it only for codes 0 to 17, following the list on carLevel. For
	 * example, carLevel 9 yields 中型SUV, while 18 or -1 fall to the default branch and keep 未知. It
	 * reads through getCarLevel rather than the field, so a subclass that overrides that getter
	 * changes the label as well.
	 */
	public String getCarLevelName() {
		String carLevelName="未知";
		switch (getCarLevel()) {
		// Assigns the same text as the initial value, so code 0 and any unmapped code return the
		// same label.
		case 0:
			carLevelName="未知";
			break;
		case 1:
			carLevelName="微型车";
			break;
		case 2:
			carLevelName="小型车";
			break;
		case 3:
			carLevelName="紧凑型车";
			break;
		case 4:
			carLevelName="中型车";
			break;
		case 5:
			carLevelName="中大型车";
			break;
		case 6:
			carLevelName="豪华车";
			break;
		case 7:
			carLevelName="小型SUV";
			break;
		case 8:
			carLevelName="紧凑型SUV";
			break;
		case 9:
			carLevelName="中型SUV";
			break;
		case 10:
			carLevelName="中大型SUV";
			break;
		case 11:
			carLevelName="大型SUV";
			break;
		case 12:
			carLevelName="MPV";
			break;
		case 13:
			carLevelName="跑车";
			break;
		case 14:
			carLevelName="皮卡";
			break;
		case 15:
			carLevelName="微面";
			break;
		case 16:
			carLevelName="轻客";
			break;
		case 17:
			carLevelName="微卡";
			break;
		default:
			break;
		}
		return carLevelName;
	}
	public long getDayOne() {
		return dayOne;
	}
	public void setDayOne(long dayOne) {
		this.dayOne = dayOne;
	}
	public long getDayTwo() {
		return dayTwo;
	}
	public void setDayTwo(long dayTwo) {
		this.dayTwo = dayTwo;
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
	public String getCarIdentity() {
		return carIdentity;
	}
	public void setCarIdentity(String carIdentity) {
		this.carIdentity = carIdentity;
	}
	public int getCarStatus() {
		return carStatus;
	}
	public void setCarStatus(int carStatus) {
		this.carStatus = carStatus;
	}
	public String getCarCityId() {
		return carCityId;
	}
	public void setCarCityId(String carCityId) {
		this.carCityId = carCityId;
	}
	public String getCarCityName() {
		return carCityName;
	}
	public void setCarCityName(String carCityName) {
		this.carCityName = carCityName;
	}
	public String getFirstLicenseDate() {
		return firstLicenseDate;
	}
	public void setFirstLicenseDate(String firstLicenseDate) {
		this.firstLicenseDate = firstLicenseDate;
	}
	public String getTransferNum() {
		return transferNum;
	}
	public void setTransferNum(String transferNum) {
		this.transferNum = transferNum;
	}
	public String getCarColor() {
		return carColor;
	}
	public void setCarColor(String carColor) {
		this.carColor = carColor;
	}
	public int getCarLevel() {
		return carLevel;
	}
	public void setCarLevel(int carLevel) {
		this.carLevel = carLevel;
	}
	public String getSubBrandName() {
		return subBrandName;
	}
	public void setSubBrandName(String subBrandName) {
		this.subBrandName = subBrandName;
	}
	public String getCarDescription() {
		return carDescription;
	}
	public void setCarDescription(String carDescription) {
		this.carDescription = carDescription;
	}
	public String getIntentPrice() {
		return intentPrice;
	}
	public void setIntentPrice(String intentPrice) {
		this.intentPrice = intentPrice;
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
	
	public int getDayOneClosed() {
		return dayOneClosed;
	}
	public void setDayOneClosed(int dayOneClosed) {
		this.dayOneClosed = dayOneClosed;
	}
	public int getDayTwoClosed() {
		return dayTwoClosed;
	}
	public void setDayTwoClosed(int dayTwoClosed) {
		this.dayTwoClosed = dayTwoClosed;
	}
	public String getMorningStartTime() {
		return morningStartTime;
	}
	public void setMorningStartTime(String morningStartTime) {
		this.morningStartTime = morningStartTime;
	}
	public String getMorningEndTime() {
		return morningEndTime;
	}
	public void setMorningEndTime(String morningEndTime) {
		this.morningEndTime = morningEndTime;
	}
	public String getAfternoonStartTime() {
		return afternoonStartTime;
	}
	public void setAfternoonStartTime(String afternoonStartTime) {
		this.afternoonStartTime = afternoonStartTime;
	}
	public String getAfternoonEndTime() {
		return afternoonEndTime;
	}
	public void setAfternoonEndTime(String afternoonEndTime) {
		this.afternoonEndTime = afternoonEndTime;
	}
	public double getSalePrice() {
		return salePrice;
	}
	public void setSalePrice(double salePrice) {
		this.salePrice = salePrice;
	}
	public double getInvoicePrice() {
		return invoicePrice;
	}
	public void setInvoicePrice(double invoicePrice) {
		this.invoicePrice = invoicePrice;
	}
	public double getRunKm() {
		return runKm;
	}
	public void setRunKm(double runKm) {
		this.runKm = runKm;
	}
	
	public String getCarOtherPhoto() {
		return carOtherPhoto;
	}
	public void setCarOtherPhoto(String carOtherPhoto) {
		this.carOtherPhoto = carOtherPhoto;
	}
	public int getIsCollected() {
		return isCollected;
	}
	public void setIsCollected(int isCollected) {
		this.isCollected = isCollected;
	}
	public String getCarMainPhoto() {
		return carMainPhoto;
	}
	public void setCarMainPhoto(String carMainPhoto) {
		this.carMainPhoto = carMainPhoto;
	}
	
}
