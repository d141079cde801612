/*
 * Fetches data-package information and an app whitelist, each since a caller-given lastUpdateTime.
 * Both methods put that value and the system fields into a new map, place the map into the URL,
 * and return the response string from HttpClient.request unparsed. getInstance keeps one shared
 * object and gives later info to refresh.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.service.NetCheckService;

import java.util.HashMap;

public class NetCheckServiceImpl extends NetCheckService{
	/**
	 * The one shared object, created on the first getInstance call.
	 */
	private static NetCheckService instance;
	
	protected NetCheckServiceImpl(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}

	public static NetCheckService getInstance(HiSDKInfo hiSDKInfo){
		if (instance == null) {
			synchronized (NetCheckServiceImpl.class) {
				if (instance == null) {
					instance = new NetCheckServiceImpl(hiSDKInfo);
				}
			}
		} else {
			instance.refresh(hiSDKInfo);
		}
		return instance;
	}
	/**
	 * @Description 获取数据包的相关信息
	 * @param lastUpdateTime
	 */
	@Override
	public String getDataInfo(long lastUpdateTime) {
		String daStr = "";
		HashMap<String, String> param = new HashMap<String, String>();
		// The long is sent as a decimal string, so 12345 becomes "12345".
		param.put("lastUpdateTime",lastUpdateTime+"");
		setSystemParameters(param);
		// Uses the request overload that takes the URL, the charset and 1.
		daStr = HttpClient.request(assembleUrl("netcheck/datainfo",param), "UTF-8", 1);
		return daStr;
	}

	/**
	 * @Description 获取app白名单
	 * @param lastUpdateTime
	 * @return
	 */
	@Override
	public String getAPPCleanStrategy(long lastUpdateTime) {
		String weStr = "";
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("lastUpdateTime",lastUpdateTime+"");
		setSystemParameters(param);
		// The same flow as getDataInfo, but under the whitelist path.
		weStr = HttpClient.request(assembleUrl("netcheck/whitelist",param), "UTF-8", 1);
		return weStr;
	}
}
