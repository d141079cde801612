package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.recharge.PayResult;
import com.zalmevik.hitv.hicloud.bean.recharge.PaymentInfo;
import com.zalmevik.hitv.hicloud.bean.recharge.RechargeResult;
import com.zalmevik.hitv.hicloud.service.impl.RechargeServiceImpl;

import java.util.HashMap;

/**
 * Recharge and payment API on RequestService. Configuration and the channel URL need no arguments;
 * the other calls take a parameter map.
 */
public abstract class RechargeService extends RequestService
{
    /**
     * 构造函数
     * 
     * @param hiSDKInfo
     *            API通用信息
     */
    protected RechargeService(HiSDKInfo hiSDKInfo)
    {
        // Payment calls use the domain and credentials held in this shared SDK info.
        super(hiSDKInfo);
    }
    
    /**
     * 获取RechargeService实例
     * 
     * @param hiSDKInfo
     *            param
     * @return RechargeService
     */
    public static RechargeService getService(HiSDKInfo hiSDKInfo)
    {
        // Callers get the instance from RechargeServiceImpl's factory rather than constructing
        // one.
        return RechargeServiceImpl.getInstance(hiSDKInfo);
    }
    
    /**
     * 获取支付金额配置文件
     * 
     * @return PaymentInfo
     */
    public abstract PaymentInfo getRechargeConfig();
    
    /**
     * 使用ChinaTvPay充值
     * 
     * @param param
     *            HashMap<String,String>
     * @return RechargeResult
     */
    public abstract RechargeResult rechargeByChinaTvPay(
        HashMap<String, String> param);
    
    /**
     * 调用支付宝支付结果接口
     * 
     * @param param
     *            HashMap<String,String>
     * @return RechargeResult
     */
    public abstract RechargeResult rechargeByAliPay(
        HashMap<String, String> param);
    
    /**
     * 获取支付宝充值地址，适用于手机为网页支付方式
     * 
     * @return RechargeResult
     */
    public abstract RechargeResult getAliPayChannelUrl();
    
    /**
     * 上报支付结果给服务提供方
     * 
     * @param param
     *            HashMap<String,String>
     * @return PayResult
     */
    public abstract PayResult appInnerPay(HashMap<String, String> param);
    
}
