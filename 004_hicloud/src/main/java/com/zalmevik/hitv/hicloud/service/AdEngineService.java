/*
 * Defines the ad-engine API service: it fills missing request settings on the shared HiSDKInfo,
 * turns them into a fixed default query string, and builds request URLs from scheme, domain,
 * prefix and action name. Callers obtain a concrete service through getService, which delegates to
 * AdEngineServiceImpl. fillDefaultParameters must run before either URL builder, because both
 * append the stored default parameter string. The abstract methods return JSON text or an
 * AdAuthResultInfo.
 */
package com.zalmevik.hitv.hicloud.service;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.adengine.AdAuthResultInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.AdEngineServiceImpl;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告引擎接口服务，对外提供获取广告策略、广告链接、广告资源信息、广告内容及上报广告日志等接口。
 */
public abstract class AdEngineService extends BaseApiService {

    protected AdEngineService(HiSDKInfo info){
        super(info);
    }

    /**
     * The returned object comes from AdEngineServiceImpl.getInstance with the same HiSDKInfo.
     */
    public static AdEngineService getService(HiSDKInfo hiSDKInfo) {
        return AdEngineServiceImpl.getInstance(hiSDKInfo);
    }

    @Override
    protected void fillDefaultParameters() {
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
            getHiSDKInfo().setDomainName("api.mediaportal.example");
        }

        //保存广告引擎服务默认的请求参数信息
        if (SDKUtil.isEmpty(getHiSDKInfo().getTvMode())) {
            getHiSDKInfo().setTvMode("Hicloud");
        }
        // Builds eight key=value pairs joined by "&" with no trailing "&". Values are appended as
        // returned, without URL encoding, so a null field appears as the text "null".
        StringBuilder param = new StringBuilder();
        param.append("language_id").append("=").append(getHiSDKInfo().getLanguageId()).append("&");
        param.append("os_version").append("=").append(getHiSDKInfo().getOsVersion()).append("&");
        param.append("os_type").append("=").append(getHiSDKInfo().getOsType()).append("&");
        param.append("tv_mode").append("=").append(getHiSDKInfo().getTvMode()).append("&");
        param.append("zipcode").append("=").append(getHiSDKInfo().getZipCode()).append("&");
        param.append("countrycode").append("=").append(getHiSDKInfo().getCountryCode()).append("&");
        param.append("token").append("=").append(getHiSDKInfo().getToken()).append("&");
        param.append("version").append("=").append(getHiSDKInfo().getVersion());

        // The default string is stored before the superclass step runs.
        setDefaultParameter(param);
        super.fillDefaultParameters();
    }

    protected String buildUrl(String actionName) {
        if(TextUtils.isEmpty(actionName)) return "";
        StringBuilder url = new StringBuilder();
        url.append(getHiSDKInfo().isHttps() ? "https://" : "http://")
                .append(getHiSDKInfo().getDomainName()).append("/")
                .append(getHiSDKInfo().getPrefix()).append("/")
                .append(actionName).append("?");
        url.append(getDefaultParameter());
        return url.toString();
    }
    /**
     * Returns "" when the action is empty or params is null. Business parameters come first, then
     * the defaults.
     */
    protected String buildUrlWithParams(String actionName, Map<String, String> params) {
        if(TextUtils.isEmpty(actionName)||params==null) return "";
        StringBuilder url = new StringBuilder();
        url.append(getHiSDKInfo().isHttps() ? "https://" : "http://")
                .append(getHiSDKInfo().getDomainName()).append("/")
                .append(getHiSDKInfo().getPrefix()).append("/")
                .append(actionName).append("?");
        //1、拼装业务参数
        for (Map.Entry entry : params.entrySet()) {
            String key = (String) entry.getKey();
            String value = SDKUtil.urlEncode((String) entry.getValue());
            url.append(key).append("=").append(value).append("&");
        }
        url.append(getDefaultParameter());
        return url.toString();
    }


    /**
     * 获取广告策略。
     *
     * @param params 请求参数
     * @return json数据
     */
    public abstract String getAdStrategy(HashMap<String, String> params);

    /**
     * 获取广告链接信息。
     *
     * @param params 请求参数
     * @return json数据
     */
    public abstract String getAdLinkInfo(HashMap<String, String> params);

    /**
     * 获取广告资源信息。
     *
     * @param params 请求参数
     * @return json数据
     */
    public abstract String getResourceInfo(HashMap<String, String> params);

    /**
     * 获取广告内容。
     *
     * @param params 请求参数
     * @return json数据
     */
    public abstract String getAdContent(HashMap<String, String> params);

    /**
     * 获取广告认证结果。
     *
     * @param result 请求参数
     * @return 认证结果
     */
    public abstract AdAuthResultInfo getAdAuthResultInfo(String result);

    /**
     * 上报广告日志。
     *
     * @param result 请求参数
     * @return json数据
     */
    public abstract String uploadAdLog(String result);
}
