/*
 * Provides the app-store client, whose implementation comes from MobilestoreServiceImpl and
 * returns parsed upgrade and app-push replies. It reads the untyped domain name from HiSDKInfo.
 * initDomain fills that name with the app-store host only when it is empty. Plain URLs get no
 * query marker, while signed URLs end in "?" and are finished by the inherited getSignUrl.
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

public abstract class MobilestoreService extends ApiUrlBuilder {

	protected MobilestoreService(HiSDKInfo sdkInfo) {
		super(sdkInfo);
	}
	
	@Override
	protected void initDomain(){
		String domain = getHiSDKInfo().getDomainName();
		if(SDKUtil.isEmpty(domain)){
			getHiSDKInfo().setDomainName("app.phone.tvcloud.example");
		}
	}
	
	public abstract UpgradeListReply getUpgradeinfo(HashMap<String, String> params);
	public abstract AppPushListReply getAppPushList(HashMap<String, String> params);

	public static MobilestoreService getInstance(HiSDKInfo sdkInfo) {
		return MobilestoreServiceImpl.getInstance(sdkInfo);
	}
	
	@Override
	protected String buildUrl( String mode) {
		return buildUrlWithScheme( mode, false);
	}
	
	@Override
	protected String buildUrlWithScheme( String mode, boolean useHttps) {
		if (TextUtils.isEmpty(mode)) {
			return "";
		}
		StringBuilder sb = null;
		String domain = getHiSDKInfo().getDomainName();
		if (useHttps) {
			sb = new StringBuilder("https://" + domain.split(":")[0]);
		} else {
			sb = new StringBuilder("http://" + domain);
		}	
		sb.append("/").append(mode).append("");
		return sb.toString();
	}
	
	@Override
	protected String buildSignedUrl(String mode, Map<String, String> queryParams) {
		if (TextUtils.isEmpty(mode)) {
			return "";
		}
		StringBuilder sb = new StringBuilder("http://");
		String domain = getHiSDKInfo().getDomainName();
		// An empty stored domain falls back to the general API host, not the app-store host that
		// initDomain uses.
		if (!TextUtils.isEmpty(domain)) {
			sb.append(domain);
		} else {
			sb.append("api.tvcloud.example");
		}
		sb.append("/").append(mode).append("?");
		return super.getSignUrl(queryParams, sb);
	}
	
}
