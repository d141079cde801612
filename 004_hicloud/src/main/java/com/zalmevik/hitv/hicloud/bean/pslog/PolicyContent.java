/*
 * Carries a policy response: a result code, the policy as a raw string, and an AppStrategyInfoList
 * holding structured strategy data. Accessors store and return values as given. Nothing here keeps
 * policyContent and appStrategyInfoList consistent with each other.
 */
package com.zalmevik.hitv.hicloud.bean.pslog;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

public class PolicyContent extends BaseInfo implements Serializable{
	private static final long serialVersionUID = -2444042993554028055L;
	private String resultCode;
	private String policyContent;
	/**
	 * Stored by reference, so changes made through the returned object also affect this bean. It
	 * reads as null until set.
	 */
	private AppStrategyInfoList appStrategyInfoList;
	public String getResultCode() {
		return resultCode;
	}
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	public String getPolicyContent() {
		return policyContent;
	}
	public void setPolicyContent(String policyContent) {
		this.policyContent = policyContent;
	}
	public AppStrategyInfoList getAppStrategyInfoList() {
		return appStrategyInfoList;
	}
	public void setAppStrategyInfoList(AppStrategyInfoList appStrategyInfoList) {
		this.appStrategyInfoList = appStrategyInfoList;
	}

}
