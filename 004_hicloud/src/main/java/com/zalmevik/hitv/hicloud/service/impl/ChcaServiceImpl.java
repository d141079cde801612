/*
 * Implements the channel-content service as a single shared instance whose methods turn their
 * arguments into a request-parameter map, build a URL with helpers inherited from ChcaService, and
 * fetch the decrypted response through HttpHandler as UTF-8. Methods that take a caller's HashMap
 * mostly forward it unchanged as the POST body and return the decrypted text as is. Methods with
 * typed arguments fill a fresh map with a fixed action name and string-encoded values, and pass
 * the response through decodeData(data, 0). Every call goes through the one instance, whose SDK
 * settings are refreshed on each getInstance call after the first.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.chca.ChannelPicInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpHandler;
import com.zalmevik.hitv.hicloud.service.ChcaService;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Keeps no per-request fields; each method builds its own parameter map, so concurrent calls share
 * only the instance and the settings it inherits.
 */
public class ChcaServiceImpl extends ChcaService {
	/**
	 * Set once by getInstance and never cleared, so the first HiSDKInfo passed decides
	 * construction and later ones reach the object only through refresh.
	 */
	private static ChcaService instance = null;
	
	/**
	 * Protected, so code outside this package and its subclasses obtains the service through
	 * getInstance instead of constructing another one.
	 */
	protected ChcaServiceImpl(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}
	
	/**
	 * Creates the instance on the first call; on each later call it applies the new HiSDKInfo to
	 * the existing object via refresh before returning it. The first call skips refresh because
	 * the constructor already received those settings. The outer null check keeps the lock off the
	 * usual path, and the inner check stops two threads that both saw null from each creating an
	 * instance.
	 */
	public static ChcaService getInstance(HiSDKInfo hiSDKInfo){
		if (instance == null){
			synchronized (ChcaServiceImpl.class) {
				if (instance == null){
					instance = new ChcaServiceImpl(hiSDKInfo);
				}
			}
		} else {
			instance.refresh(hiSDKInfo);
		}
		return instance;
	}
	
	@Override
	public String getServiceList(HashMap<String, String> requestParamMap) {
		String result = "";
		
		String urlStr = buildUrlWithAction("CHCA_GetServiceList", requestParamMap);
		result = HttpHandler.getDecrypted(urlStr, "UTF-8");
		return result;
	}

	@Override
	public String getChannelListInfo(HashMap<String, String> requestParamMap) {
		String result = "";
		
		String urlStr = buildListUrl(requestParamMap);
		result = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		return result;
	}

	@Override
	public String reportChannelInfo(HashMap<String, String> requestParamMap) {
		String result = "";
		
		String urlStr = buildListUrl(requestParamMap);
		result = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		return result;
	}

	@Override
	public String getCategoryList(HashMap<String, String> requestParamMap) {
		String result = "";
		
		String urlStr = buildListUrl(requestParamMap);
		result = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		return result;
	}

	@Override
	public String getSearchList(HashMap<String, String> requestParamMap) {
		String result = "";
		
		String urlStr = buildListUrl(requestParamMap);
		result = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		return result;
	}

	@Override
	public String getCategoryContentList(HashMap<String, String> requestParamMap) {
		String result = "";
		
		String urlStr = buildListUrl(requestParamMap);
		result = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		return result;
	}

	@Override
	public String getPromotionList(HashMap<String, String> requestParamMap) {
		String result = "";
		
		String urlStr = buildListUrl(requestParamMap);
		result = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		return result;
	}

	@Override
	public String getTopicContentList(HashMap<String, String> requestParamMap) {
		String result = "";
		
		String urlStr = buildListUrl(requestParamMap);
		result = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		return result;
	}

	@Override
	public String getDiffChannelProgList(HashMap<String, String> requestParamMap) {
		String result = "";
		
		String urlStr = buildListUrl(requestParamMap);
		result = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		return result;
	}

	@Override
	public String getRelatedChannelProgList(HashMap<String, String> requestParamMap) {
		String result = "";
		
		String urlStr = buildListUrl(requestParamMap);
		result = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		return result;
	}

	@Override
	public String getChannelProgList(HashMap<String, String> requestParamMap) {
		String result = "";
		
		String urlStr = buildListUrl(requestParamMap);
		result = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		return result;
	}

