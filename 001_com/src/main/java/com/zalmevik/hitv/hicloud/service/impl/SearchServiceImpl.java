/*
 * Runs search requests: all-content search, hot words, default results and live-TV
 * recommendations. Each method adds the system parameters to the caller's map and builds a bare
 * URL from the path. It then passes the map separately to HttpClient.requestWithParams instead of
 * signing it into the URL.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.service.SearchService;

import java.util.HashMap;

public class SearchServiceImpl extends SearchService {
	private static SearchService instance;

	protected SearchServiceImpl(HiSDKInfo info) {
		super(info);
	}

	public static SearchService getInstance(HiSDKInfo info) {
		if(instance == null) {
			synchronized (SearchServiceImpl.class) {
				if(instance == null) {
					instance = new SearchServiceImpl(info);
				}
			}
		} else {
			instance.refresh(info);
		}
		return instance;
	}
	
	@Override
	public String searchAll(HashMap<String, String> params) {
		String response = "";
		
		if (params == null) {
			params = new HashMap<String, String>();
		}
		
		// The caller's map is changed in place, so a reused map keeps the previous call's
		// timeStamp and randStr until overwritten.
		setSystemParameters(params);

		// assembleUrl with only a prefix adds no query, so every parameter reaches the server
		// through requestWithParams.
		response = HttpClient.requestWithParams(assembleUrl("search/alls/search_all"),
				"UTF-8", params, 1);

		return response;
	}

	@Override
	public String searchHotWords(HashMap<String, String> params) {
		String response = "";

		if (params == null) {
			params = new HashMap<String, String>();
		}

		setSystemParameters(params);

		response = HttpClient.requestWithParams(
				assembleUrl("search/alls/search_hot_words"), "UTF-8",
				params, 1);
		return response;
	}

	@Override
	public String serarchDefault(HashMap<String, String> params) {
		String response = "";

		if (params == null) {
			params = new HashMap<String, String>();
		}

		setSystemParameters(params);

		response = HttpClient.requestWithParams(assembleUrl("search/alls/search_default"),
				"UTF-8", params, 1);
		return response;
	}

	@Override
	public String searchRecommend(HashMap<String, String> params) {
		String response = "";

		if (params == null) {
			params = new HashMap<String, String>();
		}

		setSystemParameters(params);

		// The two recommend methods use the livetv path, while the other three use alls.
		response = HttpClient.requestWithParams(assembleUrl("search/livetv/search_recommend"),
				"UTF-8", params, 1);
		return response;
	}

	@Override
	public String searchRecommendDefault(HashMap<String, String> params) {
		String response = "";

		if (params == null) {
			params = new HashMap<String, String>();
		}

		setSystemParameters(params);

		response = HttpClient.requestWithParams(
				assembleUrl("search/livetv/search_recommend_default"),
				"UTF-8", params, 1);
		return response;
	}
}
