/*
 * Wraps the liveapi and channelapi endpoints of the live service as one shared object. Most calls
 * take an optional parameter map, add the access token and the entries from setSystemParameters,
 * build the URL with assembleUrl, and return the raw string from HttpClient.get. The channelapi
 * calls return null for a null map and reach their own domain through assembleDomainUrl.
 * confirmShow posts to a caller-given URL passed through getSignUrl. getInstance8 creates the
 * single instance once and refreshes it with each later HiSDKInfo.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.service.LiveApiService;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;

/**
 * 直播接口相关。<br/>
 * 
 */
public class LiveApiServiceImpl extends LiveApiService {

	/**
	 * 接口类对象。
	 */
	private static LiveApiService instance = null;

	/**
	 * 构造函数。
	 * @param hiSDKInfo
	 */
	protected LiveApiServiceImpl(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);

	}

	/**
	 * 获取实例类对象。
	 * @param hiSDKInfo
	 * @return 实例类对象。
	 */
	public static LiveApiService getInstance8(HiSDKInfo hiSDKInfo) {
		// On first use the instance is built under the class lock with this HiSDKInfo. Afterwards
		// each call hands the new HiSDKInfo to refresh and returns the same instance.
		if (null == instance) {
			synchronized (LiveApiServiceImpl.class) {
				if (null == instance) {
					instance = new LiveApiServiceImpl(hiSDKInfo);
				}
			}
		} else {
			instance.refresh(hiSDKInfo);
		}
		return instance;
	}

	/**
	 * 方法说明：获取系统参数。
	 * 
	 * @return String 服务器返回结果
	 */
	@Override
	public String getSystemparameter(String accessToken, HashMap<String, String> mapParam) {

		HashMap<String, String> params = null;
		// A non-null map is used directly, not copied, so after the call the caller's map holds
		// accessToken and the system entries. Any accessToken already in it is overwritten.
		if (null == mapParam) {
			params = new HashMap<String, String>();
		} else {
			params = mapParam;
		}
		params.put("accessToken", accessToken);
		setSystemParameters(params);
		// 获取结果
		return HttpClient.get(assembleUrl("liveapi/systemparameter", params), "UTF-8", true, 1);
	}

	/**
	 * 
	 * 方法说明：同步服务器时间。
	 * 
	 * @return
	 */
	@Override
	public String getSystemtime(String accessToken, HashMap<String, String> mapParam) {

		HashMap<String, String> params = null;
		if (null == mapParam) {
			params = new HashMap<String, String>();
		} else {
			params = mapParam;
		}
		// setSystemParameters runs before accessToken is put here, the reverse of the other
		// liveapi methods. An accessToken key written by setSystemParameters would therefore be
		// replaced by the argument.
		setSystemParameters(params);
		params.put("accessToken", accessToken);
		// 加载json串
		return HttpClient.get(assembleUrl("liveapi/systemtime", params), "UTF-8", true, 1);
	}

	@Override
	public String getChannelcontent(String accessToken, HashMap<String, String> mapParam) {

		HashMap<String, String> params = null;
		if (null == mapParam) {
			params = new HashMap<String, String>();
		} else {
			params = mapParam;
		}
		params.put("accessToken", accessToken);
		setSystemParameters(params);

		return HttpClient.get(assembleUrl("liveapi/channelcontent", params), "UTF-8", true, 1);
	}

	@Override
	public String getAllchannels(String accessToken, HashMap<String, String> mapParam) {

		HashMap<String, String> params = null;
		if (null == mapParam) {
			params = new HashMap<String, String>();
		} else {
			params = mapParam;
		}
		params.put("accessToken", accessToken);
		setSystemParameters(params);

		return HttpClient.get(assembleUrl("liveapi/allchannels", params), "UTF-8", true, 1);
	}

	@Override
	public String getCurrentplay(String accessToken, HashMap<String, String> mapParam) {

		HashMap<String, String> params = null;
		if (null == mapParam) {
			params = new HashMap<String, String>();
		} else {
			params = mapParam;
		}
		params.put("accessToken", accessToken);
		setSystemParameters(params);

		return HttpClient.get(assembleUrl("liveapi/currentplay", params), "UTF-8", true, 1);
	}

	@Override
	public String getProgramlist(String accessToken, HashMap<String, String> mapParam) {

		HashMap<String, String> params = null;
		if (null == mapParam) {
			params = new HashMap<String, String>();
		} else {
			params = mapParam;
		}
		params.put("accessToken", accessToken);
		setSystemParameters(params);

		return HttpClient.get(assembleUrl("liveapi/programlist", params), "UTF-8", true, 1);
	}

	@Override
	public String getLiveapiPrograminfo(String accessToken, HashMap<String, String> mapParam) {

		HashMap<String, String> params = null;
		if (null == mapParam) {
			params = new HashMap<String, String>();
		} else {
			params = mapParam;
		}
		params.put("accessToken", accessToken);
		setSystemParameters(params);

		return HttpClient.get(assembleUrl("liveapi/programinfo", params), "UTF-8", true, 1);
	}

	@Override
	public String channelapiCarouselcontentbrowse(String accessToken, HashMap<String, String> mapParam) {
		// A null map returns null without any request, whereas the liveapi calls substitute an
		// empty map. The other three channelapi methods use the same guard.
		if (null == mapParam) {
			return null;
		}
		mapParam.put("accessToken", accessToken);
		setSystemParameters(mapParam);
		// These channelapi calls build the URL with assembleDomainUrl, domain type 4 and a default
		// host of their own, unlike the liveapi calls.
		return HttpClient.get(assembleDomainUrl("channelapi/carouselcontentbrowse", mapParam, 4, "media.host.example"), "UTF-8", true, 1);
	}

	@Override
	public String channelapiCarouselplay(String accessToken, HashMap<String, String> mapParam) {
		if (null == mapParam) {
			return null;
		}
		mapParam.put("accessToken", accessToken);
		setSystemParameters(mapParam);
		return HttpClient.get(assembleDomainUrl("channelapi/carouselplay", mapParam, 4, "media.host.example"), "UTF-8", true, 1);
	}

	@Override
	public String channelapiCarouselthirdconclick(String accessToken, HashMap<String, String> mapParam) {
		if (null == mapParam) {
			return null;
		}
		mapParam.put("accessToken", accessToken);
		setSystemParameters(mapParam);
		return HttpClient.get(assembleDomainUrl("channelapi/carouselthirdconclick", mapParam, 4, "media.host.example"), "UTF-8", true, 1);
	}

	@Override
	public String channelapiCarouselappexception(String accessToken, HashMap<String, String> mapParam) {
		if (null == mapParam) {
			return null;
		}
		mapParam.put("accessToken", accessToken);
		setSystemParameters(mapParam);
		return HttpClient.get(assembleDomainUrl("channelapi/carouselappexception", mapParam, 4, "media.host.example"), "UTF-8", true, 1);
	}

	@Override
	public String channelscontents(String accessToken, HashMap<String, String> mapParam) {

		HashMap<String, String> params = null;
		if (null == mapParam) {
			params = new HashMap<String, String>();
		} else {
			params = mapParam;
		}
		params.put("accessToken", accessToken);
		setSystemParameters(params);

		return HttpClient.get(assembleUrl("liveapi/channelscontents", params), "UTF-8", true, 1);
	}

	@Override
	public String goodslist(String accessToken, HashMap<String, String> mapParam) {
		HashMap<String, String> params = null;
		if (null == mapParam) {
			params = new HashMap<String, String>();
		} else {
			params = mapParam;
		}
		params.put("accessToken", accessToken);
		setSystemParameters(params);

		// goodslist and noticeinfo follow the same null-map substitution and the same
		// token-then-system-parameters order as getSystemparameter.
		return HttpClient.get(assembleUrl("liveapi/goodslist", params), "UTF-8", true, 1);
	}

	@Override
	public String noticeinfo(String accessToken, HashMap<String, String> mapParam) {
		HashMap<String, String> params = null;
		if (null == mapParam) {
			params = new HashMap<String, String>();
		} else {
			params = mapParam;
		}
		params.put("accessToken", accessToken);
		setSystemParameters(params);
		return HttpClient.get(assembleUrl("liveapi/noticeinfo", params), "UTF-8", true, 1);
	}

	@Override
	public String confirmShow(String url, String accessToken, HashMap<String, String> mapParam) {
		// An empty url returns null at once, and SDKUtil.isEmpty decides what counts as empty.
		if (SDKUtil.isEmpty(url)) {
			return null;
		}
		HashMap<String, String> params = null;
		if (null == mapParam) {
			params = new HashMap<String, String>();
		} else {
			params = mapParam;
		}
		params.put("accessToken", accessToken);
		// Only accessToken is added, and setSystemParameters is not called. The request is a POST
		// to the URL that getSignUrl builds from the params and the given url, not a GET to an
		// assembled path.
		return HttpClient.post(getSignUrl(params, new StringBuilder(url)), "UTF-8", true, 1);
	}


	/**
	 * 
	 * 方法说明：查询支持信息。
	 * 
	 * @return
	 */
	@Override
	public String supported(String accessToken, HashMap<String, String> mapParam) {

		HashMap<String, String> params = null;
		if (null == mapParam) {
			params = new HashMap<String, String>();
		} else {
			params = mapParam;
		}
		params.put("accessToken", accessToken);
		setSystemParameters(params);
		// 加载json串
		return HttpClient.get(assembleUrl("liveapi/supported", params), "UTF-8", true, 1);
	}

}
