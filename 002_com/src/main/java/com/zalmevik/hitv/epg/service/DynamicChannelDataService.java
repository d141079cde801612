package com.zalmevik.hitv.epg.service;

import com.zalmevik.hitv.epg.bean.EPGInfo;
import com.zalmevik.hitv.epg.factory.DynamicChannelDataParserFactory;
import com.zalmevik.hitv.epg.factory.EPGParserFactory;
import com.zalmevik.hitv.epg.service.impl.DynamicChannelDataServiceImpl;
import com.zalmevik.hitv.http.HttpClientHandler;
import com.zalmevik.hitv.logging.HiLog;

import java.util.HashMap;

/**
 * DynamicChannelDataService is the parent DataService class of the dynamic
 * channel services of EPG system, which fetches XML from the HTTP server and
 * parses it with the parsers of its factory. Subclasses implement the
 * functions of the service.
 */
public abstract class DynamicChannelDataService extends EPGService {
    /**
     * The parser for every call comes from this factory. It is picked once, in the constructor,
     * from the given class names.
     */
    protected DynamicChannelDataParserFactory factory;

    @Override
    protected void trace(String methodName) {
        HiLog.v("to do method " + methodName);
    }

    /**
     * protected constructor method
     */
    protected DynamicChannelDataService(EPGInfo epgInfo, String... parserFactoryClassName) {
        // This reads the encoding from epgInfo, so epgInfo must not be null.
        super(epgInfo);
        this.factory = EPGParserFactory.getDynamicChannelDataParserFactory(parserFactoryClassName);
    }

    /**
     * protected constructor method
     */
    protected DynamicChannelDataService(String... parserFactoryClassName) {
        // This form leaves the EPGInfo and the encoding unset. getServiceList needs an EPGInfo set
        // first, and setEpgInfo does not fill in the encoding.
        this.factory = EPGParserFactory.getDynamicChannelDataParserFactory(parserFactoryClassName);
    }

    /**
     * To get or create a DynamicChannelDataService instance.
     */
    public static DynamicChannelDataService getService(EPGInfo epgInfo, String[] parserFactoryClassName) {
        return DynamicChannelDataServiceImpl.getInstance(epgInfo, parserFactoryClassName);
    }

    /**
     * Fetches the service list. On success it returns the shared EPGInfo with the new data merged
     * in. Any other parse result, including the "" from execute, is returned unchanged.
     */
    public Object getServiceList() {
        trace("getServiceList");

        String action = getEpgInfo().getServicelistAction();

        // A null or empty configured action falls back to the default service list action, so the
        // URL is never built from an empty action.
        if (action == null || action.equals("")) {
            action = "DChannel_GetServiceList";
        }

        String strUrl = assembleEPGUrl(action);

        // get raw data
        String data = HttpClientHandler.getString(strUrl, encode);

        // select data method
        Object result = execute(factory.getServiceListParser(), data);

        // Only the actions and program list keys are copied. The server address, session and other
        // fields of the current EPGInfo are kept, and callers receive that same instance back.
        if (result instanceof EPGInfo) {
            getEpgInfo().setActions(((EPGInfo) result).getActions());
            getEpgInfo().setProgramListKeys(((EPGInfo) result).getProgramListKeys());
            result = getEpgInfo();
        }

        return result;
    }

    /**
     * get live program list
     */
    public abstract Object getLiveProgramList(HashMap<String, String> params);

    /**
     * report user's channel info
     */
    public abstract Object reportChannelInfo(HashMap<String, String> params);

    /**
     * get all channel list
     */
    public abstract Object getAllChannelList(HashMap<String, String> params);

    /**
     * get program list searched by user
     */
    public abstract Object getSearchedProgramList(HashMap<String, String> params);

    /**
     * get program category content list
     */
    public abstract Object getProgramCategoryContentList(HashMap<String, String> params);

    /**
     * get program category list(eg:movie)
     */
    public abstract Object getProgramCategoryList(HashMap<String, String> params);

}
