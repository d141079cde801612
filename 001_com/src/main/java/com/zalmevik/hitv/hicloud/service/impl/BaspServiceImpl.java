/*
 * Fetches domain lists, app control lists, cache policy, area and weather data, ad pictures and
 * call-center info over HTTP, and turns each reply into a typed object through a matching
 * ReplyParser2 method. Each method builds a HashMap of query parameters and hands it with a path
 * to assembleUrl. Some methods fill in the token, version, language and timestamp themselves;
 * others pass the map to addCommonParameters. The request goes out through HttpClient, and a parse
 * IOException is only printed, so each method can return null. getInstance keeps one shared
 * instance and pushes the latest HiSDKInfo into it, and the setAppServiceDomainList methods store
 * their result in a static field of HiCloudServiceFactory.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;
import com.zalmevik.hitv.hicloud.bean.basp.AdPicReplyInfo;
import com.zalmevik.hitv.hicloud.bean.basp.AreaListByLevelReplay;
import com.zalmevik.hitv.hicloud.bean.basp.AreaWeatherForecastInfoReply;
import com.zalmevik.hitv.hicloud.bean.basp.AreaWeatherInfoReplay;
import com.zalmevik.hitv.hicloud.bean.basp.CachePolicyStrategy;
import com.zalmevik.hitv.hicloud.bean.basp.CallCenterReplyInfo;
import com.zalmevik.hitv.hicloud.bean.basp.DomainListReplyInfo;
import com.zalmevik.hitv.hicloud.bean.basp.DomainReplyInfo;
import com.zalmevik.hitv.hicloud.bean.basp.LocalAreaInfoReply;
import com.zalmevik.hitv.hicloud.bean.basp.ProhibitAppListReplyInfo;
import com.zalmevik.hitv.hicloud.bean.basp.WeatherWarningReply;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.factory.HiCloudServiceFactory;
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.parser.ReplyParser2;
import com.zalmevik.hitv.hicloud.service.BaspService;

import java.io.IOException;
import java.util.HashMap;

public class BaspServiceImpl extends BaspService {

	/**
	 * Shared instance, created lazily by getInstance and reused by every later getInstance call.
	 */
	private static BaspService instance;

	protected BaspServiceImpl(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}
	
	/**
	 * Returns the shared service bound to the given SDK info. The null check is repeated inside
	 * the class lock so that two threads racing on the first call build only one object. The first
	 * call constructs the service, and later calls pass the new info to refresh on the existing
	 * object. Both paths then run setHiSDKInfo, so requests read the info from the most recent
	 * call through getHiSDKInfo.
	 */
	public static BaspService getInstance(HiSDKInfo hiSDKInfo) {
		if (instance == null) {
			synchronized (BaspServiceImpl.class) {
				if (instance == null) {
					instance = new BaspServiceImpl(hiSDKInfo);
				}
			}
		} else {
			instance.refresh(hiSDKInfo);
		}
		instance.setHiSDKInfo(hiSDKInfo);
		return instance;
	}
	
	/**
	 * Single-domain lookup that sends the same fixed parameters as
	 * getAppServiceDomainList(String), but to pds/getAppServiceDomain, and parses the reply with
	 * parseDomainReply.
	 */
	@Override
	@Deprecated
	public DomainReplyInfo getAppServiceDomain(String appVersion) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("appVersion", appVersion);
		parameters.put("accessToken", getHiSDKInfo().getToken());
		// msgVersion, msgType and msgId are fixed strings that each hand-built request in this
		// class sends unchanged.
		parameters.put("msgVersion", "513");
		parameters.put("msgType", "256");
		parameters.put("msgId", "66");
		parameters.put("version", getHiSDKInfo().getVersion());
		// The timestamp is whole seconds since the epoch, because integer division drops the
		// milliseconds: 1234567 ms is sent as "1234".
		parameters.put("timeStamp", String.valueOf(System.currentTimeMillis()
				/ 1000));
		parameters.put("format", String.valueOf(0));
		parameters.put("languageId", getHiSDKInfo().getLanguageId());

		// Uses the two-argument doGet, while the area and weather lookups further down pass an
		// extra 0.
		String result = HttpClient.doGet(assembleUrl("pds/getAppServiceDomain", parameters),
				"UTF-8");

		DomainReplyInfo globalDomainReplyInfo = null;
		// On a parse IOException the trace is printed and the method returns the null assigned
		// just above, so callers must check for null.
		try {
			globalDomainReplyInfo = ReplyParser2.parseDomainReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return globalDomainReplyInfo;
	}
	
	/**
	 * Builds the same parameter set as getAppServiceDomain, but calls pds/getAppServiceList and
	 * parses a list reply.
	 */
	@Override
	public DomainListReplyInfo getAppServiceDomainList(String appVersion) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("appVersion", appVersion);
		parameters.put("accessToken", getHiSDKInfo().getToken());
		parameters.put("msgVersion", "513");
		parameters.put("msgType", "256");
		parameters.put("msgId", "66");
		parameters.put("version", getHiSDKInfo().getVersion());
		parameters.put("timeStamp", String.valueOf(System.currentTimeMillis()
				/ 1000));
		parameters.put("format", String.valueOf(0));
		parameters.put("languageId", getHiSDKInfo().getLanguageId());

		String result = HttpClient.doGet(assembleUrl("pds/getAppServiceList", parameters),
				"UTF-8");

		DomainListReplyInfo domainListReplyInfo = null;
		try {
			domainListReplyInfo = ReplyParser2.parseDomainListReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return domainListReplyInfo;
	}

	/**
	 * Variant that takes caller-supplied parameters such as appVersion and refAppKey, and replaces
	 * a null map with an empty one. The fixed keys are written into the caller's own map and
	 * overwrite any entries with the same name, so the caller gets its map back changed.
	 */
	@Override
	public DomainListReplyInfo getAppServiceDomainList(
			HashMap<String, String> parameters) {
		if (parameters == null) {
			parameters = new HashMap<String, String>();
		}
		parameters.put("accessToken", getHiSDKInfo().getToken());
		parameters.put("msgVersion", "513");
		parameters.put("msgType", "256");
		parameters.put("msgId", "66");
		parameters.put("version", getHiSDKInfo().getVersion());
		parameters.put("timeStamp", String.valueOf(System.currentTimeMillis()
				/ 1000));
		parameters.put("format", String.valueOf(0));
		parameters.put("languageId", getHiSDKInfo().getLanguageId());

		String result = HttpClient.doGet(assembleUrl("pds/getAppServiceList", parameters),
				"UTF-8");

		DomainListReplyInfo domainListReplyInfo = null;
		try {
			domainListReplyInfo = ReplyParser2.parseDomainListReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return domainListReplyInfo;
	}

	/**
	 * @param deviceVersion
	 */
	@Override
	public ProhibitAppListReplyInfo getProhibitAppList(String deviceVersion) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("deviceVersion", deviceVersion);
		parameters.put("accessToken", getHiSDKInfo().getToken());
		parameters.put("msgVersion", "513");
		parameters.put("msgType", "256");
		parameters.put("msgId", "66");
		parameters.put("version", getHiSDKInfo().getVersion());
		parameters.put("timeStamp", String.valueOf(System.currentTimeMillis()
				/ 1000));
		parameters.put("format", String.valueOf(0));
		parameters.put("languageId", getHiSDKInfo().getLanguageId());
		
		
		String result = HttpClient.doGet(assembleUrl("pds/getProhibitAppList",
				parameters), "UTF-8");
		ProhibitAppListReplyInfo prohibitAppListReplyInfo = null;
		try {
			prohibitAppListReplyInfo = ReplyParser2
					.parseProhibitAppListReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return prohibitAppListReplyInfo;
	}
	
	/**
	 * @param deviceVersion
	 * @param controlType
	 *            0 黑名单，1 白名单
	 */
	@Override
	public ProhibitAppListReplyInfo getProhibitAppList(String deviceVersion,
			int controlType) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("deviceVersion", deviceVersion);
		// controlType is sent as its decimal string. Per the doc above, 0 asks for the blacklist
		// and 1 for the whitelist, and other values are passed on without a check.
		parameters.put("controlType", String.valueOf(controlType));
		parameters.put("accessToken", getHiSDKInfo().getToken());
		parameters.put("msgVersion", "513");
		parameters.put("msgType", "256");
		parameters.put("msgId", "66");
		parameters.put("version", getHiSDKInfo().getVersion());
		parameters.put("timeStamp", String.valueOf(System.currentTimeMillis()
				/ 1000));
		parameters.put("format", String.valueOf(0));
		parameters.put("languageId", getHiSDKInfo().getLanguageId());

		String result = HttpClient.doGet(assembleUrl("pds/getProhibitAppList",
				parameters), "UTF-8");
		ProhibitAppListReplyInfo prohibitAppListReplyInfo = null;
		try {
			prohibitAppListReplyInfo = ReplyParser2
					.parseProhibitAppListReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return prohibitAppListReplyInfo;
	   }

	/**
	 * Passes the caller's own map to addCommonParameters and then to assembleUrl, so whatever is
	 * added stays in that map. There is no null check here, unlike the map-taking
	 * getAppServiceDomainList.
	 */
	@Override
	public CachePolicyStrategy getPdsCaresource(HashMap<String, String> parameters) {
		
		String result = "";
		addCommonParameters(parameters);
		result = HttpClient.doGet(assembleUrl("pds/caresource", parameters), "UTF-8");
		CachePolicyStrategy cachePolicyStrategy = null;
		
		try {
			cachePolicyStrategy = ReplyParser2.parseCachePolicyStrategy(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return cachePolicyStrategy;
	}
	
	/**
	 * Requests the areas of one level within a country. Both arguments go into the map as given,
	 * because HashMap keeps null values too.
	 */
	@Override
	public AreaListByLevelReplay getOrderedAreaListByLevel(String countryCode,
			String areaLevel) {
		String result = "";
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("countryCode", countryCode);
		parameters.put("areaLevel", areaLevel);
		addCommonParameters(parameters);
		// The area and weather lookups use the three-argument doGet with 0 as its last argument.
		result = HttpClient.doGet(assembleUrl("pds/getOrderedAreaListByLevel", parameters),
				"UTF-8", 0);
		AreaListByLevelReplay areaListByLevelReplay = null;
		
		try {
			areaListByLevelReplay = ReplyParser2.parseAreaListByLevelReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return areaListByLevelReplay;
	}
	

	/**
	 * Requests the child areas of one parent id. The reply has the same shape as the by-level list
	 * and uses the same parser.
	 */
	@Override
	public AreaListByLevelReplay getOrderedAreaListByParentId(String parentId) {
		String result = "";
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("parentId", parentId);
		addCommonParameters(parameters);
		result = HttpClient.doGet(assembleUrl("pds/getOrderedAreaListByParentId", parameters),
				"UTF-8", 0);
		AreaListByLevelReplay areaListByLevelReplay = null;
		
		try {
			areaListByLevelReplay = ReplyParser2.parseAreaListByLevelReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return areaListByLevelReplay;
	}
	

	/**
	 * Current-weather lookup that puts city, province and areaId into the map on every call,
	 * including any that are null.
	 */
	@Override
	public AreaWeatherInfoReplay getAreaWeatherInfo(String city,
			String province, String areaId) {
		String result = "";
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("city", city);
		parameters.put("province", province);
		parameters.put("areaId", areaId);
		addCommonParameters(parameters);
		result = HttpClient.doGet(assembleUrl("pds/getAreaWeatherInfo", parameters),
				"UTF-8", 0);
		AreaWeatherInfoReplay areaWeatherInfoReplay = null;
		
		try {
			areaWeatherInfoReplay = ReplyParser2.parseAreaWeatherInfoReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return areaWeatherInfoReplay;
	}

	/**
	 * Sends only the common parameters and parses the reply as a by-level area list.
	 */
	@Override
	public AreaListByLevelReplay getHotAreaList() {
		String result = "";
		HashMap<String, String> parameters = new HashMap<String, String>();
		addCommonParameters(parameters);
		result = HttpClient.doGet(assembleUrl("pds/getHotAreaList", parameters),
				"UTF-8", 0);
		AreaListByLevelReplay areaListByLevelReplay = null;
		
		try {
			areaListByLevelReplay = ReplyParser2.parseAreaListByLevelReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return areaListByLevelReplay;
	}

	/**
	 * Replaces the static domain list in HiCloudServiceFactory with a fresh fetch. Because the
	 * fetch returns null when parsing fails, a failed call overwrites any earlier list with null.
	 */
	@Override
	public void setAppServiceDomainList(String appVersion) {
		HiCloudServiceFactory.domainListReplyInfo = getAppServiceDomainList(appVersion);
	}
	
	/**
	 * Same as above but also sends refAppKey. It goes through the map-taking variant, which adds
	 * the token and fixed keys to this new map.
	 */
	@Override
	public void setAppServiceDomainList(String appVersion, String refAppKey) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("appVersion", appVersion);
		parameters.put("refAppKey", refAppKey);
		HiCloudServiceFactory.domainListReplyInfo = getAppServiceDomainList(parameters);
	}
	
	/**
	 * Forecast lookup that takes the same three area keys as getAreaWeatherInfo and uses
	 * parseAreaWeatherForecastReply.
	 */
	@Override
	public AreaWeatherForecastInfoReply getAreaWeatherForecastInfo(
			String city, String province, String areaId) {
		String result = "";
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("city", city);
		parameters.put("province", province);
		parameters.put("areaId", areaId);
		addCommonParameters(parameters);
		result = HttpClient.doGet(assembleUrl("pds/getAreaWeatherForecastInfo", parameters),
				"UTF-8", 0);
		AreaWeatherForecastInfoReply areaWeatherForecastInfoReply = null;
		
		try {
			areaWeatherForecastInfoReply = ReplyParser2.parseAreaWeatherForecastReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return areaWeatherForecastInfoReply;
	}
	
	/**
	 * Ad picture lookup on the appstoreapi path. Unlike the pds calls it goes through
	 * doAppStoreGet with true and 1, and it adds the common parameters into the caller's map.
	 */
	@Override
	public AdPicReplyInfo getAppAdPic(HashMap<String, String> parameters) {
		String result = "";
		addCommonParameters(parameters);
		result = HttpClient.doAppStoreGet(assembleUrl("appstoreapi/appadversing/getAppAdPic", parameters),
				"UTF-8", true, 1); 
		AdPicReplyInfo adPicReplyInfo = null;
		
		try {
			adPicReplyInfo = ReplyParser2.parseAdPicReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return adPicReplyInfo;
	}
	
	/**
	 * Uses the same appstoreapi path prefix as getAppAdPic, but returns a generic ReplyInfo built
	 * by parseJsonReply.
	 */
	@Override
	public ReplyInfo getCommonInfo(HashMap<String, String> parameters) {
		String result = "";
		addCommonParameters(parameters);
		result = HttpClient.doAppStoreGet(assembleUrl("appstoreapi/appadversing/getCommonInfo", parameters),
				"UTF-8", true, 1);
		ReplyInfo replyInfo = null;
		
		try {
			replyInfo = ReplyParser2.parseJsonReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return replyInfo;
	}
	
	/**
	 * Weather warning lookup that takes the same three area keys as the other weather calls.
	 */
	@Override
	public WeatherWarningReply getAreaWeatherWarningInfo(String city,
			String province, String areaId) {
		String result = "";
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("city", city);
		parameters.put("province", province);
		parameters.put("areaId", areaId);
		addCommonParameters(parameters);
		result = HttpClient.doGet(assembleUrl("pds/getAreaWeatherWarningInfo", parameters),
				"UTF-8", 0);
		WeatherWarningReply weatherWarningReply = null;
		
		try {
			weatherWarningReply = ReplyParser2.parseWeatherWarningReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return weatherWarningReply;
	}
	
	/**
	 * Sends only the common parameters, so the request names no area.
	 */
	@Override
	public LocalAreaInfoReply getLocalAreaInfo() {
		String result = "";
		HashMap<String, String> parameters = new HashMap<String, String>();
		addCommonParameters(parameters);
		result = HttpClient.doGet(assembleUrl("pds/getLocalAreaInfo", parameters),
				"UTF-8", 0);
		LocalAreaInfoReply localAreaInfoReply = null;
		
		try {
			localAreaInfoReply = ReplyParser2.parseLocalAreaInfoReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return localAreaInfoReply;
	}
	
	/**
	 * The key is spelled countrycode in lower case here, while getOrderedAreaListByLevel sends
	 * countryCode.
	 */
	@Override
	public CallCenterReplyInfo getCallCenter(String countrycode) {
		String result = "";
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("countrycode", countrycode);
		addCommonParameters(parameters);
		result = HttpClient.doGet(assembleUrl("pds/getCallCenter", parameters),
				"UTF-8", 0);
		CallCenterReplyInfo callCenterReplyInfo = null;
		
		try {
			callCenterReplyInfo = ReplyParser2.parseCallCenterReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return callCenterReplyInfo;
	}
	
	/**
	 * Fetches the domain list without an access token. Instead it sends deviceId and refAppKey,
	 * leaves out msgVersion, msgType and msgId, and sends the fixed version "7.4" rather than the
	 * version from the SDK info.
	 */
	@Override
	public DomainListReplyInfo getAppServiceDomainListWithoutToken(String deviceId,
			String appVersion, String refAppKey) {
		HiSDKInfo hiSDKInfo = getHiSDKInfo();

		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("refAppKey", refAppKey);
		parameters.put("deviceId", deviceId);
		parameters.put("appVersion", appVersion);
		parameters.put("version", "7.4");
		parameters.put("timeStamp", String.valueOf(System.currentTimeMillis()
				/ 1000));
		parameters.put("format", String.valueOf(0));
		// This is the only value read from the SDK info here, and a null info would throw at this
		// call.
		parameters.put("languageId", hiSDKInfo.getLanguageId());

		String result = HttpClient.doGet(assembleUrl("pds/getAppServiceList", parameters),
				"UTF-8");

		DomainListReplyInfo domainlistReplyInfo = null;
		try {
			domainlistReplyInfo = ReplyParser2.parseDomainListReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return domainlistReplyInfo;
	}

}
