/*
 * Client for a video-on-demand app backend that turns each call into one HTTP request and returns
 * the raw response text without parsing it. Every method follows the same three steps. It makes
 * sure there is a parameter map and passes that map to setSystemParameters. It then builds the URL
 * from a service path with assembleUrl and sends it through HttpClient.request. Lookup calls give
 * the map to assembleUrl, while add, delete, subscribe, comment and similar calls build the URL
 * from the path alone and pass the map to the request overload that takes one; getInstance hands
 * out one shared instance.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.service.VodAppTvService;

import java.util.HashMap;

public class VodAppTvServiceImpl extends VodAppTvService {
	/**
	 * Single shared client, assigned only while it is still null and after that updated in place,
	 * never replaced by this class.
	 */
	private static VodAppTvService instance = null;

	protected VodAppTvServiceImpl(HiSDKInfo info) {
		super(info);
	}

	/**
	 * The second null check inside the lock stops two threads that both saw null from each
	 * building a client. A later call refreshes the existing client with info. Every call, first
	 * or later, ends with setHiSDKInfo(info), so the returned client holds the info given most
	 * recently: a first call with info A and a second with info B leave it holding B.
	 */
	public static VodAppTvService getInstance(HiSDKInfo info) {
		if (instance == null) {
			synchronized (VodAppTvServiceImpl.class) {
				if (instance == null) {
					instance = new VodAppTvServiceImpl(info);
				}
			}
		} else {
			instance.refresh(info);
		}
		instance.setHiSDKInfo(info);
		return instance;
	}

	@Override
	public String search(HashMap<String, String> reqParams) {
		// A null map is swapped for an empty one because setSystemParameters and assembleUrl both
		// take a map; when the caller supplies one, that same map object is passed on, not a copy.
		if (reqParams == null) {
			reqParams = new HashMap<String, String>();
		}
		setSystemParameters(reqParams);
		// The map goes to assembleUrl, so its entries, including whatever setSystemParameters
		// added, are built into the URL; the true and 1 given to HttpClient.request are the same
		// in every lookup call of this class.
		String requrl = assembleUrl("vodapptv/vod/search", reqParams);
		String str = null;
		str = HttpClient.request(requrl, "UTF-8",
				true, 1);

		return str;
	}

	@Override
	public String getCategory(HashMap<String, String> reqParams) {
		if (reqParams == null) {
			reqParams = new HashMap<String, String>();
		}
		setSystemParameters(reqParams);
		String requrl = assembleUrl("vodapptv/vod/category", reqParams);
		String str = null;
		str = HttpClient.request(requrl, "UTF-8",
				true, 1);

		return str;
	}

	@Override
	public String getCategoryVideoList(HashMap<String, String> reqParams) {
		if (reqParams == null) {
			reqParams = new HashMap<String, String>();
		}
		setSystemParameters(reqParams);
		String requrl = assembleUrl("vodapptv/vod/category/videolist", reqParams);
		String str = null;
		str = HttpClient.request(requrl, "UTF-8",
				true, 1);

		return str;
	}

	@Override
	public String getCategoryFilters(HashMap<String, String> reqParams) {

		if (reqParams == null) {
			reqParams = new HashMap<String, String>();
		}
		setSystemParameters(reqParams);
		String requrl = assembleUrl("vodapptv/vod/category/filters", reqParams);
		String str = null;
		str = HttpClient.request(requrl, "UTF-8", true, 1);

		return str;
	}

	@Override
	public String getDetails(String id, HashMap<String, String> reqParams) {
		if (reqParams == null) {
			reqParams = new HashMap<String, String>();
		}

		setSystemParameters(reqParams);
		// The id is concatenated straight into the path, so the caller must pass it ready for a
		// URL; a null id becomes the text null, as Java string concatenation does.
		String requrl = assembleUrl("vodapptv/vod/details/" + id, reqParams);
		String str = null;
		str = HttpClient.request(requrl, "UTF-8",
				true, 1);

		return str;
	}

	@Override
	public String addCollect(String id, HashMap<String, String> reqParams) {
		if (reqParams == null) {
			reqParams = new HashMap<String, String>();
		}
		setSystemParameters(reqParams);
		// Here the URL is built from the path and id only, and the map goes to the request
		// overload that takes it, so assembleUrl never sees the parameters.
		String requrl = assembleUrl("vodapptv/vod/collect/add/" + id);
		String str = null;
		str = HttpClient.request(requrl, "UTF-8", reqParams,
				1);

		return str;
	}

	@Override
	public String getCollectionsBrief(String id, HashMap<String, String> reqParams) {
		if (reqParams == null) {
			reqParams = new HashMap<String, String>();
		}
		setSystemParameters(reqParams);
		String requrl = assembleUrl("vodapptv/vod/collections/brief/"
				+ id, reqParams);
		String str = null;
		str = HttpClient.request(requrl, "UTF-8",
				true, 1);

		return str;
	}

	@Override
	public String addWatchhistory(HashMap<String, String> reqParams) {

		if (reqParams == null) {
			reqParams = new HashMap<String, String>();
		}
		setSystemParameters(reqParams);
		// Unlike addCollect there is no id in the path, so all request data comes from reqParams
		// plus what setSystemParameters adds.
		String requrl = assembleUrl("vodapptv/vod/watchhistory/add");
		String str = null;
		str = HttpClient.request(requrl, "UTF-8",
				reqParams, 1);

		return str;
	}

	@Override
	public String getWatchhistoryBrief(String id, HashMap<String, String> reqParams) {

		if (reqParams == null) {
			reqParams = new HashMap<String, String>();
		}
		setSystemParameters(reqParams);
		String requrl = assembleUrl("vodapptv/vod/watchhistory/brief/" + id, reqParams);
		String str = null;
		str = HttpClient.request(requrl, "UTF-8",
				true, 1);

		return str;
	}

	@Override
	public String delWatchhistory(HashMap<String, String> reqParams) {

		if (reqParams == null) {
			reqParams = new HashMap<String, String>();
		}

		setSystemParameters(reqParams);
		String requrl = assembleUrl("vodapptv/vod/watchhistory/del");
		String str = null;
		str = HttpClient.request(requrl, "UTF-8",
				reqParams, 1);

		return str;
	}

	@Override
	public String delallWatchhistory(String id) {

		// No caller parameters are accepted: a fresh map is made so only what setSystemParameters
		// puts in it is sent, and the id reaches the server solely through the path.
		HashMap<String, String> reqParams = new HashMap<String, String>();
		setSystemParameters(reqParams);
		String requrl = assembleUrl("vodapptv/vod/watchhistory/delall/" + id);
		String str = null;
		str = HttpClient.request(requrl, "UTF-8",
				reqParams, 1);

		return str;
	}

	@Override
	public String searchKeyWords(HashMap<String, String> reqParams) {

		if (reqParams == null) {
			reqParams = new HashMap<String, String>();
		}
		setSystemParameters(reqParams);
		String requrl = assembleUrl("vodapptv/vod/searchKeyWords", reqParams);
		String str = null;
		str = HttpClient.request(requrl, "UTF-8",
				true, 1);

		return str;
	}

	@Override
	public String subscribeVideo(HashMap<String, String> reqParams) {
		if (reqParams == null) {
			reqParams = new HashMap<String, String>();
		}
		setSystemParameters(reqParams);
		String requrl = assembleUrl("vodapptv/vod/subscribeVideo");
		String str = HttpClient.request(requrl, "UTF-8", reqParams, 1);
		return str;
	}

	@Override
	public String getWeixinPagedata(HashMap<String, String> reqParams) {

		if (reqParams == null) {
			reqParams = new HashMap<String, String>();
		}
		setSystemParameters(reqParams);
		// This path sits directly under vodapptv rather than vodapptv/vod, but otherwise follows
		// the lookup pattern.
		String requrl = assembleUrl("vodapptv/pagedata", reqParams);
		String str = null;
		str = HttpClient.request(requrl, "UTF-8", true, 1);
		return str;
	}

	@Override
	public String getHotwords(HashMap<String, String> reqParams) {

		if (reqParams == null) {
			reqParams = new HashMap<String, String>();
		}
		setSystemParameters(reqParams);
		String requrl = assembleUrl("vodapptv/vod/hotwords", reqParams);
		String str = null;
		str = HttpClient.request(requrl, "UTF-8", true, 1);
		return str;
	}

	@Override
	public String unsubscribeVideo(HashMap<String, String> reqParams) {
		if (reqParams == null) {
			reqParams = new HashMap<String, String>();
		}
		setSystemParameters(reqParams);
		String requrl = assembleUrl("vodapptv/vod/unsubscribeVideo");
		String str = HttpClient.request(requrl, "UTF-8", reqParams, 1);
		return str;
	}

	@Override
	public String appdetails(HashMap<String, String> reqParams) {

		if (reqParams == null) {
			reqParams = new HashMap<String, String>();
		}
		setSystemParameters(reqParams);
		String requrl = assembleUrl("vodapptv/vod/appdetails", reqParams);
		String str = null;
		str = HttpClient.request(requrl, "UTF-8", true, 1);
		return str;
	}

	@Override
	public String getcommentlist(HashMap<String, String> reqParams) {

		if (reqParams == null) {
			reqParams = new HashMap<String, String>();
		}
		setSystemParameters(reqParams);
		// The comment paths use the wechattvcomment prefix instead of vodapptv, yet are assembled
		// by the same assembleUrl as the rest.
		String requrl = assembleUrl("wechattvcomment/api/getcommentlist", reqParams);
		String str = null;
		str = HttpClient.request(requrl, "UTF-8", true, 1);
		return str;
	}

	@Override
	public String usercomment(HashMap<String, String> reqParams) {
		if (reqParams == null) {
			reqParams = new HashMap<String, String>();
		}
		setSystemParameters(reqParams);
		// Posting a comment follows the write pattern: path only in the URL, map given to the
		// request.
		String requrl = assembleUrl("wechattvcomment/api/usercomment");
		String str = HttpClient.request(requrl, "UTF-8", reqParams, 1);
		return str;
	}
	
	@Override
	public String appcollectAdd(HashMap<String, String> reqParams) {

		if (reqParams == null) {
			reqParams = new HashMap<String, String>();
		}
		setSystemParameters(reqParams);
		String requrl = assembleUrl("vodapptv/vod/appcollect/add");
		String str = HttpClient.request(requrl, "UTF-8", reqParams, 1);
		return str;
	}

	@Override
	public String appcollectDel(HashMap<String, String> reqParams) {

		if (reqParams == null) {
			reqParams = new HashMap<String, String>();
		}
		setSystemParameters(reqParams);
		String requrl = assembleUrl("vodapptv/vod/appcollect/del");
		String str = HttpClient.request(requrl, "UTF-8", reqParams, 1);
		return str;
	}

	@Override
	public String watchhistoryAdd(HashMap<String, String> reqParams) {

		if (reqParams == null) {
			reqParams = new HashMap<String, String>();
		}
		setSystemParameters(reqParams);
		// This path differs from addWatchhistory's by the new segment; both send the map the same
		// write-style way, so choosing one only picks the server endpoint.
		String requrl = assembleUrl("vodapptv/vod/new/watchhistory/add");
		String str = HttpClient.request(requrl, "UTF-8", reqParams, 1);
		return str;
	}

	@Override
	public String contentBrowser(HashMap<String, String> reqParams) {

		if (reqParams == null) {
			reqParams = new HashMap<String, String>();
		}
		setSystemParameters(reqParams);
		String requrl = assembleUrl("vodapptv/vod/contentBrowser");
		String str = HttpClient.request(requrl, "UTF-8", reqParams, 1);
		return str;
	}

	@Override
	public String getVodRec(HashMap<String, String> reqParams) {
		if (reqParams == null) {
			reqParams = new HashMap<String, String>();
		}
		setSystemParameters(reqParams);
		String requrl = assembleUrl("vodapptv/vod/rec", reqParams);
		String str = null;
		str = HttpClient.request(requrl, "UTF-8", true, 1);
		return str;
	}

	@Override
	public String getVodMedias(HashMap<String, String> reqParams) {
		if (reqParams == null) {
			reqParams = new HashMap<String, String>();
		}
		setSystemParameters(reqParams);
		// Like every method here, it returns HttpClient.request's result as is, with no parsing or
		// null check.
		String requrl = assembleUrl("vodapptv/vod/medias", reqParams);
		String str = null;
		str = HttpClient.request(requrl, "UTF-8", true, 1);
		return str;
	}
}
