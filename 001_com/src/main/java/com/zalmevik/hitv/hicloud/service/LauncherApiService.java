package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.LauncherApiServiceImpl;

import java.util.HashMap;

/**
 * Launcher API (launcherapi/*): content providers, categories and their content, what is
 * playing now, related items, recommendations, the e-commerce list, and log collection. Each
 * call returns the server's JSON reply as text.
 */
public abstract class LauncherApiService extends BaseUrlService {

	protected LauncherApiService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}

	public static LauncherApiService getInstance(HiSDKInfo hiSDKInfo) {
		return LauncherApiServiceImpl.getInstance(hiSDKInfo);
	}

	public abstract String getProvider(String accessToken);

	public abstract String logcollection(String accessToken, HashMap<String, String> mapParams);

	public abstract String getCategorylist(String accessToken, HashMap<String, String> params);

	public abstract String getCategorycontent(String accessToken, HashMap<String, String> params);

	public abstract String getCurrentplay(String accessToken, HashMap<String, String> params);

	public abstract String getrelatedinfo(String accessToken, HashMap<String, String> params);

	public abstract String recommend(String accessToken, HashMap<String, String> params);

	public abstract String ecommercelist(String accessToken, HashMap<String, String> params);
}
