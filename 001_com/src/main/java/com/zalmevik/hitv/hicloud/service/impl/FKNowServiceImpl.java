/*
 * Fetches FKNow content (homepage pattern, videos and apps, media details, recommendations, hot
 * words and search results) from a base URI the caller passes in, and returns the raw reply
 * string. Every request method has one shape: a null params map becomes an empty one, assembleUrl
 * combines baseContentUri with a fixed path and the params, and HttpClient.requestWithFlagAndMode
 * sends the result with "UTF-8", false and 1. No addCommonParams call is made here, unlike the
 * remote-control and ESN services. getInstance returns one shared instance.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.service.FKNowService;

import java.util.HashMap;

/**
 * FKNow提供的服务的具体实现类
 *
 */
public class FKNowServiceImpl extends FKNowService {
	//实例对象
	private static FKNowService mInstance = null;
	/**
	 * Protected, so callers go through getInstance; inInfo goes straight to the FKNowService
	 * constructor.
	 */
	protected FKNowServiceImpl(HiSDKInfo inInfo) {
		super(inInfo);
	}
	
	
	/**
	 * Creates the shared instance on the first call and calls refresh with the new inInfo on later
	 * calls. No setHiSDKInfo call follows, unlike DeviceRemoteCtlServiceImpl and EsnServiceImpl.
	 */
	public static FKNowService getInstance(HiSDKInfo inInfo){
		if(mInstance == null){
			synchronized (FKNowServiceImpl.class) {
				// Rechecked under the class lock, so concurrent first calls build only one
				// instance.
				if(mInstance == null) 
					mInstance = new FKNowServiceImpl(inInfo);
			}
		}else{
			mInstance.refresh(inInfo);
		}
		
		return mInstance;
	}
	

	@Override
	public String homepagePattern(String baseContentUri,
            HashMap<String, String> params){
        String retStr = "";
        // Replacing null means assembleUrl always gets a map. A map that is passed in is used as
        // is, not copied.
        if(params == null)
            params = new HashMap<String, String>();

        // baseContentUri is a per-call argument rather than stored state, so each call may target
        // a different base; the path string is the only thing that changes from one method to the
        // next.
        String finalUrl = assembleUrl(baseContentUri, "homepage/pattern", params);
        // The reply is returned exactly as HttpClient gives it, with no parsing or postExecute
        // step, so callers handle the string format themselves.
        retStr = HttpClient.requestWithFlagAndMode(finalUrl, "UTF-8", false, 1);

        return retStr;
    }

    @Override
    public String homepageVideos(String baseContentUri,
                                HashMap<String, String> params){
        String retStr = "";
        if(params == null)
            params = new HashMap<String, String>();

        String finalUrl = assembleUrl(baseContentUri, "homepage/videos", params);
        retStr = HttpClient.requestWithFlagAndMode(finalUrl, "UTF-8", false, 1);

        return retStr;
    }

    @Override
    public String homepageApps(String baseContentUri,
                                 HashMap<String, String> params){
        String retStr = "";
        if(params == null)
            params = new HashMap<String, String>();

        // Apart from the homepage/apps path, this matches homepagePattern step for step.
        String finalUrl = assembleUrl(baseContentUri, "homepage/apps", params);
        retStr = HttpClient.requestWithFlagAndMode(finalUrl, "UTF-8", false, 1);

        return retStr;
    }

    @Override
    public String mediaDetail(String baseContentUri,
                               HashMap<String, String> params){
        String retStr = "";
        if(params == null)
            params = new HashMap<String, String>();

        // Which media item is returned depends only on the keys the caller puts in params; the
        // method adds none.
        String finalUrl = assembleUrl(baseContentUri, "media/detail", params);
        retStr = HttpClient.requestWithFlagAndMode(finalUrl, "UTF-8", false, 1);

        return retStr;
    }

    @Override
    public String recommendationRelatedMedias(String baseContentUri,
                              HashMap<String, String> params){
        String retStr = "";
        if(params == null)
            params = new HashMap<String, String>();

        // Same shape as the others, with the recommendation/related_medias path; any related-item
        // key must already be in params.
        String finalUrl = assembleUrl(baseContentUri, "recommendation/related_medias", params);
        retStr = HttpClient.requestWithFlagAndMode(finalUrl, "UTF-8", false, 1);

        return retStr;
    }

    @Override
    public String recommendationPersonalizedMedias(String baseContentUri,
                                                  HashMap<String, String> params){
        String retStr = "";
        if(params == null)
            params = new HashMap<String, String>();

        // Personalised results depend only on what params carries, since no device or account
        // parameters are added here.
        String finalUrl = assembleUrl(baseContentUri, "recommendation/personalized_medias", params);
        retStr = HttpClient.requestWithFlagAndMode(finalUrl, "UTF-8", false, 1);

        return retStr;
    }

    @Override
    public String searchHotWords(String baseContentUri,
                                   HashMap<String, String> params){
        String retStr = "";
        if(params == null)
            params = new HashMap<String, String>();

        // hot_words and default_hot_words are separate paths, and each method targets only its
        // own.
        String finalUrl = assembleUrl(baseContentUri, "search/hot_words", params);
        retStr = HttpClient.requestWithFlagAndMode(finalUrl, "UTF-8", false, 1);

        return retStr;
    }

    @Override
    public String searchDefaultHotWords(String baseContentUri,
                                        HashMap<String, String> params){
        String retStr = "";
        if(params == null)
            params = new HashMap<String, String>();

        String finalUrl = assembleUrl(baseContentUri, "search/default_hot_words", params);
        retStr = HttpClient.requestWithFlagAndMode(finalUrl, "UTF-8", false, 1);

        return retStr;
    }

    /**
     * Search terms and any paging travel only in params; an empty or null map sends the
     * search/contents request with no keys of its own.
     */
    @Override
    public String searchContents(String baseContentUri,
                                 HashMap<String, String> params){
        String retStr = "";
        if(params == null)
            params = new HashMap<String, String>();

        String finalUrl = assembleUrl(baseContentUri, "search/contents", params);
        retStr = HttpClient.requestWithFlagAndMode(finalUrl, "UTF-8", false, 1);

        return retStr;
    }
}
