/*
 * Declares the search client for full search, hot words, defaults and recommendations, with
 * getInstance delegating to SearchServiceImpl. The domain is read from HiSDKInfo under type 3,
 * with the DeviceConfig domain as fallback. buildUrl turns that domain into an unsigned URL with
 * no query string.
 */
package com.zalmevik.hitv.hicloud.service;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.SearchServiceImpl;
import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;

public abstract class SearchService extends ApiUrlBuilder {
	
	protected SearchService(HiSDKInfo sdkInfo) {
		super(sdkInfo);
	}
	
	@Override
	protected void initDomain(){
		// The general API host is stored, through the untyped setDomainName, only when this lookup
		// comes back empty.
		String domain = getHiSDKInfo().getDomainName(3,DeviceConfig.getDomainName());
		if(SDKUtil.isEmpty(domain)){
			getHiSDKInfo().setDomainName("api.tvcloud.example");
		}
	}
	
	public static SearchService getInstance(HiSDKInfo sdkInfo) {
		return SearchServiceImpl.getInstance(sdkInfo);
	}
	
	@Override
	protected String buildUrl( String mode) {
		if (TextUtils.isEmpty(mode)) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		String domain = getHiSDKInfo().getDomainName(3,DeviceConfig.getDomainName());
		String[] arr = domain.split("://");
		if(arr.length <= 1){
			sb.append("http://");
		}
		sb.append(domain).append("/").append(mode).append("");
		return sb.toString();
	}
	
	
	public  abstract String searchAll(HashMap<String, String> params);
	public  abstract String searchHotWords(HashMap<String, String> params);
	public  abstract String serarchDefault(HashMap<String, String> params);
	public  abstract String searchRecommend(HashMap<String, String> params);
	public  abstract String searchRecommendDefault(HashMap<String, String> params);

}
