package com.zalmevik.hitv.hicloud.bean.upgrade;

import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;

import java.io.Serializable;

/**
 * The virtual device id the server gives.
 */
public class DeviceReply extends ReplyInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String deviceId;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
}
