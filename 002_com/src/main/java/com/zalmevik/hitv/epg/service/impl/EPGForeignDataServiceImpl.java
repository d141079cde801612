/*
 * Fetches overseas EPG data through one shared service. Each request method builds a URL from a
 * fixed action name and the caller's parameters, and reads the response as a string over HTTP
 * using the inherited encode setting. It then passes that string to the matching parser from the
 * inherited factory through execute. getInstance creates the shared instance once and refreshes it
 * with the EPGInfo given on every call.
 */
package com.zalmevik.hitv.epg.service.impl;

import com.zalmevik.hitv.epg.bean.EPGInfo;
import com.zalmevik.hitv.epg.service.EPGForeignDataService;
import com.zalmevik.hitv.http.HttpClientHandler;

import java.util.HashMap;

/**
 * 海外EPG接口返回数据实现类
 */
public class EPGForeignDataServiceImpl extends EPGForeignDataService{
	
	/**
	 * Written only while holding the class lock; volatile makes a fully refreshed service visible
	 * to threads that read it.
	 */
	private static volatile EPGForeignDataService instance = null;
	
	private EPGForeignDataServiceImpl() {
		super();
	}

	private EPGForeignDataServiceImpl(EPGInfo epgInfo,String... parserFactoryClassName) {
		super(epgInfo,parserFactoryClassName);
	}
	
	/**
	 * The first call builds the service and refreshes it with epgInfo. Later calls refresh it with
	 * the new epgInfo; parserFactoryClassName is ignored.
	 */
	public static EPGForeignDataService getInstance(EPGInfo epgInfo,String... parserFactoryClassName) {
		// The check-and-create runs under the class lock for its whole length, so two first
		// callers cannot both build a service and later refreshes happen one at a time.
		synchronized(EPGForeignDataServiceImpl.class) {
			if (instance == null) {
				EPGForeignDataService created = new EPGForeignDataServiceImpl(epgInfo,parserFactoryClassName);
				// The new service is refreshed before it is stored in instance, so no caller ever
				// receives a service that has not yet been refreshed.
				created.refresh(epgInfo);
				instance = created;
			}
			else{
			    instance.refresh(epgInfo);
			}
			return instance;
		}
	}

	@Override
	public Object getADInfo(java.util.HashMap<String, String> actionParam) {
		// The action name goes straight to assembleEPGUrl with actionParam; no endpoint is looked
		// up in the EPGInfo action map here.
		String url = assembleEPGUrl("getadlistinfo", actionParam);
		String sData = HttpClientHandler.getString(url, encode);
		return execute(factory.getADInfoParser(), sData);
	}

	@Override
	public Object getAppMixedCatContentList(HashMap<String, String> actionParam) {
		String url = assembleEPGUrl("GetMixedCatContentList", actionParam);
		String sData = HttpClientHandler.getString(url, encode);
		return execute(factory.getMixedCatContentAppListParser(), sData);
	}

	@Override
	public Object getMixedCatContentPicList(HashMap<String, String> actionParam) {
		String url = assembleEPGUrl("GetPcitureList", actionParam);
		String sData = HttpClientHandler.getString(url, encode);
		return execute(factory.getMixedCatContentPicListParser(), sData);
	}
}
