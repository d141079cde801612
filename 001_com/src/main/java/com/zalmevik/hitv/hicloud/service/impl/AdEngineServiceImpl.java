/*
 * Requests advertising data: strategy, link info, resources, content, authorisation and policies.
 * Most methods put the caller's map into a signed URL through the inherited assembleUrl, send it
 * with HttpClient as UTF-8 and return the raw response text. Only getAdAuthResultInfo parses its
 * response, into an AdAuthResultInfo. One shared instance is handed out by getInstance.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.adengine.AdAuthResultInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.parser.AdAuthParser;
import com.zalmevik.hitv.hicloud.service.AdEngineService;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.util.HashMap;

public class AdEngineServiceImpl extends AdEngineService {
	private static AdEngineService instance;

	protected AdEngineServiceImpl(HiSDKInfo info) {
		super(info);
	}
	
	/**
	 * The first call creates the instance under the class lock. Every later call keeps that object
	 * and refreshes it with the new info, so the latest caller's settings apply to all users.
	 */
	public static AdEngineService getInstance(HiSDKInfo info) {
		if(instance == null) {
			synchronized (AdEngineServiceImpl.class) {
				if(instance == null) {
					instance = new AdEngineServiceImpl(info);
				}
			}
		} else {
			instance.refresh(info);
		}
		return instance;
	}

	@Override
	public String getAdStrategy(HashMap<String, String> map) {
		String response = "";
		response = HttpClient.request(assembleUrl("getadstrategy", map), "UTF-8");
		return response;
	}

	@Override
	public String getAdLinkInfo(HashMap<String, String> params) {
		String response = "";
		
		response = HttpClient.request(assembleUrl("getadlinkinfo", params), "UTF-8");
		return response;
	}

	@Override
	public String getResourceInfo(HashMap<String, String> params) {
		String response = "";
		
		String url = "";
		
		// Without params, the prefix-only form builds the URL, so no signed parameter query is
		// added.
		if (params == null) {
			url = assembleUrl("getresourceinfo");
		} else {
			url = assembleUrl("getresourceinfo", params);
		}

		response = HttpClient
				.request(url, "UTF-8");
		return response;
	}
	
	@Override
	public String getAdContent(HashMap<String, String> params) {
		String response = "";
		response = HttpClient
				.request(assembleUrl("getadcontent", params), "UTF-8");
		return response;
	}

	@Override
	public AdAuthResultInfo getAdAuthResultInfo(String thirdCode) {
		String response = "";
		String resultCode = "";
		HashMap<String, String> params = new HashMap<String, String>();
		// An empty thirdCode is left out, so the request carries no thirdcode parameter at all.
		if (!SDKUtil.isEmpty(thirdCode)) {
			params.put("thirdcode", thirdCode);
		}
		response = HttpClient.request(assembleUrl("getadauthinfo", params),
				"UTF-8");
		AdAuthResultInfo adAuthResultInfo = null;
		// When parsing throws IOException, the method returns null, so callers must handle a null
		// result.
		try {
			adAuthResultInfo = AdAuthParser.parseAdAuthResult(response);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return adAuthResultInfo;
	}

	@Override
	public String uploadAdLog(String xmlLog) {

		String str = "";

		// The log string itself is passed as the first argument to HttpClient. An empty log skips
		// the request and returns "".
		if (!TextUtils.isEmpty(xmlLog)) {

			// 上传广告日志
			str = HttpClient.request(xmlLog, "UTF-8", false);

		}
		return str;
	}

	@Override
	public String getADPolicy(HashMap<String, String> params) {
		String response = "";
		// This and getPlayPolicy use the request overload that takes an extra int argument of 1,
		// unlike the other ad calls.
		response = HttpClient.request(assembleUrl("getAdPolicy", params), "UTF-8", 1);
		return response;
	}

	@Override
	public String getPlayPolicy(HashMap<String, String> params) {
		String response = "";
		response = HttpClient.request(assembleUrl("getAppAdPolicy", params), "UTF-8", 1);
		return response;
	}
}
