/*
 * Builds requests for the launcher content services and returns their results. Each method fills a
 * HashMap with query values, adds compressflag=1 in every method except GetConfigFileAddr, and
 * turns an action name and the map into a URL with assembleUrl. It then fetches that URL with
 * HttpClient.get in UTF-8 and passes the reply to postExecute with 0. Three methods also feed that
 * text to LauncherXmlParser and return a bean or null. getInstance keeps one shared instance,
 * creating it on the first call and refreshing it with each later HiSDKInfo.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.launcher.CategoryList;
import com.zalmevik.hitv.hicloud.bean.launcher.ContentList;
import com.zalmevik.hitv.hicloud.bean.launcher.VideoInfo;
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.parser.LauncherXmlParser;
import com.zalmevik.hitv.hicloud.service.LauncherService;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 首页相关。<br/>
 * 
 */
public class LauncherServiceImpl extends LauncherService {

	/**
	 * 接口类对象。
	 */
	private static LauncherService instance = null;

	/**
	 * 构造函数。
	 * @param hiSDKInfo
	 */
	protected LauncherServiceImpl(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}

	/**
	 * 获取实例类对象。
	 * @param hiSDKInfo
	 * @return 实例类对象。
	 */
	public static LauncherService getInstance(HiSDKInfo hiSDKInfo) {
		// The first call constructs the instance under the class lock with the given HiSDKInfo.
		// Every later call that finds it already set calls refresh with the new HiSDKInfo and
		// returns the same object.
		if (null == instance) {
			synchronized (LauncherServiceImpl.class) {
				if (null == instance) {
					instance = new LauncherServiceImpl(hiSDKInfo);
				}
			}
		} else {
			instance.refresh(hiSDKInfo);
		}
		return instance;
	}

	@Override
	public String getMixedCatContentList(HashMap<String, String> mapParam) {

		String strRequestUrl = "";

		// The caller's map is written to directly, and compressflag replaces any value it already
		// had. A null map throws NullPointerException here, before any request is made. The same
		// holds for getPictureList, getProgProviderList and the map form of getMixedCategoryList.
		mapParam.put("compressflag", "1");

		strRequestUrl = assembleUrl("GetMixedCatContentList",mapParam);

		// This class calls HttpClient.get with only the URL and charset, a different overload from
		// the one the accessToken-based services in this package use.
		String strResponseJson = HttpClient.get(strRequestUrl,"UTF-8");

		// The caller gets whatever postExecute makes of the raw reply with the second argument 0,
		// not the reply itself.
		return postExecute(strResponseJson, 0);
	}

	@Override
	public String getPictureList(HashMap<String, String> mapParam) {
		String strRequestUrl = "";
		mapParam.put("compressflag", "1");

		strRequestUrl = assembleUrl("GetPcitureList", mapParam);

		String strResponseJson = HttpClient.get(strRequestUrl,"UTF-8");

		return postExecute(strResponseJson, 0);
	}

	@Override
	public String getProgProviderList(HashMap<String, String> mapParam) {

		String strRequestUrl = "";
		mapParam.put("compressflag", "1");

		strRequestUrl = assembleUrl("GetProgProviderList", mapParam);

		String strResponseJson = HttpClient.get(strRequestUrl,"UTF-8");

		return postExecute(strResponseJson, 0);
	}

	@Override
	public String getMixedCategoryList(long updateTime, int categorytype, List<String> languageIds, String areaCode) {
		String strRequestUrl = "";
		// 生成新地址参数
		HashMap<String, String> mapParam = new HashMap<String, String>();

		mapParam.put("update_time", String.valueOf(updateTime));
		mapParam.put("categorytype", String.valueOf(categorytype));
		// The language list goes through SDKUtil.join with "*" so that one query value carries all
		// ids. Every method here that takes a List of languages joins it the same way.
		mapParam.put("language_ids", SDKUtil.join(languageIds, "*"));
		// areacode is the only key that sets this overload apart from the next one, which leaves
		// the key out of the map entirely.
		mapParam.put("areacode", areaCode);
		mapParam.put("compressflag", "1");

		strRequestUrl = assembleUrl("GetMixedCategoryList", mapParam);

		String strResponseJson = HttpClient.get(strRequestUrl,"UTF-8");

		return postExecute(strResponseJson, 0);
	}
	
