/*
 * Builds signed URLs for the self-check service and declares its two query calls, which are
 * implemented by NetCheckServiceImpl. setSystemParameters fills the common parameters. The
 * assembleUrl forms join host and api and hand the prefix to getSignUrl, and getSignData gives the
 * sorted key=value string.
 */
package com.zalmevik.hitv.hicloud.service;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.NetCheckServiceImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 故障自查系统服务
 * 
 */
public abstract class NetCheckService  extends BaseUrlService {

	protected NetCheckService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}
	
	@Override
	protected void init() {
		getHiSDKInfo().getDomainName(3, "netcheck.vendor.example");
	}
	
	
	/**
	 * 获取服务实例
	 * 
	 * @param hiSDKInfo
	 * @return NetCheckService
	 */
	public static NetCheckService getInstance(HiSDKInfo hiSDKInfo) {
		return NetCheckServiceImpl.getInstance(hiSDKInfo);
	}
		 
	
	
	@Override
	protected HashMap<String, String> setSystemParameters(
			HashMap<String, String> parameters) {
		HiSDKInfo hiSDKInfo = getHiSDKInfo();
		
		// Unlike the live service, version is always overwritten with the HiSDKInfo value, so a
		// version the caller supplied is lost. timeStamp is in seconds, and randStr is a new UUID
		// on each call.
		parameters.put("version", hiSDKInfo.getVersion());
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
	 * 获取完整的通用请求指定API
	 * @param api 请求方法
	 * @param hashMap 请求参数
	 * @return String 如http://domain/api?参数1=**&参数2=**&..&sign=**
	 */
	@Override
	protected String assembleUrl(String api, Map<String, String> hashMap) {
		if (TextUtils.isEmpty(api)) {
			return "";
		}
		StringBuilder urlStrBuilder = new StringBuilder();
		String domain = getHiSDKInfo().getDomainName(3, "netcheck.vendor.example");
		String []value = domain.split("://");
		if(value.length<=1){
			urlStrBuilder.append("http://");
		}
		urlStrBuilder.append(domain);
		urlStrBuilder.append("/").append(api).append("?");
		return  getSignUrl(hashMap,urlStrBuilder);
	}
	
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
		// Keys are sorted, null or empty values are skipped, and pairs are joined by & without
		// encoding: {z=9, m="", a=1} gives a=1&z=9.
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
	 * 返回数据收集配置项表数据
	 */
	public abstract String getDataInfo(long radomNum);
	
	
	/**
	 * 返回缓存清理策略信息
	 * @return String
	 */
	public abstract String getAPPCleanStrategy(long radomNum);
	

}
