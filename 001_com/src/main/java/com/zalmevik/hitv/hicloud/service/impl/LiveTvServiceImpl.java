/*
 * Wraps the live-TV endpoints in one lazily created service object that is shared by all callers.
 * Each request method fills a parameter map, lets setSystemParameters from the base class add the
 * common fields, turns the path and map into a URL with assembleUrl, and returns the response text
 * of HttpClient.request without parsing it. Query calls put every parameter into the URL. The
 * three report calls keep the map out of the URL and hand it to HttpClient as a separate argument.
 * Every method after getInstance uses the HiSDKInfo given most recently.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.service.LiveTVService;

import java.util.HashMap;

/**
 * LiveTvService的默认实现
 *
 */
public class LiveTvServiceImpl extends LiveTVService{

	/**
	 * The one shared object. Only getInstance creates it, and nothing in this class clears it.
	 */
	private static LiveTVService instance = null;
	
	protected LiveTvServiceImpl(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}
	
	/**
	 * 获取LiveTvService的实例
	 * 
	 * @param hiSDKInfo
	 * 			HiSDKInfo实例
	 * @return
	 * 			返回LiveTvService的实例
	 */
	public static LiveTVService getInstance(HiSDKInfo hiSDKInfo) {
		// Double-checked creation. The outer check skips the lock once the object exists. The
		// inner check stops a thread that waited on the lock from building a second object. A new
		// object gets no refresh call, and later calls pass the new info to refresh.
		if (instance == null) {
			synchronized (LiveTvServiceImpl.class) {
				if (instance == null) {
					instance = new LiveTvServiceImpl(hiSDKInfo);
				}
			}
		} else {
			instance.refresh(hiSDKInfo);
		}
		// Runs on both paths, so the returned object always holds the info from this call, even
		// straight after it is built.
		instance.setHiSDKInfo(hiSDKInfo);
		return instance;
	}

	
	@Override
	public String getDefaultArea(String accessToken, String deviceId) {
		// A fresh map for each call, so no parameters carry over between requests.
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("accessToken", accessToken);
		param.put("deviceId", deviceId);
		// Must run before assembleUrl, so the common fields the base class adds end up in the
		// query string.
		setSystemParameters(param);
		String url = assembleUrl("livetv/control/getDefaultArea",param);
		return HttpClient.request(url, "UTF-8", true, 1);
	}