	@Override
	public String getChannelPreviewProgList(HashMap<String, String> requestParamMap) {
		String result = "";
		
		String urlStr = buildListUrl(requestParamMap);
		result = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		return result;
	}

	@Override
	public String getProgDetailInfo(HashMap<String, String> requestParamMap) {
		String result = "";
		
		String urlStr = buildListUrl(requestParamMap);
		result = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		return result;
	}

	@Override
	public String getAllThirdChannelInfo(HashMap<String, String> requestParamMap) {
		String result = "";
		
		String urlStr = buildUrlWithAction(null, requestParamMap);
		result = HttpHandler.getDecrypted(urlStr, "UTF-8");
		return result;		
	}
	
	@Override
	public String getSpecifiedProgList(HashMap<String, String> requestParamMap) {
		String result = "";
		
		if (requestParamMap == null) {
			requestParamMap = new HashMap<String, String>();
		}
		
		// default using flag 1 
		requestParamMap.put("compressflag", "1");

		String urlStr = buildListUrlWithParams(requestParamMap);
		String data = HttpHandler.getDecrypted(urlStr, "UTF-8");
				
		result = decodeData(data, 0);
		return result;
	}
	
	@Override
	public String getSpecifiedUpdatedProgList(HashMap<String, String> requestParamMap) {
		String result = "";
		
		if (requestParamMap == null) {
			requestParamMap = new HashMap<String, String>();
		}
		
		// default using flag 1 
		requestParamMap.put("compressflag", "1");
		
		String urlStr = buildListUrlWithParams(requestParamMap);
		String data = HttpHandler.getDecrypted(urlStr, "UTF-8");
				
		result = decodeData(data, 0);
		return result;
	}

	@Override
	public String reportOrderedProgInfo(HashMap<String, String> requestParamMap) {
		String result = "";
		
		String urlStr = buildListUrl(requestParamMap);
		result = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		return result;
	}

	@Override
	public String getCustomizedProgList(List<String> channelidlist,
			long starttime, long endtime, int offset, int expected_count,
			List<ChannelPicInfo> picinfo, int tagtype,
			List<String> attributeinfo, long bcid) {
		String result = "";
		
		HashMap<String, String> requestParamMap = new HashMap<String, String>();
		requestParamMap.put("action", "CHCA_ProgInfoList");
		requestParamMap.put("compressflag", "1");
		requestParamMap.put("ListKey", "1");
		// Joined with "*" so the whole list travels as a single map entry; attributeinfo is joined
		// the same way.
		requestParamMap.put("channelidlist", SDKUtil.joinList(channelidlist, "*"));
		requestParamMap.put("starttime", String.valueOf(starttime));
		requestParamMap.put("endtime", String.valueOf(endtime));
		requestParamMap.put("offset", String.valueOf(offset));
		requestParamMap.put("expected_count", String.valueOf(expected_count));
		requestParamMap.put("tagtype", String.valueOf(tagtype));
		requestParamMap.put("attributeinfo", SDKUtil.joinList(attributeinfo, "*"));
		// picinfo is turned into one string by SDKUtil.formatPicInfo, as in every method here that
		// takes picinfo.
		requestParamMap.put("picinfo", SDKUtil.formatPicInfo(picinfo));
		requestParamMap.put("bcid", String.valueOf(bcid));
		
		String urlStr = buildListUrl(requestParamMap);
		String data = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		result = decodeData(data, 0);
		return result;
	}

	@Override
	public String getCustomizedUpdatedProgList(List<String> channelidlist,
			long starttime, long endtime, long updateddate, int offset,
			int expected_count, List<ChannelPicInfo> picinfo, int tagtype,
			List<String> attributeinfo, long bcid) {
		String result = "";
		
		HashMap<String, String> requestParamMap = new HashMap<String, String>();
		requestParamMap.put("action", "CHCA_ProgInfoList");
		requestParamMap.put("compressflag", "1");
		requestParamMap.put("ListKey", "2");
		requestParamMap.put("channelidlist", SDKUtil.joinList(channelidlist, "*"));
		requestParamMap.put("starttime", String.valueOf(starttime));
		requestParamMap.put("endtime", String.valueOf(endtime));
		requestParamMap.put("updateddate", String.valueOf(updateddate));
		requestParamMap.put("offset", String.valueOf(offset));
		requestParamMap.put("expected_count", String.valueOf(expected_count));
		requestParamMap.put("tagtype", String.valueOf(tagtype));
		requestParamMap.put("attributeinfo", SDKUtil.joinList(attributeinfo, "*"));
		requestParamMap.put("picinfo", SDKUtil.formatPicInfo(picinfo));
		requestParamMap.put("bcid", String.valueOf(bcid));
		
		String urlStr = buildListUrl(requestParamMap);
		String data = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		result = decodeData(data, 0);
		return result;
	}

