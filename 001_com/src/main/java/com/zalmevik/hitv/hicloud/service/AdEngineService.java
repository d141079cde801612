package com.zalmevik.hitv.hicloud.service;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.adengine.AdAuthResultInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.AdEngineServiceImpl;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class AdEngineService extends BaseService {
    
    protected AdEngineService(HiSDKInfo hiSDKInfo) {
        super(hiSDKInfo);
    }

    public static AdEngineService getService(HiSDKInfo hiSDKInfo){
        return AdEngineServiceImpl.getInstance(hiSDKInfo);
    }
    
    @Override
    protected void init() {
        // Defaults apply only to empty fields, so anything the caller already set on HiSDKInfo is
        // kept. They must be in place before the string below reads those fields.
        if (SDKUtil.isEmpty(getHiSDKInfo().getPrefix())) {
            getHiSDKInfo().setPrefix("adapi");    
        }
        if (SDKUtil.isEmpty(getHiSDKInfo().getOsVersion())) {
            getHiSDKInfo().setOsVersion("2.3");
        }
        if (SDKUtil.isEmpty(getHiSDKInfo().getOsType())) {
            getHiSDKInfo().setOsType("1");
        }
        if (SDKUtil.isEmpty(getHiSDKInfo().getDomainName())) {
            getHiSDKInfo().setDomainName("api.tvcloud.example");
        }
        if (SDKUtil.isEmpty(getHiSDKInfo().getTvMode())) {
            getHiSDKInfo().setTvMode("Hicloud");
        }

        // Values go in unencoded, in this fixed order and with no trailing ampersand, so the
        // string can end any query. Language, zip code, country code and token get no default, and
        // StringBuilder writes a null reference as the text null.
        StringBuilder sb = new StringBuilder();
        sb.append("language_id").append("=").append(getHiSDKInfo().getLanguageId()).append("&")
            .append("os_version").append("=").append(getHiSDKInfo().getOsVersion()).append("&")
            .append("os_type").append("=").append(getHiSDKInfo().getOsType()).append("&")
            .append("tv_mode").append("=").append(getHiSDKInfo().getTvMode()).append("&")
            .append("zipcode").append("=").append(getHiSDKInfo().getZipCode()).append("&")
            .append("countrycode").append("=").append(getHiSDKInfo().getCountryCode()).append("&")
            .append("token").append("=").append(getHiSDKInfo().getToken()).append("&")
            .append("version").append("=").append(getHiSDKInfo().getVersion());

        setDefaultParameter(sb);
        
        super.init();
    }

    /**
     * Assemble url.
     * 
     * @see 
     * com.zalmevik.hitv.hicloud.service.BaseService#assembleUrl(java.lang.String)
     */
    @Override
    protected String assembleUrl(String methodName) {
        if (TextUtils.isEmpty(methodName)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(getHiSDKInfo().isHttps() ? "https://" : "http://").append(getHiSDKInfo().getDomainName()).append("/")
                .append(getHiSDKInfo().getPrefix()).append("/").append(methodName).append("?");
        sb.append(getDefaultParameter());

        return sb.toString();
    }

    /**
     * Assemble url.
     * 
     * @see com.zalmevik.hitv.hicloud.service.BaseService#assembleUrl(java.lang.String,
     * java.util.Map)
     */
    @Override
    protected String assembleUrl(String methodName, Map<String, String> extraParameters) {
        // A null map returns an empty string, while an empty map gives the same URL as the
        // single-argument overload.
        if (TextUtils.isEmpty(methodName) || null == extraParameters) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(getHiSDKInfo().isHttps() ? "https://" : "http://").append(getHiSDKInfo().getDomainName()).append("/")
                .append(getHiSDKInfo().getPrefix()).append("/").append(methodName).append("?");
        for (Map.Entry<String, String> entry : extraParameters.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Only values pass through SDKUtil.encodeValue; keys go in as given. Each pair ends in
            // an ampersand so the default string follows directly, and a key equal to one of the
            // defaults appears twice in the query.
            value = SDKUtil.encodeValue(value);
            sb.append(key).append("=").append(value).append("&");
        }
        sb.append(getDefaultParameter());

        return sb.toString();
    }

    public abstract String getAdStrategy(HashMap<String, String> params);

    public abstract String getAdLinkInfo(HashMap<String, String> params);

    public abstract String getResourceInfo(HashMap<String, String> params);

    public abstract String getAdContent(HashMap<String, String> params);

    public abstract AdAuthResultInfo getAdAuthResultInfo(String result);

    public abstract String uploadAdLog(String params);

    public abstract String getADPolicy(HashMap<String, String> params);

    public abstract String getPlayPolicy(HashMap<String, String> params);

}
