/*
 * Declares the OAuth calls, each taking a parameter map: four return an OAuthInfo and
 * getWebSignonUrl returns a String. It overrides neither init nor URL assembly, leaving those to
 * its base class or the implementation from OAuthServiceImpl.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.account.OAuthInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.OAuthServiceImpl;

import java.util.HashMap;

/**
 * OAuth业务
 * 
 */
public abstract class OAuthService extends BaseUrlService{
	/**
	 * init OAuthService
	 * @param hiSDKInfo
	 */
	protected OAuthService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}

	/**
	 * 获取服务实例
	 * @param hiSDKInfo
	 * @return OAuthService
	 */
	public static OAuthService getService(HiSDKInfo hiSDKInfo) {
		// Callers receive the abstract type, and the concrete object comes from OAuthServiceImpl.
		return OAuthServiceImpl.getInstance(hiSDKInfo);
	}

	public abstract OAuthInfo grantAuthorizationCode(HashMap<String, String> parameters);

	public abstract OAuthInfo grantPassword(HashMap<String, String> parameters);

	public abstract OAuthInfo grantClient(HashMap<String, String> parameters);

	public abstract OAuthInfo refreshToken(HashMap<String, String> parameters);

	public abstract String getWebSignonUrl(HashMap<String, String> parameters);
		
}