	@Override
	public String getCategoryProgList(int categorytype,
			List<String> categoryinfo, int maxnum,
			List<ChannelPicInfo> picinfo, long bcid) {
		String result = "";
		
		HashMap<String, String> requestParamMap = new HashMap<String, String>();
		requestParamMap.put("action", "CHCA_GetCateProgList");
		requestParamMap.put("compressflag", "1");
		requestParamMap.put("tagtype", String.valueOf(categorytype));
		requestParamMap.put("categoryidinfo", SDKUtil.joinList(categoryinfo, "*"));
		requestParamMap.put("maxnum", String.valueOf(maxnum));
		requestParamMap.put("picinfo", SDKUtil.formatPicInfo(picinfo));
		requestParamMap.put("bcid", String.valueOf(bcid));
		
		String urlStr = buildListUrl(requestParamMap);
		String data = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		result = decodeData(data, 0);
		return result;
	}

	@Override
	public String getPreviewProgList(int offset, int expected_count,
			int currenttime, List<ChannelPicInfo> picinfo, int tagtype,
			boolean upcomingflag, long bcid) {
		String result = "";
		
		// currenttime is not part of the request
		HashMap<String, String> requestParamMap = new HashMap<String, String>();
		requestParamMap.put("action", "CHCA_GetProgramList");
		requestParamMap.put("ListKey", "8");
		requestParamMap.put("offset", String.valueOf(offset));
		requestParamMap.put("expected_count", String.valueOf(expected_count));
		requestParamMap.put("tagtype", String.valueOf(tagtype));
		requestParamMap.put("picinfo", SDKUtil.formatPicInfo(picinfo));
		// upcomingflag is sent only when true; when it is false the key is left out entirely
		// rather than sent as "0".
		if (upcomingflag){
			requestParamMap.put("upcomingflag", "1");
		}
		requestParamMap.put("bcid", String.valueOf(bcid));
		
		String urlStr = buildListUrl(requestParamMap);
		String data = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		result = decodeData(data, 0);
		return result;
	}

	@Override
	public String getCurrentPlayingProgList(List<String> channelidlist,
			List<ChannelPicInfo> picinfo, int tagtype) {
		String result = "";
		
		HashMap<String, String> requestParamMap = new HashMap<String, String>();
		requestParamMap.put("action", "CHCA_GetProgramList");
		requestParamMap.put("ListKey", "9");
		requestParamMap.put("channelidlist", SDKUtil.joinList(channelidlist, "*"));
		requestParamMap.put("tagtype", String.valueOf(tagtype));
		requestParamMap.put("picinfo", SDKUtil.formatPicInfo(picinfo));
		
		String urlStr = buildListUrl(requestParamMap);
		String data = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		result = decodeData(data, 0);
		return result;
	}

	@Override
	public String getAreaInfo(int arealevel) {

		String result = "";
		
		HashMap<String, String> requestParamMap = new HashMap<String, String>();
		requestParamMap.put("action", "CHCA_GetAreaInfo");
		requestParamMap.put("compressflag", "1");
		requestParamMap.put("arealevel", String.valueOf(arealevel));
		
		String urlStr = buildListUrl(requestParamMap);
		String data = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		result = decodeData(data, 0);
		return result;
	}

	@Override
	public String getBCInfo(int areaid, String areaname) {
		String result = "";
		
		HashMap<String, String> requestParamMap = new HashMap<String, String>();
		requestParamMap.put("action", "CHCA_GetBCInfo");
		requestParamMap.put("areaid", String.valueOf(areaid));
		requestParamMap.put("areaname", areaname);
		
		String urlStr = buildListUrl(requestParamMap);
		String data = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		result = decodeData(data, 0);
		return result;
	}

	@Override
	public String getBCIRCodeInfo(long bcid) {
		String result = "";
		
		HashMap<String, String> requestParamMap = new HashMap<String, String>();
		requestParamMap.put("action", "CHCA_GetBCIRCodeInfo");
		requestParamMap.put("bcid", String.valueOf(bcid));
		requestParamMap.put("compressflag", "1");
		
		String urlStr = buildListUrl(requestParamMap);
		String data = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		result = decodeData(data, 0);
		return result;
	}

