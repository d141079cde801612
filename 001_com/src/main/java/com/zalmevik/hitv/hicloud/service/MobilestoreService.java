/*
 * Builds URLs for the mobile app store API and declares its upgrade and push-list calls,
 * implemented by the class from MobilestoreServiceImpl. init sets the store host when HiSDKInfo
 * has no domain. The three assembleUrl forms read that domain at call time.
 */
package com.zalmevik.hitv.hicloud.service;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.mobilestore.AppPushListReply;
import com.zalmevik.hitv.hicloud.bean.mobilestore.UpgradeListReply;
import com.zalmevik.hitv.hicloud.service.impl.MobilestoreServiceImpl;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class MobilestoreService extends BaseUrlService{

	protected MobilestoreService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
		
	}

	@Override
	protected void init() {
		if (SDKUtil.isEmpty(getHiSDKInfo().getDomainName())) {
			getHiSDKInfo().setDomainName("app.phone.vendor.example");
		}
	}
	
	public static MobilestoreService getInstance(HiSDKInfo hiSDKInfo){
		return MobilestoreServiceImpl.getInstance(hiSDKInfo);
	}
		
	/**
	 * These two return typed reply objects instead of a String.
	 */
	public abstract UpgradeListReply getUpgradeinfo(HashMap<String,String> map);
	public abstract AppPushListReply getAppPushList(HashMap<String, String> map);
	
	
	@Override
	protected String assembleUrl(String api) {
		return assembleUrl(api, false);
	}
	
	
	/**
	 * 获取API接口请求URL
	 * @param api
	 * @param isAbsoluteAddr
	 * @return String
	 */
	@Override
	protected String assembleUrl(String api, boolean isAbsoluteAddr) {
		if (TextUtils.isEmpty(api)) {
			return "";
		}
		String host = null;
		String domain = getHiSDKInfo().getDomainName();
		StringBuilder urlStrBuilder = null;
		if(isAbsoluteAddr){
			host = domain.split(":")[0];
			urlStrBuilder = new StringBuilder("https://" + host);
		}else{
			urlStrBuilder = new StringBuilder("http://" + domain);
		}
		urlStrBuilder.append("/").append(api).append("");
		return urlStrBuilder.toString();
	}
	
	
	@Override
	protected String assembleUrl(String api, Map<String, String> hashMap) {
		if (TextUtils.isEmpty(api)) {
			return "";
		}
		StringBuilder urlStrBuilder = new StringBuilder();
		String domain = getHiSDKInfo().getDomainName();
		urlStrBuilder.append("http://");
		// An empty domain falls back to api.vendor.example, not to the store host that init sets.
		if(!TextUtils.isEmpty(domain)){
			urlStrBuilder.append(domain);
		}else{
			urlStrBuilder.append("api.vendor.example");
		}
		urlStrBuilder.append("/").append(api).append("?");
		
		return getSignUrl(hashMap,urlStrBuilder);
	}


	
}
