/*
 * Carries a heartbeat response: a result code, a subscriber id, the next heartbeat time, a time
 * split into standardTime and microSecond, a timezone, and three report mode settings. All nine
 * values are strings stored as given by their setters. Unset fields read as null, and any
 * conversion to numbers or times is left to callers.
 */
package com.zalmevik.hitv.hicloud.bean.pslog;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

public class HeartbeatInfo extends BaseInfo implements Serializable{
	private static final long serialVersionUID = 8557766381856345214L;
	private String resultCode;
	private String subscriberId;
	/**
	 * The time fields are kept as raw text. Nothing here checks their format or combines
	 * standardTime with microSecond and timezone.
	 */
	private String nextHeartTime;
	private String standardTime;
	private String microSecond;
	private String timezone;
	/**
	 * The three report mode fields are independent strings. No method here relates them to each
	 * other or to the report modes held by other beans.
	 */
	private String reportLogmode;
	private String reportBehaviorMode;
	private String reportStatisticsMode;
	
	public String getResultCode() {
		return resultCode;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public String getSubscriberId() {
		return subscriberId;
	}
	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}
	public String getNextHeartTime() {
		return nextHeartTime;
	}
	public void setNextHeartTime(String nextHeartTime) {
		this.nextHeartTime = nextHeartTime;
	}
	public String getStandardTime() {
		return standardTime;
	}
	public void setStandardTime(String standardTime) {
		this.standardTime = standardTime;
	}
	public String getMicroSecond() {
		return microSecond;
	}
	public void setMicroSecond(String microSecond) {
		this.microSecond = microSecond;
	}
	public String getTimezone() {
		return timezone;
	}
	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}
	public String getReportLogmode() {
		return reportLogmode;
	}
	public void setReportLogmode(String reportLogmode) {
		this.reportLogmode = reportLogmode;
	}
	public String getReportBehaviorMode() {
		return reportBehaviorMode;
	}
	public void setReportBehaviorMode(String reportBehaviorMode) {
		this.reportBehaviorMode = reportBehaviorMode;
	}
	public String getReportStatisticsMode() {
		return reportStatisticsMode;
	}
	public void setReportStatisticsMode(String reportStatisticsMode) {
		this.reportStatisticsMode = reportStatisticsMode;
	}
	
	/**
	 * Static accessor that returns the class's serialVersionUID constant. It reads no instance
	 * state and needs no instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
