/*
 * Extends BaseInfo with one string field, qcUrl, read and written through a plain getter and
 * setter.
 */
package com.zalmevik.hitv.hicloud.bean.wechattv;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

public class QcUrlRePlay extends BaseInfo {
	
	private static final long serialVersionUID = -7464518376796572009L;
	
	private String qcUrl;
	
	public String getQcUrl() {
		return qcUrl;
	}
	
	public void setQcUrl(String qcUrl) {
		this.qcUrl = qcUrl;
	}

}
