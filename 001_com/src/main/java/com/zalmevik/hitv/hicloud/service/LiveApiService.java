/*
 * Builds signed GET URLs for the live-channel API and declares the endpoint calls that the
 * subclass from getInstance carries out. setSystemParameters fills the common parameters. The
 * assembleUrl variants join scheme, host and api, then pass the prefix to getSignUrl. The first
 * two builders read the domain from HiSDKInfo on each call, while the third takes the host from
 * its caller.
 */
package com.zalmevik.hitv.hicloud.service;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.LiveApiServiceImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 直播API业务
 */
public abstract class LiveApiService extends BaseUrlService {

	/**
	 * init 基本业务类
	 * 
	 * @param hiSDKInfo
	 */
	protected LiveApiService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);

	}

	@Override
	protected void init() {
		getHiSDKInfo().getDomainName(3, "channel-launcher.vendor.example");
	}

	/**
	 * 获取服务实例
	 * 
	 * @param hiSDKInfo
	 * @return LiveApiService
	 */
	public static LiveApiService getInstance(HiSDKInfo hiSDKInfo) {
		return LiveApiServiceImpl.getInstance8(hiSDKInfo);
	}

	
	/**
	 * 设置系统参数 子类可以继续添加或修改参数
	 * @param parameters
	 * @return HashMap<String, String>
	 */
	@Override
	protected HashMap<String, String> setSystemParameters(
			HashMap<String, String> parameters) {
		// Changes the caller's map and returns that same map, so a null map fails at the first
		// get.
		HiSDKInfo hiSDKInfo = getHiSDKInfo();
		
		// Only version keeps a value the caller supplied, and 7.5 is used when it is missing or
		// empty; every key below is overwritten unconditionally.
		if(TextUtils.isEmpty( parameters.get("version"))){
			parameters.put("version", "7.5");
		}
		
		// The time is in seconds: 1700000123456 ms divided by 1000 in long arithmetic gives
		// 1700000123, which is then turned into a string.
		parameters.put("timeStamp", System.currentTimeMillis() / 1000 + "");
		parameters.put("deviceType", "1");
		parameters.put("format", String.valueOf(1));
		parameters.put("languageId", hiSDKInfo.getLanguageId());
		parameters.put("sourceType", "1");
		parameters.put("appVersion", hiSDKInfo.getAppVersionCode() + "");
		parameters.put("randStr", UUID.randomUUID().toString());
		return parameters;
	}
	
	
	/**
	 * 获取完整的通用请求指定API (GET)
	 * 
	 * @param api
	 * @param hashMap
	 * @return String
	 */
	@Override
	protected String assembleUrl(String api, Map<String, String> hashMap) {
		// An empty or null api yields an empty string and getSignUrl is never reached.
		if (TextUtils.isEmpty(api)) {
			return "";
		}
		StringBuilder urlStrBuilder = new StringBuilder();
		//主机地址
		String domain = getHiSDKInfo().getDomainName(3, "channel-launcher.vendor.example");
		String []value = domain.split("://");
		if(value.length<=1){
			urlStrBuilder.append("http://");
		}
		
		urlStrBuilder.append(domain);
		//请求类型
		urlStrBuilder.append("/").append(api).append("?");
		//设置请求参数+签名
		return getSignUrl(hashMap,urlStrBuilder);
	}
	
	/**
	 * 获取完整的通用请求指定API (GET)
	 * @param api 方法名
	 * @param hashMap 参数
	 * @param domainType 站点类型
	 * @param defaultValue 默认域名
	 */
	protected String assembleDomainUrl(String api, Map<String, String> hashMap ,int domainType ,String defaultValue) {
		// Same steps as assembleUrl(api, map), but the caller chooses the domain type and default
		// instead of the fixed type 3 and live host.
		if (TextUtils.isEmpty(api)) {
			return "";
		}
		StringBuilder urlStrBuilder = new StringBuilder();
		//主机地址
		String domain = getHiSDKInfo().getDomainName(domainType,defaultValue);
		String []value = domain.split("://");
		if(value.length<=1){
			urlStrBuilder.append("http://");
		}
		
		urlStrBuilder.append(domain);
		//请求类型
		urlStrBuilder.append("/").append(api).append("?");
		//设置请求参数+签名
		return getSignUrl(hashMap,urlStrBuilder);
	}
	
	
	/**
	 * 
	 * @param host
	 * @param api
	 * @param hashMap
	 * @return String
	 */
	@Override
	protected String assembleUrl(String host, String api,Map<String, String> hashMap) {
		if (TextUtils.isEmpty(api)) {
			return "";
		}
		
		StringBuilder urlStrBuilder = new StringBuilder();
		//主机地址
		urlStrBuilder.append("http://").append(host);
		//请求API
		urlStrBuilder.append("/").append(api).append("?");
		//设置请求参数+签名
		return getSignUrl(hashMap,urlStrBuilder);
	}
	
	
	/**
	 * 签名数据封装
	 * 
	 * @param parameters
	 * @return String
	 */
	public static String getSignData(Map<String, String> parameters) {
		// Keys are sorted in natural String order, null or empty values are skipped, and values
		// are not encoded: {b=2, a=1, c=""} gives a=1&b=2.
		StringBuffer content = new StringBuffer();
		List<String> keys = new ArrayList<String>(parameters.keySet());
		Collections.sort(keys);
		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			String value = parameters.get(key);
			if (TextUtils.isEmpty(value)) {
				continue;
			}
			String split = i == 0 ? "" : "&";
			content.append(split + key + "=" + value);
		}
		return content.toString();
	}

	/**
	 * Each call below takes a key name and a parameter map and returns a String; the subclass
	 * returned by getInstance implements them.
	 */
	public abstract String getSystemparameter(String keyName, HashMap<String, String> mapPara);

	public abstract String getSystemtime(String keyName, HashMap<String, String> mapPara);

	public abstract String getChannelcontent(String keyName, HashMap<String, String> mapPara);

	public abstract String getAllchannels(String keyName, HashMap<String, String> mapPara);

	public abstract String getCurrentplay(String keyName, HashMap<String, String> mapPara);

	public abstract String getProgramlist(String keyName, HashMap<String, String> mapPara);

	public abstract String getLiveapiPrograminfo(String keyName, HashMap<String, String> mapPara);

	public abstract String channelscontents(String keyName, HashMap<String, String> mapPara);

	public abstract String goodslist(String keyName, HashMap<String, String> mapPara);

	public abstract String noticeinfo(String keyName, HashMap<String, String> mapPara);
	
	public abstract String supported(String keyName, HashMap<String, String> mapPara);
	
	/** 跑马灯内容信息浏览上报(GET) */
	public abstract String channelapiCarouselcontentbrowse(final String keyName, final HashMap<String, String> mapPara);
	
	/** 跑马灯内容信息播放上报(GET) */
	public abstract String channelapiCarouselplay(final String keyName, final HashMap<String, String> mapPara);

	/** 轮播内容第三方点击链接上报(GET) */
	public abstract String channelapiCarouselthirdconclick(final String keyName, final HashMap<String, String> mapPara);

	/** 轮播内容异常上报(GET) */
	public abstract String channelapiCarouselappexception(final String keyName, final HashMap<String, String> mapPara);
	
	public abstract String confirmShow(String api, final String hostUrl, HashMap<String, String> map);
}
