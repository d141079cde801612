/*
 * Wraps the app-store API for fetching app push lists and upgrade information, and turns each JSON
 * reply into a reply bean. Both request methods return null for null or empty params. Otherwise
 * they add the time zone and the shared parameters, sign the URL over the query, send the request
 * and parse the response. A parse IOException is printed and leaves the result null.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.mobilestore.AppPushListReply;
import com.zalmevik.hitv.hicloud.bean.mobilestore.UpgradeListReply;
import com.zalmevik.hitv.hicloud.http.HttpRequester;
import com.zalmevik.hitv.hicloud.parser.JsonAppListParser;
import com.zalmevik.hitv.hicloud.service.MobilestoreService;

import java.io.IOException;
import java.util.HashMap;

public class MobilestoreServiceImpl extends MobilestoreService{
	
	private static MobilestoreService instance;
	protected MobilestoreServiceImpl(HiSDKInfo info) {
		super(info);
	}
	
	/**
	 * The first call creates the shared instance under a class lock. Later calls pass the new info
	 * to refresh on that instance instead of building another.
	 */
	public static MobilestoreService getInstance(HiSDKInfo info){
		if(instance == null){
			synchronized (MobilestoreServiceImpl.class) {
				if (instance == null) {
					instance = new MobilestoreServiceImpl(info);
				}
			}
		}else {
			instance.refresh(info);
		}
		return instance;
	}

	@Override
	public AppPushListReply getAppPushList(HashMap<String, String> params) {
		String responseStr = "";
		if(params == null || params.size() == 0){
			return null;
		}
		// The caller's map is changed in place, so tm_zone and the common keys remain in it after
		// the call.
		params.put("tm_zone", getHiSDKInfo().getTimeZone());
		addCommonParams(params);
		String url = buildSignedUrl("mobilestore/api/getapppushlist", params);
		responseStr = HttpRequester.doGet(url, "UTF-8", true,1);
		AppPushListReply appPushListReply = null;
		try {
			appPushListReply = JsonAppListParser.parseAppPushList(responseStr);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return appPushListReply;
	}

	@Override
	public UpgradeListReply getUpgradeinfo(HashMap<String, String> params) {
		String responseStr = "";
		if(params == null || params.size() == 0){
			return null;
		}
		// packagenames is removed before signing, so it travels only in the POST body. For
		// example, {packagenames=a,b; x=1} signs a URL over x, tm_zone and the common keys, and
		// posts {packagenames=a,b}. If the key is absent, the body holds a null value.
		String packageNames = params.get("packagenames");
		params.remove("packagenames");
		HashMap<String,String>paramsNew =new HashMap<String,String>();
		paramsNew.put("packagenames", packageNames);
		params.put("tm_zone", getHiSDKInfo().getTimeZone());
		addCommonParams(params);
		String url = buildSignedUrl("mobilestore/api/getupgradeinfo", params);
		responseStr = HttpRequester.doPost(url, "UTF-8", paramsNew,true,1);
		UpgradeListReply upgradeReply = null;
		try {
			// A parse IOException is printed and null is returned, which callers cannot tell apart
			// from an empty-params call.
			upgradeReply = JsonAppListParser.parseUpgradeList(responseStr);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return upgradeReply;
	}
}
