/*
 * Declares the live TV endpoint calls, each returning a String, and on init moves HiSDKInfo from
 * the general API host to the live TV host. getService returns the implementation from
 * LiveTvServiceImpl, which carries out the calls.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.LiveTvServiceImpl;

import java.util.HashMap;

/**
 * 智能机直播TV
 * 
 */
public abstract class LiveTVService extends BaseUrlService{

	/**
	 * init TVService
	 * 
	 * @param hiSDKInfo
	 */
	protected LiveTVService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);

	}
	
	/**
	 * The swap happens only when the domain equals api.vendor.example exactly, and any other
	 * value, empty included, is left untouched. The new host is written into the HiSDKInfo passed
	 * in rather than kept in this service.
	 */
	@Override
	protected void init() {
		if ("api.vendor.example".equals(getHiSDKInfo().getDomainName())) {
			getHiSDKInfo().setDomainName("livetv.vendor.example");
		}
	}

	/**
	 * 获取服务实例
	 * 
	 * @param hiSDKInfo
	 * @return LiveTVService
	 */
	public static LiveTVService getService(HiSDKInfo hiSDKInfo) {
		// The concrete object comes from LiveTvServiceImpl, and callers only see the abstract
		// type.
		return LiveTvServiceImpl.getInstance(hiSDKInfo);
	}

	public abstract String getDefaultArea(String areaCode ,String network);
	
	public abstract String getVodEvent(String eventCode, String phoneNumber,String verifyCode, String latitude);
	
	/**
	 * 获取省份列表信息
	 * @return json
	 */
	public abstract String getProvinces(String keyParam);
	
	/**
	 * 获取地市列表信息
	 * @return json
	 */
	public abstract String getCitys(String provinceId, long rootTime);
	
	/**
	 * 获取服务提供商列表信息
	 * @return json
	 */
	public abstract String serviceProviders(String provinceId, long rootTime);
	
	/**
	 * 获取服务商频道列表信息
	 * @return json
	 */
	public abstract String spChannels(String layoutType,long rootTime);
	
	/**
	 * 获取服务商机顶盒红外遥控器列表信息
	 * @return json
	 */
	public abstract String irSpRemotes(String keyParameter, long rootTime);

	/**
	 * 获取机顶盒红外遥控器列表信息
	 * @return json
	 */
	public abstract String irRemote(String keyParameter, long rootTime);

	/**
	 * 检查配置文件
	 */
	public abstract String checkConfig(String systemVersion, String deviceLevel,String refreshDomain);

	/**
	 * 反馈确认显示接口
	 */
	public abstract String reportFeedback(HashMap<String, String> parameters);

	/**
	 * 日志上报接口
	 */
	public abstract String reportLog(HashMap<String, String> parameters);

	/**
	 * 配置上报接口
	 */
	public abstract String reportConfig(HashMap<String, String> parameters);

	/**
	 * 按照品牌型号查询TV厂商的机顶盒信息
	 */
	public abstract String irRemoteList(HashMap<String, String> parameters);

	/**
	 * 用于批量获取运动赛事直播的新闻、图片及频道列表
	 */
	public abstract String sportChannelList(HashMap<String, String> params);

	/**
	 * 获取新版EPG接口
	 */
	public abstract String epgList(HashMap<String, String> parameters);
	
	/** 获取回看信息: 查询指定时间内的回看列表 */
	public abstract String getSingleVodMedia(HashMap<String, String> parameters);
	
	/** 获取回看信息: 批量获取指定频道回看集合 */
	public abstract String getVodMediaList(HashMap<String, String> parameters);

	public abstract String getSystemConfig(HashMap<String, String> parameters);
}
