/*
 * Builds request URLs and shared request parameters for a service whose concrete calls, allocating
 * a new MAC and reporting that allocation, live in the implementation that getService returns. The
 * scheme and domain come from the shared HiSDKInfo, with its own default host used when no domain
 * is configured. The parameterised URL builder hands its result to the inherited getSignUrl.
 * addCommonParams fills a caller-supplied map with the fields that every request of this service
 * carries.
 */
package com.zalmevik.hitv.hicloud.service;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;
import com.zalmevik.hitv.hicloud.bean.basp.AllocNewMacReply;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.EsnServiceImpl;

import java.util.HashMap;
import java.util.Map;

public abstract class EsnService extends BaseService {
	
	protected EsnService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}

	/**
	 * Callers get the implementation's getInstance result for this SDK info, not an object built
	 * here.
	 */
	public static EsnService getService(HiSDKInfo hiSDKInfo) {
		return EsnServiceImpl.getInstance(hiSDKInfo);
	}
	
	@Override
	protected void init() {
		super.init();
	}
	
	@Override
	protected String assembleUrl(String url) {
		// A null or empty path returns "" rather than a URL that names only a host.
		if (TextUtils.isEmpty(url)) {
			return "";
		}

		StringBuilder httpUrl = new StringBuilder();
		httpUrl.append(getHiSDKInfo().isHttps() ? "https://" : "http://");

		String domainName = getHiSDKInfo().getDomainName();
		if (!TextUtils.isEmpty(domainName)) {
			httpUrl.append(domainName);
		} else {
			httpUrl.append("bas-utils.tvcloud.example");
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
			httpUrl.append("bas-utils.tvcloud.example");
		}
		// The URL ends in "?" so that getSignUrl, which is given params as well, can add the query
		// string directly after it.
		httpUrl.append("/").append(url).append("?");

		return getSignUrl(params, httpUrl);
	}

	protected HashMap<String, String> addCommonParams(HashMap<String, String> params) {

		HiSDKInfo hiSDKInfo = getHiSDKInfo();
		// Without SDK info the map is returned as it was passed in.
		if (hiSDKInfo == null) {
			return params;
		}
		params.put("accessToken", hiSDKInfo.getToken());// 用户认证token
		params.put("version", hiSDKInfo.getVersion()); // API协议版本号
		// The timestamp is whole seconds, found by integer division of the millisecond clock by
		// 1000.
		params.put("timeStamp", System.currentTimeMillis() / 1000 + ""); // 时间戳
		// This service requests format 0, unlike DeviceRemoteCtlService, which sends 1.
		params.put("format", String.valueOf(0)); // 返回值格式
		params.put("languageId", hiSDKInfo.getLanguageId()); // 语言
		return params;
	}
	
	public abstract AllocNewMacReply allocNewMac(HashMap<String, String> params);
	public abstract ReplyInfo reportAllocNewMacEvent(HashMap<String, String> params);
	
}
