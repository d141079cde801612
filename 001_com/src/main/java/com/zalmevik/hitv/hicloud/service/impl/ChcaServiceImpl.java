/*
 * Turns CHCA requests into HTTP calls and returns the server's reply as a string, using one shared
 * instance per process. Most methods take one of two paths. Pass-through methods take the caller's
 * parameter map as is, build the URL with buildListUrl, send the map with
 * HttpClient.requestWithParams and return the raw reply. Builder methods fill a fresh map with an
 * action name and their typed arguments, send it the same way, and run the reply through
 * postExecute(retStr, 0) before returning it. A few methods instead build the whole URL with
 * assembleUrl or buildEncodedListUrl and call HttpClient.request with no separate map. Overloads
 * with and without a bcID differ only in whether a bcid entry is sent.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.chca.ChannelPicInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.service.ChcaService;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;
import java.util.List;

/**
 * CHCA提供的服务的具体实现类
 *
 */
public class ChcaServiceImpl extends ChcaService{
	//实例对象
	private static ChcaService mInstance = null;
	/**
	 * Protected, so instances come from getInstance or subclasses; inInfo is handed straight to
	 * the ChcaService constructor.
	 */
	protected ChcaServiceImpl(HiSDKInfo inInfo) {
		super(inInfo);
	}
	
	/**
	 * 获取{@link ChcaServiceImpl}实例对象
	 * @param inInfo
	 * @return
	 * 		{@link ChcaServiceImpl}的实例对象
	 */
	public static ChcaService getInstance(HiSDKInfo inInfo){
		// The first call creates the instance from inInfo. Every later call keeps that same object
		// and passes the new inInfo to refresh instead, so once created, the returned instance
		// never changes.
		if(mInstance == null){
			synchronized (ChcaServiceImpl.class) {
				// Checked again while holding the class lock, so two threads that both saw null on
				// the first check create only one instance.
				if(mInstance == null)
					mInstance = new ChcaServiceImpl(inInfo);
			}
		}
		else
			mInstance.refresh(inInfo);
		
		// On the call that creates the instance, refresh is not run; only the constructor receives
		// that inInfo.
		return mInstance;
	}

	/**
	 * The action name goes into assembleUrl, and HttpClient.request is called without the map, so
	 * every parameter has to travel in the assembled URL. The reply is returned without
	 * postExecute.
	 */
	@Override
	public String getServiceList(HashMap<String, String> inParams) {
		String retStr = "";
		retStr = assembleUrl("CHCA_GetServiceList", inParams);
		retStr = HttpClient.request(retStr, "UTF-8");

		return retStr;
	}

	/**
	 * Pass-through: the caller supplies the action and every other key in inParams, nothing is
	 * added here, and the reply skips postExecute. Every method down to getProgDetailInfo has
	 * exactly this body, so they differ only in name.
	 */
	@Override
	public String getChannelListInfo(HashMap<String, String> inParams) {
		String retStr = "";

		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		
		return retStr;
	}

	/**
	 * This runs the same send path as the getters around it; whether it reports or reads is
	 * decided only by the keys the caller puts in inParams.
	 */
	@Override
	public String reportChannelInfo(HashMap<String, String> inParams) {
		String retStr = "";
		
		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		
		return retStr;
	}

	@Override
	public String getCategoryList(HashMap<String, String> inParams) {
		String retStr = "";

		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		
		return retStr;
	}

	@Override
	public String getSearchList(HashMap<String, String> inParams) {
		String retStr = "";

		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		
		return retStr;
	}
	
	
	/**
	 * Same pass-through body as getChannelListInfo; any category or paging keys must already be in
	 * inParams.
	 */
	@Override
	public String getCategoryContentList(HashMap<String, String> inParams){
		String retStr = "";

		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		
		return retStr;
	}
	
	@Override
	public String getPromotionList(HashMap<String, String> inParams) {
		String retStr = "";

		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		
		return retStr;
	}

	@Override
	public String getTopicContentList(HashMap<String, String> inParams) {
		String retStr = "";

		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		
		return retStr;
	}

	@Override
	public String getDiffChannelProgList(HashMap<String, String> inParams) {
		String retStr = "";

		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		
		return retStr;
	}

