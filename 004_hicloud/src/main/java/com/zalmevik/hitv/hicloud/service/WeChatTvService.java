/*
 * Abstract WeChat TV service whose one request fetches a device QR code; getInstance delegates to
 * WeChatTvServiceImpl, initialize defaults an empty domain name, and addCommonParams adds shared
 * fields to each parameter map.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.wechattv.QcUrlRePlay;
import com.zalmevik.hitv.hicloud.service.impl.WeChatTvServiceImpl;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;

public abstract class WeChatTvService extends RequestService {

	protected WeChatTvService(HiSDKInfo sdkInfo) {
		super(sdkInfo);
	}
	
	@Override
	protected void initialize() {
		if (SDKUtil.isEmpty(this.getHiSDKInfo().getDomainName())) {
			this.getHiSDKInfo().setDomainName("wechat.tvcloud.example");
		}
	}

	public static WeChatTvService getInstance(HiSDKInfo sdkInfo) {
		return WeChatTvServiceImpl.getInstance(sdkInfo);
	}
	
	/**
	 * TV绑定微信二维码获取
	 */
	public abstract QcUrlRePlay authorizeDeviceQrcode(HashMap<String, String> hm);

	/**
	 * Puts five fields into the caller's map and returns that same map, overwriting existing
	 * values under those keys; with no HiSDKInfo the map comes back untouched.
	 */
	@Override
	protected HashMap<String, String> addCommonParams(
			HashMap<String, String> params) {
		HiSDKInfo sdkInfo = this.getHiSDKInfo();
		if (null == sdkInfo) {
			return params;
		}

		params.put("accessToken", sdkInfo.getToken());
		params.put("version", sdkInfo.getVersion());
		// Seconds, not milliseconds: 12345678 ms becomes "12345".
		params.put("timeStamp", System.currentTimeMillis() / 1000 + "");
		params.put("format", String.valueOf(1));
		params.put("languageId", sdkInfo.getLanguageId());

		return params;
	}
	
}
