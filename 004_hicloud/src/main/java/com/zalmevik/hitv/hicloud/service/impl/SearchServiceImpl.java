/*
 * Sends search requests to five endpoints under search/alls and search/livetv, and returns each
 * raw response string unparsed. Every method follows the same steps: a null map becomes an empty
 * one, the common parameters are added, an unsigned URL is built, and the params are posted as the
 * form body. One shared instance is created on first use and refreshed with new info on each later
 * getInstance call.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpRequester;
import com.zalmevik.hitv.hicloud.service.SearchService;

import java.util.HashMap;

public class SearchServiceImpl extends SearchService {

	private static SearchService instance;

	protected SearchServiceImpl(HiSDKInfo info) {
		super(info);
	}

	public static SearchService getInstance(HiSDKInfo info) {
		if (instance == null) {
			synchronized (SearchServiceImpl.class) {
				if (instance == null) {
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
		String responseStr = "";
		// Null is replaced by an empty map so that addCommonParams always has a map to fill, and
		// the request still carries the common keys.
		if (params == null) {
			params = new HashMap<String, String>();
		}
		// The return value is ignored because the keys are added to params in place.
		addCommonParams(params);
		String url = buildUrl("search/alls/search_all");
		responseStr = HttpRequester.post(url, "UTF-8", params, 1);
		return responseStr;
	}

	@Override
	public String searchHotWords(HashMap<String, String> params) {
		String responseStr = "";
		if (params == null) {
			params = new HashMap<String, String>();
		}
		addCommonParams(params);
		String url = buildUrl("search/alls/search_hot_words");
		responseStr = HttpRequester.post(url, "UTF-8", params, 1);
		return responseStr;
	}

	@Override
	public String serarchDefault(HashMap<String, String> params) {
		String responseStr = "";
		if (params == null) {
			params = new HashMap<String, String>();
		}
		addCommonParams(params);
		String url = buildUrl("search/alls/search_default");
		responseStr = HttpRequester.post(url, "UTF-8", params, 1);
		return responseStr;
	}

	@Override
	public String searchRecommend(HashMap<String, String> params) {
		String responseStr = "";
		if (params == null) {
			params = new HashMap<String, String>();
		}
		addCommonParams(params);
		// The last two methods target the livetv path rather than alls, but post their params in
		// the same way.
		String url = buildUrl("search/livetv/search_recommend");
		responseStr = HttpRequester.post(url, "UTF-8", params, 1);
		return responseStr;
	}

	@Override
	public String searchRecommendDefault(HashMap<String, String> params) {
		String responseStr = "";
		if (params == null) {
			params = new HashMap<String, String>();
		}
		addCommonParams(params);
		String url = buildUrl("search/livetv/search_recommend_default");
		responseStr = HttpRequester.post(url, "UTF-8", params, 1);
		return responseStr;
	}
}
