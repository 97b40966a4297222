/*
 * Holds app-wide settings as three fields with direct accessors and no logic.
 */
package com.miratro.haoche.entity;

/**
 * APP全局参数
 * 
 *
 */
public class GlobalParameter {
	
	/**
	 * Starts as an empty string rather than null, so reading it before setDomainName is called
	 * never yields null; lastVersion has no such default.
	 */
	private String domainName = "";//域名URL
	private String lastVersion;//APP最新版本名称
	private int isBindPush = 0;//是否已绑定推送
	
	public String getDomainName() {
		return domainName;
	}
	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}
	public String getLastVersion() {
		return lastVersion;
	}
	public void setLastVersion(String lastVersion) {
		this.lastVersion = lastVersion;
	}
	public int getIsBindPush() {
		return isBindPush;
	}
	public void setIsBindPush(int isBindPush) {
		this.isBindPush = isBindPush;
	}
	
}
