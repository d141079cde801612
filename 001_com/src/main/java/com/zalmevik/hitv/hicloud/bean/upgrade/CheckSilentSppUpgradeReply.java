/*
 * Reply carrying only a list of AppPackageInfo entries, stored and returned by reference; it is
 * null until setAppPackageList is called.
 */
package com.zalmevik.hitv.hicloud.bean.upgrade;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.util.List;

public class CheckSilentSppUpgradeReply extends BaseInfo{
	private static final long serialVersionUID = -524497223102141262L;
	private List<AppPackageInfo>appPackageList;
	public List<AppPackageInfo> getAppPackageList() {
		return appPackageList;
	}
	public void setAppPackageList(List<AppPackageInfo> appPackageList) {
		this.appPackageList = appPackageList;
	}
}
