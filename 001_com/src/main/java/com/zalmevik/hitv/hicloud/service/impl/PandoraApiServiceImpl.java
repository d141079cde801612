/*
 * Fetches home-page, module and category content, and returns each response string unparsed. Every
 * method replaces a null map with an empty one, adds the system fields to it, places it into the
 * URL and requests it. getInstance keeps one shared object and stores the latest HiSDKInfo on it
 * each time.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.service.PandoraApiService;

import java.util.HashMap;

/**
 * PandoraApiService的默认实现
 *
 */
public class PandoraApiServiceImpl extends PandoraApiService{

	/**
	 * The one shared object, created on the first getInstance call.
	 */
	private static PandoraApiService instance = null;
	
	protected PandoraApiServiceImpl(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}
	
	/**
	 * 获取PandoraApiService的实例
	 * @param hiSDKInfo
	 * 			HiSDKInfo实例
	 * @return
	 * 			返回PandoraApiService的实例
	 */
	public static PandoraApiService getInstance(HiSDKInfo hiSDKInfo) {
		// Double-checked creation. An object that already exists gets refresh with the new info
		// instead of being replaced.
		if (instance == null) {
			synchronized (PandoraApiServiceImpl.class) {
				if (instance == null) {
					instance = new PandoraApiServiceImpl(hiSDKInfo);
				}
			}
		} else {
			instance.refresh(hiSDKInfo);
		}
		// Runs on both paths, so the returned object always holds the info from this call.
		instance.setHiSDKInfo(hiSDKInfo);
		return instance;
	}

	/**
	 * 获取首页板块api
	 * @param param
	 */
	@Override
	public String getHomePage(HashMap<String, String> param) {
		if(null == param){
			param = new HashMap<String,String>();
		}
		// A non-null map is filled in place, so the caller sees the added system fields
		// afterwards.
		setSystemParameters(param);
		String url = assembleUrl("pandoraapi/homepage",param);
		return HttpClient.request(url, "UTF-8",true, 1);
	}
	
	/**
	 * 获取板块内容api
	 * @param param
	 */
	@Override
	public String getModuleContent(HashMap<String, String> param) {
		if(null == param){
			param = new HashMap<String,String>();
		}
		setSystemParameters(param);
		String url = assembleUrl("pandoraapi/modulecontent",param);
		return HttpClient.request(url, "UTF-8",true, 1);
	}
	
	/**
	 * 获取栏目内容api
	 * @param param
	 */
	@Override
	public String getCategoryContent(HashMap<String, String> param) {
		if(null == param){
			param = new HashMap<String,String>();
		}
		setSystemParameters(param);
		String url = assembleUrl("pandoraapi/categorycontent",param);
		return HttpClient.request(url, "UTF-8", true, 1);
	}

}