	@Override
	public String getRelatedChannelProgList(HashMap<String, String> inParams) {
		String retStr = "";

		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		
		return retStr;
	}

	@Override
	public String getChannelProgList(HashMap<String, String> inParams) {
		String retStr = "";

		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		
		return retStr;
	}

	@Override
	public String getChannelPreviewProgList(HashMap<String, String> inParams) {
		String retStr = "";

		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		
		return retStr;
	}
	
	/**
	 * Last of the identical pass-through methods; as in the others, a map with no action key is
	 * sent exactly as given.
	 */
	@Override
	public String getProgDetailInfo(HashMap<String, String> inParams) {
		String retStr = "";

		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		
		return retStr;
	}

	/**
	 * 获取所有第三方渠道的媒体节目列表信息
	 *
	 * @param inParams
	 * 		查询参数容器
	 * @return
	 * 		服务器返回的结果串
	 */
	@Override
	public String getAllThirdChannelInfo(HashMap<String, String> inParams) {
		// Unlike getServiceList, assembleUrl gets null instead of an action name, so the caller's
		// map is the only source of request details. The reply is returned raw.
		String retStr = "";

		
		retStr = assembleUrl(null, inParams);
		retStr = HttpClient.request(retStr, "UTF-8");
		
		return retStr;
	}
	
	/**
	 * 获取指定渠道的节目信息
	 *
	 * @param inParams
	 * 		查询参数容器
	 * @return
	 * 		解析获取到的JSON串
	 */
	@Override
	public String getSpecifiedProgList(HashMap<String, String> inParams){
		String retStr = "";
		// A null map is replaced so compressflag can still be set. A non-null map belongs to the
		// caller and is changed in place; any compressflag it already held is overwritten with
		// "1".
		if(inParams == null)
			inParams = new HashMap<String, String>();
			
		inParams.put("compressflag", "1");

		
		// This uses buildEncodedListUrl rather than buildListUrl, and the request carries no
		// separate map, so the parameters reach the server only through this URL.
		// postExecute(retStr, 0) then processes the reply.
		retStr = buildEncodedListUrl(inParams);
		retStr = HttpClient.request(retStr, "UTF-8");
		retStr = postExecute(retStr, 0);
		
		return retStr;
	}
	
	/**
	 * 获取指定渠道的更新节目信息
	 *
	 * @param inParams
	 * 		查询参数容器
	 * @return
	 * 		解析获取到的JSON串
	 */
	@Override
	public String getSpecifiedUpdatedProgList(HashMap<String, String> inParams){
		String retStr = "";
		// Same steps as getSpecifiedProgList, including the in-place change to the caller's map;
		// which list comes back depends only on the keys in inParams.
		if(inParams == null)
			inParams = new HashMap<String, String>();
		
		
		inParams.put("compressflag", "1");

			
		retStr = buildEncodedListUrl(inParams);
		retStr = HttpClient.request(retStr, "UTF-8");
		retStr = postExecute(retStr, 0);
		
		return retStr;
	}
	
	/**
	 * Pass-through like getChannelListInfo: the caller's map is sent unchanged and the raw reply
	 * is returned.
	 */
	@Override
	public String reportOrderedProgInfo(HashMap<String, String> inParams){
		String retStr = "";
		
		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		
		return retStr;
	}

