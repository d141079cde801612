/*
 * Turns JSON reply strings from the theme service into reply beans, with one static method per
 * reply kind and no shared state. A method returns null for empty input, parses the text, takes
 * its "response" object and copies resultCode. When SDKUtil.isEmpty does not report errorCode
 * empty, it stores errorCode and errorDesc in an ErrorInfo and returns at once. Otherwise it
 * copies the header fields and walks the named arrays, skipping entries that are not objects, to
 * build bean lists with nested MetaInfo lists. A JSONException yields null everywhere except
 * parseResourceDetailReply, and parseDownloadReply checks a top-level "descriptor" first.
 */
package com.zalmevik.hitv.hicloud.parser;

import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.bean.wallpaper.Comment;
import com.zalmevik.hitv.hicloud.bean.wallpaper.MetaInfo;
import com.zalmevik.hitv.hicloud.bean.wallpaper.MobilebrowserLableReplay;
import com.zalmevik.hitv.hicloud.bean.wallpaper.ObjectInfo;
import com.zalmevik.hitv.hicloud.bean.wallpaper.OrderInfo;
import com.zalmevik.hitv.hicloud.bean.wallpaper.Picture;
import com.zalmevik.hitv.hicloud.bean.wallpaper.ResourceDetailInfo;
import com.zalmevik.hitv.hicloud.bean.wallpaper.ResourceInfo;
import com.zalmevik.hitv.hicloud.bean.wallpaper.ThemeBaseReply;
import com.zalmevik.hitv.hicloud.bean.wallpaper.ThemeCommentReply;
import com.zalmevik.hitv.hicloud.bean.wallpaper.ThemeDownloadReply;
import com.zalmevik.hitv.hicloud.bean.wallpaper.ThemeHotWordReply;
import com.zalmevik.hitv.hicloud.bean.wallpaper.ThemeOrderCommitReply;
import com.zalmevik.hitv.hicloud.bean.wallpaper.ThemeOrderReply;
import com.zalmevik.hitv.hicloud.bean.wallpaper.ThemeRankReply;
import com.zalmevik.hitv.hicloud.bean.wallpaper.ThemeRecommendReply;
import com.zalmevik.hitv.hicloud.bean.wallpaper.ThemeResourceDetailReply;
import com.zalmevik.hitv.hicloud.bean.wallpaper.ThemeResourceReply;
import com.zalmevik.hitv.hicloud.bean.wallpaper.ThemeScoreReply;
import com.zalmevik.hitv.hicloud.bean.wallpaper.ThemeSearchReply;
import com.zalmevik.hitv.hicloud.bean.wallpaper.ThemeTopicReply;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeReplyParser {

	/**
	 * Builds a ThemeRecommendReply from the "recommends" array, where each object element becomes
	 * a ResourceInfo with id, freeFlag, price, picture, displayOrder and its meta names. Example:
	 * [{"id":5,"meta":[{"languageId":1,"name":"A"},3]},"x"] gives one ResourceInfo with id 5 and
	 * one MetaInfo, because the number 3 and the string "x" are skipped.
	 */
	public static ThemeRecommendReply parseRecommendReply(String responseString)
			throws IOException {
		ThemeRecommendReply themeRecommendReply = null;
		JSONObject jsonObj;
		try {
			if (SDKUtil.isEmpty(responseString)) {
				return null;
			}
			// The bean exists before parsing so the error branch can return it; the catch below
			// drops it and returns null instead.
			themeRecommendReply = new ThemeRecommendReply();
			JSONObject object = new JSONObject(responseString);
			// getJSONObject throws a JSONException when "response" is absent or is not an
			// object, and the catch turns it into a null return.
			JSONObject response = object.getJSONObject("response");
			// optInt gives 0 when resultCode is missing, so a reply without it reads as resultCode
			// 0.
			themeRecommendReply.setResultCode(response
					.optInt("resultCode"));

			// The error branch returns before updateFlag, count and the list are set, so an error
			// reply leaves those fields at their initial values.
			if (!SDKUtil.isEmpty(response.optString("errorCode"))) {// error
				ErrorInfo errorInfo = new ErrorInfo();
				errorInfo.setErrorCode(response
						.optString("errorCode"));
				errorInfo.setErrorName(response
						.optString("errorDesc"));
				themeRecommendReply.setErrorInfo(errorInfo);
				return themeRecommendReply;
			}
			
			themeRecommendReply.setUpdateFlag(response
					.optInt("updateFlag"));
			// lastUpdateTime is read with optLong, so a value beyond the int range keeps its full
			// size.
			themeRecommendReply.setLastUpdateTime(response
					.optLong("lastUpdateTime"));
			themeRecommendReply.setResourceType(response
					.optInt("resourceType"));
			themeRecommendReply.setCount(response
					.optInt("count"));

			// jsonObj is only another name for response; the array lookup goes through it.
			jsonObj = response;
			JSONArray recommendsArray = jsonObj.optJSONArray("recommends");
			// The list is created even when "recommends" is absent, so setRecommends receives an
			// empty list rather than null.
			List<ResourceInfo> recommendsLs = new ArrayList<ResourceInfo>();
			if (recommendsArray != null) {
				int recommendsArrayLength = recommendsArray.length();
				JSONObject resourceObject;

				for (int i = 0; i < recommendsArrayLength; i++) {
					// optJSONObject returns null for elements that are not objects, so those are
					// dropped and the list can be shorter than the array and than the header's
					// count.
					resourceObject = recommendsArray.optJSONObject(i);
					if (resourceObject != null) {
						ResourceInfo resourceInfo = new ResourceInfo();

						resourceInfo.setId(resourceObject.optLong("id"));
						resourceInfo.setFreeFlag(resourceObject
								.optInt("freeFlag"));
						resourceInfo.setPrice(resourceObject
								.optInt("price"));
						resourceInfo.setPicture(resourceObject
								.optString("picture"));
						resourceInfo.setDisplayOrder(resourceObject
								.optInt("displayOrder"));

						JSONArray metaArray = resourceObject
								.optJSONArray("meta");
						// Each resource gets its own meta list, empty when "meta" is missing, so a
						// parsed ResourceInfo always has a list set.
						List<MetaInfo> metaLs = new ArrayList<MetaInfo>();
						if (metaArray != null) {
							int metaArrayLength = metaArray.length();
							JSONObject metaObject;
							for (int index = 0; index < metaArrayLength; index++) {
								metaObject = metaArray.optJSONObject(index);
								if (metaObject != null) {
									MetaInfo metaInfo = new MetaInfo();
									metaInfo.setLanguageId(metaObject
											.optInt("languageId"));
									metaInfo.setName(metaObject.optString("name"));
									metaLs.add(metaInfo);
								}
							}
						}
						resourceInfo.setMeta(metaLs);
						recommendsLs.add(resourceInfo);
					}
				}
			}
			themeRecommendReply.setRecommends(recommendsLs);

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		return themeRecommendReply;
	}

	/**
	 * Same flow as parseRecommendReply, but reads the "ranks" array into setRanks; each rank entry
	 * keeps id, freeFlag, price, displayOrder and picture.
	 */
	public static ThemeRankReply parseRankReply(String responseString)
			throws IOException {
		ThemeRankReply themeRankReply = null;
		JSONObject jsonObj;
		try {
			if (SDKUtil.isEmpty(responseString)) {
				return null;
			}
			themeRankReply = new ThemeRankReply();
			JSONObject object = new JSONObject(responseString);
			// A missing "response" object throws a JSONException, handled by the catch below.
			JSONObject response = object.getJSONObject("response");
			// A missing resultCode reads as 0 through optInt.
			themeRankReply.setResultCode(response.optInt("resultCode"));
			if (!SDKUtil.isEmpty(response.optString("errorCode"))) {// error
				ErrorInfo errorInfo = new ErrorInfo();
				errorInfo.setErrorCode(response.optString("errorCode"));
				errorInfo.setErrorName(response.optString("errorDesc"));
				themeRankReply.setErrorInfo(errorInfo);
				return themeRankReply;
			}
			// Header fields are copied only on the non-error path.
			themeRankReply.setUpdateFlag(response.optInt("updateFlag"));
			themeRankReply.setLastUpdateTime(response.optLong("lastUpdateTime"));
			themeRankReply.setResourceType(response.optInt("resourceType"));
			themeRankReply.setCount(response.optInt("count"));
			jsonObj = response;
			JSONArray ranksArray = jsonObj.optJSONArray("ranks");
			// An absent "ranks" array still yields an empty list for setRanks.
			List<ResourceInfo> ranksLs = new ArrayList<ResourceInfo>();
			if (ranksArray != null) {
				int ranksArrayLength = ranksArray.length();
				JSONObject resourceObject;
				for (int i = 0; i < ranksArrayLength; i++) {
					// Non-object entries are skipped here as in the recommend parser, so list
					// positions need not match array indexes.
					resourceObject = ranksArray.optJSONObject(i);
					if (resourceObject != null) {
						ResourceInfo resourceInfo = new ResourceInfo();
						resourceInfo.setId(resourceObject.optLong("id"));
						resourceInfo.setFreeFlag(resourceObject
								.optInt("freeFlag"));
						resourceInfo.setPrice(resourceObject.optInt("price"));
						resourceInfo.setDisplayOrder(resourceObject
								.optInt("displayOrder"));
						resourceInfo.setPicture(resourceObject
								.optString("picture"));
						JSONArray metaArray = resourceObject
								.optJSONArray("meta");
						// A resource without "meta" gets an empty list.
						List<MetaInfo> metaLs = new ArrayList<MetaInfo>();
						if (metaArray != null) {
							int metaArrayLength = metaArray.length();
							JSONObject metaObject;
							for (int index = 0; index < metaArrayLength; index++) {
								metaObject = metaArray.optJSONObject(index);
								if (metaObject != null) {
									MetaInfo metaInfo = new MetaInfo();
									metaInfo.setLanguageId(metaObject
											.optInt("languageId"));
									metaInfo.setName(metaObject
											.optString("name"));
									metaLs.add(metaInfo);
								}
							}
						}
						resourceInfo.setMeta(metaLs);
						ranksLs.add(resourceInfo);
					}
				}
			}
			themeRankReply.setRanks(ranksLs);

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return themeRankReply;
	}

	/**
	 * Reads the "resource" array into ResourceInfo beans. Unlike the recommend and rank parsers,
	 * each entry keeps lastModify as a long instead of displayOrder.
	 */
	public static ThemeResourceReply parseResourceReply(String responseString)
			throws IOException {
		ThemeResourceReply themeResourceReply = null;
		JSONObject jsonObj;
		try {
			if (SDKUtil.isEmpty(responseString)) {
				return null;
			}
			themeResourceReply = new ThemeResourceReply();
			JSONObject object = new JSONObject(responseString);
			// A missing "response" object throws a JSONException, handled by the catch below.
			JSONObject response = object.getJSONObject("response");
			// resultCode is copied before the error check, so an error reply still carries it.
			themeResourceReply.setResultCode(response.optInt("resultCode"));
			if (!SDKUtil.isEmpty(response.optString("errorCode"))) {// error
				ErrorInfo errorInfo = new ErrorInfo();
				errorInfo.setErrorCode(response.optString("errorCode"));
				errorInfo.setErrorName(response.optString("errorDesc"));
				themeResourceReply.setErrorInfo(errorInfo);
				return themeResourceReply;
			}
			themeResourceReply.setUpdateFlag(response.optInt("updateFlag"));
			themeResourceReply.setLastUpdateTime(response.optLong("lastUpdateTime"));
			themeResourceReply.setResourceType(response.optInt("resourceType"));
			themeResourceReply.setCount(response.optInt("count"));
			jsonObj = response;
			// The array key is "resource" in the singular; any other key leaves the list empty.
			JSONArray resourceArray = jsonObj.optJSONArray("resource");
			List<ResourceInfo> resourceInfoLs = new ArrayList<ResourceInfo>();
			if (resourceArray != null) {
				int resourceArrayLength = resourceArray.length();
				JSONObject resourceObject;
				for (int i = 0; i < resourceArrayLength; i++) {
					resourceObject = resourceArray.optJSONObject(i);
					if (resourceObject != null) {
						ResourceInfo resourceInfo = new ResourceInfo();
						resourceInfo.setId(resourceObject.optLong("id"));
						resourceInfo.setFreeFlag(resourceObject
								.optInt("freeFlag"));
						resourceInfo.setPrice(resourceObject.optInt("price"));
						// lastModify uses optLong and is 0 when the key is missing.
						resourceInfo.setLastModify(resourceObject
								.optLong("lastModify"));
						resourceInfo.setPicture(resourceObject
								.optString("picture"));
						
						JSONArray metaArray = resourceObject.optJSONArray("meta");
						List<MetaInfo> metaLs = new ArrayList<MetaInfo>();
						if (metaArray != null) {
							int metaArrayLength = metaArray.length();
							JSONObject metaObject;
							for (int index = 0; index < metaArrayLength; index++) {
								metaObject = metaArray.optJSONObject(index);
								if (metaObject != null) {
									MetaInfo metaInfo = new MetaInfo();
									metaInfo.setLanguageId(metaObject
											.optInt("languageId"));
									metaInfo.setName(metaObject
											.optString("name"));
									metaLs.add(metaInfo);
								}
							}
						}
						resourceInfo.setMeta(metaLs);
						resourceInfoLs.add(resourceInfo);
					}
				}
			}
			// setResourceInfo receives an empty list when "resource" is absent or holds no
			// objects.
			themeResourceReply.setResourceInfo(resourceInfoLs);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return themeResourceReply;
	}

	/**
	 * Builds one ResourceDetailInfo from the "detail" object: its scalar fields, a list of Picture
	 * beans from "pictureInfo" and meta entries that also carry desc. The detail is attached to
	 * the reply only after every field and list is filled.
	 */
	public static ThemeResourceDetailReply parseResourceDetailReply(
			String responseString) throws IOException {
		ThemeResourceDetailReply themeResourceDetailReply = null;
		JSONObject jsonObj;
		try {
			if (SDKUtil.isEmpty(responseString)) {
				return null;
			}
			themeResourceDetailReply = new ThemeResourceDetailReply();
			JSONObject object = new JSONObject(responseString);
			// A missing "response" object throws a JSONException, handled by the catch below.
			JSONObject response = object.getJSONObject("response");
			themeResourceDetailReply.setResultCode(response
					.optInt("resultCode"));

			if (!SDKUtil.isEmpty(response.optString("errorCode"))) {// error
				ErrorInfo errorInfo = new ErrorInfo();
				errorInfo.setErrorCode(response
						.optString("errorCode"));
				errorInfo.setErrorName(response
						.optString("errorDesc"));
				themeResourceDetailReply.setErrorInfo(errorInfo);
				return themeResourceDetailReply;
			}

			// jsonObj is only another name for response and is used for the "detail" lookup.
			jsonObj = response;
			JSONObject detailObj;
			detailObj = jsonObj.optJSONObject("detail");
			ResourceDetailInfo resourceDetailInfo = new ResourceDetailInfo();
			resourceDetailInfo.setResourceType(detailObj.optInt("resourceType"));
			// The JSON key is read as "resourcetId" exactly as written; a reply spelling it
			// differently leaves the id at 0.
			resourceDetailInfo
					.setResourcetId(detailObj.optLong("resourcetId"));
			resourceDetailInfo.setFreeFlag(detailObj.optInt("freeFlag"));
			resourceDetailInfo.setPrice(detailObj.optInt("price"));
			// isPurchased is read as an int through optInt, 0 when missing.
			resourceDetailInfo.setIsPurchased(detailObj.optInt("isPurchased"));
			resourceDetailInfo.setSize(detailObj.optLong("size"));
			resourceDetailInfo.setDesigner(detailObj.optString("designer"));
			resourceDetailInfo.setProducer(detailObj.optString("producer"));
			resourceDetailInfo.setScore(detailObj.optInt("score"));
			resourceDetailInfo.setDownloadTimes(detailObj
					.optInt("downloadTimes"));
			// version stays text, so a value such as "1.2" is kept as written.
			resourceDetailInfo.setVersion(detailObj.optString("version"));
			resourceDetailInfo.setLastModify(detailObj.optLong("lastModify"));
			// Each object in "pictureInfo" contributes only its "picture" string; other keys in it
			// are not read.
			JSONArray pictureArray = detailObj.optJSONArray("pictureInfo");
			List<Picture> pictureInfoList = new ArrayList<Picture>();
			if (pictureArray != null) {
				int pictureArrayLength = pictureArray.length();
				JSONObject pictureObject;
				for (int index = 0; index < pictureArrayLength; index++) {
					pictureObject = pictureArray.optJSONObject(index);
					if (pictureObject != null) {
						Picture pictureInfo = new Picture();
						pictureInfo.setPicture(pictureObject
								.optString("picture"));
						
						pictureInfoList.add(pictureInfo);
					}
				}
			}
			resourceDetailInfo.setPictureInfo(pictureInfoList);

		
			// Meta entries of the detail also copy "desc", which the list parsers do not read.
			JSONArray metaArray = detailObj.optJSONArray("meta");
			List<MetaInfo> metaLs = new ArrayList<MetaInfo>();
			if (metaArray != null) {
				int metaArrayLength = metaArray.length();
				JSONObject metaObject;
				for (int index = 0; index < metaArrayLength; index++) {
					metaObject = metaArray.optJSONObject(index);
					if (metaObject != null) {
						MetaInfo metaInfo = new MetaInfo();
						metaInfo.setLanguageId(metaObject.optInt("languageId"));
						metaInfo.setName(metaObject.optString("name"));
						
						metaInfo.setDesc(metaObject.optString("desc"));;
						metaLs.add(metaInfo);
					}
				}
			}
			resourceDetailInfo.setMeta(metaLs);
			themeResourceDetailReply
					.setResourceDetailInfo(resourceDetailInfo);
		} catch (JSONException e) {
			// Unlike the other parsers, this catch does not return null: the bean created above is
			// returned with resultCode and error if they were set, but without a
			// ResourceDetailInfo, because that is attached last.
			e.printStackTrace();
		}

		return themeResourceDetailReply;
	}

	/**
	 * Reads "hotWords" into a list of plain strings taken from each element's "hotWord" key; this
	 * reply has no resourceType in its header.
	 */
	public static ThemeHotWordReply parseHotWordReply(String responseString)
			throws IOException {
		ThemeHotWordReply themeHotWordReply = null;
		JSONObject jsonObj;
		try {
			if (SDKUtil.isEmpty(responseString)) {
				return null;
			}
			themeHotWordReply = new ThemeHotWordReply();
			JSONObject object = new JSONObject(responseString);
			// A missing "response" object throws a JSONException, handled by the catch below.
			JSONObject response = object.getJSONObject("response");
			// A missing resultCode reads as 0 through optInt.
			themeHotWordReply.setResultCode(response.optInt("resultCode"));
			if (!SDKUtil.isEmpty(response.optString("errorCode"))) {// error
				ErrorInfo errorInfo = new ErrorInfo();
				errorInfo.setErrorCode(response.optString("errorCode"));
				errorInfo.setErrorName(response.optString("errorDesc"));
				themeHotWordReply.setErrorInfo(errorInfo);
				return themeHotWordReply;
			}
			themeHotWordReply.setUpdateFlag(response.optInt("updateFlag"));
			themeHotWordReply.setLastUpdateTime(response.optLong("lastUpdateTime"));
			themeHotWordReply.setCount(response.optInt("count"));
			jsonObj = response;
			JSONArray hotWordsArray = jsonObj.optJSONArray("hotWords");
			// The string list is created up front, so setHotWord gets an empty list when
			// "hotWords" is absent.
			List<String> hotWordsInfoLs = new ArrayList<String>();
			if (hotWordsArray != null) {
				int hotWordsArrayLength = hotWordsArray.length();
				JSONObject hotWordObject;
				for (int i = 0; i < hotWordsArrayLength; i++) {
					hotWordObject = hotWordsArray.optJSONObject(i);
					if (hotWordObject != null) {
						// Each element must be an object, so a bare string in the array is
						// skipped; an object without "hotWord" adds an empty string, since
						// optString defaults to "".
						hotWordsInfoLs.add(hotWordObject.optString("hotWord"));
					}
				}
			}
			themeHotWordReply.setHotWord(hotWordsInfoLs);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return themeHotWordReply;
	}

	/**
	 * Search replies carry only count at the top level. Type, lastModify and picture are read for
	 * each resource, so results of different resource types keep their own resourceType.
	 */
	public static ThemeSearchReply parseSearchReply(String responseString)
			throws IOException {
		ThemeSearchReply themeSearchReply = null;
		JSONObject jsonObj;
		try {
			if (SDKUtil.isEmpty(responseString)) {
				return null;
			}
			themeSearchReply = new ThemeSearchReply();
			JSONObject object = new JSONObject(responseString);
			// A missing "response" object throws a JSONException, handled by the catch below.
			JSONObject response = object.getJSONObject("response");
			// resultCode is set before the error check, so error replies also carry it.
			themeSearchReply.setResultCode(response.optInt("resultCode"));
			if (!SDKUtil.isEmpty(response.optString("errorCode"))) {// error
				ErrorInfo errorInfo = new ErrorInfo();
				errorInfo.setErrorCode(response.optString("errorCode"));
				errorInfo.setErrorName(response.optString("errorDesc"));
				themeSearchReply.setErrorInfo(errorInfo);
				return themeSearchReply;
			}
			themeSearchReply.setCount(response.optInt("count"));
			jsonObj = response;
			// Results come from the "resource" array, the same key the resource-list parser reads.
			JSONArray resourceArray = jsonObj.optJSONArray("resource");
			List<ResourceInfo> resourceInfoLs = new ArrayList<ResourceInfo>();
			if (resourceArray != null) {
				int resourceArrayLength = resourceArray.length();
				JSONObject resourceObject;
				for (int i = 0; i < resourceArrayLength; i++) {
					resourceObject = resourceArray.optJSONObject(i);
					if (resourceObject != null) {
						ResourceInfo resourceInfo = new ResourceInfo();
						resourceInfo.setId(resourceObject.optLong("id"));
						// resourceType here comes from the item, not from the header as in the
						// recommend, rank and resource parsers.
						resourceInfo.setResourceType(resourceObject
								.optInt("resourceType"));
						resourceInfo.setFreeFlag(resourceObject
								.optInt("freeFlag"));
						resourceInfo.setPrice(resourceObject.optInt("price"));
						resourceInfo.setLastModify(resourceObject.optLong("lastModify"));
						resourceInfo.setPicture(resourceObject.optString("picture"));
						JSONArray metaArray = resourceObject.optJSONArray("meta");
						List<MetaInfo> metaLs = new ArrayList<MetaInfo>();
						if (metaArray != null) {
							int metaArrayLength = metaArray.length();
							JSONObject metaObject;
							for (int index = 0; index < metaArrayLength; index++) {
								metaObject = metaArray.optJSONObject(index);
								if (metaObject != null) {
									MetaInfo metaInfo = new MetaInfo();
									metaInfo.setLanguageId(metaObject.optInt("languageId"));
									metaInfo.setName(metaObject.optString("name"));
									metaLs.add(metaInfo);
								}
							}
						}
						// Each ResourceInfo receives its meta list even when empty.
						resourceInfo.setMeta(metaLs);
						resourceInfoLs.add(resourceInfo);
					}
				}
			}
			themeSearchReply.setResource(resourceInfoLs);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return themeSearchReply;
	}

	/**
	 * Reads "orderList" into OrderInfo beans that keep both price and orderPrice for each order,
	 * plus the meta names.
	 */
	public static ThemeOrderReply parseOrderReply(String responseString)
			throws IOException {
		ThemeOrderReply themeOrderReply = null;
		JSONObject jsonObj;
		try {
			if (SDKUtil.isEmpty(responseString)) {
				return null;
			}
			themeOrderReply = new ThemeOrderReply();
			JSONObject object = new JSONObject(responseString);
			// A missing "response" object throws a JSONException, handled by the catch below.
			JSONObject response = object.getJSONObject("response");
			// A missing resultCode reads as 0.
			themeOrderReply.setResultCode(response.optInt("resultCode"));
			if (!SDKUtil.isEmpty(response.optString("errorCode"))) {// error
				ErrorInfo errorInfo = new ErrorInfo();
				errorInfo.setErrorCode(response.optString("errorCode"));
				errorInfo.setErrorName(response.optString("errorDesc"));
				themeOrderReply.setErrorInfo(errorInfo);
				return themeOrderReply;
			}
			themeOrderReply.setCount(response.optInt("count"));
			jsonObj = response;
			JSONArray orderListArray = jsonObj.optJSONArray("orderList");
			List<OrderInfo> orderListLs = new ArrayList<OrderInfo>();
			if (orderListArray != null) {
				int orderListArrayLength = orderListArray.length();
				JSONObject orderListObject;
				for (int i = 0; i < orderListArrayLength; i++) {
					orderListObject = orderListArray.optJSONObject(i);
					if (orderListObject != null) {
						OrderInfo orderInfo = new OrderInfo();
						// Order ids are read with optInt, unlike the optLong ids of the other
						// lists, so OrderInfo ids are ints.
						orderInfo.setId(orderListObject.optInt("id"));
						orderInfo.setResourceType(orderListObject
								.optInt("resourceType"));
						orderInfo.setFreeFlag(orderListObject
								.optInt("freeFlag"));
						orderInfo.setPrice(orderListObject.optInt("price"));
						// orderPrice is copied next to price, and both default to 0 when missing.
						orderInfo.setOrderPrice(orderListObject.optInt("orderPrice"));
						orderInfo.setLastModify(orderListObject.optLong("lastModify"));
						orderInfo.setPicture(orderListObject.optString("picture"));
						JSONArray metaArray = orderListObject.optJSONArray("meta");
						List<MetaInfo> metaLs = new ArrayList<MetaInfo>();
						if (metaArray != null) {
							int metaArrayLength = metaArray.length();
							JSONObject metaObject;
							for (int index = 0; index < metaArrayLength; index++) {
								metaObject = metaArray.optJSONObject(index);
								if (metaObject != null) {
									MetaInfo metaInfo = new MetaInfo();
									metaInfo.setLanguageId(metaObject.optInt("languageId"));
									metaInfo.setName(metaObject.optString("name"));
									metaLs.add(metaInfo);
								}
							}
						}
						orderInfo.setMeta(metaLs);
						orderListLs.add(orderInfo);
					}
				}
			}
			// An absent "orderList" still yields an empty list.
			themeOrderReply.setOrderList(orderListLs);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return themeOrderReply;
	}

	/**
	 * Handles two reply shapes: a top-level "descriptor" string is taken as the final download URL
	 * with resultCode 0, otherwise the "response" object supplies resultCode and any error.
	 */
	public static ThemeDownloadReply parseDownloadReply(String responseString)
			throws IOException {
		ThemeDownloadReply themeDownloadReply = null;
		JSONObject jsonObj, response;
		try {
			if (SDKUtil.isEmpty(responseString)) {
				return null;
			}
			themeDownloadReply = new ThemeDownloadReply();
			response = new JSONObject(responseString);
			// Example: {"descriptor":"abc"} returns at once with finalUrl "abc", while
			// {"response":{"resultCode":3}} goes on below and returns a bean with resultCode 3 and
			// no finalUrl.
			if(!SDKUtil.isEmpty(response.optString("descriptor"))){//finalUrl
				themeDownloadReply.setResultCode(0);
				themeDownloadReply.setFinalUrl(response.optString("descriptor"));
				return themeDownloadReply;
			}			
			// This path is reached only without a descriptor. If "response" is also missing,
			// getJSONObject throws a JSONException, handled by the catch below.
			jsonObj = response.getJSONObject("response");
			themeDownloadReply.setResultCode(jsonObj.optInt("resultCode"));
			if (!SDKUtil.isEmpty(jsonObj.optString("errorCode"))) {
				ErrorInfo errorInfo = new ErrorInfo();
				errorInfo.setErrorCode(jsonObj.optString("errorCode"));
				errorInfo.setErrorName(jsonObj.optString("errorDesc"));
				themeDownloadReply.setErrorInfo(errorInfo);
				return themeDownloadReply;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		// A response without an error returns here with only resultCode set.
		return themeDownloadReply;
	}

	/**
	 * Score replies carry no payload beyond resultCode and an optional error; parseBaseReply reads
	 * the same way.
	 */
	public static ThemeScoreReply parseScoreReply(String responseString)
			throws IOException {
		ThemeScoreReply themeScoreReply = null;
		try {
			if (SDKUtil.isEmpty(responseString)) {
				return null;
			}
			themeScoreReply = new ThemeScoreReply();
			JSONObject object = new JSONObject(responseString);
			// A missing "response" object throws a JSONException, handled by the catch below.
			JSONObject response = object.getJSONObject("response");
			// optInt gives 0 for a missing resultCode.
			themeScoreReply.setResultCode(response.optInt("resultCode"));
			if (!SDKUtil.isEmpty(response.optString("errorCode"))) {// error
				ErrorInfo errorInfo = new ErrorInfo();
				errorInfo.setErrorCode(response.optString("errorCode"));
				errorInfo.setErrorName(response.optString("errorDesc"));
				themeScoreReply.setErrorInfo(errorInfo);
				return themeScoreReply;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		return themeScoreReply;
	}

	/**
	 * Reads "comments" into Comment beans that keep only the comment text. count, updateFlag and
	 * lastUpdateTime come from the header.
	 */
	public static ThemeCommentReply parseCommentReply(String responseString)
			throws IOException {
		ThemeCommentReply themeCommentReply = null;
		JSONObject jsonObj;
		try {
			if (SDKUtil.isEmpty(responseString)) {
				return null;
			}
			themeCommentReply = new ThemeCommentReply();
			JSONObject object = new JSONObject(responseString);
			// A missing "response" object throws a JSONException, handled by the catch below.
			JSONObject response = object.getJSONObject("response");
			themeCommentReply.setResultCode(response
					.optInt("resultCode"));
			if (!SDKUtil.isEmpty(response.optString("errorCode"))) {// error
				ErrorInfo errorInfo = new ErrorInfo();
				errorInfo.setErrorCode(response
						.optString("errorCode"));
				errorInfo.setErrorName(response
						.optString("errorDesc"));
				themeCommentReply.setErrorInfo(errorInfo);
				return themeCommentReply;
			}

			themeCommentReply.setCount(response.optInt("count"));
			themeCommentReply.setUpdateFlag(response.optInt("updateFlag"));
			themeCommentReply.setLastUpdateTime(response.optLong("lastUpdateTime"));
			jsonObj = response;
			JSONArray commentArray = jsonObj.optJSONArray("comments");
			// The list exists even without a "comments" array, so setComments never gets null.
			List<Comment> commentLs = new ArrayList<Comment>();
			if (commentArray != null) {
				int commentArrayLength = commentArray.length();
				JSONObject commentObject;
				for (int i = 0; i < commentArrayLength; i++) {
					commentObject = commentArray.optJSONObject(i);
					if (commentObject != null) {
						Comment comment = new Comment();
						// Other keys of a comment object are not read, and a missing "comment"
						// gives an empty string.
						comment.setComment(commentObject.optString("comment"));
						commentLs.add(comment);
					}
				}
			}
			themeCommentReply.setComments(commentLs);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return themeCommentReply;
	}

	/**
	 * Copies the order fields of a commit reply. Every value, including totalFee, is read with
	 * optString, so a numeric fee such as 12.5 arrives as the text "12.5" and a missing key as "".
	 */
	public static ThemeOrderCommitReply parseOrderCommitReply(
			String responseString) throws IOException {
		ThemeOrderCommitReply themeOrderCommitReply = null;
		JSONObject jsonObj;
		try {
			if (SDKUtil.isEmpty(responseString)) {
				return null;
			}
			themeOrderCommitReply = new ThemeOrderCommitReply();
			JSONObject object = new JSONObject(responseString);
			// A missing "response" object throws a JSONException, handled by the catch below.
			JSONObject response = object.getJSONObject("response");
			// resultCode is copied before the error check, so error replies keep it too.
			themeOrderCommitReply.setResultCode(response
					.optInt("resultCode"));
			if (!SDKUtil.isEmpty(response.optString("errorCode"))) {// error
				ErrorInfo errorInfo = new ErrorInfo();
				errorInfo.setErrorCode(response.optString("errorCode"));
				errorInfo.setErrorName(response.optString("errorDesc"));
				themeOrderCommitReply.setErrorInfo(errorInfo);
				return themeOrderCommitReply;
			}

			// jsonObj is only another name for response.
			jsonObj = response;
			themeOrderCommitReply.setGoodsDesc(jsonObj.optString("goodsDesc"));
			themeOrderCommitReply.setGoodsName(jsonObj.optString("goodsName"));
			themeOrderCommitReply.setNotifyUrl(jsonObj.optString("notifyUrl"));
			themeOrderCommitReply.setOrdersn(jsonObj.optString("ordersn"));
			themeOrderCommitReply.setTotalFee(jsonObj.optString("totalFee"));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		return themeOrderCommitReply;
	}

	/**
	 * 解析移动浏览器标签列表返回结果
	 */
	public static MobilebrowserLableReplay parseMobileBrowserLabelReply(
			String responseString) throws IOException {
		// Follows the same header handling as the other list parsers and reads "objectInfos" into
		// ObjectInfo beans with id, displayOrder, url and meta.
		MobilebrowserLableReplay mobileBrowserLabelReply = null;
		JSONObject jsonObj;
		try {
			if (SDKUtil.isEmpty(responseString)) {
				return null;
			}
			mobileBrowserLabelReply = new MobilebrowserLableReplay();
			JSONObject object = new JSONObject(responseString);
			// A missing "response" object throws a JSONException, handled by the catch below.
			JSONObject response = object.getJSONObject("response");
			mobileBrowserLabelReply.setResultCode(response.optInt("resultCode"));
			if (!SDKUtil.isEmpty(response.optString("errorCode"))) {
				ErrorInfo errorInfo = new ErrorInfo();
				errorInfo.setErrorCode(response
						.optString("errorCode"));
				errorInfo.setErrorName(response
						.optString("errorDesc"));
				mobileBrowserLabelReply.setErrorInfo(errorInfo);
				return mobileBrowserLabelReply;
			}

			mobileBrowserLabelReply
					.setCount(response.optInt("count"));
			mobileBrowserLabelReply
					.setUpdateFlag(response.optInt("updateFlag"));
			mobileBrowserLabelReply.setLastUpdateTime(response
					.optLong("lastUpdateTime"));
			jsonObj = response;
			// An absent "objectInfos" array leaves an empty list for setObjectInfos.
			JSONArray objectInfoArray = jsonObj.optJSONArray("objectInfos");
			List<ObjectInfo> objectInfoLs = new ArrayList<ObjectInfo>();
			if (objectInfoArray != null) {
				int objectInfoArrayLength = objectInfoArray.length();
				JSONObject objectInfoObject;
				for (int i = 0; i < objectInfoArrayLength; i++) {
					objectInfoObject = objectInfoArray.optJSONObject(i);
					if (objectInfoObject != null) {
						ObjectInfo objectInfo = new ObjectInfo();
						// id is read with optLong and displayOrder with optInt, both 0 when
						// missing.
						objectInfo.setId(objectInfoObject.optLong("id"));
						objectInfo.setDisplayOrder(objectInfoObject
								.optInt("displayOrder"));
						objectInfo.setUrl(objectInfoObject
								.optString("url"));
						// Meta info
						JSONArray metaArray = objectInfoObject
								.optJSONArray("meta");
						List<MetaInfo> metaLs = new ArrayList<MetaInfo>();
						if (metaArray != null) {
							int metaArrayLength = metaArray.length();
							JSONObject metaObject;
							for (int index = 0; index < metaArrayLength; index++) {
								metaObject = metaArray.optJSONObject(index);
								if (metaObject != null) {
									MetaInfo metaInfo = new MetaInfo();
									metaInfo.setLanguageId(metaObject
											.optInt("languageId"));
									metaInfo.setName(metaObject
											.optString("name"));
									// Meta entries here carry their own picture, stored on the
									// MetaInfo rather than on the ObjectInfo.
									metaInfo.setPicture(metaObject
											.optString("picture"));
									metaLs.add(metaInfo);
								}
							}
						}
						objectInfo.setMeta(metaLs);
						objectInfoLs.add(objectInfo);
					}
				}
			}
			mobileBrowserLabelReply.setObjectInfos(objectInfoLs);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return mobileBrowserLabelReply;
	}

	/**
	 * Parses a theme topic reply. Like a score reply, only resultCode and any error are kept.
	 */
	public static ThemeTopicReply parseTopicReply(String responseString)
			throws IOException {
		// The new bean is passed in so parseBaseReply fills and returns that same object; the
		// generic bound requires ThemeTopicReply to be a ThemeBaseReply.
		return parseBaseReply(new ThemeTopicReply(), responseString);
	}

	/**
	 * Parses the reply to a recommendation log upload: resultCode and any error.
	 */
	public static ThemeBaseReply parseRecommendLogReply(String responseString)
			throws IOException {
		// A plain ThemeBaseReply is enough, since only resultCode and the error are read.
		return parseBaseReply(new ThemeBaseReply(), responseString);
	}

	/**
	 * Fills reply from the "response" object as parseScoreReply does; null for an empty input or
	 * malformed JSON.
	 */
	private static <T extends ThemeBaseReply> T parseBaseReply(T reply, String responseString) {
		// The reply argument is discarded on empty input, and callers get null as with the other
		// parsers.
		if (SDKUtil.isEmpty(responseString)) {
			return null;
		}
		try {
			// Parsing and the "response" lookup form one chain, so a malformed string and a
			// missing "response" object both end in the catch and yield null.
			JSONObject response = new JSONObject(responseString).getJSONObject("response");
			reply.setResultCode(response.optInt("resultCode"));
			// Nothing is read after this block, so the error branch needs no return; any code
			// placed after it would also run for error replies.
			if (!SDKUtil.isEmpty(response.optString("errorCode"))) {// error
				ErrorInfo errorInfo = new ErrorInfo();
				errorInfo.setErrorCode(response.optString("errorCode"));
				errorInfo.setErrorName(response.optString("errorDesc"));
				reply.setErrorInfo(errorInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return reply;
	}

}
