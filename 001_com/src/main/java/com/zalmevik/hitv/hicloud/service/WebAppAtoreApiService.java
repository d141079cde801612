/*
 * Web app-store API service: it swaps the default host for its own and stamps fixed system
 * parameters onto a request map.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.WebAppStoreApiServiceImpl;

import java.util.HashMap;

/**
 * @ClassName: WebAppAtoreApiService
 * @Description: Web系统接口
 */
public abstract class WebAppAtoreApiService extends BaseUrlService {

	protected WebAppAtoreApiService(HiSDKInfo info) {
		super(info);
	}
	
	@Override
	protected void init() {
		// Only the exact default host is replaced; any other configured domain is kept.
		if ("api.service.example".equals(getHiSDKInfo().getDomainName())) {
			getHiSDKInfo().setDomainName(
					"appstore.service.example");
		}
	}
	public static WebAppAtoreApiService getInstance(
			HiSDKInfo info) {
		return WebAppStoreApiServiceImpl.getInstance(info);
	}

	/**
	 * 设置系统参数
	 */
	@Override
	protected HashMap<String, String> setSystemParameters(	HashMap<String, String> params) {
		HiSDKInfo hisenseSDKInfo = getHiSDKInfo();
		// Without HiSDKInfo the map comes back unchanged.
		if(hisenseSDKInfo == null){
			return params;
		}
		// put overwrites any caller value under these keys; timeStamp is in whole seconds.
		params.put("accessToken", hisenseSDKInfo.getToken());
		params.put("deviceType", "1");
		params.put("version", hisenseSDKInfo.getVersion());
		params.put("timeStamp", System.currentTimeMillis() / 1000	+ "");
		params.put("format", String.valueOf(1));
		params.put("languageId", hisenseSDKInfo.getLanguageId());
		return params;
	}
	/**
	 * Web 系统 | 应用商店详情
	 * @Title: getRecommendInfo
	 * @return String
	 */
	public abstract String getRecommendInfo(HashMap<String, String> params);
}
