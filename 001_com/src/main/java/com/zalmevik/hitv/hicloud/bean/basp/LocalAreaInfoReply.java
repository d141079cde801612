package com.zalmevik.hitv.hicloud.bean.basp;

import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;

/** Where the device is: the system's and the TV's country, province and city, and its IP address. */
public class LocalAreaInfoReply extends ReplyInfo {
	private static final long serialVersionUID = 1L;

	private String sysCountry;
	private String sysProvince;
	private String sysCity;
	private String tvCountry;
	private String tvProvince;
	private String tvCity;
	private String deviceIp;

	public String getSysCountry() {
		return sysCountry;
	}

	public void setSysCountry(String sysCountry) {
		this.sysCountry = sysCountry;
	}

	public String getSysProvince() {
		return sysProvince;
	}

	public void setSysProvince(String sysProvince) {
		this.sysProvince = sysProvince;
	}

	public String getSysCity() {
		return sysCity;
	}

	public void setSysCity(String sysCity) {
		this.sysCity = sysCity;
	}

	public String getTvCountry() {
		return tvCountry;
	}

	public void setTvCountry(String tvCountry) {
		this.tvCountry = tvCountry;
	}

	public String getTvProvince() {
		return tvProvince;
	}

	public void setTvProvince(String tvProvince) {
		this.tvProvince = tvProvince;
	}

	public String getTvCity() {
		return tvCity;
	}

	public void setTvCity(String tvCity) {
		this.tvCity = tvCity;
	}

	public String getDeviceIp() {
		return deviceIp;
	}

	public void setDeviceIp(String deviceIp) {
		this.deviceIp = deviceIp;
	}
}
