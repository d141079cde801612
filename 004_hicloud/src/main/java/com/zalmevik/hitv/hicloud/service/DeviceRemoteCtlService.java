/*
 * Defines the remote-control service contract and the URL and parameter helpers its
 * implementations use to reach the cloud API. Callers get an instance from the static factory,
 * which delegates to the implementation class, then call the two abstract operations. Both URL
 * builders read the domain from the shared SDK info, fall back to a fixed host, and always use
 * plain http.
 */
package com.zalmevik.hitv.hicloud.service;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.remotectl.LatestVersionInfoRely;
import com.zalmevik.hitv.hicloud.service.impl.DeviceRemoteCtlServiceImpl;

import java.util.HashMap;
import java.util.Map;

public abstract class DeviceRemoteCtlService extends BaseService {

	public static DeviceRemoteCtlService getService(HiSDKInfo hiSDKInfo) {
		return DeviceRemoteCtlServiceImpl.getInstance(hiSDKInfo);
	}
	
	protected DeviceRemoteCtlService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}
	
	/**
	 * 查询最新版本信息
	 * @param deviceType 设备类型
	 */
	public abstract LatestVersionInfoRely getLatestVersionInfo(String deviceType);
	              
	/**
	 * 上报命令执行结果
	 * @param params 请求参数
	 */
	public abstract BaseInfo uploadCmdResult(HashMap<String, String> params);
    
    
    /**
     * 
     * 给参数赋默认值
     * 
     */
    @Override
    protected void fillDefaults() {
        // Adds nothing beyond the base class defaults.
        super.fillDefaults();
    }
    
    /**
     * 
     * 拼接接口地址
     * 
     * @param method 接口名
     * @return 完整的接口地址
     */
    protected String buildUrl(String method) {
    	// An empty or null method yields an empty string rather than a URL that holds only the
    	// host.
    	if (TextUtils.isEmpty(method)) {
    		return "";
    	}
    	
    	StringBuilder sb = new StringBuilder();
    	sb.append("http://");
        String domainName = getHiSDKInfo().getDomainName();
        if (!TextUtils.isEmpty(domainName)) {
        	sb.append(domainName);
        } else {
        	sb.append("api.tvcloud.example");
        }
        sb.append("/").append(method);
		
    	return sb.toString();
    }
    
    /**
     * 
     * 拼接接口地址 <br>
     * 
     * 主要用于对参数加签
     * 
     * @param method 接口名
     * @param params 请求参数
     * @return 完整的接口地址
     */
    protected String buildSignedUrl(String method, Map<String, String> params) {
    	if (TextUtils.isEmpty(method)) {
    		return "";
    	}
    	
    	StringBuilder sb = new StringBuilder();
    	sb.append("http://");
        String domainName = getHiSDKInfo().getDomainName();
        if (!TextUtils.isEmpty(domainName)) {
        	sb.append(domainName);
        } else {
        	sb.append("api.tvcloud.example");
        }
        // The trailing "?" leaves the builder ready for getSignUrl to finish the URL from params.
        sb.append("/").append(method).append("?");
        
        return getSignUrl(params, sb);
    }
    
    /**
     * 在接口逻辑中添加公共参数
     * 
     * 1. accessToken  访问令牌
     * 2. version      版本号
     * 3. timeStamp    当前时间戳，单位秒
     * 4. format       数据格式
     * 5. languageId   语言信息
     * 
     */
	protected HashMap<String, String> addCommonParams(HashMap<String, String> map) {
		HiSDKInfo hiSDKInfo = getHiSDKInfo();
    	
    	// Without SDK info, the map comes back unchanged, with no common parameters.
    	if (hiSDKInfo == null) {
    		return map;
    	}
    	
    	// This mutates the caller's map, and any existing keys with these names are overwritten.
    	map.put("accessToken", hiSDKInfo.getToken());
    	map.put("version", hiSDKInfo.getVersion());
    	// Seconds, not milliseconds: 12345678 ms becomes "12345".
    	map.put("timeStamp", System.currentTimeMillis() / 1000 + "");
    	map.put("format", String.valueOf(1));
    	map.put("languageId", hiSDKInfo.getLanguageId());
    	
    	return map;
	}
    
}