	@Override
	public String getBCChannelList(long bcid, long numberlistid,
			long updateddate, List<ChannelPicInfo> picinfo) {
		String result = "";
		
		HashMap<String, String> requestParamMap = new HashMap<String, String>();
		requestParamMap.put("action", "CHCA_GetBCChannelListInfo");
		requestParamMap.put("bcid", String.valueOf(bcid));
		requestParamMap.put("numberlistid", String.valueOf(numberlistid));
		requestParamMap.put("updateddate", String.valueOf(updateddate));
		requestParamMap.put("picinfo", SDKUtil.formatPicInfo(picinfo));
		requestParamMap.put("compressflag", "1");
		
		String urlStr = buildListUrl(requestParamMap);
		String data = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		result = decodeData(data, 0);
		return result;
	}

	@Override
	public String getSRVProviderInfo(List<String> servicecodelist) {
		String result = "";
		
		HashMap<String, String> requestParamMap = new HashMap<String, String>();
		requestParamMap.put("action", "CHCA_GetSRVProviderInfo");
		requestParamMap.put("servicecodelist", SDKUtil.joinList(servicecodelist, "*"));
		
		String urlStr = buildListUrl(requestParamMap);
		String data = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		result = decodeData(data, 0);
		return result;
	}

	@Override
	public String getOrderedProgList(int offset, int expected_count) {
		String result = "";
		
		HashMap<String, String> requestParamMap = new HashMap<String, String>();
		requestParamMap.put("action", "CHCA_GetOrderedProgInfo");
		requestParamMap.put("offset", String.valueOf(offset));
		requestParamMap.put("expected_count", String.valueOf(expected_count));
		
		String urlStr = buildListUrl(requestParamMap);
		String data = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		result = decodeData(data, 0);
		return result;
	}

	@Override
	public String getProblemInfo(long updateddate) {
		String result = "";
		
		HashMap<String, String> requestParamMap = new HashMap<String, String>();
		requestParamMap.put("action", "CHCA_GetProblemInfo");
		requestParamMap.put("updateddate", String.valueOf(updateddate));
		requestParamMap.put("compressflag", "1");
		
		String urlStr = buildListUrl(requestParamMap);
		String data = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		result = decodeData(data, 0);
		return result;
	}

	@Override
	public String subscribe(String subvalue, int operatetype, int subtype) {
		String result = "";
		
		HashMap<String, String> requestParamMap = new HashMap<String, String>();
		requestParamMap.put("action", "CHCA_SubscribeInfo");
		requestParamMap.put("subvalue", subvalue);
		requestParamMap.put("operatetype", String.valueOf(operatetype));
		requestParamMap.put("subtype", String.valueOf(subtype));
		
		String urlStr = buildListUrl(requestParamMap);
		String data = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		result = decodeData(data, 0);
		return result;
	}

	@Override
	public String getHotWordList(int expected_count) {
		String result = "";
		
		HashMap<String, String> requestParamMap = new HashMap<String, String>();
		requestParamMap.put("action", "CHCA_GetHotWordList");
		requestParamMap.put("expected_count", String.valueOf(expected_count));
		
		String urlStr = buildListUrl(requestParamMap);
		String data = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		result = decodeData(data, 0);
		return result;
	}


	@Override
	public String getCustomizedProgList(List<String> channelidlist,
			long starttime, long endtime, int offset, int expected_count,
			List<ChannelPicInfo> picinfo, int tagtype,
			List<String> attributeinfo) {
		String result = "";
		
		HashMap<String, String> requestParamMap = new HashMap<String, String>();
		requestParamMap.put("action", "CHCA_ProgInfoList");
		requestParamMap.put("compressflag", "1");
		requestParamMap.put("ListKey", "1");
		requestParamMap.put("channelidlist", SDKUtil.joinList(channelidlist, "*"));
		requestParamMap.put("starttime", String.valueOf(starttime));
		requestParamMap.put("endtime", String.valueOf(endtime));
		requestParamMap.put("offset", String.valueOf(offset));
		requestParamMap.put("expected_count", String.valueOf(expected_count));
		requestParamMap.put("tagtype", String.valueOf(tagtype));
		requestParamMap.put("attributeinfo", SDKUtil.joinList(attributeinfo, "*"));
		requestParamMap.put("picinfo", SDKUtil.formatPicInfo(picinfo));
		
		String urlStr = buildListUrl(requestParamMap);
		String data = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		result = decodeData(data, 0);
		return result;
	}

