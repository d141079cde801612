/*
 * Serializable holder for device identifiers: device id, mac, imei, imsi, androidid, serial and
 * model. Each getter uses TextUtils.isEmpty to replace a null or empty value with an empty string
 * in the field before returning it. So reads do not yield null, while setters still accept null.
 */
package com.zalmevik.hitv.hicloud.bean.appstore.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
	private String deviceId;
	private String mac;
	private String imei;
	private String imsi;
	private String androidid;
	private String serial;
	private String model;
	public String getDeviceId() {
		// For example, after setDeviceId(null) this getter stores an empty string and returns it,
		// while a non-empty id passes through untouched.
		if(TextUtils.isEmpty(deviceId)){
			deviceId = "";
		}
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public String getMac() {
		if(TextUtils.isEmpty(mac)){
			mac = "";
		}
		return mac;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public String getImei() {
		if(TextUtils.isEmpty(imei)){
			imei = "";
		}
		return imei;
	}
	public void setImei(String imei) {
		this.imei = imei;
	}
	public String getImsi() {
		if(TextUtils.isEmpty(imsi)){
			imsi = "";
		}
		return imsi;
	}
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
	public String getAndroidid() {
		if(TextUtils.isEmpty(androidid)){
			androidid = "";
		}
		return androidid;
	}
	public void setAndroidid(String androidid) {
		this.androidid = androidid;
	}
	public String getSerial() {
		if(TextUtils.isEmpty(serial)){
			serial = "";
		}
		return serial;
	}
	public void setSerial(String serial) {
		this.serial = serial;
	}
	public String getModel() {
		if(TextUtils.isEmpty(model)){
			model = "";
		}
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}
}