	/**
	 * Builds a CHCA_ProgInfoList request with compressflag "1". Numbers are sent as decimal
	 * strings, so a startTime of 1500 and an offset of 0 go out as "1500" and "0". channelIDList
	 * and attributeInfo are passed through SDKUtil.joinList with "*", and pictureRequirement goes
	 * through SDKUtil.formatPicInfo.
	 */
	@Override
	public String getCustomizedProgList(List<String> channelIDList,
			long startTime, long endTime, int offset, int expectedCount,
			List<ChannelPicInfo> pictureRequirement, int tagType,
			List<String> attributeInfo, long bcID) {
		String retStr = "";
		
		
		HashMap<String, String> inParams = new HashMap<String, String>();
		inParams.put("action", "CHCA_ProgInfoList");
		inParams.put("compressflag", "1");
		
		// ListKey is "1" here and "2" in getCustomizedUpdatedProgList; apart from the updateddate
		// entry, the two maps are otherwise identical.
		inParams.put("ListKey","1");
		inParams.put("channelidlist", SDKUtil.joinList(channelIDList, "*"));
		inParams.put("starttime", String.valueOf(startTime));
		inParams.put("endtime", String.valueOf(endTime));
		inParams.put("offset", String.valueOf(offset));
		inParams.put("expected_count", String.valueOf(expectedCount));
		inParams.put("tagtype", String.valueOf(tagType));
		inParams.put("attributeinfo", SDKUtil.joinList(attributeInfo, "*"));
		inParams.put("picinfo", SDKUtil.formatPicInfo(pictureRequirement));
		// Only the bcID overloads send bcid; the overload further down builds the same map without
		// this key.
		inParams.put("bcid", String.valueOf(bcID));

		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		retStr = postExecute(retStr, 0);
		
		return retStr;
	}

	/**
	 * Same action and keys as getCustomizedProgList, but with ListKey "2" and an extra updateddate
	 * entry.
	 */
	@Override
	public String getCustomizedUpdatedProgList(List<String> channelIDList,
			long startTime, long endTime, long upatedTime, int offset,
			int expectedCount, List<ChannelPicInfo> pictureRequirement,
			int tagType, List<String> attributeInfo, long bcID) {
		String retStr = "";

		
		HashMap<String, String> inParams = new HashMap<String, String>();
		inParams.put("action", "CHCA_ProgInfoList");
		inParams.put("compressflag", "1");
		
		inParams.put("ListKey","2");
		inParams.put("channelidlist", SDKUtil.joinList(channelIDList, "*"));
		inParams.put("starttime", String.valueOf(startTime));
		inParams.put("endtime", String.valueOf(endTime));
		// The value comes from the upatedTime parameter but is sent under the key updateddate, the
		// same key getBCChannelList and getProblemInfo use.
		inParams.put("updateddate", String.valueOf(upatedTime));
		inParams.put("offset", String.valueOf(offset));
		inParams.put("expected_count", String.valueOf(expectedCount));
		inParams.put("tagtype", String.valueOf(tagType));
		inParams.put("attributeinfo", SDKUtil.joinList(attributeInfo, "*"));
		inParams.put("picinfo", SDKUtil.formatPicInfo(pictureRequirement));
		inParams.put("bcid", String.valueOf(bcID));
		
		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		retStr = postExecute(retStr, 0);
		
		return retStr;
	}

	/**
	 * Sends CHCA_GetCateProgList with compressflag "1". categoryIDList is joined with "*" under
	 * categoryidinfo, and maxNum is sent as maxnum.
	 */
	@Override
	public String getCategoryProgList(int tagType,
			List<String> categoryIDList, int maxNum,
			List<ChannelPicInfo> pictureRequirement, long bcID) {
		String retStr = "";
		
		
		HashMap<String, String> inParams = new HashMap<String, String>();
		inParams.put("action", "CHCA_GetCateProgList");
		inParams.put("compressflag", "1");
		
		inParams.put("tagtype", String.valueOf(tagType));
		inParams.put("categoryidinfo", SDKUtil.joinList(categoryIDList, "*"));
		inParams.put("maxnum", String.valueOf(maxNum));
		inParams.put("picinfo", SDKUtil.formatPicInfo(pictureRequirement));
		inParams.put("bcid", String.valueOf(bcID));
		
		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		retStr = postExecute(retStr, 0);
		
		return retStr;
		
		
	}

