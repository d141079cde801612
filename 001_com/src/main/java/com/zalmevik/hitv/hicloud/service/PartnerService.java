/*
 * Declares a single call that takes a parameter map and returns a BasicStringReply. The concrete
 * object comes from PartnerServiceImpl, and no init or URL override is made here.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.BasicStringReply;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.PartnerServiceImpl;

import java.util.HashMap;

/**
 * 合作方认证业务类
 */

public abstract class PartnerService extends BaseUrlService{

	protected PartnerService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}

	/**
	 * 获取服务实例
	 * @param hiSDKInfo
	 * @return PartnerService
	 */
	public static PartnerService getService(HiSDKInfo hiSDKInfo){
		return PartnerServiceImpl.getInstance(hiSDKInfo);
	}

	/**
	 * 获取合作方Appkey
	 * 				
	 * @param parameters
	 * @return BasicStringReply
	 */
	public abstract BasicStringReply getAppKey(HashMap<String, String> parameters);


}
