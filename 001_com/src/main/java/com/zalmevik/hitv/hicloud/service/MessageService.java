/*
 * Builds URLs for the message API and declares the message calls carried out by the subclass from
 * MessageServiceImpl. init fills in a default host when HiSDKInfo has none. assembleUrl(api) and
 * assembleUrl(api, flag) give a URL with no query part, while assembleUrl(api, map) ends in ? and
 * goes through getSignUrl.
 */
package com.zalmevik.hitv.hicloud.service;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.message.HiMessage;
import com.zalmevik.hitv.hicloud.service.impl.MessageServiceImpl;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MessageService extends BaseUrlService{
	
	protected MessageService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
		
	}
	
	/**
	 * Only an empty domain is replaced, so a value set earlier is kept.
	 */
	@Override
	protected void init() {
		if (SDKUtil.isEmpty(getHiSDKInfo().getDomainName())) {
			getHiSDKInfo().setDomainName("api.vendor.example");
		}
	}
	
	public static MessageService getService(HiSDKInfo hiSDKInfo){
		return MessageServiceImpl.getInstance(hiSDKInfo);
	}

	public abstract String getAppMessageLicence();
	
	/**
	 * 获取消息配置信息
	 * @return String
	 */
	public abstract String getMessageConfig();
	
	
	/**
	 * 按照开关配置批量获取消息
	 * @return String 
	 */
	@Deprecated
	public abstract String getMessage(int type);

	/**
	 * 
	 * @param state 开关状态 0表示消息关闭，1表示消息打开
	 * @param viewPeroid 展示次数 最小值为1
	 * @param hiMessage 消息列表实体类
	 * @return String
	 */
	public abstract String getMessage(int state, int viewPeroid , List<HiMessage> hiMessage);
	
	/**
	 * 消息获取记录上报 ,用户消息展示上报
	 * @return String
	 */
	@Deprecated
	public abstract String reportMessageFeedBack(List<HiMessage> hiMessage);
	
	
	/**
	 * 第三方消息获取
	 * @return String
	 */
	public abstract String getChannel();
	
	/**
	 * 消息请求开关接口
	 * 
	 * @return String
	 */
	public abstract String getPhoneMsgConfig();

	/**
	 * 按照开关配置批量获取消息
	 * 
	 * @param map
	 * @return String
	 */
	public abstract String getPhoneMsg(HashMap<String, String> map);

	
	/**
	 * Defaults to the plain http form, with any port kept.
	 */
	@Override
	protected String assembleUrl(String api) {
		return assembleUrl(api, false);
	}
	
	/**
	 * 获取API接口请求URL，如果是绝对地址使用HTTPS方式
	 * 
	 * @param api
	 * @param isAbsoluteAddr
	 *            是否是绝对路径
	 * @return String
	 */
	@Override
	protected String assembleUrl(String api, boolean isAbsoluteAddr) {
		if (TextUtils.isEmpty(api)) {
			return "";
		}
		String host = null;
		String domain = getHiSDKInfo().getDomainName();
		StringBuilder urlStrBuilder = null;
		if (isAbsoluteAddr) {
			host = domain.split(":")[0];
			urlStrBuilder = new StringBuilder("https://" + host);
		} else {
			urlStrBuilder = new StringBuilder("http://" + domain);
		}
		urlStrBuilder.append("/").append(api).append("");
		return urlStrBuilder.toString();
	}
	
	
	/**
	 * 获取完整的通用请求指定API (GET)
	 * @param api
	 * @param hashMap
	 * @return String
	 */
	@Override
	protected String assembleUrl(String api, Map<String, String> hashMap) {
		// Unlike the other two builders, an empty domain falls back to api.vendor.example here,
		// and the prefix ends in ? before it is handed to getSignUrl.
		if (TextUtils.isEmpty(api)) {
			return "";
		}
		StringBuilder urlStrBuilder = new StringBuilder();
		String domain = getHiSDKInfo().getDomainName();
		urlStrBuilder.append("http://");
		//如果不设置的话，使用默认域名
		if(!TextUtils.isEmpty(domain)){
			urlStrBuilder.append(domain);
		}else{
			urlStrBuilder.append("api.vendor.example");
		}
		urlStrBuilder.append("/").append(api).append("?");
		return getSignUrl(hashMap,urlStrBuilder);
	}

}