	/**
	 * Sends CHCA_GetProgramList with ListKey "8". No compressflag is set here, unlike the
	 * program-list methods above.
	 */
	@Override
	public String getPreviewProgList(int offset, int expectedCount,
			int type, List<ChannelPicInfo> pictureRequirement,
			int tagType, boolean isUpComingFlag, long bcId) {
		String retStr = "";
		
		
		HashMap<String, String> inParams = new HashMap<String, String>();
		inParams.put("action", "CHCA_GetProgramList");
		inParams.put("ListKey","8");
		inParams.put("offset", String.valueOf(offset));
		inParams.put("expected_count", String.valueOf(expectedCount));
		inParams.put("tagtype", String.valueOf(tagType));
		inParams.put("picinfo", SDKUtil.formatPicInfo(pictureRequirement));
		// upcomingflag is sent as "1" only when isUpComingFlag is true. When it is false the key
		// is left out entirely rather than sent as "0".
		if(isUpComingFlag)
			inParams.put("upcomingflag", "1");
		inParams.put("bcid", String.valueOf(bcId));
		
		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		retStr = postExecute(retStr, 0);
		
		return retStr;
	}
	
	/**
	 * Same action as getPreviewProgList but with ListKey "9"; it sends a joined channel list and
	 * has no paging or bcid keys.
	 */
	@Override
	public String getCurrentPlayingProgList(List<String> channelIdList,
			List<ChannelPicInfo> pictureRequirement, int tagType) {
		String retStr = "";
		
		
		HashMap<String, String> inParams = new HashMap<String, String>();
		inParams.put("action", "CHCA_GetProgramList");
		inParams.put("ListKey","9");
		inParams.put("channelidlist", SDKUtil.joinList(channelIdList, "*"));
		inParams.put("tagtype", String.valueOf(tagType));
		inParams.put("picinfo", SDKUtil.formatPicInfo(pictureRequirement));
		
		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		retStr = postExecute(retStr, 0);
		
		return retStr;
	}
	
	/**
	 * areaLevel is the only argument-specific key, sent as its decimal string alongside
	 * compressflag "1".
	 */
	@Override
	public String getAreaInfo(int areaLevel){
		String retStr = "";
		
		
		HashMap<String, String> inParams = new HashMap<String, String>();
		inParams.put("action", "CHCA_GetAreaInfo");
		inParams.put("compressflag", "1");
		
		inParams.put("arealevel", String.valueOf(areaLevel));
		

		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		retStr = postExecute(retStr, 0);

		return retStr;
	}


	/**
	 * areaName is stored as given. HashMap accepts null values, so a null name is passed on to
	 * buildListUrl as a null entry.
	 */
	@Override
	public String getBCInfo(int areaID, String areaName) {
		String retStr = "";
		
		
		HashMap<String, String> inParams = new HashMap<String, String>();
		inParams.put("action", "CHCA_GetBCInfo");
		
		inParams.put("areaid", String.valueOf(areaID));
		inParams.put("areaname", areaName);
		
		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		retStr = postExecute(retStr, 0);
		
		return retStr;
	}
	
	/**
	 * Requests IR code data for one bcID, sending compressflag "1".
	 */
	@Override
	public String getBCIRCodeInfo(long bcID) {
		String retStr = "";
		
		
		HashMap<String, String> inParams = new HashMap<String, String>();
		inParams.put("action", "CHCA_GetBCIRCodeInfo");
		
		inParams.put("bcid", String.valueOf(bcID));
		inParams.put("compressflag", "1");
		
		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		retStr = postExecute(retStr, 0);
		
		return retStr;
	}
	
	/**
	 * modifyTime is sent under updateddate, and numberListID under numberlistid; the picture
	 * requirements are formatted the same way as in the program lists.
	 */
	@Override
	public String getBCChannelList(long bcID, long numberListID, long modifyTime,
			List<ChannelPicInfo> pictureRequirement) {
		String retStr = "";
		
		
		HashMap<String, String> inParams = new HashMap<String, String>();
		inParams.put("action", "CHCA_GetBCChannelListInfo");
		
		inParams.put("bcid", String.valueOf(bcID));
		inParams.put("numberlistid", String.valueOf(numberListID));
		inParams.put("updateddate", String.valueOf(modifyTime));
		inParams.put("picinfo", SDKUtil.formatPicInfo(pictureRequirement));
		inParams.put("compressflag", "1");
		
		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		retStr = postExecute(retStr, 0);
		
		return retStr;
	}

