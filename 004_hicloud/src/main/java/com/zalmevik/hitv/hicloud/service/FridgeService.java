/*
 * Declares the fridge service contract: fridge modes and rooms, food catalogs, fridge food
 * records, purchase lists and home contents, each call returning a String built by the
 * implementation. Callers obtain an instance through getService, which delegates to
 * FridgeServiceImpl.getInstance with the given HiSDKInfo. The protected helpers give
 * implementations a shared way to build request addresses from that HiSDKInfo and to stamp common
 * parameters into a request map. The HiSDKInfo passed to the constructor is what getHiSDKInfo
 * later reads for the scheme, domain, token, version and language.
 */
package com.zalmevik.hitv.hicloud.service;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.FridgeServiceImpl;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 冰箱服务
 * 
 *
 */
public abstract class FridgeService extends BaseService {

	/**
	 * Instance creation and any reuse across calls are decided by FridgeServiceImpl.getInstance,
	 * not here.
	 */
	public static FridgeService getService(HiSDKInfo hiSDKInfo) {
		return FridgeServiceImpl.getInstance(hiSDKInfo);
	}
	
	protected FridgeService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}
	
	public abstract String getFridgeMode(String fridgeCode);
	
	public abstract String getFridgeRoom(String fridgeCode);
	
	public abstract String getFoodUnitList();
	
	public abstract String getFoodGenreList();
	
	public abstract String getFoodList(String genreId);
	
	public abstract String getFridgeFoodList(String fridgeCode);
	
	public abstract String getPurchaseList(String mobile, long startTime, long endTime);
	
	public abstract String addFood(String token, String foodMarkId);
	
	public abstract String updateFood(String token, String nutrision);
	
	public abstract String addFridgeFood(String roomInfo, String addFoodList);
	
	public abstract String updateFridgeFood(String updateFoodInfo, String updateMarkIds);
	
	public abstract String delFridgeFood(String fridgeCode, String delMarkIds);
	
	public abstract String addPurchaseFoods(String mobile, String json);
			
	public abstract String updatePurchaseFood(String mobile, String json);
	
	public abstract String delPurchaseFoods(String mobile, String str);
	
	public abstract String delFood(String token, String foodMarkId);
	
	public abstract String addFoodsAndPurchaseFoods(String mobile, String json);
	
	public abstract String getHomeContents(String data);
    
    
    /**
     * 
     * 给参数赋默认值
     * 
     */
    @Override
    protected void fillDefaults() {
        // Adds no defaults of its own beyond those of BaseService.
        super.fillDefaults();
    }
    
    /**
     * 
     * 拼接接口地址
     * 
     * @param method 接口名
     * @return 完整的接口地址
     */
    protected String buildPathUrl(String method) {
    	// An empty or null method name yields an empty string rather than a bare host address.
    	if (TextUtils.isEmpty(method)) {
    		return "";
    	}
    	
    	StringBuilder sb = new StringBuilder();
    	sb.append(getHiSDKInfo().isHttps() ? "https://" : "http://");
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
     * 
     * @param method 接口名
     * @param params 请求参数
     * @return 完整的接口地址
     */
    protected String buildUrlWithParams(String method, Map<String, String> params) {
    	if (TextUtils.isEmpty(method)) {
    		return "";
    	}
    	
    	StringBuilder sb = new StringBuilder();
    	sb.append(getHiSDKInfo().isHttps() ? "https://" : "http://");
        String domainName = getHiSDKInfo().getDomainName();
        if (!TextUtils.isEmpty(domainName)) {
        	sb.append(domainName);
        } else {
        	sb.append("api.tvcloud.example");
        }
        // The "?" is added even when params is empty, and params itself must be non-null because
        // its entry set is read directly.
        sb.append("/").append(method).append("?");
        
        Iterator<Entry<String, String>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pairs = (Map.Entry<String, String>) it.next();
            String key = pairs.getKey();
            // Only values go through SDKUtil.urlEncode and keys are appended as given, so every
            // pair ends in "&": {a=1, b=2} gives "?a=1&b=2&" in the map's iteration order.
            String value = SDKUtil.urlEncode(pairs.getValue());// url编码
            sb.append(key).append("=").append(value).append("&");
        }
        
        return sb.toString();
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
    	
    	// Without SDK info the map comes back unchanged, so the request carries none of the common
    	// parameters.
    	if (hiSDKInfo == null) {
    		return map;
    	}
    	
    	// Writes into the caller's own map and returns that same instance, replacing any existing
    	// values under these five keys.
    	map.put("accessToken", hiSDKInfo.getToken());
    	map.put("version", hiSDKInfo.getVersion());
    	// Converts milliseconds to whole seconds by integer division, for example 12345678 ms
    	// becomes "12345".
    	map.put("timeStamp", System.currentTimeMillis() / 1000 + "");
    	map.put("format", String.valueOf(1));
    	map.put("languageId", hiSDKInfo.getLanguageId());
    	
    	return map;
	}
    
}
