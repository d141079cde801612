package com.zalmevik.hitv.hicloud.service;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;
import com.zalmevik.hitv.hicloud.bean.basp.AdPicReplyInfo;
import com.zalmevik.hitv.hicloud.bean.basp.AreaListByLevelReplay;
import com.zalmevik.hitv.hicloud.bean.basp.AreaWeatherForecastInfoReply;
import com.zalmevik.hitv.hicloud.bean.basp.AreaWeatherInfoReplay;
import com.zalmevik.hitv.hicloud.bean.basp.CachePolicyStrategy;
import com.zalmevik.hitv.hicloud.bean.basp.CallCenterReplyInfo;
import com.zalmevik.hitv.hicloud.bean.basp.DomainListReplyInfo;
import com.zalmevik.hitv.hicloud.bean.basp.DomainReplyInfo;
import com.zalmevik.hitv.hicloud.bean.basp.LocalAreaInfoReply;
import com.zalmevik.hitv.hicloud.bean.basp.ProhibitAppListReplyInfo;
import com.zalmevik.hitv.hicloud.bean.basp.WeatherWarningReply;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.BaspServiceImpl;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class BaspService extends BaseService {

	/**
	 * Instantiates a new basp service.
	 * 
	 * @param info
	 *            the info
	 */
	protected BaspService(HiSDKInfo info) {
		super(info);
	}

	/**
	 * Gets the single instance of BaspService.
	 * 
	 * @param info
	 *            the info
	 * @return single instance of BaspService
	 */
	public static BaspService getService(HiSDKInfo info) {
		return BaspServiceImpl.getInstance(info);
	}

	@Override
	protected void init() {
		super.init();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.zalmevik.hitv.hicloud.service.BaseService#assembleUrl(java.lang.String
	 * )
	 */
	@Override
	protected String assembleUrl(String methodName) {
		if (TextUtils.isEmpty(methodName)) {
			return "";
		}

		StringBuilder sb = new StringBuilder(getHiSDKInfo().isHttps() ? "https://" : "http://");
		String domain = getHiSDKInfo().getDomainName();
		if (!TextUtils.isEmpty(domain)) {
			sb.append(domain);
		} else {
			sb.append("api.tvcloud.example");
		}
		sb.append("/").append(methodName);
		return sb.toString();
	}

	@Override
	protected String assembleUrl(String methodName,
			Map<String, String> parameters) {
		if (TextUtils.isEmpty(methodName)) {
			return "";
		}

		StringBuilder sb = new StringBuilder(getHiSDKInfo().isHttps() ? "https://" : "http://");
		String domain = getHiSDKInfo().getDomainName();
		if (!TextUtils.isEmpty(domain)) {
			sb.append(domain);
		} else {
			sb.append("api.tvcloud.example");
		}
		sb.append("/").append(methodName).append("?");
		for (Map.Entry<String, String> entry : parameters.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			value = SDKUtil.encodeValue(value);
			sb.append(key).append("=").append(value).append("&");
		}

		return sb.toString();
	}

	/**
	 * add common parameters for all basp interfaces.
	 * 
	 * @param paramsMap
	 * @return
	 */
	protected HashMap<String, String> addCommonParameters(
			HashMap<String, String> paramsMap) {
		HiSDKInfo hiSDKInfo = this.getHiSDKInfo();
		if (hiSDKInfo == null) {
			return paramsMap;
		}

		paramsMap.put("accessToken", hiSDKInfo.getToken());
		paramsMap.put("version", hiSDKInfo.getVersion());
		long timeSend = System.currentTimeMillis() / 1000;
		paramsMap.put("timeStamp", timeSend + "");
		paramsMap.put("format", String.valueOf(0));
		paramsMap.put("languageId", hiSDKInfo.getLanguageId());

		return paramsMap;
	}

	/**
	 * get the app's url list.
	 * 
	 * @param params
	 * @return
	 */
	@Deprecated
	public abstract DomainReplyInfo getAppServiceDomain(String params);

	/**
	 * Gets the app service domain list.
	 * 
	 * @param params
	 * @return
	 */
	public abstract DomainListReplyInfo getAppServiceDomainList(String params);

	/**
	 * 设置app url接口返回的信息
	 * 
	 * @param appService
	 */
	public abstract void setAppServiceDomainList(String appService);

	/**
	 * 设置app url接口返回的信息
	 * 
	 * @param appService
	 *            接口返回的完整信息
	 * @param appId
	 *            应用的id
	 */
	public abstract void setAppServiceDomainList(String appService,
			String appId);
	/**
	 * Gets the app service domain list.
	 * 
	 * @param paramsMap
	 * @return
	 */
	public abstract DomainListReplyInfo getAppServiceDomainList(
			HashMap<String, String> paramsMap);

	/**
	 * Gets the app service domain list without token.
	 * 
	 * @param appID
	 *            the app id
	 * @param languageID
	 *            the language id
	 * @param version
	 *            the version
	 * @return
	 */
	public abstract DomainListReplyInfo getAppServiceDomainListWithoutToken(
			String appID, String languageID, String version);

	/**
	 * get the app's black list.
	 * 
	 * @param params
	 * @return
	 */
	@Deprecated
	public abstract ProhibitAppListReplyInfo getProhibitAppList(String params);

	/**
	 * get the app's black list.
	 * 
	 * @param params
	 * @param version
	 * @return
	 */
	public abstract ProhibitAppListReplyInfo getProhibitAppList(String params,
			int version);

	/**
	 * Gets the pds caresource.
	 * 
	 * @param paramsMap
	 *            the params map
	 * @return the pds caresource
	 */
	public abstract CachePolicyStrategy getPdsCaresource(
			HashMap<String, String> paramsMap);

	/**
	 * 获取面向特定区域列表。
	 * @param customAreaId  特定区域id。
	 * @return
	 */
	public abstract AreaListByLevelReplay getOrderedAreaListByLevel(
			String customAreaId, String customLevel);
	/**
	 * 根据父区域id获取子区域列表
	 * @param parentAreaId 父区域id.
	 * @return
	 */
	public abstract AreaListByLevelReplay getOrderedAreaListByParentId(String parentAreaId);

	/**
	 * 根据区域id获取当前天气信息。
	 * @param areaId 区域id.
	 * @param version sdk的版本号。
	 * @param languageId 语言id.
	 * @return
	 */
	public abstract AreaWeatherInfoReplay getAreaWeatherInfo(String areaId,
			String version, String languageId);
	/**
	 * 获取热门地区。
	 * @return
	 */
	public abstract AreaListByLevelReplay getHotAreaList();
	/**
	 * 获取特定区域的天气预报信息
	 * @param areaId 区域id。
	 * @param version sdk的版本号。
	 * @param languageId  语言id.
	 * @return
	 */
	public abstract AreaWeatherForecastInfoReply getAreaWeatherForecastInfo(
			String areaId, String version, String languageId);
	/**
	 * 根据参数显示中间页广告。
	 * @param params 参数map.
	 * @return
	 */
	public abstract AdPicReplyInfo getAppAdPic(HashMap<String, String> params);

	/**
	 * 获取公共信息。
	 * @param params 参数map.
	 * @return
	 */
	public abstract ReplyInfo getCommonInfo(HashMap<String, String> params);
	/**
	 * 获取天气预警信息。
	 * @param areaId 区域id。
	 * @param version sdk的版本号。
	 * @param languageId 语言id.
	 * @return
	 */
	public abstract WeatherWarningReply getAreaWeatherWarningInfo(
			String areaId, String version, String languageId);
	/**
	 * 获取当前ip定位的区域信息。
	 * @return
	 */
	public abstract LocalAreaInfoReply getLocalAreaInfo();
	/**
	 * 获取服务号码。
	 * @param phone 电话参数。
	 * @return
	 */
	public abstract CallCenterReplyInfo getCallCenter(String phone);
	
}