	@Override
	public String getMixedCategoryList(long updateTime, int categorytype, List<String> languageIds) {
		String strRequestUrl = "";
		// 生成新地址参数
		HashMap<String, String> mapParam = new HashMap<String, String>();

		mapParam.put("update_time", String.valueOf(updateTime));
		mapParam.put("categorytype", String.valueOf(categorytype));
		mapParam.put("language_ids", SDKUtil.join(languageIds, "*"));
		mapParam.put("compressflag", "1");

		strRequestUrl = assembleUrl("GetMixedCategoryList",mapParam);

		String strResponseJson = HttpClient.get(strRequestUrl,"UTF-8");

		return postExecute(strResponseJson, 0);
	}
	
	@Override
	public String getMixedCategoryList(HashMap<String, String> mapParam) {
		// This overload sends only the caller's keys plus compressflag. The caller must therefore
		// supply whatever keys the other two overloads build for themselves, such as update_time,
		// categorytype and language_ids.
		mapParam.put("compressflag", "1");

		String strRequestUrl = assembleUrl("GetMixedCategoryList",mapParam);

		String strResponseJson = HttpClient.get(strRequestUrl,"UTF-8");

		return postExecute(strResponseJson, 0);
	}

	@Override
	public String getAddressViaIP(String redundancyIp, List<String> languageIds) {
		String strRequestUrl = "";
		// 生成新地址参数
		HashMap<String, String> mapParam = new HashMap<String, String>();

		mapParam.put("redundancy_ip", redundancyIp);
		mapParam.put("language_ids", SDKUtil.join(languageIds, "*"));
		mapParam.put("compressflag", "1");

		strRequestUrl = assembleUrl("GetAddressViaIp", mapParam);

		String strResponseJson = HttpClient.get(strRequestUrl,"UTF-8");

		return postExecute(strResponseJson, 0);
	}

	@Override
	public String getMixedCatContentList(int categoryid, int categorytype, int tagtype, int offset, int expected_count,
			int maxnum, List<String> languageIds) {

		String strRequestUrl = "";
		// 生成新地址参数
		HashMap<String, String> mapParam = new HashMap<String, String>();

		mapParam.put("category_id", String.valueOf(categoryid));
		mapParam.put("categorytype", String.valueOf(categorytype));
		mapParam.put("tagtype", String.valueOf(tagtype));
		// machinetype is not a parameter. It is read from the HiSDKInfo this service holds, so it
		// follows the instance's configuration rather than the call.
		mapParam.put("machinetype", getHiSDKInfo().getMachineType());
		mapParam.put("offset", String.valueOf(offset));
		// Every int becomes decimal text through String.valueOf: offset 20 and expected_count 10
		// become "20" and "10". Nothing checks the range, so -1 is sent as "-1".
		mapParam.put("expected_count", String.valueOf(expected_count));
		mapParam.put("maxnum", String.valueOf(maxnum));
		mapParam.put("language_ids", SDKUtil.join(languageIds, "*"));
		mapParam.put("compressflag", "1");

		strRequestUrl = assembleUrl("GetMixedCatContentList", mapParam);

		String strResponseJson = HttpClient.get(strRequestUrl,"UTF-8");

		return postExecute(strResponseJson, 0);
	}
	
