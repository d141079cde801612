/*
 * Declares the member-card operations: fetching card details by a card link and consuming a card
 * through a named method. Each takes a parameter map and returns a String, and getService
 * delegates to MemberCardServiceImpl for the instance.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.MemberCardServiceImpl;

import java.util.HashMap;

public abstract class MemberCardBusinessService extends BaseService {

	protected MemberCardBusinessService(HiSDKInfo sdkInfo) {
		super(sdkInfo);
	}
	
	public abstract String getDetailCardinfo(String cardweb_href, HashMap<String,String> params);

	public abstract String consumeCard(String method, HashMap<String, String> params);
	
	public static MemberCardBusinessService getService(HiSDKInfo sdkInfo) {
		return MemberCardServiceImpl.getInstance(sdkInfo);
	}
	
	
}
