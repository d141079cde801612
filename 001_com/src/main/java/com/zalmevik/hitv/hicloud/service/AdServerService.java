/*
 * Abstract ad-server service on BaseUrlService whose two queries take parameter maps and return
 * String results.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.AdServerServiceImpl;

import java.util.HashMap;

public abstract class AdServerService extends BaseUrlService {

	protected AdServerService(HiSDKInfo info) {
		super(info);
	}

	@Override
	protected void init() {
		super.init();
	}

	/**
	 * Returns whatever AdServerServiceImpl.getInstance gives for this info, so callers only see
	 * the abstract type.
	 */
	public static AdServerService getInstance(HiSDKInfo info) {
		return AdServerServiceImpl.getInstance(info);
	}

	public abstract String getPersonalinfo(HashMap<String, String> paramsMap);

	public abstract String getScreenSaverList(HashMap<String, String> paramsMap);

}
