/*
 * Gives one shared data service for the FMSP platform, whose methods each turn an action key into
 * a server call and parse the reply. getInstance builds the object once and calls refresh on it
 * with the given EPGInfo on every call. Each data method looks up its key in the actions map of
 * the current EPGInfo. If a URL is found, it builds the full URL with assembleEPGUrl, calls the
 * server through HttpClientHandler with the inherited encode value, and passes the reply text to
 * execute with the matching parser from the inherited factory. The get methods put params in the
 * URL; the save, alarm and send methods POST them.
 */
package com.zalmevik.hitv.epg.service.impl;

import com.zalmevik.hitv.epg.bean.EPGInfo;
import com.zalmevik.hitv.epg.service.FMSPDataService;
import com.zalmevik.hitv.http.HttpClientHandler;

import java.util.HashMap;

/**
 * fmsp平台数据服务实现类
 */
public class  FMSPDataServiceImpl extends FMSPDataService {
	
	/**
	 * 自身实例
	 */
	private static FMSPDataService instance = null;
	
	/**
	 * 无参数构造方法
	 */
	private FMSPDataServiceImpl() {
		// Nothing in this class calls this constructor, because getInstance always uses the
		// two-argument one below.
		super();
	}	
	
	/**
	 * 有参数构造方法
	 * @param epgInfo EPG基础设施信息封装
	 * @param parserFactoryClassName 解析器工厂实现类的全类名
	 */
	private FMSPDataServiceImpl(EPGInfo epgInfo, String... parserFactoryClassName) {
		// A new instance is not returned straight from here: getInstance calls refresh on it
		// first, with the same epgInfo.
		super(epgInfo, parserFactoryClassName);
	}
	
	/**
	 * 获取实例
	 * @param epgInfo EPG基础设施信息封装
	 * @param parserFactoryClassName 解析器工厂实现类的全类名
	 * @return 自身实例
	 */
	public static synchronized FMSPDataService getInstance(EPGInfo epgInfo, String... parserFactoryClassName) {
		// The first call creates the instance; every call runs refresh with its epgInfo. The
		// parser factory class names given on later calls are ignored, since the instance is
		// built only once.
		if (instance == null) {
			// The method is already static synchronized, so this block takes the same class lock a
			// second time, and the inner null check repeats the outer one.
			synchronized (FMSPDataServiceImpl.class) {
				if (instance == null) {
					instance = new FMSPDataServiceImpl(epgInfo, parserFactoryClassName);
					// Runs only on the very first call, which means the first caller's epgInfo is
					// used both to construct the instance and to refresh it.
					instance.refresh(epgInfo);
				}
			}
		} else {
			// Later calls refresh with the newest epgInfo, so action URLs, the URL and the
			// default params all come from it.
			instance.refresh(epgInfo);
		}
		// Every caller gets the same object. A later getInstance call with a different EPGInfo
		// therefore refreshes the object that earlier callers still hold.
		return instance;
	}

	@Override
	public Object getFoodGenre(HashMap<String, String> params) {
		// Stays the empty String when the action is missing, so callers must tell "" apart from a
		// parsed result; no HTTP request is made in that case.
		Object result = "";
		// The key must match exactly; for example, an actions map without "GetFoodGenre" returns
		// null here and the method returns "".
		String url = getEpgInfo().getActions().get("GetFoodGenre");
		if (url != null && !url.equals("")) {
			// For reads, the params map is passed to assembleEPGUrl together with the action URL,
			// so it ends up in the request URL.
			url = assembleEPGUrl(url, params);
			String returnStr = HttpClientHandler.getString(url, encode);
			// The parser comes from the inherited factory, and execute turns the raw reply string
			// into the returned object.
			result = execute(factory.getFoodGenreListParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object getDeviceList(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("GetDeviceList");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url, params);
			String returnStr = HttpClientHandler.getString(url, encode);
			result = execute(factory.getDeviceListParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object saveFoodGenre(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("FoodGenreInfoUpload");
		if (url != null && !url.equals("")) {
			// Unlike the get methods, the URL is assembled without params, because they are sent
			// as the POST body on the next line.
			url = assembleEPGUrl(url);
			// The params map is posted as the request body, using the same encode value as the GET
			// calls.
			String returnStr = HttpClientHandler.postString(url, params, encode);
			result = execute(factory.getFoodGenreSaveResultParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object saveFoodInfo(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("FoodInfoUpload");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url);
			String returnStr = HttpClientHandler.postString(url, params, encode);
			result = execute(factory.getFoodInfoSaveResultParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object getFoodInfo(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("GetFoodInfo");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url, params);
			String returnStr = HttpClientHandler.getString(url, encode);
			result = execute(factory.getFoodInfoListParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object getPurchaseList(HashMap<String, String> params) {
		Object result = "";
		// Follows the same pattern, keyed by "PurchaseListDownload"; the list and the list content
		// use separate keys and separate parsers.
		String url = getEpgInfo().getActions().get("PurchaseListDownload");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url, params);
			String returnStr = HttpClientHandler.getString(url, encode);
			result = execute(factory.getPurchaseListParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object getPurchaseListContent(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("PurchaseListContentDownload");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url, params);
			String returnStr = HttpClientHandler.getString(url, encode);
			result = execute(factory.getPurchaseListContentParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object getMessage(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("GetMessage");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url, params);
			String returnStr = HttpClientHandler.getString(url, encode);
			result = execute(factory.getMessageListParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object savePurchaseList(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("PurchaseListUpload");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url);
			String returnStr = HttpClientHandler.postString(url, params, encode);
			result = execute(factory.getPurchaseListSaveResultParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object alarmTemperature(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("TemperatureAlarm");
		if (url != null && !url.equals("")) {
			// The temperature alarm is a POST, while reading alarm info below is a GET that
			// carries its params in the URL.
			url = assembleEPGUrl(url);
			String returnStr = HttpClientHandler.postString(url, params, encode);
			result = execute(factory.getTemperatureAlarmResultParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object getTemperatureAlarmInfo(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("GetTemperatureAlarmInfo");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url, params);
			String returnStr = HttpClientHandler.getString(url, encode);
			result = execute(factory.getTemperatureAlarmInfoParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object GetFoodUnitInfo(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("GetFoodUnitInfo");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url, params);
			String returnStr = HttpClientHandler.getString(url, encode);
			// This method's name starts with a capital G, and the action key "GetFoodUnitInfo" is
			// spelled the same way.
			result = execute(factory.getFoodUnitListParser(), returnStr);
		}	
		return result;
	}

	@Override
	public Object sendShortMessage(HashMap<String, String> params) {
		Object result = "";
		String url = getEpgInfo().getActions().get("SendShortMessage");
		if (url != null && !url.equals("")) {
			url = assembleEPGUrl(url);
			String returnStr = HttpClientHandler.postString(url, params, encode);
			// Even when the send fails on the server, the result is whatever the short message
			// send result parser makes of the reply.
			result = execute(factory.getShortMessageSendResultParser(), returnStr);
		}	
		return result;
	}
	
}
