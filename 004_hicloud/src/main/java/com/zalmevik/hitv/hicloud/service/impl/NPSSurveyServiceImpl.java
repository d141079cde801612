/*
 * Fetches and submits survey data. It replaces the base common parameters with an access token, a
 * seconds timestamp and a language id. getSurvey signs a GET URL over all params, while postSurvey
 * sends the params as a POST body to an unsigned URL.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpRequester;
import com.zalmevik.hitv.hicloud.service.NPSSurveyService;

import java.util.HashMap;

public class NPSSurveyServiceImpl extends NPSSurveyService {


	private static NPSSurveyService instance;

	protected NPSSurveyServiceImpl(HiSDKInfo info) {
		super(info);
	}
	
	public static NPSSurveyService getInstance(HiSDKInfo info) {
		if (instance == null) {
			synchronized (NPSSurveyServiceImpl.class) {
				if (instance == null) {
					instance = new NPSSurveyServiceImpl(info);
				}
			}
		} else {
			instance.refresh(info);
		}
		return instance;
	}

	/**
	 * Writes into the given map and returns that same map. The timestamp is whole seconds, so
	 * 1700000000123 ms becomes "1700000000".
	 */
	@Override
	protected HashMap<String, String> addCommonParams(HashMap<String, String> params) {
		HiSDKInfo info = getHiSDKInfo();
		params.put("accessToken", info.getToken());
		params.put("timeStamp", (System.currentTimeMillis() / 1000) + "");
		params.put("languageId", info.getLanguageId());
		return params;
	}

	@Override
	public String getSurvey(HashMap<String, String> params) {
		String responseStr = "";
		// There is no null check here, so params must be a non-null map.
		params = addCommonParams(params);
		String url = buildSignedUrl("npssurvey/getSurvey", params);
		return HttpRequester.get(url, "UTF-8", 1);
	}

	@Override
	public String postSurvey(HashMap<String, String> params) {
		String responseStr = "";
		if (params == null) {
			params = new HashMap<String, String>();
		}
		params = addCommonParams(params);
		// The URL is not signed, so the token and timestamp reach the server only through the
		// posted body.
		String url = buildUrl("npssurvey/postSurvey");
		responseStr = HttpRequester.post(url, "UTF-8", params, 1);
		return responseStr;
	}

}
