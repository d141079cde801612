package com.zalmevik.hitv.epg.service;

import com.zalmevik.hitv.epg.bean.EPGInfo;
import com.zalmevik.hitv.epg.factory.EPGParserFactory;
import com.zalmevik.hitv.epg.factory.FMSPDataParserFactory;
import com.zalmevik.hitv.epg.service.impl.FMSPDataServiceImpl;
import com.zalmevik.hitv.http.HttpClientHandler;
import com.zalmevik.hitv.logging.HiLog;

import java.util.HashMap;

/**
 * FMSPDataService is the parent DataService class of EPG system, which
 * fetches XML from the HTTP server and parses it with the parsers of its
 * factory. Subclasses implement the functions of the service.
 */
public abstract class FMSPDataService extends EPGService{

	protected FMSPDataParserFactory factory;

	@Override
	protected void trace(String methodName) {
		HiLog.v("to do method " + methodName);
	}

	/**
	 * protected constructor method
	 */
	protected FMSPDataService(EPGInfo epgInfo, String... parserFactoryClassName) {
		super(epgInfo);
		// The superclass reads the encoding from epgInfo first, so epgInfo must not be null.
		this.factory = EPGParserFactory.getFMSPDataParserFactory(parserFactoryClassName);
	}

	/**
	 * protected constructor method
	 */
	protected FMSPDataService(String... parserFactoryClassName) {
		// Leaves the EPGInfo and the encoding null until they are set some other way.
		this.factory = EPGParserFactory.getFMSPDataParserFactory(parserFactoryClassName);
	}

	/**
	 * To get or create a FMSPDataService instance; sets the FMS portal
	 * prefix url on the given EPGInfo first.
	 */
	public static FMSPDataService getService(EPGInfo epgInfo,
			String[] parserFactoryClassName) {
		// This overwrites any prefix the caller set on the given EPGInfo. Because the prefix ends
		// in "action=", the action name becomes a query value, for example
		// ".../cgi-bin/fmsportal_index.fcgi?action=Fms_ServiceList&subscriber_id=...".
		epgInfo.setPrefixUrl("cgi-bin/fmsportal_index.fcgi?action=");

		return FMSPDataServiceImpl.getInstance(epgInfo, parserFactoryClassName);
	}

	/**
	 * Fetches the FMS service list. On success it returns the shared EPGInfo with the new actions;
	 * otherwise it returns the raw parse result.
	 */
	public Object getServiceList() {
		trace("getServiceList");

		String action = getEpgInfo().getServicelistAction();

		// A null or empty configured action falls back to the FMS default, so a URL is always
		// built.
		if (action == null || action.equals("")) {
			action = "Fms_ServiceList";
		}

		String strUrl = assembleEPGUrl(action);

		// get raw data
		String data = HttpClientHandler.getString(strUrl, encode);

		// select data method
		Object result = execute(factory.getServiceListParser(), data);

		// Only the actions are copied. The other settings in the current EPGInfo are kept, and the
		// same instance is returned.
		if (result instanceof EPGInfo) {
			getEpgInfo().setActions(((EPGInfo) result).getActions());
			result = getEpgInfo();
		}

		return result;
	}

    /**
     * get temperature alarm information
     */ 
	public abstract Object getTemperatureAlarmInfo(HashMap<String, String> params);
	
    /**
     * set alarm temperature
     */ 
	public abstract Object alarmTemperature(HashMap<String, String> params);

    /**
     * get device list
     */ 
	public abstract Object getDeviceList(HashMap<String, String> params);
	
    /**
     * get food information
     */ 
	public abstract Object getFoodInfo(HashMap<String, String> params);

    /**
     * get purchase list information
     */ 
	public abstract Object getPurchaseList(HashMap<String, String> params);
	
    /**
     * get purchase list content
     */ 
	public abstract Object getPurchaseListContent(HashMap<String, String> params);
	
    /**
     * Save food information 
     */ 
	public abstract Object saveFoodInfo(HashMap<String, String> params);
	
    /**
     * get food type
     */ 
	public abstract Object getFoodGenre(HashMap<String, String> params);
	
    /**
     * get food unit information
     */ 
	public abstract Object GetFoodUnitInfo(HashMap<String, String> params);
	
    /**
     * save food type
     */ 
	public abstract Object saveFoodGenre(HashMap<String, String> params);
	
    /**
     * get message
     */ 
	public abstract Object getMessage(HashMap<String, String> params);
	
    /**
     * send short message
     */ 
	public abstract Object sendShortMessage(HashMap<String, String> params);
	
    /**
     * save purchase list
     */ 
	public abstract Object savePurchaseList(HashMap<String, String> params);
}
