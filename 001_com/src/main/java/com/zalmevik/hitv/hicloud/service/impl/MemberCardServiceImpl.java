/*
 * Sends member-card requests to URLs that the caller supplies, after replacing the card number in
 * the map with an encoded form. Both methods follow the same steps. They return null without any
 * request when the map is null or its cardId is empty. Otherwise they overwrite cardId with the
 * output of LoginNameCodec.encode under fixed key and IV strings, add a random UUID as randStr,
 * and pass the map to HttpClient.request. getInstance keeps one shared object and gives later info
 * to refresh.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.service.MemberCardBusinessService;
import com.zalmevik.hitv.hicloud.util.LoginNameCodec;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;
import java.util.UUID;

public class MemberCardServiceImpl extends MemberCardBusinessService {

	/**
	 * The one shared object, created on the first getInstance call.
	 */
	private static MemberCardBusinessService instance;

	protected MemberCardServiceImpl(HiSDKInfo info) {
		super(info);
	}

	/**
	 * @Description 获取MemberCardBusinessService的实例
	 * @param info
	 * @return
	 */
	public static MemberCardBusinessService getInstance(HiSDKInfo info) {
		// Double-checked creation. A later call does not replace the object; it passes the new
		// info to refresh.
		if (instance == null) {
			synchronized (MemberCardServiceImpl.class) {
				if (instance == null) {
					instance = new MemberCardServiceImpl(info);
				}
			}
		} else {
			instance.refresh(info);
		}
		return instance;
	}

	/**
	 * @Description 查询详细的优惠券信息
	 * @param url
	 * @param param
	 * 
	 * <p>参数参说明：
	 * <p>"cardId":String 券号，发送前加密
	 * <p>"randStr"由SDK生成
	 * @return
	 */
	@Override
	public String getDetailCardinfo(String url, HashMap<String, String> param) {
		// Returning null here means the caller cannot tell a missing map from a failed request.
		if (param == null) {
			return null;
		}
		String cardId = param.get("cardId");
		// SDKUtil.isEmpty decides this case, so both a missing cardId and one that the helper
		// counts as empty send nothing.
		if (SDKUtil.isEmpty(cardId)) {
			return null;
		}else{
			// The plain card number in the caller's map is replaced. Passing the same map again
			// would therefore encode the value a second time.
			cardId = LoginNameCodec.encode(cardId, "CARD_ID_KEY_PLACEHOLDER", "CARD_ID_IV_PLACEHOLDER");
			param.put("cardId", cardId);
			// A new random UUID string is made for every request, so two identical calls never
			// send the same randStr.
			String randStr = UUID.randomUUID().toString();
			param.put("randStr", randStr);
		}

		// The caller supplies the URL, so this class adds no path and no system parameters.
		return HttpClient.request(url, "UTF-8", param, 1);
	}

	/**
	 * @Description 券消费
	 * @param url
	 * @param param
	 * <p>参数参说明：
	 * <p>"cardId":String 充值卡序列号，发送前加密
	 * <p>"randStr"由SDK生成
	 * @return
	 */
	@Override
	public String consumeCard(String url, HashMap<String, String> param) {
		if (param == null) {
			return null;
		}
		String cardId = param.get("cardId");
		if (SDKUtil.isEmpty(cardId)) {
			return null;
		}else{
			// The same encoding and randStr steps as getDetailCardinfo, applied before the card is
			// consumed.
			cardId = LoginNameCodec.encode(cardId, "CARD_ID_KEY_PLACEHOLDER", "CARD_ID_IV_PLACEHOLDER");
			param.put("cardId", cardId);
			String randStr = UUID.randomUUID().toString();
			param.put("randStr", randStr);
		}

		return HttpClient.request(url, "UTF-8", param, 1);
	}

}
