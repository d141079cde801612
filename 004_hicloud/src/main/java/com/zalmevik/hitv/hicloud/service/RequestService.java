/*
 * Builds request URLs for the service subclasses from the domain name in the HiSDKInfo given to
 * the constructor and handed up to BaseApiService. A caller fills a parameter map, lets
 * addCommonParams stamp the shared fields into it, and then turns an interface name plus that map
 * into a URL. Every builder returns "" when the interface name is empty.
 */
package com.zalmevik.hitv.hicloud.service;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * <p>拼装请求地址和公共参数的服务基类
 */
abstract class RequestService extends BaseApiService {
	
    protected RequestService(HiSDKInfo hisdkInfo) {
		super(hisdkInfo);
	}
	
	
	
    /**
     * <p>添加入参
     * @param args
     * @return
     */
	protected HashMap<String,String> addCommonParams(HashMap<String,String> args){
		// Writes straight into the caller's map and returns that same map, so callers may ignore
		// the return value. Any existing keys with these names are overwritten.
		HiSDKInfo tHiSDKInfo = getHiSDKInfo();
		args.put("version", tHiSDKInfo.getVersion());
		// Seconds, not milliseconds: for example, 12345 ms becomes "12".
		args.put("timeStamp", (System.currentTimeMillis() / 1000) + "");
		args.put("format", String.valueOf(0));
		args.put("languageId", tHiSDKInfo.getLanguageId());
		args.put("sourceType", "1");
		return args;
	}
	
	protected  String buildUrl(String interfaceName) {
		return buildUrlWithScheme(interfaceName,false);
	}
	
	// true: https without the port of the domain; false: http with the full domain
	protected String buildUrlWithScheme(String interfaceName, boolean useHttp){
		// An empty name yields "" and the domain is never read.
		if(TextUtils.isEmpty(interfaceName)){
			return "";
		}
		
		String host = getHiSDKInfo().getDomainName();
		StringBuilder urlBuilder;
		if(useHttp){
			urlBuilder = new StringBuilder("https://" + host.split(":")[0]);
		}else{
			urlBuilder = new StringBuilder("http://" + host);
		}
		urlBuilder.append("/").append(interfaceName).append("");
		return urlBuilder.toString();
	}

	protected String buildUrlWithParams(String interfaceName, Map<String,String> args){
		if(TextUtils.isEmpty(interfaceName)){
			return "";
		}
		// Always plain http. When the SDK info has no domain, the fixed host below is used
		// instead.
		StringBuilder urlBuilder = new StringBuilder("http://");
		String host = getHiSDKInfo().getDomainName();
		if(!TextUtils.isEmpty(host)){
			urlBuilder.append(host);
		}else{
			urlBuilder.append("api.tvcloud.example");
		}
		
		// The query always ends with "?" or "&". For example, {a:"x y"} gives ".../name?a=x+y&".
		// Pairs come in HashMap iteration order, and only values are URL-encoded, never keys.
		urlBuilder.append("/").append(interfaceName).append("?");
		if(args != null){
			for(String key:args.keySet()){
				String value = args.get(key);
				try {
					// A null value becomes an empty value, as in "a=&".
					value = (value == null ? "" : URLEncoder.encode(value,"UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				urlBuilder.append(key).append("=").append(value).append("&");
			}
		}
		return urlBuilder.toString();
	}

	/**
	 * 使用指定的Host拼装请求地址
	 * @param host
	 * @param interfaceName
	 * @param args
	 * @return
	 */
	protected String buildUrlWithHost(String host, String interfaceName, Map<String,String> args){
		if(TextUtils.isEmpty(interfaceName)){
			return "";
		}
		StringBuilder urlBuilder = new StringBuilder("http://");
		
		// Unlike buildUrlWithParams, there is no fallback here: the given host is appended exactly
		// as passed.
		urlBuilder.append(host);
		urlBuilder.append("/").append(interfaceName).append("?");
		if(args != null){
			for(String key:args.keySet()){
				String value = args.get(key);
				try {
					value = (value == null ? "" : URLEncoder.encode(value,"UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				urlBuilder.append(key).append("=").append(value).append("&");
			}
		}
		return urlBuilder.toString();
	}

}
