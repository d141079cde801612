/*
 * Wraps the launcherapi endpoints in one shared service object. Each call puts the access token
 * into a parameter map, lets setSystemParameters add its entries, turns the path and map into a
 * URL with assembleUrl, and returns the raw string that HttpClient.get fetches. getInstance
 * creates the single instance on first use; on later calls it passes the new HiSDKInfo to refresh
 * instead of building another.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.service.LauncherApiService;

import java.util.HashMap;

/**
 * 桌面接口相关。<br/>
 * 
 */
public class LauncherApiServiceImpl extends LauncherApiService {

	/**
	 * 接口类对象。
	 */
	private static LauncherApiService instance = null;

	/**
	 * 构造函数。
	 * @param hiSDKInfo
	 */
	protected LauncherApiServiceImpl(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);

	}

	/**
	 * 获取实例类对象。
	 * @param hiSDKInfo
	 * @return 实例类对象。
	 */
	public static LauncherApiService getInstance(HiSDKInfo hiSDKInfo) {
		// Double-checked creation: the outer test skips the lock once the instance exists, and the
		// inner test stops a thread that waited on the lock from building a second one. Only the
		// first call's HiSDKInfo reaches the constructor; later ones reach refresh.
		if (null == instance) {
			synchronized (LauncherApiServiceImpl.class) {
				if (null == instance) {
					instance = new LauncherApiServiceImpl(hiSDKInfo);
				}
			}
		} else {
			instance.refresh(hiSDKInfo);
		}
		return instance;
	}

	/**
	 * 
	 * 方法说明：加载json串。
	 * 
	 * @return
	 */
	@Override
	public String getProvider(String accessToken){
		HashMap<String, String> mapParam = new HashMap<String, String>();
		mapParam.put("accessToken", accessToken);
		setSystemParameters(mapParam);
		return HttpClient.get(assembleUrl("launcherapi/provider", mapParam), "UTF-8", true, 1);
	}
	
	@Override
	public String logcollection(String accessToken, HashMap<String,String> mapParams){
		String result = "";
		// A null map is replaced by a new one. A non-null map is the caller's own, so the token
		// and system entries are written into it, and any accessToken already there is
		// overwritten.
		if (null == mapParams){
			mapParams = new HashMap<String, String>();
		}
		mapParams.put("accessToken", accessToken);
		setSystemParameters(mapParams);
		// Unlike the other calls, the URL is built from the path alone, and the parameter map is
		// handed to a different HttpClient.get overload beside it.
		result = HttpClient.get(assembleUrl("launcherapi/logcollection"), "UTF-8", mapParams, 1);
		return result;
	}

	@Override
	public String getCategorylist(String accessToken,HashMap<String,String> params){
		if (null == params)
			params = new HashMap<String,String>();
		params.put("accessToken", accessToken);
		setSystemParameters(params);
		return HttpClient.get(assembleUrl("launcherapi/categorylist",params), "UTF-8", true, 1);
	}
	
	@Override
	public String getCategorycontent(String accessToken,HashMap<String,String> params){
		if (null == params)
			params = new HashMap<String,String>();
		params.put("accessToken", accessToken);
		setSystemParameters(params);
		return HttpClient.get(assembleUrl("launcherapi/categorycontent",params), "UTF-8", true, 1);
	}
	
	@Override
	public String getCurrentplay(String accessToken,HashMap<String,String> params){
		if (null == params)
			params = new HashMap<String,String>();
		params.put("accessToken", accessToken);
		setSystemParameters(params);
		return HttpClient.get(assembleUrl("launcherapi/currentplay",params), "UTF-8", true, 1);
	}

	@Override
	public String getrelatedinfo(String accessToken,HashMap<String,String> params) {
		if (null == params)
			params = new HashMap<String,String>();
		params.put("accessToken", accessToken);
		setSystemParameters(params);
		return HttpClient.get(assembleUrl("launcherapi/getrelatedinfo",params), "UTF-8", true, 1);
	}

	@Override
	public String recommend(String accessToken,HashMap<String,String> params) {
		if (null == params)
			params = new HashMap<String,String>();
		params.put("accessToken", accessToken);
		setSystemParameters(params);
		return HttpClient.get(assembleUrl("launcherapi/recommend",params), "UTF-8", true, 1);
	}

	@Override
	public String ecommercelist(String accessToken,HashMap<String,String> params) {
		if (null == params)
			params = new HashMap<String,String>();
		params.put("accessToken", accessToken);
		setSystemParameters(params);
		return HttpClient.get(assembleUrl("launcherapi/ecommercelist",params), "UTF-8", true, 1);
	}
}
