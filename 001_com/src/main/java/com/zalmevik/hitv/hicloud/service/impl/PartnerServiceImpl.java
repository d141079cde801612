/*
 * Gets an application key. getAppKey adds the SDK token to the map when none is given, adds the
 * system fields, places the map into the URL, sends it with the two-argument HttpClient.request
 * and parses the XML reply into a BasicStringReply. A parse IOException is printed and the method
 * returns null. getInstance keeps one shared object and gives later info to refresh.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.BasicStringReply;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.parser.BasicStringXmlParser;
import com.zalmevik.hitv.hicloud.service.PartnerService;

import java.io.IOException;
import java.util.HashMap;

public class PartnerServiceImpl extends PartnerService {

	/**
	 * The one shared object, created on the first getInstance call.
	 */
	private static PartnerService instance;

	protected PartnerServiceImpl(HiSDKInfo hisdkInfo) {
		super(hisdkInfo);
	}
	
	/**
	 * @方法描述： PartnerService的实例 
	 * @param hisdkInfo
	 * @return
	 */
	public static PartnerService getInstance(HiSDKInfo hisdkInfo) {
		if (instance == null) {
			synchronized (PartnerServiceImpl.class) {
				if (instance == null) {
					instance = new PartnerServiceImpl(hisdkInfo);
				}
			}
		} else {
			instance.refresh(hisdkInfo);
		}
		return instance;
	}

	/**
	 * @Description 获取应用key
	 * @param param
	 *          "accessToken":String 调用方应用身份验证标识
	 */
	@Override
	public BasicStringReply getAppKey(HashMap<String, String> param) {
		//没有token时使用SDK中的token
		if(param.get("accessToken") == null ){
			// Applies only when the key is absent or maps to null, so a caller's empty-string
			// token is kept. The map must not be null.
			param.put("accessToken", getHiSDKInfo().getToken());
		}
		
		setSystemParameters(param);
		// The map is part of the URL. This overload takes only the URL and the charset.
		String unicomStr = HttpClient.request(assembleUrl("cam/partner/get_appkey", param), "UTF-8");
		BasicStringReply basicStringReply = null;

		try {
			basicStringReply = BasicStringXmlParser.parseBasicString(unicomStr);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return basicStringReply;
	}
}
