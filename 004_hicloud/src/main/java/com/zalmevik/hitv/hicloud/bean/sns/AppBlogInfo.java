package com.zalmevik.hitv.hicloud.bean.sns;

import java.io.Serializable;

/**
 * The app a blog shares.
 */
public class AppBlogInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int appFlag;
	private String appId;
	private String appName;
	private String appUrl;

	public int getAppFlag() {
		return appFlag;
	}

	public void setAppFlag(int appFlag) {
		this.appFlag = appFlag;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}
}
