package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.account.OAuthInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.OAuthServiceImpl;

import java.util.HashMap;

/**
 * OAuth grant and refresh API, built on RequestService rather than BaseApiService. Each grant type
 * takes its arguments through a parameter map.
 */
public abstract class OAuthService extends RequestService
{
    
    /**
     * 构造函数
     * 
     * @param hiSDKInfo
     *            API通用信息
     */
    protected OAuthService(HiSDKInfo hiSDKInfo)
    {
        // The SDK info passed here is shared by every OAuth request made through this instance.
        super(hiSDKInfo);
    }
    
    /**
     * Get the OAuth Service instance
     * 
     * @param hiSDKInfo
     * @return
     */
    public static OAuthService getService(HiSDKInfo hiSDKInfo)
    {
        // Returns the instance supplied by OAuthServiceImpl's factory method.
        return OAuthServiceImpl.getInstance(hiSDKInfo);
    }
    
    /**
     * 按照weburl登录授权
     * 
     * @param param
     *            param
     * @return String
     */
    public abstract String getWebSignonUrl(HashMap<String, String> param);
    
    /**
     * AuthorizationCode方式用户登录授权
     * 
     * @param param
     *            param
     * @return OAuthInfo
     */
    public abstract OAuthInfo grantAuthorizationCode(
        HashMap<String, String> param);
    
    /**
     * Password方式用户登录授权
     * 
     * @param param
     *            param
     * @return OAuthInfo
     */
    public abstract OAuthInfo grantPassword(HashMap<String, String> param);
    
    /**
     * Client方式用户登录授权
     * 
     * @param param
     *            param
     * @return OAuthInfo
     */
    public abstract OAuthInfo grantClient(HashMap<String, String> param);
    
    /**
     * 刷新用户令牌
     * 
     * @param param
     *            param
     * @return OAuthInfo
     */
    public abstract OAuthInfo refreshToken(HashMap<String, String> param);
    
}
