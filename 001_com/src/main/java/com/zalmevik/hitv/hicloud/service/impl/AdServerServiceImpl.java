/*
 * Fetches personal info and the screensaver list. Each call adds the common system parameters to
 * the map, signs them into the URL and returns the raw response text. The shared instance is
 * stored again on every getInstance call.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.service.AdServerService;

import java.util.HashMap;

public class AdServerServiceImpl extends AdServerService {
	private static AdServerService instance;
	
	protected AdServerServiceImpl(HiSDKInfo info) {
		super(info);
	}

	public static AdServerService getInstance(HiSDKInfo info) {
		if(instance == null) {
			synchronized (AdServerServiceImpl.class) {
				if(instance == null) {
					instance = new AdServerServiceImpl(info);
				}
			}
		} else {
			instance.refresh(info);
		}
		// This runs after both creation and refresh, so the instance always holds the info from
		// the latest call.
		instance.setHiSDKInfo(info);
		return instance;
	}

	@Override
	public String getPersonalinfo(HashMap<String, String> params) {
		String response = "";

		// A null map is replaced so that the system parameters, and through them the signed query,
		// are always present.
		if (params == null) {
			params = new HashMap<String, String>();
		}

		setSystemParameters(params);

		response = HttpClient.request(assembleUrl("adserver/personalinfo", params),
				"UTF-8", true, 1);
		return response;
	}

	@Override
	public String getScreenSaverList(HashMap<String, String> params) {
		String response = "";

		if (params == null) {
			params = new HashMap<String, String>();
		}

		setSystemParameters(params);

		response = HttpClient.request(
				assembleUrl("adapi/getscreensaverlist", params), "UTF-8", true,
				1);

		return response;
	}

}
