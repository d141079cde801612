/*
 * Serves channel and program data as one shared instance. Each request looks up an action name in
 * the current EPGInfo action map, builds the URL with assembleEPGUrl, fetches it through
 * HttpClientHandler with encode, and hands the body to a parser from the factory. The search,
 * category content and live program methods only set a ListKey taken from the program list keys,
 * then share getChannelProgramList. getInstance calls refresh with the caller's EPGInfo on every
 * call, including the first.
 */
package com.zalmevik.hitv.epg.service.impl;

import com.zalmevik.hitv.epg.bean.EPGInfo;
import com.zalmevik.hitv.epg.service.DynamicChannelDataService;
import com.zalmevik.hitv.http.HttpClientHandler;

import java.util.HashMap;

/**
 * Lazily created singleton. Only the first getInstance call builds the parser factory; every call
 * runs refresh.
 */
public class DynamicChannelDataServiceImpl extends DynamicChannelDataService {

    /**
     * Assigned only inside getInstance and never cleared.
     */
    private static DynamicChannelDataService instance;

    private DynamicChannelDataServiceImpl() {
        super();
    }

    private DynamicChannelDataServiceImpl(EPGInfo epgInfo, String ... parserFactoryClassName) {
        super(epgInfo, parserFactoryClassName);
    }

    public static synchronized DynamicChannelDataService getInstance(EPGInfo epgInfo, String ... parserFactoryClassName) {
        if (instance == null) {
            synchronized (DynamicChannelDataServiceImpl.class) {
                if (instance == null) {
                    instance = new DynamicChannelDataServiceImpl(epgInfo, parserFactoryClassName);
                    instance.refresh(epgInfo);
                }
            }
        } else {
            // The parser factory names are ignored once the instance exists. The URL and default
            // params are rebuilt from the caller's EPGInfo.
            instance.refresh(epgInfo);
        }
        return instance;
    }
    
    @Override
    public Object getAllChannelList(HashMap<String, String> params) {
        // An empty string, not null, is returned when GetAllChannelList has no action configured,
        // so callers must check the result type before casting.
        Object data = "";
        String channelListAction = getEpgInfo().getActions().get("GetAllChannelList");
        if (channelListAction != null && !channelListAction.equals("")) {
            String ret = HttpClientHandler.getString(
                    assembleEPGUrl(channelListAction, params), encode);
            data = execute(
                    factory.getChannelListParser(), ret);
        }
        return data;
    }

    @Override
    public Object getProgramCategoryList(HashMap<String, String> params) {
        // Gives the same empty-string result as getAllChannelList when GetCategoryList is unset.
        Object data = "";
        String programCategoryListAction = getEpgInfo().getActions().get("GetCategoryList");
        if (programCategoryListAction != null && !programCategoryListAction.equals("")) {
            String ret = HttpClientHandler.getString(
                    assembleEPGUrl(programCategoryListAction, params), encode);
            data = execute(
                    factory.getProgramCategoryListParser(), ret);
        }
        return data;
    }

    @Override
    public Object getSearchedProgramList(HashMap<String, String> params) {
        // Writes into the caller's map, so the ListKey entry stays in it after the call; a missing
        // ProgSearchList key stores a null value, which HashMap allows.
        params.put("ListKey", getEpgInfo().getProgramListKeys().get("ProgSearchList"));
        return getChannelProgramList(params);
    }

    @Override
    public Object getProgramCategoryContentList(HashMap<String, String> params) {
        params.put("ListKey", getEpgInfo().getProgramListKeys().get("ProgCategoryContentList"));
        return getChannelProgramList(params);
    }

    @Override
    public Object getLiveProgramList(HashMap<String, String> params) {
        params.put("ListKey", getEpgInfo().getProgramListKeys().get("ChannelProgList"));
        return getChannelProgramList(params);
    }

    /**
     * The ListKey entry set by the three wrappers above is the only thing that tells their
     * requests apart; all of them use the GetProgramList action.
     */
    public Object getChannelProgramList(HashMap<String, String> params) {
        String ret = HttpClientHandler.getString(
                assembleEPGUrl(getEpgInfo().getActions().get("GetProgramList"), params), encode);
        return execute(
                factory.getChannelProgramListParser(), ret);
    }

    @Override
    public Object reportChannelInfo(HashMap<String, String> params) {
        // Unlike the other calls, params go in the POST body rather than into assembleEPGUrl, and
        // the URL is built from the action alone.
        String ret = HttpClientHandler.postString(assembleEPGUrl(getEpgInfo().getActions().get("ReportChannelInfo")), params, encode);
        return execute(factory.getChannelInfoReportResultParser(), ret);
    }
    
}
