/*
 * Declares the shared base for the BASP calls: lookup of service domains, the list of apps barred
 * from download, the PDS cache policy, administrative areas and weather. getService hands out the
 * BaspServiceImpl instance for a given HiSDKInfo. Subclasses get two helpers. buildUrl turns an
 * action name and a parameter map into a GET URL. appendCommonParams adds the token, version,
 * timestamp, format and language fields to a request map.
 */
package com.zalmevik.hitv.hicloud.service;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.basp.AreaListByLevelReplay;
import com.zalmevik.hitv.hicloud.bean.basp.AreaWeatherInfoReplay;
import com.zalmevik.hitv.hicloud.bean.basp.CachePolicyStrategy;
import com.zalmevik.hitv.hicloud.bean.basp.DomainListReplyInfo;
import com.zalmevik.hitv.hicloud.bean.basp.DomainReplyInfo;
import com.zalmevik.hitv.hicloud.bean.basp.ProhibitAppListReplyInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.BaspServiceImpl;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * BASP接口，对外提供获取服务地址列表、禁止下载的应用列表、PDS视频资源缓存策略、行政分区及天气信息等接口。
 */
public abstract class BaspService extends BaseApiService {

    protected BaspService(HiSDKInfo info) {
        super(info);
    }
    
    /**
     * Returns whatever BaspServiceImpl.getInstance yields for this info, typed as the abstract
     * contract.
     */
    public static BaspService getService(HiSDKInfo hiSDKInfo) {
        return BaspServiceImpl.getInstance(hiSDKInfo);
    }

    /**
     * Adds no BASP-specific defaults and only defers to the superclass.
     */
    @Override
    protected void fillDefaultParameters() {

        super.fillDefaultParameters();
    }
    protected String buildUrl(String actionName, Map<String, String> param) {
        //1、空值处理
        if(TextUtils.isEmpty(actionName)) return "";
        // The scheme is always plain http.
        StringBuilder url = new StringBuilder("http://");
        String basp_url = getHiSDKInfo().getDomainName();
        if(!TextUtils.isEmpty(basp_url)){
            url.append(basp_url);
        }else url.append("api.mediaportal.example");

        // The "?" is appended even when param is empty, which gives a URL ending in "?".
        url.append("/").append(actionName).append("?");
        //2、拼装业务参数
        for (Map.Entry entry : param.entrySet()) {
            String key = (String) entry.getKey();
            // Only values are encoded. Keys go in as they are, in the map's iteration order.
            String value = SDKUtil.urlEncode((String) entry.getValue());
            // A trailing "&" is left after the last pair.
            url.append(key).append("=").append(value).append("&");
        }
        return url.toString();
    }

    /**
     * Fills the caller's map in place and returns that same map. With no HiSDKInfo the map comes
     * back untouched.
     */
    protected HashMap<String, String> appendCommonParams(HashMap<String, String> params) {
        HiSDKInfo hiSDKInfo = getHiSDKInfo();
        if(hiSDKInfo==null) return params;
        params.put("accessToken", hiSDKInfo.getToken());
        params.put("version", hiSDKInfo.getVersion());
        // Seconds, not milliseconds: 12345678 ms becomes "12345".
        params.put("timeStamp", System.currentTimeMillis() / 1000 + "");
        // Format is always sent as the string "0".
        params.put("format", String.valueOf(0));
        params.put("languageId", hiSDKInfo.getLanguageId());

        return params;
    }


    /**
     * 获取服务域名列表。
     *
     * @param params 请求参数
     * @return 域名列表
     */
    public abstract DomainListReplyInfo getAppServiceDomainList(HashMap<String, String> params);

    /**
     * 获取服务域名列表。
     *
     * @param params 请求参数
     * @return 域名列表
     */
    public abstract DomainListReplyInfo getAppServiceDomainList(String params);


    /**
     * 获取服务域名，此方法已过期，建议使用getAppServiceDomainList。
     *
     * @param params 请求参数
     * @return 域名信息
     */
    @Deprecated
    public abstract DomainReplyInfo getAppServiceDomain(String params);

    /**
     * 获取禁止下载的应用列表。
     *
     * @param params 请求参数
     * @return 禁止下载的应用列表
     */
    public abstract ProhibitAppListReplyInfo getProhibitAppList(String params);

    /**
     * 获取PDS视频资源缓存策略。
     *
     * @param params 请求参数
     * @return 缓存策略
     */
    public abstract CachePolicyStrategy getPdsCaresource(HashMap<String, String> params);

    /**
     * 获取指定父分区下的行政分区列表。
     *
     * @param parent_id 父分区ID
     * @return 行政分区列表
     */
    public abstract AreaListByLevelReplay getOrderedAreaListByParentId(String parent_id);

    public abstract AreaListByLevelReplay getOrderedAreaListByLevel(String level, String area_type);

    /**
     * 获取热门城市列表
     *
     * @return 热门城市列表
     */
    public abstract AreaListByLevelReplay getHotAreaList();

    /**
     * 获取指定行政分区的天气信息
     *
     * @param area_id  行政分区ID
     * @param day_date 开始日期
     * @param size     天数
     * @return 天气信息
     */
    public abstract AreaWeatherInfoReplay getAreaWeatherInfo(String area_id, String day_date, String size);
}
