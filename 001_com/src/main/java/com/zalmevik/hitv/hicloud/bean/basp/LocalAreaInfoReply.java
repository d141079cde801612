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

	public void setSysCountry(String sysCountry) {
		this.sysCountry = sysCountry;
	}

	public void setSysProvince(String sysProvince) {
		this.sysProvince = sysProvince;
	}

	public void setSysCity(String sysCity) {
		this.sysCity = sysCity;
	}

	public void setTvCountry(String tvCountry) {
		this.tvCountry = tvCountry;
	}

	public void setTvProvince(String tvProvince) {
		this.tvProvince = tvProvince;
	}

	public void setTvCity(String tvCity) {
		this.tvCity = tvCity;
	}

	public void setDeviceIp(String deviceIp) {
		this.deviceIp = deviceIp;
	}
}
