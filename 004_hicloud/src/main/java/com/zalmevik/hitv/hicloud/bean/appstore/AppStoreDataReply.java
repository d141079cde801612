/*
 * Base reply type for the app-store beans; it adds to BaseInfo a string slot for the reply's
 * original data.
 */
package com.zalmevik.hitv.hicloud.bean.appstore;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

public class AppStoreDataReply extends BaseInfo {

	private static final long serialVersionUID = -4174838627067512174L;
	
	/**
	 * Package-private, so classes in this package can read it without the accessors.
	 */
	String originalData;

	public String getOriginalData() {
		return originalData;
	}

	public void setOriginalData(String originalData) {
		this.originalData = originalData;
	}
}