	/**
	 * serviceCodeList is joined with "*" into a single servicecodelist value.
	 */
	@Override
	public String getSRVProviderInfo(List<String> serviceCodeList) {
		String retStr = "";
		
		
		HashMap<String, String> inParams = new HashMap<String, String>();
		inParams.put("action", "CHCA_GetSRVProviderInfo");
		
		inParams.put("servicecodelist", SDKUtil.joinList(serviceCodeList, "*"));
		
		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		retStr = postExecute(retStr, 0);
		
		return retStr;
	}

	/**
	 * Only paging is sent, offset and expected_count, each as its decimal string; no compressflag
	 * is set.
	 */
	@Override
	public String getOrderedProgList(int offset, int expectedCount) {
		String retStr = "";
		
		
		HashMap<String, String> inParams = new HashMap<String, String>();
		inParams.put("action", "CHCA_GetOrderedProgInfo");
		
		inParams.put("offset", String.valueOf(offset));
		inParams.put("expected_count", String.valueOf(expectedCount));
		
		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		retStr = postExecute(retStr, 0);
		
		return retStr;
	}

	/**
	 * updatedDate goes out as updateddate, together with compressflag "1".
	 */
	@Override
	public String getProblemInfo(long updatedDate) {
		String retStr = "";
		
		
		HashMap<String, String> inParams = new HashMap<String, String>();
		inParams.put("action", "CHCA_GetProblemInfo");
		
		inParams.put("updateddate", String.valueOf(updatedDate));
		inParams.put("compressflag", "1");
		
		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		retStr = postExecute(retStr, 0);
		
		return retStr;
	}

	/**
	 * The map keys do not follow the parameter names: clientID goes out as subvalue, updatedDate
	 * as operatetype, and instrument as subtype.
	 */
	@Override
	public String subscribe(String clientID, int updatedDate, int instrument) {
		String retStr = "";
		
		
		HashMap<String, String> inParams = new HashMap<String, String>();
		inParams.put("action", "CHCA_SubscribeInfo");
		
		inParams.put("subvalue", clientID);
		inParams.put("operatetype", String.valueOf(updatedDate));
		inParams.put("subtype", String.valueOf(instrument));
		
		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		retStr = postExecute(retStr, 0);
		
		return retStr;
	}

	/**
	 * expectedCount is the only parameter sent, as expected_count.
	 */
	@Override
	public String getHotWordList(int expectedCount) {
		String retStr = "";
		
		
		HashMap<String, String> inParams = new HashMap<String, String>();
		inParams.put("action", "CHCA_GetHotWordList");
		
		inParams.put("expected_count", String.valueOf(expectedCount));
		
		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		retStr = postExecute(retStr, 0);
		
		return retStr;
	}

	/**
	 * Overload without bcID: it builds the same CHCA_ProgInfoList map with ListKey "1" as the bcID
	 * version, but sends no bcid key.
	 */
	@Override
	public String getCustomizedProgList(List<String> channelIDList,
			long startTime, long endTime, int offset, int expectedCount,
			List<ChannelPicInfo> pictureRequirement, int tagType,
			List<String> attributeInfo) {
		String retStr = "";
		
		
		HashMap<String, String> inParams = new HashMap<String, String>();
		inParams.put("action", "CHCA_ProgInfoList");
		inParams.put("compressflag", "1");
		
		inParams.put("ListKey","1");
		inParams.put("channelidlist", SDKUtil.joinList(channelIDList, "*"));
		inParams.put("starttime", String.valueOf(startTime));
		inParams.put("endtime", String.valueOf(endTime));
		inParams.put("offset", String.valueOf(offset));
		inParams.put("expected_count", String.valueOf(expectedCount));
		inParams.put("tagtype", String.valueOf(tagType));
		inParams.put("attributeinfo", SDKUtil.joinList(attributeInfo, "*"));
		inParams.put("picinfo", SDKUtil.formatPicInfo(pictureRequirement));

		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		retStr = postExecute(retStr, 0);
		
		return retStr;
	}

