/*
 * Sends recommendation queries to a webappstoreapi path through one shared instance and returns
 * the raw response text. getInstance builds the instance once, refreshes it on later calls, and in
 * both cases stores the latest HiSDKInfo in it before returning.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.service.WebAppAtoreApiService;

import java.util.HashMap;

public class WebAppStoreApiServiceImpl extends WebAppAtoreApiService {

    private static WebAppAtoreApiService instance;

    protected WebAppStoreApiServiceImpl(HiSDKInfo hiSDKInfo) {
        super(hiSDKInfo);

    }

    public static WebAppAtoreApiService getInstance(HiSDKInfo hiSDKInfo) {
        if (instance == null) {
            synchronized (WebAppStoreApiServiceImpl.class) {
                if (instance == null) {
                    instance = new WebAppStoreApiServiceImpl(hiSDKInfo);
                }
            }
        } else {
            instance.refresh(hiSDKInfo);
        }
        instance.setHiSDKInfo(hiSDKInfo);
        return instance;
    }



    /**
     * A null map is replaced by an empty one, so the request always goes out. The call uses
     * doAppStoreGet with true and 1, and the map is passed on as the URL query.
     */
    @Override
    public String getRecommendInfo(HashMap<String, String> parameters) {
        if (parameters == null) {
            parameters = new HashMap<String, String>();
        }
        setSystemParameters(parameters);
        return HttpClient.doAppStoreGet(assembleUrl("webappstoreapi/recommend/getRecommendInfo", parameters), "UTF-8", true, 1);
    }

}
