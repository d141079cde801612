/*
 * Asks the esnservice endpoints to allocate a new MAC and to record that allocation event, parsing
 * each reply with ReplyParser2. Both methods copy the caller's parameters into a new map before
 * adding the common parameters, so the caller's map is left as passed. Both return null when the
 * map is null or when parsing throws IOException. getInstance shares one instance and sets the
 * given HiSDKInfo on every call.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;
import com.zalmevik.hitv.hicloud.bean.basp.AllocNewMacReply;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.parser.ReplyParser2;
import com.zalmevik.hitv.hicloud.service.EsnService;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.util.HashMap;

/**
 * ESN服务的具体实现类
 *
 */
public class EsnServiceImpl extends EsnService{
	private static EsnService mInstance = null;
	
	protected EsnServiceImpl(HiSDKInfo inInfo) {
		super(inInfo);
	}

	/**
	 * 获取{@link EsnServiceImpl}实例对象
	 * @param inInfo
	 * @return
	 * 		{@link EsnServiceImpl}的实例对象
	 */
	public static EsnService getInstance(HiSDKInfo inInfo){
		// The first call creates the instance; later calls pass the new inInfo to refresh, and
		// setHiSDKInfo follows in both cases.
		if(mInstance == null){
			synchronized (EsnServiceImpl.class) {
				if(mInstance == null)
					mInstance = new EsnServiceImpl(inInfo);
			}
		}else{
			mInstance.refresh(inInfo);
		}
		
		mInstance.setHiSDKInfo(inInfo);
		return mInstance;
	}

	@Override
	public AllocNewMacReply allocNewMac(HashMap<String, String> inParams) {
		String tmpStr = "";
		if(inParams == null){
			SDKUtil.log("HttpHandler", "map is null");
			return null;
		}
		
		// The copy keeps addCommonParams from changing the caller's map, so the same map can be
		// passed again without its keys building up.
		HashMap<String, String> finalParams = new HashMap<String, String>();
		finalParams.putAll(inParams);
		addCommonParams(finalParams);
		// Here the parameters go into the URL and HttpClient.request sends it with no body map;
		// reportAllocNewMacEvent sends them as a separate map instead.
		tmpStr = assembleUrl("esnservice/alloc_new_mac", finalParams);
		tmpStr = HttpClient.request(tmpStr, "UTF-8");
		AllocNewMacReply retInfo = null;
		try {
			retInfo = ReplyParser2.parseAllocNewMacReply(tmpStr);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return retInfo;
	}

	@Override
	public ReplyInfo reportAllocNewMacEvent(HashMap<String, String> inParams) {
		String tmpStr = "";
		if(inParams == null){
			SDKUtil.log("HttpHandler", "map is null");
			return null;
		}
		
		HashMap<String, String> finalParams = new HashMap<String, String>();
		finalParams.putAll(inParams);
		addCommonParams(finalParams);
		// The URL is built without parameters, so finalParams reaches the server only through
		// requestWithParams.
		tmpStr = assembleUrl("esnservice/report_alloc_new_mac_event");
		tmpStr = HttpClient.requestWithParams(tmpStr, "UTF-8", finalParams);
		ReplyInfo retInfo = null;
		try {
			// The event reply is read with parseXmlReply, while allocNewMac uses
			// parseAllocNewMacReply; an IOException from either gives null.
			retInfo = ReplyParser2.parseXmlReply(tmpStr);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return retInfo;
	}
}
