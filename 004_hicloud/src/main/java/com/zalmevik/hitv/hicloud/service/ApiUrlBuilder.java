/*
 * Builds request URLs for subclasses of BaseService, taking the domain and SDK values from
 * getHiSDKInfo(). addCommonParams fills a caller's map in place with shared query values. The
 * buildUrl methods return a bare scheme, host and path. The signed variants build a prefix ending
 * in "?" and return whatever getSignUrl makes from that prefix and the parameter map.
 */
package com.zalmevik.hitv.hicloud.service;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * API 请求 URL 构建抽象模板。
 *
 * <p>封装了 URL 拼接、协议选择和签名注入的公共骨架，供子类调用。
 */
abstract class ApiUrlBuilder  extends BaseService {
    /**
     * 创建基础 URL 构建器。
     *
     * @param hiSDKInfo SDK 初始化信息
     */
    protected ApiUrlBuilder(HiSDKInfo hiSDKInfo) {
        super(hiSDKInfo);
    }

    /**
     * 向参数表中写入公共 query 参数（版本、时间戳、格式、语言、来源类型和随机串），并返回同一参数表。
     */
    protected HashMap<String, String> addCommonParams(HashMap<String, String> paramsHashMap) {
        HiSDKInfo hiSDKInfo =getHiSDKInfo();
        paramsHashMap.put("version", hiSDKInfo.getVersion());
        // The clock is read in milliseconds and divided by 1000 with integer division, so 1234567
        // ms becomes "1234".
        paramsHashMap.put("timeStamp", System.currentTimeMillis() / 1000 + "");
        paramsHashMap.put("format", String.valueOf(0));
        paramsHashMap.put("languageId", hiSDKInfo.getLanguageId());
        paramsHashMap.put("sourceType", "1");
        // A fresh UUID is drawn on each call, so two calls never share the same randStr value.
        paramsHashMap.put("randStr", UUID.randomUUID().toString());

        return paramsHashMap;
    }

    /**
     * 构建不带签名的 http 基础 URL。
     */
    protected String buildUrl(String path) {
        return buildUrlWithScheme(path, false);
    }

    /**
     * 按照协议类型构建基础 URL；https 时去掉域名中的端口。
     */
    protected String buildUrlWithScheme(String path, boolean useHttps) {
        // A null or empty path yields "" rather than a bare domain.
        if (TextUtils.isEmpty(path)) return "";
        String domain = null;
        String hostUrl = getHiSDKInfo().getDomainName();
        if (useHttps) {
            domain = "https://" + hostUrl.split(":")[0];
        } else {
            domain = "http://" + hostUrl;
        }

        StringBuilder sb = new StringBuilder(domain);
        sb.append("/");
        sb.append(path);
        sb.append("");
        return sb.toString();
    }

    /**
     * 构建已经包含签名的完整请求地址。
     */
    protected String buildSignedUrl(String path, Map<String, String> paramsHashMap) {
        if (TextUtils.isEmpty(path)) return "";
        StringBuilder sb = new StringBuilder("http://");
        String domain = getHiSDKInfo().getDomainName();
        if (!TextUtils.isEmpty(domain)) {
            sb.append(domain);
        } else {
            // This fallback host is used when the configured domain is null or empty.
            sb.append("api.service.example");
        }
        sb.append("/");
        sb.append(path);
        sb.append("?");
        return getSignUrl(paramsHashMap, sb);
    }

    /**
     * 使用自定义 host 构建已经包含签名的完整请求地址。
     */
    protected String buildSignedUrlWithHost(String host, String path, Map<String, String> paramsHashMap) {
        if (TextUtils.isEmpty(path)) return "";
        StringBuilder sb = new StringBuilder("http://");
        // The host is appended exactly as given, with no default and no port stripping.
        sb.append(host);
        sb.append("/");
        sb.append(path);
        sb.append("?");
        return getSignUrl(paramsHashMap, sb);
    }
}