	@Override
	public String getMixedCatContentList(int categoryid, int categorytype, int tagtype, int offset, int expected_count,
			int maxnum, List<String> languageIds, String areaCode) {

		String strRequestUrl = "";
		// 生成新地址参数
		HashMap<String, String> mapParam = new HashMap<String, String>();

		mapParam.put("category_id", String.valueOf(categoryid));
		mapParam.put("categorytype", String.valueOf(categorytype));
		mapParam.put("tagtype", String.valueOf(tagtype));
		mapParam.put("machinetype", getHiSDKInfo().getMachineType());
		mapParam.put("offset", String.valueOf(offset));
		mapParam.put("expected_count", String.valueOf(expected_count));
		mapParam.put("maxnum", String.valueOf(maxnum));
		mapParam.put("language_ids", SDKUtil.join(languageIds, "*"));
		// The request is the same as in the overload above, with areacode added.
		mapParam.put("areacode", areaCode);
		mapParam.put("compressflag", "1");

		strRequestUrl = assembleUrl("GetMixedCatContentList", mapParam);

		String strResponseJson = HttpClient.get(strRequestUrl, "UTF-8");

		return postExecute(strResponseJson, 0);
	}

	@Override
	public String searchViaKeyLetter(String key_letter, int offset, int expected_count) {

		String strRequestUrl = "";
		// 生成新地址参数
		HashMap<String, String> mapParam = new HashMap<String, String>();

		// key_letter goes into the map unchanged, with no trimming or case change before
		// assembleUrl.
		mapParam.put("key_letter", key_letter);
		mapParam.put("offset", String.valueOf(offset));
		mapParam.put("expected_count", String.valueOf(expected_count));
		mapParam.put("compressflag", "1");

		strRequestUrl = assembleUrl("SearchViaKeyLetter", mapParam);

		String strResponseJson = HttpClient.get(strRequestUrl,"UTF-8");

		return postExecute(strResponseJson, 0);
	}

	@Override
	public String getHotRecommendList(int offset, int expected_count) {

		String strRequestUrl = "";
		// 生成新地址参数
		HashMap<String, String> mapParam = new HashMap<String, String>();

		mapParam.put("offset", String.valueOf(offset));
		mapParam.put("expected_count", String.valueOf(expected_count));
		mapParam.put("compressflag", "1");

		// HotRecommend and PersonalRecommend below build identical maps and differ only in the
		// action name.
		strRequestUrl = assembleUrl("HotRecommend", mapParam);

		String strResponseJson = HttpClient.get(strRequestUrl,"UTF-8");

		return postExecute(strResponseJson, 0);
	}

	@Override
	public String getPersonalRecommendList(int offset, int expected_count) {

		String strRequestUrl = "";
		// 生成新地址参数
		HashMap<String, String> mapParam = new HashMap<String, String>();

		mapParam.put("offset", String.valueOf(offset));
		mapParam.put("expected_count", String.valueOf(expected_count));
		mapParam.put("compressflag", "1");

		strRequestUrl = assembleUrl("PersonalRecommend", mapParam);

		String strResponseJson = HttpClient.get(strRequestUrl,"UTF-8");

		return postExecute(strResponseJson, 0);
	}

	@Override
	public String getEduCatContentList(int categoryid, int categorytype, int tagtype, int offset, int expected_count, int maxnum) {

		String strRequestUrl = "";
		// 生成新地址参数
		HashMap<String, String> mapParam = new HashMap<String, String>();

		mapParam.put("category_id", String.valueOf(categoryid));
		mapParam.put("categorytype", String.valueOf(categorytype));
		mapParam.put("tagtype", String.valueOf(tagtype));
		mapParam.put("machinetype", getHiSDKInfo().getMachineType());
		mapParam.put("offset", String.valueOf(offset));
		mapParam.put("expected_count", String.valueOf(expected_count));
		mapParam.put("maxnum", String.valueOf(maxnum));
		mapParam.put("compressflag", "1");

		// The keys match the mixed content list except that language_ids is absent, and the action
		// is EDUENV_GetCatContentList.
		strRequestUrl = assembleUrl("EDUENV_GetCatContentList", mapParam);

		String strResponseJson = HttpClient.get(strRequestUrl, "UTF-8");

		return postExecute(strResponseJson, 0);
	}