	@Override
	public String getCustomizedUpdatedProgList(List<String> channelidlist,
			long starttime, long endtime, long updateddate, int offset,
			int expected_count, List<ChannelPicInfo> picinfo, int tagtype,
			List<String> attributeinfo) {
		String result = "";
		
		HashMap<String, String> requestParamMap = new HashMap<String, String>();
		requestParamMap.put("action", "CHCA_ProgInfoList");
		requestParamMap.put("compressflag", "1");
		requestParamMap.put("ListKey", "2");
		requestParamMap.put("channelidlist", SDKUtil.joinList(channelidlist, "*"));
		requestParamMap.put("starttime", String.valueOf(starttime));
		requestParamMap.put("endtime", String.valueOf(endtime));
		requestParamMap.put("updateddate", String.valueOf(updateddate));
		requestParamMap.put("offset", String.valueOf(offset));
		requestParamMap.put("expected_count", String.valueOf(expected_count));
		requestParamMap.put("tagtype", String.valueOf(tagtype));
		requestParamMap.put("attributeinfo", SDKUtil.joinList(attributeinfo, "*"));
		requestParamMap.put("picinfo", SDKUtil.formatPicInfo(picinfo));
		
		String urlStr = buildListUrl(requestParamMap);
		String data = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		result = decodeData(data, 0);
		return result;
	}

	@Override
	public String getCategoryProgList(int categorytype,
			List<String> categoryinfo, int maxnum,
			List<ChannelPicInfo> picinfo) {
		String result = "";
		
		HashMap<String, String> requestParamMap = new HashMap<String, String>();
		requestParamMap.put("action", "CHCA_GetCateProgList");
		requestParamMap.put("compressflag", "1");
		requestParamMap.put("tagtype", String.valueOf(categorytype));
		requestParamMap.put("categoryidinfo", SDKUtil.joinList(categoryinfo, "*"));
		requestParamMap.put("maxnum", String.valueOf(maxnum));
		requestParamMap.put("picinfo", SDKUtil.formatPicInfo(picinfo));
		
		String urlStr = buildListUrl(requestParamMap);
		String data = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		result = decodeData(data, 0);
		return result;
	}

	@Override
	public String getPreviewProgList(int offset, int expected_count,
			int currenttime, List<ChannelPicInfo> picinfo, int tagtype,
			boolean upcomingflag) {
		String result = "";
		
		// currenttime is not part of the request
		HashMap<String, String> requestParamMap = new HashMap<String, String>();
		requestParamMap.put("action", "CHCA_GetProgramList");
		requestParamMap.put("ListKey", "8");
		requestParamMap.put("offset", String.valueOf(offset));
		requestParamMap.put("expected_count", String.valueOf(expected_count));
		requestParamMap.put("tagtype", String.valueOf(tagtype));
		requestParamMap.put("picinfo", SDKUtil.formatPicInfo(picinfo));
		if (upcomingflag){
			requestParamMap.put("upcomingflag", "1");
		}
		
		String urlStr = buildListUrl(requestParamMap);
		String data = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		result = decodeData(data, 0);
		return result;
	}

	@Override
	public String getMatchedChannels(HashMap<String, String> requestParamMap) {
		
		if ((requestParamMap == null)) {
			return null;
		}
		
		requestParamMap.put("action", "CHCA_GetMatchedChannels");
		
		String urlStr = buildListUrl(requestParamMap);
		String data = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		String result = decodeData(data, 0);
		return result;
	}
	
	
	@Override
	public String getPreviewProgList(HashMap<String, String> requestParamMap) {
		String urlStr = buildListUrl(requestParamMap);
		String data = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);

		return data;
	}
	
	@Override
	public String getStaticProgList(HashMap<String, String> requestParamMap) {
		
		if ((requestParamMap == null)) {
			return null;
		}
		
		requestParamMap.put("action", "CHCA_GetStaticProgList");
		requestParamMap.put("compressflag", "1");
		
		String urlStr = buildListUrl(requestParamMap);
		String data = HttpHandler.postDecrypted(urlStr, "UTF-8", requestParamMap);
		String result = decodeData(data, 0);
		return result;
	}

}