	/**
	 * Overload without bcID of the updated-program query: same map as the bcID version with
	 * ListKey "2", minus bcid.
	 */
	@Override
	public String getCustomizedUpdatedProgList(List<String> channelIDList,
			long startTime, long endTime, long upatedTime, int offset,
			int expectedCount, List<ChannelPicInfo> pictureRequirement,
			int tagType, List<String> attributeInfo) {
		String retStr = "";

		
		HashMap<String, String> inParams = new HashMap<String, String>();
		inParams.put("action", "CHCA_ProgInfoList");
		inParams.put("compressflag", "1");
		
		inParams.put("ListKey","2");
		inParams.put("channelidlist", SDKUtil.joinList(channelIDList, "*"));
		inParams.put("starttime", String.valueOf(startTime));
		inParams.put("endtime", String.valueOf(endTime));
		inParams.put("updateddate", String.valueOf(upatedTime));
		inParams.put("offset", String.valueOf(offset));
		inParams.put("expected_count", String.valueOf(expectedCount));
		inParams.put("tagtype", String.valueOf(tagType));
		inParams.put("attributeinfo", SDKUtil.joinList(attributeInfo, "*"));
		inParams.put("picinfo", SDKUtil.formatPicInfo(pictureRequirement));
		
		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		retStr = postExecute(retStr, 0);
		
		return retStr;
	}

	/**
	 * Overload without bcID: same CHCA_GetCateProgList map as the version above, but with no bcid
	 * entry.
	 */
	@Override
	public String getCategoryProgList(int tagType,
			List<String> categoryIDList, int maxNum,
			List<ChannelPicInfo> pictureRequirement) {
		String retStr = "";
		
		
		HashMap<String, String> inParams = new HashMap<String, String>();
		inParams.put("action", "CHCA_GetCateProgList");
		inParams.put("compressflag", "1");
		
		inParams.put("tagtype", String.valueOf(tagType));
		inParams.put("categoryidinfo", SDKUtil.joinList(categoryIDList, "*"));
		inParams.put("maxnum", String.valueOf(maxNum));
		inParams.put("picinfo", SDKUtil.formatPicInfo(pictureRequirement));
		
		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		retStr = postExecute(retStr, 0);
		
		return retStr;
		
		
	}

	/**
	 * Overload without bcID: ListKey "8", and upcomingflag is added only when isUpComingFlag is
	 * true, as in the bcID version.
	 */
	@Override
	public String getPreviewProgList(int offset, int expectedCount,
			int type, List<ChannelPicInfo> pictureRequirement,
			int tagType, boolean isUpComingFlag) {
		String retStr = "";


		HashMap<String, String> inParams = new HashMap<String, String>();
		inParams.put("action", "CHCA_GetProgramList");
		inParams.put("ListKey","8");
		inParams.put("offset", String.valueOf(offset));
		inParams.put("expected_count", String.valueOf(expectedCount));
		inParams.put("tagtype", String.valueOf(tagType));
		inParams.put("picinfo", SDKUtil.formatPicInfo(pictureRequirement));
		if(isUpComingFlag)
			inParams.put("upcomingflag", "1");
		
		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		retStr = postExecute(retStr, 0);
		
		return retStr;
	}

	/**
	 * A null map returns null without sending any request. Otherwise, action is written into the
	 * caller's own map, replacing any action it held, so a map reused later still carries
	 * CHCA_GetMatchedChannels.
	 */
	@Override
	public String getMatchedChannels(HashMap<String, String> inParams){
		if(inParams == null) return null;
		
		inParams.put("action", "CHCA_GetMatchedChannels");
		
		String retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		retStr = postExecute(retStr, 0);

		return retStr;
	}

	/**
	 * This map overload is pass-through and, unlike the typed getPreviewProgList overloads, skips
	 * postExecute, so callers get the raw reply.
	 */
	@Override
	public String getPreviewProgList(HashMap<String, String> inParams){
		String retStr = "";

		retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);

		return retStr;
	}

	@Override
	public String getStaticProgList(HashMap<String, String> inParams) {
		// Same null guard and in-place change as getMatchedChannels; both action and compressflag
		// in the caller's map are overwritten before sending.
		if(inParams == null) return null;
			
		inParams.put("action", "CHCA_GetStaticProgList");
		inParams.put("compressflag", "1");
		
		String retStr = buildListUrl(inParams);
		retStr = HttpClient.requestWithParams(retStr, "UTF-8", inParams);
		retStr = postExecute(retStr, 0);

		return retStr;
	}
}
