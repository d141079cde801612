package com.zalmevik.hitv.hicloud.service;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.SearchServiceImpl;
import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;

/**
 * 搜索服务
 * 
 */
public abstract class SearchService extends BaseUrlService{

	/**
	 * init SearchService
	 * 
	 * @param hiSDKInfo
	 */
	protected SearchService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}

	@Override
	protected void init() {
		// The generic host is set only when the type 3 lookup, with the device's configured domain
		// as fallback, still comes back empty.
		if (SDKUtil.isEmpty(getHiSDKInfo().getDomainName(3, DeviceConfig.getDomainName()))) {
			getHiSDKInfo().setDomainName("api.vendor.example");
		}
	}
	
	/**
	 * 获取服务实例
	 * 
	 * @param hiSDKInfo
	 * @return a SearchService instance
	 */
	public static SearchService getInstance(HiSDKInfo hiSDKInfo) {
		// Returns the shared instance from SearchServiceImpl.
		return SearchServiceImpl.getInstance(hiSDKInfo);
	}

	/**
	 * 搜索服务URL拼接
	 * @param api
	 * @return String
	 */
	@Override
	protected String assembleUrl(String api) {
		if (TextUtils.isEmpty(api)) {
			return "";
		}
		StringBuilder urlStrBuilder = new StringBuilder();
		// The same lookup as in init, so the URL uses the domain resolved there.
		String domain = getHiSDKInfo().getDomainName(3, DeviceConfig.getDomainName());
		String []value = domain.split("://");
		if(value.length<=1){
			urlStrBuilder.append("http://");
		}
		// No "?" or signed parameters are appended by this overload.
		urlStrBuilder.append(domain).append("/").append(api).append("");
		return urlStrBuilder.toString();
	}
	
	/**
	 * 搜索默认打底语
	 * @param parameters
	 * @return String
	 */
	public abstract String serarchDefault(HashMap<String, String> parameters);

	/**
	 * 搜索推荐
	 * @param parameters
	 * @return String
	 */
	public abstract String searchRecommend(HashMap<String, String> parameters);
	
	/**
	 * 手机端搜索推荐
	 * @param parameters
	 * @return String
	 */
	public abstract String searchRecommendDefault(HashMap<String, String> parameters);
	
	/**
	 * 搜索全网影片
	 * @param parameters
	 * @return String
	 */
	public abstract String searchAll(HashMap<String, String> parameters);
	
	/**
	 * 搜索热词接口
	 * @param parameters
	 * @return String
	 */
	public abstract String searchHotWords(HashMap<String, String> parameters);
}
