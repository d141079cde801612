/*
 * BaseInfo subclass holding one raw data string, stored and returned unchanged with no parsing.
 */
package com.zalmevik.hitv.hicloud.bean.upgrade;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

public class AppStoreDataReply extends BaseInfo{
	private static final long serialVersionUID = -4174838627067512174L;

	/**
	 * The field is package-private, so classes in this package can reach it without the accessors.
	 */
	String originalData;
	public String getOriginalData() {
		return originalData;
	}

	public void setOriginalData(String originalData) {
		this.originalData = originalData;
	}
}
