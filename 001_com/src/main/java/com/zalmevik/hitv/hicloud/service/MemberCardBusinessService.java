/*
 * Declares the member card lookup and consume calls on top of BaseService; the concrete object
 * comes from MemberCardServiceImpl.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.MemberCardServiceImpl;

import java.util.HashMap;
import java.util.Map;

public abstract class MemberCardBusinessService extends BaseService {

	/**
	 * init MemberCardBusinessService
	 * 
	 * @param hiSDKInfo
	 */
	protected MemberCardBusinessService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}

	/**
	 * 获取服务实例
	 * 
	 * @param hiSDKInfo
	 * @return MemberCardBusinessService
	 */
	public static MemberCardBusinessService getService(HiSDKInfo hiSDKInfo) {
		return MemberCardServiceImpl.getInstance(hiSDKInfo);
	}

	/**
	 * Both URL builders return null rather than a URL, and the abstract card calls take the api as
	 * an argument.
	 */
	@Override
	protected String assembleUrl(String api, Map<String, String> hashMap) {
		return null;
	}

	@Override
	protected String assembleUrl(String api) {
		return null;
	}

	/** 查询被绑定影卡 */
	public abstract String getDetailCardinfo(String api, HashMap<String, String> hashMap);

	/** 影卡消费接口 */
	public abstract String consumeCard(String api, HashMap<String, String> hashMap);

}
