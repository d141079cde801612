/*
 * Fetches the app push list and batch upgrade information, and parses the JSON replies into beans
 * with JsonAppListParser. Both methods return null at once for a null or empty map. Otherwise they
 * add tm_zone from the current HiSDKInfo and the system fields. The upgrade call moves
 * packagenames out of the URL into an extra map that goes to requestWithExtra. A parse IOException
 * is printed and the method returns null.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.mobilestore.AppPushListReply;
import com.zalmevik.hitv.hicloud.bean.mobilestore.UpgradeListReply;
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.parser.JsonAppListParser;
import com.zalmevik.hitv.hicloud.service.MobilestoreService;

import java.io.IOException;
import java.util.HashMap;

public class MobilestoreServiceImpl extends MobilestoreService {

	protected MobilestoreServiceImpl(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}

	/**
	 * The one shared object, created on the first getInstance call.
	 */
	private static MobilestoreService instance;

	public static MobilestoreService getInstance(HiSDKInfo hiSDKInfo) {
		if (instance == null) {
			synchronized (MobilestoreServiceImpl.class) {
				if (instance == null) {
					instance = new MobilestoreServiceImpl(hiSDKInfo);
				}
			}
		} else {
			instance.refresh(hiSDKInfo);
		}
		return instance;
	}

	/**
	 * @Description 获得应用推送的列表
	 */
	@Override
	public AppPushListReply getAppPushList(HashMap<String, String> param) {
		String pnStr = "";
		// An empty map counts as missing, so a call needs at least one parameter of its own.
		if (param != null && param.size() != 0) {
			// Set on the caller's map, so the caller sees tm_zone and the system fields
			// afterwards.
			param.put("tm_zone", getHiSDKInfo().getTimeZone());
			setSystemParameters(param);
			// Uses requestGet, and the map is part of the URL.
			pnStr = HttpClient.requestGet(assembleUrl("mobilestore/api/getapppushlist", param), "UTF-8", true, 1);
		} else {
			return null;
		}
		AppPushListReply appPushListReply = null;
		try {
			appPushListReply = JsonAppListParser.parseAppPushList(pnStr);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return appPushListReply;
	}

	/**
	 * @Description 批量获得应用升级信息
	 * <br>参数packagenames单独作为附加参数提交
	 */
	@Override
	public UpgradeListReply getUpgradeinfo(HashMap<String, String> param) {
		String unStr = "";
		if (param != null && param.size() != 0) {
			String packagenames = param.get("packagenames");
			// Removed before the URL is built, so the package list is sent only in the extra map.
			// If the key is absent, the extra map holds packagenames with a null value.
			param.remove("packagenames");
			HashMap<String, String> sparam = new HashMap<String, String>();
			sparam.put("packagenames", packagenames);
			param.put("tm_zone", getHiSDKInfo().getTimeZone());
			setSystemParameters(param);
			// The extra map goes to requestWithExtra apart from the URL, so the package list is
			// not in the query string.
			unStr = HttpClient.requestWithExtra(assembleUrl("mobilestore/api/getupgradeinfo", param), "UTF-8", sparam, true, 1);
		} else {
			return null;
		}

		UpgradeListReply upgradeListReply = null;
		try {
			upgradeListReply = JsonAppListParser.parseUpgradeList(unStr);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return upgradeListReply;
	}
}
