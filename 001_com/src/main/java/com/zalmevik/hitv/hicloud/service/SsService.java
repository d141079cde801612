/*
 * Declares one call, spSearch, which takes a parameter map and returns a String. The class extends
 * BaseService directly, and the object comes from SsServiceImpl.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.SsServiceImpl;

import java.util.HashMap;

public abstract class SsService extends BaseService{

	protected SsService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}

	/**
	 * 获取服务实例
	 * @param hiSDKInfo
	 * @return SsService
	 */
	public static SsService getService(HiSDKInfo hiSDKInfo){
		return SsServiceImpl.getInstance(hiSDKInfo);
	}

	/**
	 * 服务提供商EPG和频道信息更新脚本
	 * @param parameters
	 * @return String
	 */
	public abstract String spSearch(HashMap<String, String> parameters);

	
}
