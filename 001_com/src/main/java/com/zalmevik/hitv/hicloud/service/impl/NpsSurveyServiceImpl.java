/*
 * Gets and submits NPS surveys. setSystemParameters is overridden here, so every request from this
 * class carries only accessToken, timeStamp and languageId as system fields. getSurvey places the
 * map into the URL. postSurvey sends the map apart from the URL. Both return the raw response
 * string.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.service.NPSSurveyService;

import java.util.HashMap;

public class NpsSurveyServiceImpl extends NPSSurveyService {

	private static NPSSurveyService instance;

	protected NpsSurveyServiceImpl(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}
	
	public static NPSSurveyService getInstance(HiSDKInfo hiSDKInfo) {
		if (instance == null) {
			synchronized (NpsSurveyServiceImpl.class) {
				if (instance == null) {
					instance = new NpsSurveyServiceImpl(hiSDKInfo);
				}
			}
		} else {
			instance.refresh(hiSDKInfo);
		}
		return instance;
	}
	
	/**
	 * @Description 对setSystemParameters的重写方法
	 * @param param
	 * @return
	 */
	@Override
	protected HashMap<String, String> setSystemParameters(HashMap<String, String> param) {
		// Does not call the base version. It writes the three fields into the caller's map,
		// replaces any values already there, and returns the same map. The map must not be null,
		// because put is called on it directly.
		HiSDKInfo hiSDKInfo = getHiSDKInfo();
		param.put("accessToken", hiSDKInfo.getToken());
		// Whole seconds: currentTimeMillis is divided by 1000 and the remainder dropped, so
		// 1234567 ms becomes "1234".
		param.put("timeStamp", (System.currentTimeMillis() / 1000) + "");
		param.put("languageId", hiSDKInfo.getLanguageId());
		return param;
	}


	/** 
	 * @Description 获取调查问卷
	 * @param param
	 * "accessToken"、"timeStamp"、"languageId"由SDK设置
	 */
	@Override
	public String getSurvey(HashMap<String, String> param) {
		String puStr = "";
		// There is no null check, so the caller must pass a map.
		setSystemParameters(param);
		puStr = HttpClient.request(assembleUrl("npssurvey/getSurvey", param), "UTF-8", 1);
		return puStr;
	}

	/**
	 * @Description 提交调查问卷
	 * @param param
	 * 
	 * <p>"accessToken"、"timeStamp"、"languageId"由SDK设置
	 */
	@Override
	public String postSurvey(HashMap<String, String> param) {
		String apStr = "";
		if (param == null) {
			// Unlike getSurvey, a null map is allowed and replaced with an empty one.
			param = new HashMap<String, String>();
		}
		setSystemParameters(param);
		// The answers go to HttpClient apart from the URL, not in the query string.
		apStr = HttpClient.request(assembleUrl("npssurvey/postSurvey"), "UTF-8", param, 1);
		return apStr;
	}
	
}
