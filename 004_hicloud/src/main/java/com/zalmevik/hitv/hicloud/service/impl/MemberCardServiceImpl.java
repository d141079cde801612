/*
 * Posts member-card requests to a URL the caller supplies. The card id is replaced with its
 * CardIdCipher encryption, and a fresh random UUID is added under randStr. The two request methods
 * run identical steps and differ only in their role. Callers share one instance through
 * getInstance.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpRequester;
import com.zalmevik.hitv.hicloud.service.MemberCardBusinessService;
import com.zalmevik.hitv.hicloud.util.CardIdCipher;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;
import java.util.UUID;

public class MemberCardServiceImpl extends MemberCardBusinessService {
    
	private static MemberCardBusinessService instance;
	
	protected MemberCardServiceImpl(HiSDKInfo hi) {
		super(hi);
	}
	
	/**
	 * Double-checked lazy creation. The first call passes hi to the constructor, and later calls
	 * hand hi to refresh on the shared instance.
	 */
	public static MemberCardBusinessService getInstance(HiSDKInfo hi) {
		if (instance == null) {
			synchronized (MemberCardServiceImpl.class) {
				if (instance == null) {
					instance = new MemberCardServiceImpl(hi);
				}
			}
		} else {
			instance.refresh(hi);
		}
		return instance;
	}
	
	/**
	 * <p>Description: 获取会员卡详细信息</p> 
	 * @param url Uri地址
	 * @param params 参数
	 * @see com.zalmevik.hitv.hicloud.service.MemberCardBusinessService#getDetailCardinfo(java.lang.String, java.util.HashMap)
	 */
	@Override
	public String getDetailCardinfo(String url,HashMap<String, String> params) {
		// With no map or no card id there is nothing to send, so null comes back and no request is
		// made.
		if(null == params){
			return null;
		}
		String strCardId = params.get("cardId");
		if(SDKUtil.isEmpty(strCardId)){
			return null;
		}
		// The plain cardId entry in the caller's map is overwritten with the encrypted value.
		// Reusing the same map for a second call would therefore encrypt the already-encrypted id.
		String cardId = CardIdCipher.encrypt(strCardId, "PLACEHOLDER_KEY1", "PLACEHOLDER_KEY2");
		String randStr = "";
		params.put("cardId", cardId);
		// A new UUID is generated on every call, so two requests with the same card never carry
		// the same randStr.
		params.put("randStr", UUID.randomUUID().toString());
		
		String urlStr = url;
		String strResult = HttpRequester.doPost(urlStr, "UTF-8", params, 1);
		return strResult;
	}
	/**
	 * <p>Description: 会员卡消费</p> 
	 * @param url Uri地址
	 * @param params 参数
	 * @see com.zalmevik.hitv.hicloud.service.MemberCardBusinessService#consumeCard(java.lang.String, java.util.HashMap)
	 */
	@Override
	public String consumeCard(String url,HashMap<String, String> params) {
		if(null == params){
			return null;
		}
		String strCardId = params.get("cardId");
		if(SDKUtil.isEmpty(strCardId)){
			return null;
		}
		String cardId = CardIdCipher.encrypt(strCardId, "PLACEHOLDER_KEY1", "PLACEHOLDER_KEY2");
		String randStr = "";
		params.put("cardId", cardId);
		params.put("randStr", UUID.randomUUID().toString());
		
		String urlStr = url;
		// The response body from doPost is returned unparsed.
		String strResult = HttpRequester.doPost(urlStr, "UTF-8", params, 1);
		return strResult;
	}

}
