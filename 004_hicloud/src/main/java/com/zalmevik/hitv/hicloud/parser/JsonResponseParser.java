/*
 * Parses JSON replies whose fields sit inside a top-level "response" object, with one method for
 * the latest-version query and one for a generic base reply. Each method sets the status from
 * resultCode. It then copies its payload fields when errorCode is empty, or else builds an
 * ErrorInfo from errorCode and errordesc. Each returns null for empty or malformed input.
 */
package com.zalmevik.hitv.hicloud.parser;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;
import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.bean.remotectl.LatestVersionInfoRely;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *<p><strong>Description：</strong>	Json格式通用返回业务解析</p>
 */
public class JsonResponseParser {

	/**
	 * 最新版本信息查询返回
	 */
	public static LatestVersionInfoRely parseLatestVersion(String jsonStr) throws IOException {
		LatestVersionInfoRely basicInfo = null;
		try {
			if (SDKUtil.isEmpty(jsonStr)) {
				return null;
			}
			basicInfo = new LatestVersionInfoRely();
			JSONObject jsonbj = new JSONObject(jsonStr);
			// If "response" is missing, getJSONObject throws a JSONException, which the catch below handles.
			jsonbj = jsonbj.getJSONObject("response");
			// The keys here are camel-case resultCode and errorCode, unlike the lowercase keys
			// read in JsonAppListParser. A missing resultCode reads as status "0".
			basicInfo.setStatus(String.valueOf(jsonbj.optInt("resultCode")));
			String errorCode = jsonbj.optString("errorCode");
			if (SDKUtil.isEmpty(errorCode)) {
				// Payload fields that are missing come back as empty strings from optString.
				basicInfo.setLatestVersion(jsonbj.optString("latestVersion"));
				basicInfo.setMd5sum(jsonbj.optString("md5sum"));
				basicInfo.setResourceFile(jsonbj.optString("resourceFile"));
				basicInfo.setUpgradeFlag(jsonbj.optString("upgradeFlag"));
			} else {
				ErrorInfo errorInfo = new ErrorInfo();
				errorInfo.setErrorCode(jsonbj.optString("errorCode"));
				errorInfo.setErrorName(jsonbj.optString("errordesc"));
                basicInfo.setErrorInfo(errorInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			basicInfo = null;
		}
		return basicInfo;
	}

	/**
	 * Same structure as parseLatestVersion, except that the success branch copies only desc.
	 */
	public static BaseInfo parseBaseInfo(String jsonStr) throws IOException {
		BaseInfo loginBaseInfo = null;
		try {
			if (SDKUtil.isEmpty(jsonStr)) {
				return null;
			}
			loginBaseInfo = new BaseInfo();
			JSONObject jsonbj = new JSONObject(jsonStr);
			// A missing "response" object throws a JSONException here, which the catch below handles.
			jsonbj = jsonbj.getJSONObject("response");
			loginBaseInfo.setStatus(String.valueOf(jsonbj.optInt("resultCode")));
			String errorCode = jsonbj.optString("errorCode");
			if (SDKUtil.isEmpty(errorCode)) {
				loginBaseInfo.setDesc(jsonbj.optString("desc"));
			} else {
				ErrorInfo errorInfo = new ErrorInfo();
				errorInfo.setErrorCode(jsonbj.optString("errorCode"));
				errorInfo.setErrorName(jsonbj.optString("errordesc"));
				loginBaseInfo.setErrorInfo(errorInfo);
			}
		} catch (JSONException e) {
			// Any JSON error drops the partly built BaseInfo, so callers see null.
			e.printStackTrace();
			loginBaseInfo = null;
		}
		return loginBaseInfo;
	}

}
