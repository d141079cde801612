/*
 * Sends HTTP GET requests for live-TV and channel data and returns each response body as it comes
 * back. Every request method takes the same path: it makes sure there is a parameter map, puts the
 * access token and the common parameters into it, builds the URL for a fixed path, and calls
 * HttpRequester.doGet with UTF-8. Most methods build the URL with buildUrl. The four channelapi
 * carousel methods use buildUrlWithDomain with an explicit host, and they return null when the map
 * is null. Callers share one instance through getInstance2.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpRequester;
import com.zalmevik.hitv.hicloud.service.LiveApiService;

import java.util.HashMap;

public class LiveApiServiceImpl extends LiveApiService{
	
	/**
	 * Shared instance that getInstance2 creates lazily. It is held as the LiveApiService base
	 * type.
	 */
	private static LiveApiService instance;

	protected LiveApiServiceImpl(HiSDKInfo hi) {
		super(hi);
	}

	/**
	 * Uses double-checked locking, so at most one instance is built. On the first call hi goes to
	 * the constructor and refresh is not called. On every later call hi is passed to refresh, so
	 * the shared instance takes on the settings from the latest caller.
	 */
	public static LiveApiService getInstance2(HiSDKInfo hi) {
		if (instance == null) {
			synchronized (LiveApiServiceImpl.class) {
				if (instance == null) {
					instance = new LiveApiServiceImpl(hi);
				}
			}
		} else {
			instance.refresh(hi);
		}
		return instance;
	}

	@Override
	public String getSystemparameter(String accessToken,
			HashMap<String, String> params) {
		// A null map is replaced with an empty one, so a call with no extra parameters still sends
		// the token and the common parameters. For example, getSystemparameter(token, null) builds
		// a map holding accessToken plus whatever addCommonParams adds.
		if(null == params){
			params = new HashMap<String, String>();
		}
		// The token is written into the caller's own map, not a copy. A map passed in therefore
		// holds accessToken after the call, and any accessToken key it already had is overwritten.
		params.put("accessToken", accessToken);
		addCommonParams(params);
		
		String urlStr = buildUrl("liveapi/systemparameter", params);
		// The raw response string from doGet is returned unparsed, so any null or error string it
		// produces reaches the caller unchanged.
		String strResult = HttpRequester.doGet(urlStr, "UTF-8", true, 1);
		return strResult;
	}

	@Override
	public String getSystemtime(String accessToken,
			HashMap<String, String> params) {
		if(null == params){
			params = new HashMap<String, String>();
		}
		// In this method the common parameters go in before the token, while the sibling methods
		// add the token first.
		addCommonParams(params);
		params.put("accessToken", accessToken);
		
		String urlStr = buildUrl("liveapi/systemtime", params);
		String strResult = HttpRequester.doGet(urlStr, "UTF-8", true, 1);
		return strResult;
	}

	@Override
	public String getChannelcontent(String accessToken,
			HashMap<String, String> params) {
		if(null == params){
			params = new HashMap<String, String>();
		}
		params.put("accessToken", accessToken);
		addCommonParams(params);
		
		String urlStr = buildUrl("liveapi/channelcontent", params);
		String strResult = HttpRequester.doGet(urlStr, "UTF-8", true, 1);
		return strResult;
	}

	@Override
	public String getAllchannels(String accessToken,
			HashMap<String, String> params) {
		if(null == params){
			params = new HashMap<String, String>();
		}
		params.put("accessToken", accessToken);
		addCommonParams(params);
		
		String urlStr = buildUrl("liveapi/allchannels", params);
		String strResult = HttpRequester.doGet(urlStr, "UTF-8", true, 1);
		return strResult;
	}

	@Override
	public String getCurrentplay(String accessToken,
			HashMap<String, String> params) {
		if(null == params){
			params = new HashMap<String, String>();
		}
		params.put("accessToken", accessToken);
		addCommonParams(params);
		
		String urlStr = buildUrl("liveapi/currentplay", params);
		String strResult = HttpRequester.doGet(urlStr, "UTF-8", true, 1);
		return strResult;
	}

	@Override
	public String getProgramlist(String accessToken,
			HashMap<String, String> params) {
		if(null == params){
			params = new HashMap<String, String>();
		}
		params.put("accessToken", accessToken);
		addCommonParams(params);
		
		String urlStr = buildUrl("liveapi/programlist", params);
		String strResult = HttpRequester.doGet(urlStr, "UTF-8", true, 1);
		return strResult;
	}

	@Override
	public String getLiveapiPrograminfo(String accessToken,
			HashMap<String, String> params) {
		if(null == params){
			params = new HashMap<String, String>();
		}
		params.put("accessToken", accessToken);
		addCommonParams(params);
		
		String urlStr = buildUrl("liveapi/programinfo", params);
		String strResult = HttpRequester.doGet(urlStr, "UTF-8", true ,1);
		return strResult;
	}

	/**
	 * Unlike the liveapi methods, the carousel methods return null with no request when params is
	 * null. Callers must pass a map, even an empty one.
	 */
	@Override
	public String channelapiCarouselcontentbrowse(String accessToken,
			HashMap<String, String> params) {
		if (null == params) {
			return null;
		}
		params.put("accessToken", accessToken);
		addCommonParams(params);

		// The URL is built against the given host string instead of the default base that buildUrl
		// uses.
		String urlStr = buildUrlWithDomain("channelapi/carouselcontentbrowse", params, 
				4, "media.api.example");
		String strResult = HttpRequester.doGet(urlStr, "UTF-8", true, 1);
		return strResult;
	}

	@Override
	public String channelapiCarouselplay(String accessToken,
			HashMap<String, String> params) {
		if (null == params) {
			return null;
		}
		params.put("accessToken", accessToken);
		addCommonParams(params);

		String urlStr = buildUrlWithDomain("channelapi/carouselplay", params, 
				4, "media.api.example");
		String strResult = HttpRequester.doGet(urlStr, "UTF-8", true, 1);
		return strResult;
	}

	@Override
	public String channelapiCarouselthirdconclick(String accessToken,
			HashMap<String, String> params) {
		if (null == params) {
			return null;
		}
		params.put("accessToken", accessToken);
		addCommonParams(params);

		String urlStr = buildUrlWithDomain("channelapi/carouselthirdconclick", params,
				4, "media.api.example");
		String strResult = HttpRequester.doGet(urlStr, "UTF-8", true, 1);
		return strResult;
	}

	@Override
	public String channelapiCarouselappexception(String accessToken,
			HashMap<String, String> params) {
		if (null == params) {
			return null;
		}
		params.put("accessToken", accessToken);
		addCommonParams(params);

		String urlStr = buildUrlWithDomain("channelapi/carouselappexception", params,
				4, "media.api.example");
		String strResult = HttpRequester.doGet(urlStr, "UTF-8", true, 1);
		return strResult;
	}
	

	/**
	 * Same GET pattern as the other liveapi methods, aimed at the channelscontents path.
	 */
	@Override
	public String channelscontents(String accessToken,
			HashMap<String, String> params) {
		if(null == params){
			params = new HashMap<String, String>();
		}
		params.put("accessToken", accessToken);
		addCommonParams(params);
		
		String urlStr = buildUrl("liveapi/channelscontents", params);
		String strResult = HttpRequester.doGet(urlStr, "UTF-8", true, 1);
		return strResult;
	}

	@Override
	public String goodslist(String accessToken, HashMap<String, String> params) {
		if(null == params){
			params = new HashMap<String, String>();
		}
		params.put("accessToken", accessToken);
		addCommonParams(params);
		
		String urlStr = buildUrl("liveapi/goodslist", params);
		String strResult = HttpRequester.doGet(urlStr, "UTF-8", true, 1);
		return strResult;
	}

	/**
	 * Same GET pattern again, for the noticeinfo path. Its params map is filled in place like all
	 * the others.
	 */
	@Override
	public String noticeinfo(String accessToken,
			HashMap<String, String> params) {
		if(null == params){
			params = new HashMap<String, String>();
		}
		params.put("accessToken", accessToken);
		addCommonParams(params);
		
		String urlStr = buildUrl("liveapi/noticeinfo", params);
		String strResult = HttpRequester.doGet(urlStr, "UTF-8", true, 1);
		return strResult;
	}

}
