package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.SsServiceImpl;

import java.util.HashMap;

/**
 * Search API on BaseApiService, so it inherits that class's default parameters and response
 * handling.
 */
public abstract class SsService extends BaseApiService
{
    
    /**
     * 构造函数
     * 
     * @param hiSDKInfo
     *            API通用信息
     */
    protected SsService(HiSDKInfo hiSDKInfo)
    {
        super(hiSDKInfo);
    }
    
    /**
     * Get the SsService instance
     * 
     * @param hiSDKInfo
     * @return
     */
    public static SsService getService(HiSDKInfo hiSDKInfo)
    {
        // Instances come from SsServiceImpl's factory.
        return SsServiceImpl.getInstance(hiSDKInfo);
    }
    
    /**
     * 搜索资源
     * 
     * @param param
     *            HashMap<String,String>
     * @return String
     */
    public abstract String spSearch(HashMap<String, String> param);
    
}
