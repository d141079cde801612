/*
 * Builds request URLs and shared request parameters for a service whose concrete calls, uploading
 * command results and fetching latest-version information, live in the implementation that
 * getService returns. Both URL builders take the scheme and domain from the shared HiSDKInfo, and
 * use a fixed default host when no domain is set. The form with parameters passes its result on to
 * the inherited getSignUrl. addCommonParams writes the fields that every request carries into a
 * map the caller supplies.
 */
package com.zalmevik.hitv.hicloud.service;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.remotectl.LatestVersionInfoRely;
import com.zalmevik.hitv.hicloud.service.impl.DeviceRemoteCtlServiceImpl;

import java.util.HashMap;
import java.util.Map;

public abstract class DeviceRemoteCtlService extends BaseService {
	
	protected DeviceRemoteCtlService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}

	/**
	 * The object returned comes from the implementation's getInstance, given this same SDK info.
	 */
	public static DeviceRemoteCtlService getService(HiSDKInfo hiSDKInfo) {
		return DeviceRemoteCtlServiceImpl.getInstance(hiSDKInfo);
	}
	
	@Override
	protected void init() {
		super.init();
	}
	
	@Override
	protected String assembleUrl(String url) {
		// A null or empty path gives an empty string, not a URL that is only a host.
		if (TextUtils.isEmpty(url)) {
			return "";
		}

		StringBuilder httpUrl = new StringBuilder();
		httpUrl.append(getHiSDKInfo().isHttps() ? "https://" : "http://");

		String domainName = getHiSDKInfo().getDomainName();
		if (!TextUtils.isEmpty(domainName)) {
			httpUrl.append(domainName);
		} else {
			httpUrl.append("api.tvcloud.example");
		}
		httpUrl.append("/").append(url);

		return httpUrl.toString();
	}
	
	@Override
	protected String assembleUrl(String url, Map<String, String> params) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}

		StringBuilder httpUrl = new StringBuilder();
		httpUrl.append(getHiSDKInfo().isHttps() ? "https://" : "http://");

		String domainName = getHiSDKInfo().getDomainName();
		if (!TextUtils.isEmpty(domainName)) {
			httpUrl.append(domainName);
		} else {
			httpUrl.append("api.tvcloud.example");
		}
		// The trailing "?" leaves the prefix ready for a query string, and getSignUrl receives
		// this prefix together with params.
		httpUrl.append("/").append(url).append("?");

		return getSignUrl(params, httpUrl);
	}
	
	protected HashMap<String, String> addCommonParams(HashMap<String, String> params) {

		HiSDKInfo hiSDKInfo = getHiSDKInfo();
		// With no SDK info the map comes back unchanged, with no common fields added.
		if (hiSDKInfo == null) {
			return params;
		}
		params.put("accessToken", hiSDKInfo.getToken());// 用户认证token
		params.put("version", hiSDKInfo.getVersion()); // API协议版本号
		// The timestamp is in seconds since the epoch, as a decimal string: 1234567890123 ms
		// becomes "1234567890".
		params.put("timeStamp", System.currentTimeMillis() / 1000 + ""); // 时间戳
		// This service sends format 1, while EsnService sends 0 for the same key.
		params.put("format", String.valueOf(1)); // 返回值格式
		params.put("languageId", hiSDKInfo.getLanguageId()); // 语言
		return params;
	}
	
	public abstract BaseInfo uploadCmdResult(HashMap<String, String> params);
	public abstract LatestVersionInfoRely getLatestVersionInfo(String params);
}
