package com.zalmevik.hitv.hicloud.bean.mobilestore;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The mobile store's app push list.
 */
public class AppPushListReply extends BaseInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int totalnum;
	private List<AppPushInfo> appPushList;

	public int getTotalnum() {
		return totalnum;
	}

	public void setTotalnum(int totalnum) {
		this.totalnum = totalnum;
	}

	public List<AppPushInfo> getAppPushList() {
		return appPushList;
	}

	public void setAppPushList(List<AppPushInfo> appPushList) {
		this.appPushList = appPushList;
	}
}
