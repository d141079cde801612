/*
 * Calls the message endpoints with the SDK's current access token. addAccessParams puts the token
 * and the common system fields into each map. Most methods then put the map into the URL.
 * getMessage with a message list and reportMessageFeedBack instead pass the map to HttpClient
 * separately. Message lists are serialized by SDKUtil.buildMsgList using the fields id, property
 * and channel. The two mobile endpoints use the request overload with a trailing 1. Responses are
 * returned as raw strings.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.message.HiMessage;
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.service.MessageService;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;
import java.util.List;

public class MessageServiceImpl extends MessageService {

	/**
	 * The one shared object, created on the first getInstance call and given to refresh on later
	 * calls.
	 */
	private static MessageService instance;
	
	protected MessageServiceImpl(HiSDKInfo hisdkInfo) {
		super(hisdkInfo);
	}
	
	/**
	 * @方法描述： MessageService的实例 
	 * @param hisdkInfo
	 * @return
	 */
	public static MessageService getInstance(HiSDKInfo hisdkInfo) {
		if (instance == null) {
			synchronized (MessageServiceImpl.class) {
				if (instance == null) {
					instance = new MessageServiceImpl(hisdkInfo);
				}
			}
		}else{
			instance.refresh(hisdkInfo);
		}
		return instance;
	}

	/**
	 * Accepts null and then builds a new map. It returns the map it filled, which is why callers
	 * assign the result back. Any accessToken the caller already set is overwritten.
	 */
	private HashMap<String, String> addAccessParams(HashMap<String, String> params){
		if (params == null) {
			params = new HashMap<String, String>();
		}
		// The token is read from getHiSDKInfo on every call, so the token given in the latest
		// refresh is the one sent.
		params.put("accessToken", getHiSDKInfo().getToken());
		setSystemParameters(params);
		return params;
	}

	/**
	 * 获取应用消息证书
	 */
	@Override
	public String getAppMessageLicence() {
		HashMap<String, String> param = new HashMap<String, String>();
		param = addAccessParams(param);
		return HttpClient.request(assembleUrl("message/get_appmsg_licence", param), "UTF-8");
	}

	@Override
	@Deprecated
	public String getMessage(int msgNumber) {
		HashMap<String, String> param = new HashMap<String, String>();
		param = addAccessParams(param);
		// msgNumber is sent as pageSize, so 20 becomes "20". It is added after the system fields
		// are set.
		param.put("pageSize", String.valueOf(msgNumber));
		return HttpClient.request(assembleUrl("message/get_msg", param), "UTF-8");
	}
	
	@Override
	public String getMessage(int pageSize, int realtimeFlag, List<HiMessage> hiMessages) {
		HashMap<String, String> extParam = new HashMap<String, String>();
		extParam = addAccessParams(extParam);
		extParam.put("pageSize", String.valueOf(pageSize));
		extParam.put("realtimeFlag", String.valueOf(realtimeFlag));
		// Each message contributes only its id, property and channel fields to the serialized
		// list.
		extParam.put("msgList", SDKUtil.buildMsgList(hiMessages, new String[]{"id","property","channel"}));
		// The URL carries only the path. Here the whole map, including the message list, goes to
		// HttpClient as a separate argument.
		return HttpClient.request(assembleUrl("message/get_msg"), "UTF-8", extParam);
	}

	@Override
	@Deprecated
	public String reportMessageFeedBack(List<HiMessage> msgLs) {
		HashMap<String, String> param = new HashMap<String, String>();
		param = addAccessParams(param);
		param.put("msgList", SDKUtil.buildMsgList(msgLs, new String[]{"id","property","channel"}));
		return HttpClient.request(assembleUrl("message/report_msg_feedback"), "UTF-8", param);
	}

	@Override
	public String getChannel() {
		HashMap<String, String> param = new HashMap<String, String>();
		param = addAccessParams(param);
		return HttpClient.request(assembleUrl("message/get_msg_channel", param), "UTF-8");
	}

	@Override
	public String getMessageConfig() {
		HashMap<String, String> param = new HashMap<String, String>();
		param = addAccessParams(param);
		return HttpClient.request(assembleUrl("message/get_msg_configs", param), "UTF-8");
	}

	@Override
	public String getPhoneMsgConfig() {
		HashMap<String, String> param = new HashMap<String, String>();
		param = addAccessParams(param);
		return HttpClient.request(assembleUrl("mobile/msg/get-configs", param), "UTF-8",1);
	}

	@Override
	public String getPhoneMsg(HashMap<String, String> param) {
		// Whatever map the caller passes is used. A null map is replaced with a new one inside
		// addAccessParams.
		param = addAccessParams(param);
		return HttpClient.request(assembleUrl("mobile/msg/get-msgs", param), "UTF-8",1);
	}
}
