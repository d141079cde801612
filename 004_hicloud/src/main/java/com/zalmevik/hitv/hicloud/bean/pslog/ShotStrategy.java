/*
 * Holds a capture strategy: device type and feature code, interval and random seed, picture type,
 * an auto-delete value, time and quantity thresholds, a failure count, the flag strings
 * reportFlag, isReal, isCompress and isEncrypt, and a list of ScreenFeature entries. It extends
 * BaseInfo and, unlike the other beans here, does not itself declare Serializable. Each accessor
 * reads or writes one field with no parsing or checks. The randomSeed accessors come after all the
 * others.
 */
package com.zalmevik.hitv.hicloud.bean.pslog;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.util.List;

public class ShotStrategy extends BaseInfo {
	private static final long serialVersionUID = -7796815619554710561L;
	private String deviceType;
	private String featureCode;
	/**
	 * shotInterval and randomSeed are text. Any arithmetic with them requires the caller to parse
	 * them and handle null.
	 */
	private String shotInterval;
	private String randomSeed;
	private String picType;
	private String autoDel;
	/**
	 * timeThreshold, quantityThreshold and failureTimes are strings, so comparing them with counts
	 * or times requires parsing by the caller. Nothing here enforces an order or a range.
	 */
	private String timeThreshold;
	private String quantityThreshold;
	private String failureTimes;
	private String reportFlag;
	/**
	 * isReal, isCompress and isEncrypt are strings, not booleans, so any true/false test depends
	 * on how callers compare the text.
	 */
	private String isReal;
	private String isCompress;
	private String isEncrypt;
	/**
	 * The list setter keeps the caller's reference, so changes to that list show through
	 * getScreenFeatureList. The getter returns null until the list is set.
	 */
	private List<ScreenFeature> screenFeatureList;

	public String getDeviceType() {
		return deviceType;
	}

	public String getFeatureCode() {
		return featureCode;
	}

	public String getShotInterval() {
		return shotInterval;
	}

	public String getPicType() {
		return picType;
	}

	public String getAutoDel() {
		return autoDel;
	}

	public String getTimeThreshold() {
		return timeThreshold;
	}

	public String getQuantityThreshold() {
		return quantityThreshold;
	}

	public String getFailureTimes() {
		return failureTimes;
	}

	public String getReportFlag() {
		return reportFlag;
	}

	public String getIsReal() {
		return isReal;
	}

	public String getIsCompress() {
		return isCompress;
	}

	public String getIsEncrypt() {
		return isEncrypt;
	}

	public List<ScreenFeature> getScreenFeatureList() {
		return screenFeatureList;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setFeatureCode(String featureCode) {
		this.featureCode = featureCode;
	}

	public void setShotInterval(String shotInterval) {
		this.shotInterval = shotInterval;
	}

	public void setPicType(String picType) {
		this.picType = picType;
	}

	public void setAutoDel(String autoDel) {
		this.autoDel = autoDel;
	}

	public void setTimeThreshold(String timeThreshold) {
		this.timeThreshold = timeThreshold;
	}

	public void setQuantityThreshold(String quantityThreshold) {
		this.quantityThreshold = quantityThreshold;
	}

	public void setFailureTimes(String failureTimes) {
		this.failureTimes = failureTimes;
	}

	public void setReportFlag(String reportFlag) {
		this.reportFlag = reportFlag;
	}

	public void setIsReal(String isReal) {
		this.isReal = isReal;
	}

	public void setIsCompress(String isCompress) {
		this.isCompress = isCompress;
	}

	public void setIsEncrypt(String isEncrypt) {
		this.isEncrypt = isEncrypt;
	}

	public void setScreenFeatureList(List<ScreenFeature> screenFeatureList) {
		this.screenFeatureList = screenFeatureList;
	}

	public String getRandomSeed() {
		return randomSeed;
	}

	public void setRandomSeed(String randomSeed) {
		this.randomSeed = randomSeed;
	}

}
