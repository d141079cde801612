package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.BasicStringReply;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.PartnerServiceImpl;

import java.util.HashMap;

/**
 * Single-call API for fetching the key tied to a service ID. It extends RequestService, like the
 * other request-based services.
 */
public abstract class PartnerService extends RequestService
{
    
    /**
     * 构造函数
     * 
     * @param hiSDKInfo
     *            API通用信息
     */
    protected PartnerService(HiSDKInfo hiSDKInfo)
    {
        super(hiSDKInfo);
    }
    
    /**
     * Get the Partner Service instance
     * 
     * @param hiSDKInfo
     * @return
     */
    public static PartnerService getService(HiSDKInfo hiSDKInfo)
    {
        // Instances come from PartnerServiceImpl's factory.
        return PartnerServiceImpl.getInstance(hiSDKInfo);
    }
    
    /**
     * 获取对应服务ID的密钥
     * 
     * @param param
     *            HashMap<String,String>
     * @return BasicStringReply
     */
    public abstract BasicStringReply getAppKey(HashMap<String, String> param);
    
}
