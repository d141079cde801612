/*
 * Wraps the recharge and payment HTTP endpoints behind one shared service object. Each call fills
 * in the access token from the current SDK info if needed, passes the parameters through
 * setSystemParameters, and builds the endpoint URL with assembleUrl. It then issues a GET or POST
 * and parses the XML response into a result bean. An IOException from parsing is printed and
 * turned into a null return, so callers must check for null.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.recharge.PayResult;
import com.zalmevik.hitv.hicloud.bean.recharge.PaymentInfo;
import com.zalmevik.hitv.hicloud.bean.recharge.RechargeResult;
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.parser.ResponseXmlParser;
import com.zalmevik.hitv.hicloud.service.RechargeService;

import java.io.IOException;
import java.util.HashMap;

public class RechargeServiceImpl extends RechargeService{

	
	/**
	 * Shared object handed out by getInstance; it is built once and afterwards reused for every
	 * caller.
	 */
	private static RechargeService instance;
	
	protected RechargeServiceImpl(HiSDKInfo info) {
		super(info);
	}

	
	/**
	 * The null check is done twice, outside and inside the lock, so two threads racing on the
	 * first call build only one object. Later calls do not rebuild it; they pass the new info to
	 * refresh on the existing object.
	 */
	public static RechargeService getInstance(HiSDKInfo info) {
		if (instance == null) {
			synchronized (HiCloudAccountServiceImpl.class) {
				if (instance == null) {
					instance = new RechargeServiceImpl(info);
				}
			}
		} else {
			instance.refresh(info);
		}
		return instance;
	}
	/**
	 * 查询充值配置
	 */
	@Override
	public PaymentInfo getRechargeConfig() {
		// The token is read from the SDK info at call time, so it reflects the info given to the
		// most recent getInstance or refresh.
		HashMap params = new HashMap();
		params.put("accessToken", getHiSDKInfo().getToken());
		setSystemParameters(params);
		String url = assembleUrl("pay/get_recharge_properties", params);
		String response = HttpClient.get(url, "UTF-8");

		try {
			return ResponseXmlParser.parsePaymentInfo(response);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 通過CHINATVPAY充值
	 */
	@Override
	public RechargeResult rechargeByChinaTvPay(HashMap<String, String> args) {
		// A token the caller already put in args is kept. The caller's own map is changed in
		// place, so payChannel and the system parameters stay in it after the call returns.
		if (args.get("accessToken") == null)
			args.put("accessToken", getHiSDKInfo().getToken());
		// Both recharge methods post to the same "pay/recharge" endpoint and differ by this fixed
		// channel value, "2" here and "3" in rechargeByAliPay.
		args.put("payChannel", "2");
		setSystemParameters(args);
		String url = assembleUrl("pay/recharge", true);
		String response = HttpClient.post(url, "UTF-8", args);
		try {
			return ResponseXmlParser.parseRechargeResult(response);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 通过支付宝充值
	 */
	@Override
	public RechargeResult rechargeByAliPay(HashMap<String, String> args) {
		if (args.get("accessToken") == null)
			args.put("accessToken", getHiSDKInfo().getToken());
		args.put("payChannel", "3");
		setSystemParameters(args);
		String url = assembleUrl("pay/recharge", true);
		// Unlike rechargeByChinaTvPay, this call passes an extra true argument to HttpClient.post.
		String response = HttpClient.post(url, "UTF-8", args, true);
		try {
			return ResponseXmlParser.parseRechargeResult(response);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取支付宝渠道地址
	 */
	@Override
	public RechargeResult getAliPayChannelUrl() {
		HashMap params = new HashMap();
		params.put("accessToken", getHiSDKInfo().getToken());
		setSystemParameters(params);

		String url = assembleUrl("pay/get_alipay_channelurl", params);
		String response = HttpClient.get(url, "UTF-8", true);
		try {
			return ResponseXmlParser.parseChannelRechargeResult(response);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 应用内支付
	 * 
	 * @param args
	 *            支付参数，未传accessToken时使用当前token
	 */
	@Override
	public PayResult appInnerPay(HashMap<String, String> args) {
		// No payChannel is added here, so any channel value must already be in args.
		if (args.get("accessToken") == null)
			args.put("accessToken", getHiSDKInfo().getToken());
		setSystemParameters(args);
		String url = assembleUrl("pay/appinnerpay", true);
		String response = HttpClient.post(url, "UTF-8", args);
		try {
			return ResponseXmlParser.parsePayResult(response);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;

	}

}