	@Override
	public String getMixedAlbumContentList(long topicId, int offset, int expected_count) {

		String strRequestUrl = "";
		// 生成新地址参数
		HashMap<String, String> mapParam = new HashMap<String, String>();

		// The long topicId is sent under the key topicid to the EDUENV_GetMixedTopicContent
		// action.
		mapParam.put("topicid", String.valueOf(topicId));
		mapParam.put("offset", String.valueOf(offset));
		mapParam.put("expected_count", String.valueOf(expected_count));
		mapParam.put("compressflag", "1");

		strRequestUrl = assembleUrl("EDUENV_GetMixedTopicContent", mapParam);

		String strResponseJson = HttpClient.get(strRequestUrl,"UTF-8");

		return postExecute(strResponseJson, 0);
	}

	@Override
	public CategoryList getCategoryListForSpecifiedCP(String cpCode, int offset, int expectedCount) {
		String strRequestUrl = "";
		// 生成新地址参数
		HashMap<String, String> mapParam = new HashMap<String, String>();

		mapParam.put("cpcode", cpCode);
		mapParam.put("offset", String.valueOf(offset));
		mapParam.put("expected_count", String.valueOf(expectedCount));
		mapParam.put("compressflag", "1");

		strRequestUrl = assembleUrl("HOWDINI_GetIcspList", mapParam);

		String strResponseJson = HttpClient.get(strRequestUrl,"UTF-8");

		// The parser reads the postExecute result, not the raw reply, so this step must stay
		// before parsing.
		strResponseJson = postExecute(strResponseJson, 0);

		// Any exception from parsing is printed and swallowed, which leaves null. Callers must
		// therefore handle a null CategoryList.
		CategoryList category = null;
		try {
			category = LauncherXmlParser.parseCategoryList(strResponseJson);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return category;
	}

	@Override
	public ContentList getContentListForCategory(String categoryId, int offset, int expectedCount) {
		String strRequestUrl = "";
		// 生成新地址参数
		HashMap<String, String> mapParam = new HashMap<String, String>();

		mapParam.put("categoryid", categoryId);
		mapParam.put("offset", String.valueOf(offset));
		mapParam.put("expected_count", String.valueOf(expectedCount));
		mapParam.put("compressflag", "1");

		strRequestUrl = assembleUrl("HOWDINI_GetIcspContentList", mapParam);

		String strResponseJson = HttpClient.get(strRequestUrl,"UTF-8");

		strResponseJson = postExecute(strResponseJson, 0);

		ContentList contents = null;
		try {
			// As above, a parse failure is printed and the method returns null instead of
			// throwing.
			contents = LauncherXmlParser.parseContentList(strResponseJson);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contents;
	}

	@Override
	public VideoInfo getVideoInfoById(long objectId) {
		String strRequestUrl = "";
		// 生成新地址参数
		HashMap<String, String> mapParam = new HashMap<String, String>();

		mapParam.put("objectId", String.valueOf(objectId));
		mapParam.put("compressflag", "1");

		strRequestUrl = assembleUrl("HOWDINI_GetObjectDetail", mapParam);

		String strResponseJson = HttpClient.get(strRequestUrl,"UTF-8");
		strResponseJson = postExecute(strResponseJson, 0);

		VideoInfo videoInfo = null;
		try {
			// A parse failure again yields null rather than an exception.
			videoInfo = LauncherXmlParser.parseVideoInfo(strResponseJson);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return videoInfo;
	}

	@Override
	public String TERRATV_GetCategoryList(String cpCode, String areaCode, String languageIds, int offset, int expectCount) {
		String strRequestUrl = "";
		// 生成新地址参数
		HashMap<String, String> mapParam = new HashMap<String, String>();

		mapParam.put("cpcode", cpCode);
		mapParam.put("areacode", areaCode);
		// Unlike the List-taking methods, languageIds is already a single String here and is sent
		// without joining. The caller must format it.
		mapParam.put("language_ids", languageIds);
		mapParam.put("offset", String.valueOf(offset));
		mapParam.put("expected_count", String.valueOf(expectCount));
		mapParam.put("compressflag", "1");

		strRequestUrl = assembleUrl("TERRATV_GetCategoryList", mapParam);

		String strResponseJson = HttpClient.get(strRequestUrl,"UTF-8");
		return postExecute(strResponseJson, 0);
	}

	@Override
	public String TERRATV_GetCategoryContentList(int categoryId, String cpCode, String areaCode, String languageIds, int offset,
			int expectCount) {
		String strRequestUrl = "";
		// 生成新地址参数
		HashMap<String, String> mapParam = new HashMap<String, String>();

		// The key is categoryid here, while the mixed content lists send category_id.
		mapParam.put("categoryid", String.valueOf(categoryId));
		mapParam.put("cpcode", cpCode);
		mapParam.put("areacode", areaCode);
		mapParam.put("language_ids", languageIds);
		mapParam.put("offset", String.valueOf(offset));
		mapParam.put("expected_count", String.valueOf(expectCount));
		mapParam.put("compressflag", "1");

		strRequestUrl = assembleUrl("TERRATV_GetCategoryContentList", mapParam);

		String strResponseJson = HttpClient.get(strRequestUrl,"UTF-8");
		return postExecute(strResponseJson, 0);

	}

	@Override
	public String TERRATV_GetObjectPlayUrl(String areaCode, long objectId) {
		String strRequestUrl = "";
		// 生成新地址参数
		HashMap<String, String> mapParam = new HashMap<String, String>();

		mapParam.put("areacode", areaCode);
		// objectId uses the same key spelling as getVideoInfoById.
		mapParam.put("objectId", String.valueOf(objectId));
		mapParam.put("compressflag", "1");

		strRequestUrl = assembleUrl("TERRATV_GetObjectPlayUrl", mapParam);

		String strResponseJson = HttpClient.get(strRequestUrl,"UTF-8");
		return postExecute(strResponseJson, 0);
	}

	@Override
	public String TERRATV_GetCatContent(String cpCode, String areaCode, int category_order, String languageIds, int offset, int expectCount) {
		String strRequestUrl = "";
		// 生成新地址参数
		HashMap<String, String> mapParam = new HashMap<String, String>();

		mapParam.put("cpcode", cpCode);
		mapParam.put("areacode", areaCode);
		// The int category_order is sent under the key categoryorder. The action name,
		// GetTerraTVCatContent, differs from this method's name.
		mapParam.put("categoryorder", String.valueOf(category_order));
		mapParam.put("language_ids", languageIds);
		mapParam.put("offset", String.valueOf(offset));
		mapParam.put("expected_count", String.valueOf(expectCount));
		mapParam.put("compressflag", "1");

		strRequestUrl = assembleUrl("GetTerraTVCatContent", mapParam);

		String strResponseJson = HttpClient.get(strRequestUrl,"UTF-8");
		return postExecute(strResponseJson, 0);
	}

	@Override
	public String GetTopicDetail(long topic_id, String topic_code, int offest, int expectCount, int product_type) {
		String strRequestUrl = "";
		// 生成新地址参数
		HashMap<String, String> mapParam = new HashMap<String, String>();

		mapParam.put("topic_id", String.valueOf(topic_id));
		mapParam.put("topic_code", topic_code);
		// The parameter offest is sent under the key offset.
		mapParam.put("offset", String.valueOf(offest));
		mapParam.put("expected_count", String.valueOf(expectCount));
		mapParam.put("product_type", String.valueOf(product_type));
		mapParam.put("compressflag", "1");

		strRequestUrl = assembleUrl("GetTopicDetail", mapParam);

		String strResponseJson = HttpClient.get(strRequestUrl,"UTF-8");
		return postExecute(strResponseJson, 0);
	}

	@Override
	public String GetConfigFileAddr(String chip, String model, String screen) {
		String strRequestUrl = "";
		// 生成新地址参数
		HashMap<String, String> mapParam = new HashMap<String, String>();

		mapParam.put("chip", chip);
		mapParam.put("model", model);
		mapParam.put("screen", screen);

		// This is the only request in the class without compressflag=1; its map holds just chip,
		// model and screen.
		strRequestUrl = assembleUrl("GetConfigFileAddr", mapParam);

		String strResponseJson = HttpClient.get(strRequestUrl,"UTF-8");
		return postExecute(strResponseJson, 0);
	}

}
