/*
 * Converts app-store JSON replies into a recommended-app list reply and an upgrade list reply.
 * Both methods follow one pattern. resultcode becomes the status string. An empty errorcode
 * selects the success branch, which copies totalnum and each object of objectlists into a list of
 * beans. A non-empty errorcode instead fills an ErrorInfo from errorcode and errordesc. Text that
 * is not valid JSON yields null rather than a partly filled reply.
 */
package com.zalmevik.hitv.hicloud.parser;

import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.bean.mobilestore.AppPushInfo;
import com.zalmevik.hitv.hicloud.bean.mobilestore.AppPushListReply;
import com.zalmevik.hitv.hicloud.bean.mobilestore.UpgradeInfo;
import com.zalmevik.hitv.hicloud.bean.mobilestore.UpgradeListReply;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p><strong>Description：</strong> 应用市场Json格式返回结果解析</p>
 */
public class JsonAppListParser {
	
	/**
	 * 应用推荐信息
	 */
	public static AppPushListReply parseAppPushList(String jsonStr) throws IOException {
		// Returns null for empty input or text that is not a JSON object. Otherwise the reply has
		// either its list set, possibly empty, or its error info set, never both.
		AppPushListReply appListResponse = null;
		try {
			if (SDKUtil.isEmpty(jsonStr)) {
				return null;
			}
			appListResponse = new AppPushListReply();
			JSONObject jsonBj = new JSONObject(jsonStr);
			// optInt gives 0 when resultcode is absent or not numeric, so such a reply reads as
			// status "0"; a value of 7 becomes "7".
			appListResponse.setStatus(String.valueOf(jsonBj.optInt("resultcode")));
			String errorCode = jsonBj.optString("errorcode");
			// optString yields an empty string when errorcode is absent, so replies without it
			// take the success branch.
			if (SDKUtil.isEmpty(errorCode)) {
				appListResponse.setTotalnum(jsonBj.optInt("totalnum"));
				JSONArray objectLists = jsonBj.optJSONArray("objectlists");
				// The list is created even when objectlists is missing, so on success callers get
				// an empty list rather than none.
				List<AppPushInfo> appPushList = new ArrayList<AppPushInfo>();
				if(objectLists != null){
					AppPushInfo appPushInfo = null;
					JSONObject object = null;
					for(int i=0, size=objectLists.length(); i<size; ++i){
						object = objectLists.optJSONObject(i);
						// Array entries that are not JSON objects are skipped, so the list can be
						// shorter than the array and need not match totalnum.
						if(object != null){
							appPushInfo =  new AppPushInfo();
							// Each opt getter fills a default for a missing field: 0 for longs, an
							// empty string for strings and NaN for objectscore.
							appPushInfo.setDownloadtimes(object.optLong("downloadtimes"));
							appPushInfo.setDownloadurl(object.optString("downloadurl"));
							appPushInfo.setObjectdesc(object.optString("objectdesc"));
							appPushInfo.setObjectid(object.optLong("objectid"));
							appPushInfo.setObjectname(object.optString("objectname"));
							appPushInfo.setObjectscore(object.optDouble("objectscore"));
							appPushInfo.setObjectsize(object.optLong("objectsize"));
							appPushInfo.setPackagename(object.optString("packagename"));
							appPushInfo.setPictureurl(object.optString("pictureurl"));
							appPushInfo.setVersioncode(object.optLong("versioncode"));
							appPushList.add(appPushInfo);
						}
						object = null;
					}
				}
				appListResponse.setAppPushList(appPushList);
			} else {
				ErrorInfo errorInfo = new ErrorInfo();
				errorInfo.setErrorCode(jsonBj.optString("errorcode"));
				errorInfo.setErrorName(jsonBj.optString("errordesc"));
				appListResponse.setErrorInfo(errorInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			appListResponse = null;
		}
		return appListResponse;
	}
	
	/**
	 * 应用升级查询
	 */
	public static UpgradeListReply parseUpgradeList(String jsonStr) throws IOException {
		// Same flow as parseAppPushList, except that each entry also reads versionname,
		// lastupdatedtime and releasenote.
		UpgradeListReply appListResponse = null;
		try {
			if (SDKUtil.isEmpty(jsonStr)) {
				return null;
			}
			appListResponse = new UpgradeListReply();
			JSONObject jsonBj = new JSONObject(jsonStr);
			appListResponse.setStatus(String.valueOf(jsonBj.optInt("resultcode")));
			String errorCode = jsonBj.optString("errorcode");
			if (SDKUtil.isEmpty(errorCode)) {
				appListResponse.setTotalnum(jsonBj.optInt("totalnum"));
				JSONArray objectLists = jsonBj.optJSONArray("objectlists");
				List<UpgradeInfo> appPushList = new ArrayList<UpgradeInfo>();
				if(objectLists != null){
				    UpgradeInfo appUpgradeInfo = null;
					JSONObject object = null;
					for(int i=0, size=objectLists.length(); i<size; ++i){
						object = objectLists.optJSONObject(i);
						if(object != null){
						    appUpgradeInfo =  new UpgradeInfo();
							appUpgradeInfo.setDownloadtimes(object.optLong("downloadtimes"));
							appUpgradeInfo.setDownloadurl(object.optString("downloadurl"));
							appUpgradeInfo.setObjectdesc(object.optString("objectdesc"));
							appUpgradeInfo.setObjectid(object.optLong("objectid"));
							appUpgradeInfo.setObjectname(object.optString("objectname"));
							appUpgradeInfo.setObjectscore(object.optDouble("objectscore"));
							appUpgradeInfo.setObjectsize(object.optLong("objectsize"));
							appUpgradeInfo.setPackagename(object.optString("packagename"));
							appUpgradeInfo.setPictureurl(object.optString("pictureurl"));
							appUpgradeInfo.setVersioncode(object.optLong("versioncode"));
							appUpgradeInfo.setVersionname(object.optString("versionname"));
							appUpgradeInfo.setLastupdatedtime(object.optLong("lastupdatedtime"));
							appUpgradeInfo.setReleasenote(object.optString("releasenote"));
							appPushList.add(appUpgradeInfo);
						}
						object = null;
					}
				}
				appListResponse.setUpgradeList(appPushList);
			} else {
				ErrorInfo errorInfo = new ErrorInfo();
				errorInfo.setErrorCode(jsonBj.optString("errorcode"));
				errorInfo.setErrorName(jsonBj.optString("errordesc"));
				appListResponse.setErrorInfo(errorInfo);
			}
		} catch (JSONException e) {
			// Only JSONException is caught here, and it discards the partly filled reply.
			e.printStackTrace();
			appListResponse = null;
		}
		return appListResponse;
	}
}
