package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.recharge.PayResult;
import com.zalmevik.hitv.hicloud.bean.recharge.PaymentInfo;
import com.zalmevik.hitv.hicloud.bean.recharge.RechargeResult;
import com.zalmevik.hitv.hicloud.service.impl.RechargeServiceImpl;

import java.util.HashMap;

/**
 * 充值类业务类
 *
 */

public abstract class RechargeService extends BaseUrlService{

	/**
	 * No init override; requests go to whatever domain HiSDKInfo already holds.
	 */
	protected RechargeService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}

	/**
	 * 获取服务实例
	 * @param hiSDKInfo
	 * @return RechargeService
	 */
	public static RechargeService getService(HiSDKInfo hiSDKInfo){
		// Returns the shared instance from RechargeServiceImpl.
		return RechargeServiceImpl.getInstance(hiSDKInfo);
	}

	/**
	 * 获取APP充值配置(无参数)
	 * @return PaymentInfo
	 */
	public abstract PaymentInfo getRechargeConfig();

	/**
	 * 支付至TV充值(参数见parameters)
	 * @param parameters
	 * @return RechargeResult
	 */
	public abstract RechargeResult rechargeByChinaTvPay(HashMap<String, String> parameters);

	/**
	 * 支付宝充值(参数见parameters)
	 * @param parameters
	 * @return RechargeResult
	 */
	public abstract RechargeResult rechargeByAliPay(HashMap<String, String> parameters);

	/**
	 * 获取支付交易渠道URL
	 * @return RechargeResult
	 */
	public abstract RechargeResult getAliPayChannelUrl();

	/**
	 * APP内部支付
	 * @param parameters
	 * @return PayResult
	 */
	public abstract PayResult appInnerPay(HashMap<String, String> parameters);

}
