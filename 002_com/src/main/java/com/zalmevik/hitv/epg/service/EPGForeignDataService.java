package com.zalmevik.hitv.epg.service;

import com.zalmevik.hitv.epg.bean.EPGInfo;
import com.zalmevik.hitv.epg.factory.EPGForeignDataParserFactory;
import com.zalmevik.hitv.epg.factory.EPGParserFactory;
import com.zalmevik.hitv.epg.service.impl.EPGForeignDataServiceImpl;
import com.zalmevik.hitv.logging.HiLog;

import java.util.HashMap;

/**
 * EPGForeignDataService is the parent DataService class of EPG system, which
 * fetches XML from the HTTP server and parses it with the parsers of its
 * factory. Subclasses implement the functions of the service.
 */
public abstract  class EPGForeignDataService extends EPGService {
	/**
	 * Parsers for the foreign data calls come from this factory. It is fixed at construction from
	 * the given class names.
	 */
	protected EPGForeignDataParserFactory factory;

	

	@Override
	protected void trace(String methodName) {
		HiLog.v("to do method " + methodName);
	}
	
	/**
	 * protected constructor method for subclass.
	 * @param epgInfo
	 * @param parserFactoryClassName used to get the EPGForeignDataParserFactory
	 */
	protected EPGForeignDataService(EPGInfo epgInfo,String... parserFactoryClassName) {
		// This reads the encoding from epgInfo, so epgInfo must not be null.
		super(epgInfo);
		this.factory = EPGParserFactory.getEPGForeignDataParserFactory(parserFactoryClassName);
	}
	
	/**
	 * protected constructor method, which only for subclass use.
	 * @param parserFactoryClassName used to get the EPGForeignDataParserFactory
	 */
	protected EPGForeignDataService(String... parserFactoryClassName){
		// Leaves the EPGInfo and the encoding null. setEpgInfo can supply the EPGInfo later, but
		// not the encoding.
		this.factory = EPGParserFactory.getEPGForeignDataParserFactory(parserFactoryClassName);
	}
	
	/**
	 * Delegates creation or lookup to the implementation class.
	 */
	public static EPGForeignDataService getService(EPGInfo epgInfo,String[] parserFactoryClassName)
	{
		return EPGForeignDataServiceImpl.getInstance(epgInfo,parserFactoryClassName);
	}

	
	/**
	 * get advertisement info
     */ 
    public abstract Object getADInfo(HashMap<String, String> params);
    
	
	/**
	 * get app mixed category list info
     */ 
    public abstract Object getAppMixedCatContentList(HashMap<String, String> params);
	
    /**
     * get pic mixed category list info
     */ 
    public abstract Object getMixedCatContentPicList(HashMap<String, String> params);
    
}
