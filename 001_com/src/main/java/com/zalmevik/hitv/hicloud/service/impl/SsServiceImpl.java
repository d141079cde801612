/*
 * Sends a programme search with the access token. init supplies the default prefix and domain when
 * they are empty. spSearch builds the URL from those stored values rather than from its argument,
 * then posts the caller's map with the token added.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.service.SsService;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;
import java.util.Map;

public class SsServiceImpl extends SsService {
	private static SsService instance;

	protected SsServiceImpl(HiSDKInfo info) {
		super(info);
	}
	
	public static SsService getInstance(HiSDKInfo info) {
		if(instance == null) {
			synchronized (SsServiceImpl.class) {
				if(instance == null) {
					instance = new SsServiceImpl(info);
				}
			}
		} else {
			instance.refresh(info);
		}
		return instance;
	}

	/**
	 * params must not be null, because the token is put into it directly. The "" prefix is ignored
	 * by this class's assembleUrl.
	 */
	@Override
	public String spSearch(HashMap<String, String> params) {
		String url = "";
		String response = "";

		HiSDKInfo info = null;

		info = getHiSDKInfo();

		url = assembleUrl("");

		params.put("accessToken", info.getToken());

		response = HttpClient.requestWithParams(url, "UTF-8", params, false);

		return response;
	}

	/**
	 * The defaults are written into the shared HiSDKInfo before super.init runs, so later URL
	 * building sees a non-empty prefix and domain.
	 */
	@Override
	protected void init() {
		HiSDKInfo info = getHiSDKInfo();
		if (SDKUtil.isEmpty(info.getPrefix())) {
			info.setPrefix("ss/spSearch/getProgrames");
		}
		
		if (SDKUtil.isEmpty(info.getDomainName())) {
			info.setDomainName("api.hismarttv.com");
		}
		super.init();
	}
	
	/**
	 * Takes http or https from the https setting and carries only the version in the query.
	 */
	@Override
	protected String assembleUrl(String prefix) {
		StringBuilder mBuilder = new StringBuilder();

		new HiSDKInfo();
		HiSDKInfo info = getHiSDKInfo();
		mBuilder.append(info.isHttps() ? "https://" : "http://")
				.append(info.getDomainName()).append("/")
				.append(info.getPrefix()).append("?")
				.append("version").append("=")
				.append(info.getVersion());

		return mBuilder.toString();
	}

	@Override
	protected String assembleUrl(String prefix, Map<String, String> params) {
		return null;
	}
}
