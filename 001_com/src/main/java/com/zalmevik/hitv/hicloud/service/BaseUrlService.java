/*
 * Builds request URLs for the cloud service classes from the shared HiSDKInfo. The scheme comes
 * from its https flag, the host from its domain name, and the path from a prefix. The
 * parameterised forms end in "?" and hand the builder to getSignUrl to finish the query from the
 * map. Subclasses usually call setSystemParameters on their map first, so the common fields travel
 * with every request.
 */
package com.zalmevik.hitv.hicloud.service;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

abstract class BaseUrlService extends BaseService {
    protected BaseUrlService(HiSDKInfo info) {
    	super(info);
    }
    
    /**
     * Fills the caller's map in place and returns that same map, overwriting any keys with these
     * names. timeStamp is in whole seconds, so 1700000000123 ms becomes "1700000000". randStr is a
     * fresh UUID on each call.
     */
    protected HashMap<String, String> setSystemParameters(
            HashMap<String, String> params) {
    	final HiSDKInfo info = getHiSDKInfo();
        params.put("version", info.getVersion());
        params.put("timeStamp", System.currentTimeMillis() / 1000 + "");
        params.put("format", String.valueOf(0));
        params.put("languageId", info.getLanguageId());
        params.put("sourceType", "1");
        params.put("randStr", UUID.randomUUID().toString());

        return params;
    }

    @Override
    protected String assembleUrl(String prefix) {
    	return assembleUrl(prefix, getHiSDKInfo().isHttps());
    }
    
    protected String assembleUrl(String prefix, boolean isHttps) {
        if (TextUtils.isEmpty(prefix)) {
            return "";
        }
        final HiSDKInfo info = getHiSDKInfo();

        StringBuilder mBuilder = null;
        String domainName = info.getDomainName();
        if (isHttps) {
            // the port is dropped for https
            mBuilder = new StringBuilder("https://" + domainName.split(":")[0]);
        } else {
            mBuilder = new StringBuilder("http://" + domainName);
        }
        mBuilder.append("/").append(prefix).append("");
        return mBuilder.toString();
    }
    
    /**
     * Falls back to api.hismarttv.com when no domain name is set. Unlike the boolean form, the
     * port is kept for https. The trailing "?" lets getSignUrl append the signed parameters.
     */
    @Override
    protected String assembleUrl(String prefix, Map<String, String> params) {
        if (TextUtils.isEmpty(prefix)) {
            return "";
        }
        final HiSDKInfo info = getHiSDKInfo();
        StringBuilder mBuilder = null;
        if (info.isHttps()) {
            mBuilder = new StringBuilder("https://");
        } else {
            mBuilder = new StringBuilder("http://");
        }
        String domainName = info.getDomainName();
        if (!TextUtils.isEmpty(domainName)) {
            mBuilder.append(domainName);
        } else {
            mBuilder.append("api.hismarttv.com");
        }
        mBuilder.append("/").append(prefix).append("?");
        return getSignUrl(params, mBuilder);
    }
    
    /**
     * Uses the caller's domain exactly as given, ignoring the domain name in HiSDKInfo, with no
     * fallback host. Only the scheme still comes from the shared info.
     */
    protected String assembleUrl(String domain, String prefix,
            Map<String, String> params) {
        if (TextUtils.isEmpty(prefix)) {
            return "";
        }
        final HiSDKInfo info = getHiSDKInfo();
        StringBuilder mBuilder = null;
        if (info.isHttps()) {
            mBuilder = new StringBuilder("https://");
        } else {
            mBuilder = new StringBuilder("http://");
        }
        mBuilder.append(domain);
        mBuilder.append("/").append(prefix).append("?");
        return getSignUrl(params, mBuilder);
    }
}
