/*
 * Declares the fridge and food-management calls as abstract methods returning String, with
 * FridgeServiceImpl supplying the instance through getService. The two assembleUrl overrides build
 * plain http URLs from the HiSDKInfo domain, falling back to the default cloud domain when that
 * domain is empty. The second overload also appends each map entry as a query pair with an encoded
 * value. addCommonParams fills a parameter map with token, version, timestamp, format and language
 * fields for requests.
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
 * 	冰箱相关接口
 *
 */
public abstract class FridgeService extends BaseService {

	protected FridgeService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}

	public static FridgeService getService(HiSDKInfo hiSDKInfo) {
		return FridgeServiceImpl.getInstance(hiSDKInfo);
	}

	/**
	 * Adds nothing to the base init, so unlike FKNowService the configured domain is kept as it
	 * is.
	 */
	@Override
	protected void init() {
		super.init();
	}
	
	@Override
	protected String assembleUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}

		StringBuilder httpUrl = new StringBuilder();
		httpUrl.append("http://");

		String domainName = getHiSDKInfo().getDomainName();
		if (!TextUtils.isEmpty(domainName)) {
			httpUrl.append(domainName);
		} else {
			httpUrl.append("api.tvcloud.example");
		}
		httpUrl.append("/").append(url);

		return httpUrl.toString();
	}
	
	@Override
	protected String assembleUrl(String url, Map<String, String> parameters) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}

		StringBuilder httpUrl = new StringBuilder();
		httpUrl.append("http://");

		String domainName = getHiSDKInfo().getDomainName();
		if (!TextUtils.isEmpty(domainName)) {
			httpUrl.append(domainName);
		} else {
			httpUrl.append("api.tvcloud.example");
		}
		httpUrl.append("/").append(url).append("?");
		
		Iterator<Entry<String, String>> iterator = parameters.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<String, String> next = iterator.next();
			String key = next.getKey();
			String value = next.getValue();
			value = SDKUtil.urlEncode(value);
			httpUrl.append(key).append("=").append(value).append("&");
		}
		return httpUrl.toString();
	}
	
	
	/**
	 * Sets the same fields as FKNowService.setSystemParameters except deviceType. Mutates and
	 * returns the given map, overwriting existing keys, and returns it unchanged when there is no
	 * HiSDKInfo.
	 */
	protected HashMap<String, String> addCommonParams(HashMap<String, String> params) {

		HiSDKInfo hiSDKInfo = getHiSDKInfo();
		if (hiSDKInfo == null) {
			return params;
		}
		params.put("accessToken", hiSDKInfo.getToken());// 用户认证token
		params.put("version", hiSDKInfo.getVersion()); // API协议版本号
		// Seconds since the epoch, so 12345678 ms gives "12345".
		params.put("timeStamp", System.currentTimeMillis() / 1000 + ""); // 时间戳
		params.put("format", String.valueOf(1)); // 返回值格式
		params.put("languageId", hiSDKInfo.getLanguageId()); // 语言
		return params;
	}

	public abstract String getFridgeMode(String parameters);
	public abstract String getFridgeRoom(String parameters);
	public abstract String getFoodUnitList();
	public abstract String getFoodGenreList();
	public abstract String getFoodList(String parameters);
	public abstract String getFridgeFoodList(String parameters);
	public abstract String getPurchaseList(String parameters, long startTime, long endTime);
	/**
	 * Write operations from here on take the target url as their first argument, alongside a
	 * parameters string.
	 */
	public abstract String addFood(String url, String parameters);
	public abstract String updateFood(String url, String parameters);
	public abstract String addFridgeFood(String url, String parameters);
	public abstract String updateFridgeFood(String url, String parameters);
	public abstract String delFridgeFood(String url, String parameters);
	public abstract String addPurchaseFoods(String url, String parameters);
	public abstract String updatePurchaseFood(String url, String parameters);
	public abstract String delPurchaseFoods(String url, String parameters);
	public abstract String delFood(String url, String parameters);
	public abstract String getHomeContents(String url);
	public abstract String addFoodsAndPurchaseFoods(String url, String parameters);
	public abstract String getFoodPicUploaderUrl(String url, long timeStamp, int picNum);
	public abstract String getFoodPicList(String url, int isLabel);
	public abstract String addFoodPicLabels(String url, String parameters);
	
	public abstract String getExpiredFoodList(String url);
	public abstract String addExpireFoodDisplayTime(String url, String parameters);
	public abstract String foodmsgDelFridgeFood(String url, String parameters);

}
