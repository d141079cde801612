/*
 * Process-wide client for the pds endpoints: domain lists, banned-app lists, cache policy, area
 * lists and weather. Each method builds a query map, adds the shared fields, turns the map into an
 * http URL through buildUrlWithParams, and fetches the decrypted reply via HttpHandler. It then
 * hands the reply to a ReplyXmlParser method; an IOException from parsing is printed and the
 * method returns null. The domain and banned-app queries write the shared fields by hand, adding
 * token and message fields. The later methods call addCommonParams instead and fetch with
 * getDecryptedWithMode.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.basp.AreaListByLevelReplay;
import com.zalmevik.hitv.hicloud.bean.basp.AreaWeatherInfoReplay;
import com.zalmevik.hitv.hicloud.bean.basp.CachePolicyStrategy;
import com.zalmevik.hitv.hicloud.bean.basp.DomainListReplyInfo;
import com.zalmevik.hitv.hicloud.bean.basp.DomainReplyInfo;
import com.zalmevik.hitv.hicloud.bean.basp.ProhibitAppListReplyInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpHandler;
import com.zalmevik.hitv.hicloud.parser.ReplyXmlParser;
import com.zalmevik.hitv.hicloud.service.BaspService;

import java.io.IOException;
import java.util.HashMap;

public class BaspServiceImpl extends BaspService {

	private static BaspService ins;

	protected BaspServiceImpl(HiSDKInfo hisdkinfo) {
		super(hisdkinfo);
	}

	public static BaspService getInstance(HiSDKInfo hisdkinfo) {
		if (ins == null) {
			synchronized (BaspServiceImpl.class) {
				if(ins == null){
					ins = new BaspServiceImpl(hisdkinfo);
				}
			}
		} else {
			// Later calls refresh the existing instance with the new info.
			ins.refresh(hisdkinfo);
		}

		// Runs on every call, including the first, so the singleton always ends up holding the
		// HiSDKInfo most recently passed in.
		ins.setHiSDKInfo(hisdkinfo);

		return ins;
	}

	/**
	 * 说明：获取APP的对接的服务域名地址
	 */
	@Override
	@Deprecated
	public DomainReplyInfo getAppServiceDomain(String appVersion) {

		// Same fields as addCommonParams minus sourceType, plus the token and three fixed message
		// fields. getAppServiceDomainList repeats this block, so keep the two in step.
		HashMap<String, String> args = new HashMap<String, String>();
		args.put("appVersion", appVersion);
		args.put("accessToken", getHiSDKInfo().getToken());
		args.put("msgVersion", "513");
		args.put("msgType", "256");
		args.put("msgId", "66");
		args.put("version", getHiSDKInfo().getVersion());
		args.put("timeStamp",String.valueOf(System.currentTimeMillis() / 1000));
		args.put("format", String.valueOf(0));
		args.put("languageId", getHiSDKInfo().getLanguageId());

		// The reply is parsed as a single DomainReplyInfo. The list variants below hit
		// "pds/getAppServiceList" and parse a list instead.
		String url = this.buildUrlWithParams("pds/getAppServiceDomain", args);

		String result = HttpHandler.getDecrypted(url, "UTF-8");

		DomainReplyInfo info = null;
		try {
			info = ReplyXmlParser.parseDomainReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return info;
	}

	/**
	 * 说明：获取APP的对接的服务域名地址列表
	 */
	@Override
	public DomainListReplyInfo getAppServiceDomainList(String appVersion) {

		HashMap<String, String> args = new HashMap<String, String>();
		args.put("appVersion", appVersion);
		args.put("accessToken", getHiSDKInfo().getToken());
		args.put("msgVersion", "513");
		args.put("msgType", "256");
		args.put("msgId", "66");
		args.put("version", getHiSDKInfo().getVersion());
		args.put("timeStamp",String.valueOf(System.currentTimeMillis() / 1000));
		args.put("format", String.valueOf(0));
		args.put("languageId", getHiSDKInfo().getLanguageId());

		String url = this.buildUrlWithParams("pds/getAppServiceList", args);

		String result = HttpHandler.getDecrypted(url, "UTF-8");

		DomainListReplyInfo info = null;
		try {
			info = ReplyXmlParser.parseDomainListReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return info;
	}

	@Override
	public DomainListReplyInfo getAppServiceDomainList(HashMap<String, String> args) {

		// A null map is replaced with a new one. Otherwise the caller's own map is filled in
		// place, and any keys it already holds with these names are overwritten.
		if(args == null){
			args = new HashMap<String,String>();
		}
		args.put("accessToken", getHiSDKInfo().getToken());
		args.put("msgVersion", "513");
		args.put("msgType", "256");
		args.put("msgId", "66");
		args.put("version", getHiSDKInfo().getVersion());
		args.put("timeStamp",String.valueOf(System.currentTimeMillis() / 1000));
		args.put("format", String.valueOf(0));
		args.put("languageId", getHiSDKInfo().getLanguageId());

		String url = this.buildUrlWithParams("pds/getAppServiceList", args);

		String result = HttpHandler.getDecrypted(url, "UTF-8");

		DomainListReplyInfo info = null;
		try {
			info = ReplyXmlParser.parseDomainListReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return info;
	}

	/**
	 * <p>检测违禁APP列表
	 * @param deviceVersion
	 * @return
	 */
	@Override
	public ProhibitAppListReplyInfo getProhibitAppList(String deviceVersion) {

		// Builds the same parameter set as the domain queries, keyed by deviceVersion instead of
		// appVersion.
		HashMap<String, String> args = new HashMap<String, String>();
		args.put("deviceVersion", deviceVersion);
		args.put("accessToken", getHiSDKInfo().getToken());
		args.put("msgVersion", "513");
		args.put("msgType", "256");
		args.put("msgId", "66");
		args.put("version", getHiSDKInfo().getVersion());
		args.put("timeStamp",String.valueOf(System.currentTimeMillis() / 1000));
		args.put("format", String.valueOf(0));
		args.put("languageId", getHiSDKInfo().getLanguageId());

		String url = this.buildUrlWithParams("pds/getProhibitAppList", args);
		String result = HttpHandler.getDecrypted(url, "UTF-8");

		ProhibitAppListReplyInfo bean = null;
		try {
			bean = ReplyXmlParser.parseProhibitAppListReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bean;
	}

	@Override
	public CachePolicyStrategy getPdsCaresource(HashMap<String, String> args) {

		String result = "";

		// args must be non-null, because addCommonParams writes into it directly. The caller's map
		// keeps the added fields after this call.
		this.addCommonParams(args);

		String url = this.buildUrlWithParams("pds/caresource", args);

			result = HttpHandler.getDecrypted(url,"UTF-8");

		CachePolicyStrategy domain = null;
		try {
			domain = ReplyXmlParser.parseCachePolicyReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return domain;
	}

	/**
	 * 获取指定级别的城市列表
	 *
	 * @param countryCode
	 *            国家代码
	 * @param areaLevel
	 *            级别等级
	 */
	@Override
	public AreaListByLevelReplay getOrderedAreaListByLevel(String countryCode,
														   String areaLevel){
		String result = "";
		// A new map is built on each call, so nothing leaks back to the caller. A null countryCode
		// or areaLevel is sent as an empty value.
		HashMap<String, String> args = new HashMap<String, String>();
		args.put("countryCode", countryCode);
		args.put("areaLevel", areaLevel);
		addCommonParams(args);


		String url = this.buildUrlWithParams("pds/getOrderedAreaListByLevel", args);

		// Unlike the domain queries, this fetch goes through getDecryptedWithMode with mode 0. The
		// area and weather methods below use the same call.
		result = HttpHandler.getDecryptedWithMode(url,"UTF-8",0);


		AreaListByLevelReplay ret = null;
		try {
			ret = ReplyXmlParser.parseAreaListByLevelReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 根据父级区域ID获取地域城市列表
	 *
	 * @param parentId  父级区域ID
	 */
	@Override
	public AreaListByLevelReplay getOrderedAreaListByParentId(String parentId){
		String result = "";
		HashMap<String, String> args = new HashMap<String, String>();
		args.put("parentId", parentId);
		addCommonParams(args);

		String url = this.buildUrlWithParams("pds/getOrderedAreaListByParentId", args);

		result = HttpHandler.getDecryptedWithMode(url,"UTF-8",0);

		AreaListByLevelReplay ret = null;
		try {
			// Replies by parent ID use the same parser and reply type as the level query.
			ret = ReplyXmlParser.parseAreaListByLevelReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 查询天气信息
	 *
	 * @param city  城市
	 * @param province  省份
	 * @param areaId  地域ID
	 */
	@Override
	public AreaWeatherInfoReplay getAreaWeatherInfo(String city,
													String province, String areaId) {

		String result = "";
		HashMap<String, String> args = new HashMap<String, String>();
		args.put("city",city);
		args.put("province",province);
		args.put("areaId",areaId);
		addCommonParams(args);

		String url = this.buildUrlWithParams("pds/getAreaWeatherInfo", args);

			// All three location fields are sent even when null, each as an empty value, for
			// example "city=&".
			result = HttpHandler.getDecryptedWithMode(url,"UTF-8",0);

		AreaWeatherInfoReplay ret = null;
		try {
			ret = ReplyXmlParser.parseAreaWeatherReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 获取热点城市列表
	 */
	@Override
	public AreaListByLevelReplay getHotAreaList() {

		String result = "";
		HashMap<String, String> args = new HashMap<String, String>();
		// Sends only the common parameters. The hot list reply is parsed with the same parser as
		// the level list.
		addCommonParams(args);

		String url = this.buildUrlWithParams("pds/getHotAreaList", args);

		result = HttpHandler.getDecryptedWithMode(url,"UTF-8",0);

		AreaListByLevelReplay ret = null;
		try {
			ret = ReplyXmlParser.parseAreaListByLevelReply(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ret;
	}
}
