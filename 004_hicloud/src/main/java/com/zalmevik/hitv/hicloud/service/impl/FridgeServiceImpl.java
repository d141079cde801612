/*
 * Wraps the fridge endpoints of the cloud service: fridge mode and rooms, food units and genres,
 * food records, customised fridge food, purchase lists and home-page contents. One shared instance
 * comes from getInstance, which re-applies the given SDK info on every call. Every method fills a
 * fresh map with the common parameters and then its own arguments. Read methods send a GET with
 * the parameters in the URL, and write methods send a POST to a bare path URL with the map as
 * body. Each returns the reply text unparsed, leaving any JSON handling to the caller.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpRequester;
import com.zalmevik.hitv.hicloud.service.FridgeService;

import java.util.HashMap;

public class FridgeServiceImpl extends FridgeService {

	private static FridgeService instance;
	
	protected FridgeServiceImpl(HiSDKInfo hiSDKInfo) {
        super(hiSDKInfo);
    }
	
	/**
	 * The first call creates the instance under a class-level lock, and later calls refresh it;
	 * both paths then set the given info, so the most recent caller's info applies to all later
	 * requests.
	 */
	public static FridgeService getInstance(HiSDKInfo hiSDKInfo) {
        if (instance == null) {
            synchronized (FridgeServiceImpl.class) {
                if(null == instance) {
                	instance = new FridgeServiceImpl(hiSDKInfo);
                }
            }
            
        }else{
            instance.refresh(hiSDKInfo);
        }
        
        instance.setHiSDKInfo(hiSDKInfo);
        
        return instance;
    }

	@Override
	public String getFridgeMode(String deviceId) {
		String rspStr = "";
		HashMap<String, String> params = new HashMap<String, String>();

		// The common parameters go in first, so a common entry named deviceId would be overwritten
		// by the argument put on the next line.
		addCommonParams(params);
		params.put("deviceId", deviceId);
		
		// The parameters are encoded into the URL itself, because the GET call below takes no
		// parameter map.
		String urlStr = buildUrlWithParams("fridge/manage/getFridgeMode", params);

		// The reply string is returned as is, with no parsing or error check, so callers must read
		// any status from the text themselves.
		rspStr = HttpRequester.doGetWithType(urlStr, "UTF-8", 1);

	    return rspStr;
	}

	@Override
	public String getFridgeRoom(String deviceId) {
		String rspStr = "";
		HashMap<String, String> params = new HashMap<String, String>();

		addCommonParams(params);
		params.put("deviceId", deviceId);
		
		String urlStr = buildUrlWithParams("fridge/manage/getFridgeRoom", params);

		rspStr = HttpRequester.doGetWithType(urlStr, "UTF-8", 1);

	    return rspStr;
	}

	@Override
	public String getFoodUnitList() {
		String rspStr = "";
		HashMap<String, String> params = new HashMap<String, String>();

		addCommonParams(params);
		
		String urlStr = buildUrlWithParams("fridge/food/getFoodUnitList", params);

		rspStr = HttpRequester.doGetWithType(urlStr, "UTF-8", 1);

	    return rspStr;
	}

	@Override
	public String getFoodGenreList() {
		String rspStr = "";
		HashMap<String, String> params = new HashMap<String, String>();

		addCommonParams(params);
		
		String urlStr = buildUrlWithParams("fridge/food/getFoodGenreList", params);

		rspStr = HttpRequester.doGetWithType(urlStr, "UTF-8", 1);

	    return rspStr;
	}

	@Override
	public String getFoodList(String deviceId) {
		String rspStr = "";
		HashMap<String, String> params = new HashMap<String, String>();

		addCommonParams(params);
		params.put("deviceId", deviceId);
		
		String urlStr = buildUrlWithParams("fridge/food/getFoodList", params);

		rspStr = HttpRequester.doGetWithType(urlStr, "UTF-8", 1);

	    return rspStr;
	}

	@Override
	public String getFridgeFoodList(String deviceId) {
		String rspStr = "";
		HashMap<String, String> params = new HashMap<String, String>();

		addCommonParams(params);
		params.put("deviceId", deviceId);
		
		String urlStr = buildUrlWithParams("fridge/cusfood/getFridgeFoodList", params);

		rspStr = HttpRequester.doGetWithType(urlStr, "UTF-8", 1);

	    return rspStr;
	}

	@Override
	public String getPurchaseList(String deviceId, long startTime,
			long endTime) {
		String rspStr = "";
		HashMap<String, String> params = new HashMap<String, String>();

		addCommonParams(params);
		params.put("deviceId", deviceId);
		// The long values are turned into decimal strings by concatenation with an empty string,
		// so a startTime of 1500 is sent as "1500"; the code does not check that startTime is less
		// than endTime.
		params.put("startTime", "" + startTime);
		params.put("endTime", "" + endTime);
		
		String urlStr = buildUrlWithParams("fridge/purchaseList/getPurchaseList", params);

		rspStr = HttpRequester.doGetWithType(urlStr, "UTF-8", 1);

	    return rspStr;
	}

	@Override
	public String addFood(String deviceId, String foodList) {
		String rspStr = "";
		HashMap<String, String> params = new HashMap<String, String>();

		addCommonParams(params);
		params.put("deviceId", deviceId);
		params.put("foodList", foodList);
		
		// Write requests put only the path into the URL and send deviceId, foodList and the common
		// parameters as the POST body.
		String urlStr = buildPathUrl("fridge/food/addFood");

		// The POST reply text is returned directly, unparsed, like the GET replies.
		rspStr = HttpRequester.doPostWithType(urlStr, "UTF-8", params, 1);

	    return rspStr;
	}

	@Override
	public String updateFood(String deviceId, String foodList) {
		String rspStr = "";
		HashMap<String, String> params = new HashMap<String, String>();

		addCommonParams(params);
		params.put("deviceId", deviceId);
		params.put("foodList", foodList);
		
		String urlStr = buildPathUrl("fridge/food/updateFood");

		rspStr = HttpRequester.doPostWithType(urlStr, "UTF-8", params, 1);

	    return rspStr;
	}

	@Override
	public String addFridgeFood(String deviceId, String foodList) {
		String rspStr = "";
		HashMap<String, String> params = new HashMap<String, String>();

		addCommonParams(params);
		params.put("deviceId", deviceId);
		params.put("foodList", foodList);
		
		// Customised fridge food goes to the cusfood path, while addFood writes to the food path.
		String urlStr = buildPathUrl("fridge/cusfood/addFridgeFood");

		rspStr = HttpRequester.doPostWithType(urlStr, "UTF-8", params, 1);

	    return rspStr;
	}

	@Override
	public String updateFridgeFood(String deviceId, String foodList) {
		String rspStr = "";
		HashMap<String, String> params = new HashMap<String, String>();

		addCommonParams(params);
		params.put("deviceId", deviceId);
		params.put("foodList", foodList);
		
		String urlStr = buildPathUrl("fridge/cusfood/updateFridgeFood");

		rspStr = HttpRequester.doPostWithType(urlStr, "UTF-8", params, 1);

	    return rspStr;
	}

	@Override
	public String delFridgeFood(String deviceId, String cusFoodIdList) {
		String rspStr = "";
		HashMap<String, String> params = new HashMap<String, String>();

		addCommonParams(params);
		params.put("deviceId", deviceId);
		params.put("cusFoodIdList", cusFoodIdList);
		
		String urlStr = buildPathUrl("fridge/cusfood/delFridgeFood");

		rspStr = HttpRequester.doPostWithType(urlStr, "UTF-8", params, 1);

	    return rspStr;
	}

	@Override
	public String addPurchaseFoods(String deviceId, String purchaseList) {
		String rspStr = "";
		HashMap<String, String> params = new HashMap<String, String>();

		addCommonParams(params);
		params.put("deviceId", deviceId);
		params.put("purchaseList", purchaseList);
		
		String urlStr = buildPathUrl("fridge/purchaseList/addPurchaseFoods");

		rspStr = HttpRequester.doPostWithType(urlStr, "UTF-8", params, 1);

	    return rspStr;
	}

	@Override
	public String updatePurchaseFood(String deviceId, String purchaseList) {
		String rspStr = "";
		HashMap<String, String> params = new HashMap<String, String>();

		addCommonParams(params);
		params.put("deviceId", deviceId);
		params.put("purchaseList", purchaseList);
		
		String urlStr = buildPathUrl("fridge/purchaseList/updatePurchaseFood");

		rspStr = HttpRequester.doPostWithType(urlStr, "UTF-8", params, 1);

	    return rspStr;
	}

	@Override
	public String delPurchaseFoods(String deviceId,
			String purchaseFoodIdList) {
		String rspStr = "";
		HashMap<String, String> params = new HashMap<String, String>();

		addCommonParams(params);
		params.put("deviceId", deviceId);
		params.put("purchaseFoodIdList", purchaseFoodIdList);
		
		String urlStr = buildPathUrl("fridge/purchaseList/delPurchaseFoods");

		rspStr = HttpRequester.doPostWithType(urlStr, "UTF-8", params, 1);

	    return rspStr;
	}

	@Override
	public String delFood(String deviceId,
			String foodIdList) {
		String rspStr = "";
		HashMap<String, String> params = new HashMap<String, String>();

		addCommonParams(params);
		params.put("deviceId", deviceId);
		params.put("foodIdList", foodIdList);
		
		String urlStr = buildPathUrl("fridge/food/delFood");

		rspStr = HttpRequester.doPostWithType(urlStr, "UTF-8", params, 1);

	    return rspStr;
	}

	@Override
	public String addFoodsAndPurchaseFoods(String deviceId, String foodList) {
		String rspStr = "";
		HashMap<String, String> params = new HashMap<String, String>();

		addCommonParams(params);
		params.put("deviceId", deviceId);
		params.put("foodList", foodList);
		
		String urlStr = buildPathUrl("fridge/food/addFoodsAndPurchaseFoods");

		rspStr = HttpRequester.doPostWithType(urlStr, "UTF-8", params, 1);

	    return rspStr;
	}

	@Override
	public String getHomeContents(String deviceId) {
		String rspStr = "";
		HashMap<String, String> params = new HashMap<String, String>();

		addCommonParams(params);
		params.put("deviceId", deviceId);
		
		String urlStr = buildUrlWithParams("fridge/homepage/getHomeContents", params);

		rspStr = HttpRequester.doGetWithType(urlStr, "UTF-8", 1);

	    return rspStr;
	}
	
}