	@Override
	public String getVodEvent(String accessToken, String deviceId,
			String eventName, String licenseTag) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("accessToken", accessToken);
		param.put("deviceId", deviceId);
		param.put("eventName", eventName);
		param.put("licenseTag", licenseTag);
		setSystemParameters(param);
		String url = assembleUrl("livetv/control/getVodEvent",param);
		return HttpClient.request(url, "UTF-8", true, 1);
	}

	@Override
	public String getProvinces(String accessToken) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("accessToken", accessToken);
		setSystemParameters(param);
		String url = assembleUrl("livetv/control/provinces",param);
		return HttpClient.request(url, "UTF-8", true, 1);
	}

	@Override
	public String getCitys(String accessToken, long privce) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("accessToken", accessToken);
		// The long is turned into a string by concatenation, so 37 is sent as "37". The same holds
		// for the other id parameters below.
		param.put("provinceId", privce+"");
		setSystemParameters(param);
		String url = assembleUrl("livetv/control/citys",param);
		return HttpClient.request(url, "UTF-8", true, 1);
	}

	@Override
	public String serviceProviders(String accessToken, long areaId) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("accessToken", accessToken);
		param.put("cityId", areaId+"");
		setSystemParameters(param);
		String url = assembleUrl("livetv/control/serviceProviders",param);
		return HttpClient.request(url, "UTF-8", true, 1);
	}

	@Override
	public String spChannels(String accessToken, long serviceProviderId) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("accessToken", accessToken);
		param.put("subSpId", serviceProviderId+"");
		setSystemParameters(param);
		String url = assembleUrl("livetv/control/spChannels",param);
		return HttpClient.request(url, "UTF-8", true, 1);
	}

	@Override
	public String irSpRemotes(String accessToken, long serviceProviderId) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("accessToken", accessToken);
		param.put("spId", serviceProviderId+"");
		setSystemParameters(param);
		String url = assembleUrl("livetv/control/irSpRemotes",param);
		return HttpClient.request(url, "UTF-8", true, 1);
	}

	@Override
	public String irRemote(String accessToken, long remoteId) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("accessToken", accessToken);
		param.put("remoteId", remoteId+"");
		setSystemParameters(param);
		String url = assembleUrl("livetv/control/irRemote",param);
		return HttpClient.request(url, "UTF-8", true, 1);
	}
	@Override
	public String checkConfig(String accessToken,String licenseTag,String deviceId) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("accessToken", accessToken);
		param.put("subSpId", licenseTag);
		param.put("remoteId", deviceId);
		setSystemParameters(param);
		String url = assembleUrl("livetv/control/checkConfig",param);
		return HttpClient.request(url, "UTF-8", true, 1);
	}

	@Override
	public String reportFeedback(HashMap<String, String> param) {
		// A null map is replaced so that setSystemParameters has a map to fill. A non-null map is
		// changed in place, so the caller sees the added system fields afterwards.
		if(null == param){
			param = new HashMap<String,String>();
		}
		setSystemParameters(param);
		// The URL is built from the path alone. The map goes to HttpClient as the third argument
		// and is not part of the query string.
		String url = assembleUrl("livetv/control/reportFeedback");
		return HttpClient.request(url, "UTF-8", param, 1);
	}

	@Override
	public String reportLog(HashMap<String, String> param) {
		if(null == param){
			param = new HashMap<String,String>();
		}
		setSystemParameters(param);
		String url = assembleUrl("livetv/control/reportLog");
		return HttpClient.request(url, "UTF-8", param, 1);
	}

	@Override
	public String reportConfig(HashMap<String, String> param) {
		if(null == param){
			param = new HashMap<String,String>();
		}
		setSystemParameters(param);
		String url = assembleUrl("livetv/control/reportConfig");
		return HttpClient.request(url, "UTF-8", param, 1);
	}

	@Override
	public String irRemoteList(HashMap<String, String> param) {
		// No null check here, unlike the report methods. The caller's map is filled in place and
		// then placed into the URL, so it is sent together with the system fields.
		setSystemParameters(param);
		String url = assembleUrl("livetv/control/irRemoteList",param);
		return HttpClient.request(url, "UTF-8", true, 1);
	}

	@Override
	public String sportChannelList(HashMap<String, String> param) {
		setSystemParameters(param);
		// Same GET flow as irRemoteList, but under the channel path rather than the control path.
		String url = assembleUrl("livetv/channel/sportChannelList",param);
		return HttpClient.request(url, "UTF-8", true, 1);
	}

	@Override
	public String epgList(HashMap<String, String> param) {
		setSystemParameters(param);
		// The event-path methods from here down follow the same pattern. Only the path segment
		// differs.
		String url = assembleUrl("livetv/event/epgList",param);
		return HttpClient.request(url, "UTF-8", true, 1);
	}

	@Override
	public String getSingleVodMedia(HashMap<String, String> param) {
		setSystemParameters(param);
		String url = assembleUrl("livetv/event/getSingleVodMedia",param);
		return HttpClient.request(url, "UTF-8", true, 1);
	}

	@Override
	public String getVodMediaList(HashMap<String, String> param) {
		setSystemParameters(param);
		String url = assembleUrl("livetv/event/getVodMediaList",param);
		return HttpClient.request(url, "UTF-8", true, 1);
	}
	@Override
	public String getSystemConfig(HashMap<String, String> param) {
		setSystemParameters(param);
		String url = assembleUrl("livetv/event/getSystemConfig",param);
		return HttpClient.request(url, "UTF-8", true, 1);
	}
}
