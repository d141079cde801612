/*
 * Wraps a single AppInfo as the detail payload of an app-store reply.
 */
package com.zalmevik.hitv.hicloud.bean.appstore;

import com.zalmevik.hitv.hicloud.bean.appstore.entity.AppInfo;

public class AppDetailReply extends AppStoreDataReply {

	private static final long serialVersionUID = -9020711555821271564L;

	/**
	 * Starts as an empty AppInfo, but setData can replace it with null.
	 */
	AppInfo data = new AppInfo();

	public AppInfo getData() {
		return data;
	}

	public void setData(AppInfo data) {
		this.data = data;
	}
}
