/*
 * Builds FK NOW content requests on top of BaseUrlService. init swaps the default cloud domain for
 * the FK NOW one, and setSystemParameters adds the shared request fields to a parameter map.
 * assembleUrl turns a domain and path into an https URL and passes it, with the parameters, to
 * getSignUrl. The endpoints are abstract methods that take a domain and a map and return a String,
 * and getInstance returns the FKNowServiceImpl instance.
 */
package com.zalmevik.hitv.hicloud.service;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.FKNowServiceImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * FK NOW 数据内容获取接口
 */
public abstract class FKNowService extends BaseUrlService {
    
    protected FKNowService(HiSDKInfo hiSDKInfo) {
        super(hiSDKInfo);
    }
    
    /**
     * Only the exact default domain is replaced, because equals is called on the literal. Any
     * other domain, including an empty or null one, is left untouched.
     */
    @Override
    protected void init() {
        //若请求域名为默认域名, 替换为 FK NOW 的请求域名
        if("api.tvcloud.example".equals(getHiSDKInfo().getDomainName()))
            getHiSDKInfo().setDomainName("public.wxtv.tvcloud.example");
    }
    
    public static FKNowService getInstance(HiSDKInfo hiSDKInfo) {
        return FKNowServiceImpl.getInstance(hiSDKInfo);
    }
    
    /**
     * Mutates and returns the same map, overwriting any caller-supplied values under these keys.
     * With no HiSDKInfo the map comes back unchanged.
     */
    @Override
    protected HashMap<String,String> setSystemParameters(HashMap<String, String> args){
        
        HiSDKInfo hiSDKInfo = getHiSDKInfo();        
        if (hiSDKInfo == null) 
            return args;
        args.put("accessToken", hiSDKInfo.getToken());                  // 用户认证token
        args.put("deviceType", "1");                                    // 设备类型
        args.put("version", hiSDKInfo.getVersion());                    // API协议版本号
        // Seconds rather than milliseconds, truncated by integer division: 12345678 ms becomes
        // "12345".
        args.put("timeStamp", (System.currentTimeMillis() / 1000)+ ""); // 时间戳
        args.put("format", String.valueOf(1));                          // 返回值格式
        args.put("languageId", hiSDKInfo.getLanguageId());              // 语言
        return args;
    }
    
    @Override
    protected String assembleUrl(String domainName, String url,Map<String, String> params){
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        StringBuilder httpUrl = new StringBuilder();
        httpUrl.append("https://");
        
        httpUrl.append(domainName);
        
        httpUrl.append("/").append(url).append("?");

        return getSignUrl(params, httpUrl);
    }
    
    public abstract String homepagePattern(String domainName, HashMap<String, String> params);
    public abstract String homepageVideos(String domainName, HashMap<String, String> params);
    public abstract String homepageApps(String domainName, HashMap<String, String> params);
    public abstract String mediaDetail(String domainName, HashMap<String, String> params);
    public abstract String recommendationRelatedMedias(String domainName, HashMap<String,String> params); 
    public abstract String recommendationPersonalizedMedias(String domainName, HashMap<String, String> params);
    public abstract String searchHotWords(String domainName, HashMap<String, String> params);
    public abstract String searchDefaultHotWords(String domainName, HashMap<String, String> params);
    public abstract String searchContents(String domainName, HashMap<String, String> params);
}
