/*
 * Runs the search service as one shared instance that later getInstance calls refresh with new SDK
 * info. spSearch adds the token to the caller's map and posts it to a URL built from that info,
 * with an empty prefix or domain filled by initDefaults.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpHandler;
import com.zalmevik.hitv.hicloud.service.SsService;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;

public class SsServiceImpl extends SsService {

    /**
     * 单例
     */
    private static SsService sInstance = null;

    protected SsServiceImpl(HiSDKInfo hiSDKInfo) {
        super(hiSDKInfo);
    }

    public static SsService getInstance(HiSDKInfo hiSDKInfo) {
        if (sInstance == null) {
            synchronized (SsServiceImpl.class) {
                // Second check inside the lock stops two racing first callers from each building
                // an instance; the losing caller's info is then ignored, not refreshed.
                if (sInstance == null) {
                    sInstance = new SsServiceImpl(hiSDKInfo);
                }
            }
        } else {
            sInstance.refresh(hiSDKInfo);
        }

        return sInstance;
    }

    @Override
    public String spSearch(HashMap<String, String> params){
        String interfacePath = this.buildUrl("");
        HiSDKInfo hiSDKInfo = this.getHiSDKInfo();
        // Writes into the caller's map, replacing any existing accessToken entry, which stays
        // after the call.
        params.put("accessToken",hiSDKInfo.getToken());
        return HttpHandler.post(interfacePath, "UTF-8", params,false);
    }

    @Override
    protected void initDefaults() {
        if(SDKUtil.isEmpty(this.getHiSDKInfo().getPrefix()))
        {
            this.getHiSDKInfo().setPrefix("ss/spSearch/getProgrames");
        }
        if(SDKUtil.isEmpty(this.getHiSDKInfo().getDomainName()))
        {
            this.getHiSDKInfo().setDomainName("api.tvservice.example");
        }
        super.initDefaults();
    }
    
    // The file name is ignored; the prefix already holds the full path.
    protected String buildUrl(String jsonFileName){
        StringBuilder builder = new StringBuilder();
        new HiSDKInfo();
        HiSDKInfo hiSDKInfo = this.getHiSDKInfo();
        builder.append(hiSDKInfo.isHttps() ? "https://" : "http://").append(hiSDKInfo.getDomainName()).append("/").append(hiSDKInfo.getPrefix())
                .append("?").append("version").append("=").append(hiSDKInfo.getVersion());
        return builder.toString();
    }
    
}
