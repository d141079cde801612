/*
 * Defines the live-TV API client, whose abstract endpoint methods each take an ip and a parameter
 * map and return a String; getInstance hands out the implementation from LiveApiServiceImpl. The
 * shared code here stamps request maps with common parameters and builds request URLs from the
 * domain stored in HiSDKInfo under type 3, falling back to the live API host. It then passes the
 * partial URL to the inherited getSignUrl to finish. getSignData is a standalone helper that turns
 * a map into a sorted key=value string.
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

public abstract class LiveApiService extends ApiUrlBuilder {
	protected LiveApiService(HiSDKInfo sdkInfo) {
		super(sdkInfo);
	}

	@Override
	protected void initDomain() {
		getHiSDKInfo().getDomainName(3, "api.live.tvcloud.example");
	}

	public static LiveApiService getInstance(HiSDKInfo sdkInfo) {
		return LiveApiServiceImpl.getInstance(sdkInfo);
	}

	/**
	 * Changes the caller's map in place and returns that same map, replacing any values already
	 * stored under these keys. timeStamp is in whole seconds, so 1700000000123 ms becomes
	 * "1700000000". randStr is a fresh UUID on each call, so repeated calls differ.
	 */
	@Override
	protected HashMap<String, String> addCommonParams(
			HashMap<String, String> inParams) {
		HiSDKInfo sdkInfo = getHiSDKInfo();
		inParams.put("version", sdkInfo.getVersion());
		inParams.put("timeStamp", System.currentTimeMillis() / 1000 + "");
		inParams.put("deviceType", "1");
		inParams.put("format", String.valueOf(1));
		inParams.put("languageId", sdkInfo.getLanguageId());
		inParams.put("sourceType", "1");
		inParams.put("appVersion", "" + sdkInfo.getAppVersionCode());
		inParams.put("randStr", UUID.randomUUID().toString());
		return inParams;
	}

	@Override
	protected String buildSignedUrl(String mode,
			Map<String, String> queryParams) {
		if (TextUtils.isEmpty(mode)) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		String domain = getHiSDKInfo().getDomainName(3,
				"api.live.tvcloud.example");
		String[] arr = domain.split("://");
		if (arr.length <= 1) {
			sb.append("http://");
		}
		sb.append(domain).append("/").append(mode).append("?");
		return getSignUrl(queryParams, sb);
	}

	/**
	 * Works like buildSignedUrl, but the caller chooses which stored domain type to read and which
	 * host to fall back on.
	 */
	protected String buildUrlWithDomain(String mode,
			Map<String, String> queryParams, int domainType,
			String defaultDomainName) {
		if (TextUtils.isEmpty(mode)) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		String domain = getHiSDKInfo().getDomainName(domainType,
				defaultDomainName);
		String[] arr = domain.split("://");
		if (arr.length <= 1) {
			sb.append("http://");
		}
		sb.append(domain).append("/").append(mode).append("?");
		return getSignUrl(queryParams, sb);
	}

	@Override
	protected String buildSignedUrlWithHost(String host, String mode,
			Map<String, String> queryParams) {
		if (TextUtils.isEmpty(mode)) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		// The scheme is always http and is not checked against host, so host must be a bare name
		// or host:port.
		sb.append("http://");
		sb.append(host);
		sb.append("/").append(mode).append("?");
		return getSignUrl(queryParams, sb);
	}

	/**
	 * Sorts keys in natural String order and leaves out entries whose value is null or empty, so
	 * {b=2, a=1} gives "a=1&b=2".
	 */
	public static String getSignData(Map<String, String> params) {
		StringBuffer sb = new StringBuffer();
		List<String> keys = new ArrayList<String>(params.keySet());
		Collections.sort(keys);
		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			String value = params.get(key);
			if (!TextUtils.isEmpty(value)) {
				sb.append((i == 0 ? "" : "&") + key + "=" + value);
			}
		}
		return sb.toString();
	}

	public abstract String getSystemparameter(String ip, HashMap<String,String> params);
	
	public abstract String getSystemtime(String ip, HashMap<String,String> params);
	
	public abstract String getChannelcontent(String ip, HashMap<String,String> params);
	
	public abstract String getAllchannels(String ip, HashMap<String,String> params);
	
	public abstract String getCurrentplay(String ip, HashMap<String,String> params);
	
	public abstract String getProgramlist(String ip, HashMap<String,String> params);
	
	public abstract String getLiveapiPrograminfo(String ip, HashMap<String,String> params);
	
	public abstract String channelscontents(String ip, HashMap<String,String> params);
	
	public abstract String goodslist(String ip, HashMap<String,String> params);
	
	public abstract String noticeinfo(String ip, HashMap<String,String> params);
	
	public abstract String channelapiCarouselcontentbrowse(String ip, HashMap<String,String> params);
	
	public abstract String channelapiCarouselplay(String ip, HashMap<String,String> params);
	
	public abstract String channelapiCarouselthirdconclick(String ip, HashMap<String,String> params);
	
	public abstract String channelapiCarouselappexception(String ip, HashMap<String,String> params);
}
