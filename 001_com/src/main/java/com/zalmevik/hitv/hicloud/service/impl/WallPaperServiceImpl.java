/*
 * Client for theme and mobile-browser endpoints that sends one HTTP request per call and, for all
 * but globalThemeSearch, turns the response into a typed reply with a matching ThemeReplyParser
 * method. Each method passes its map to the overridden setSystemParameters, which stamps in token,
 * version, time and language from the current HiSDKInfo. It then builds the URL with assembleUrl
 * and calls HttpClient.request. Lookup calls put the map into the URL, while score, comment, order
 * and log uploads build the URL from the path alone and give the map to the request overload that
 * takes it. getInstance hands out one shared instance.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.wallpaper.MobilebrowserLableReplay;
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
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.parser.ThemeReplyParser;
import com.zalmevik.hitv.hicloud.service.WallPaperService;

import java.io.IOException;
import java.util.HashMap;

/**
 * Theme and mobile-browser client. Most calls parse the response through ThemeReplyParser. If parsing
 * throws an IOException, the trace is printed and the method returns null. Callers must check for
 * a null result.
 */
public class WallPaperServiceImpl extends WallPaperService {
	/**
	 * Shared client, assigned only while null and after that refreshed in place.
	 */
	private static WallPaperService instance = null;

	protected WallPaperServiceImpl(HiSDKInfo info) {
		super(info);
	}

	/**
	 * A second null check inside the lock keeps racing first callers from each building a client.
	 * Later calls refresh the existing client with info. The first call's info reaches it only
	 * through the constructor, and unlike the video client no setHiSDKInfo call follows here.
	 */
	public static WallPaperService getInstance(HiSDKInfo info) {
		if (instance == null) {
			synchronized (WallPaperServiceImpl.class) {
				if (instance == null) {
					instance = new WallPaperServiceImpl(info);
				}
			}
		} else {
			instance.refresh(info);
		}
		return instance;
	}

	@Override
	public ThemeRecommendReply getThemeRecommend(HashMap<String, String> requestParams) {
		// Lookup methods have no null guard: when getHiSDKInfo returns a config,
		// setSystemParameters calls put on the map, so a null map throws NullPointerException;
		// callers must pass a map, even an empty one.
		setSystemParameters(requestParams);
		String requrl = assembleUrl("theme/recommend", requestParams);
		String str = null;
		// Lookup requests use the three-argument request overload, with the parameters already in
		// the URL.
		str = HttpClient.request(requrl, "UTF-8", 1);
		ThemeRecommendReply obj = null;
		try {
			obj = ThemeReplyParser.parseRecommendReply(str);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public ThemeRankReply getThemeRank(HashMap<String, String> requestParams) {
		setSystemParameters(requestParams);
		String requrl = assembleUrl("theme/rank", requestParams);
		String str = null;
		str = HttpClient.request(requrl, "UTF-8", 1);
		ThemeRankReply obj = null;
		try {
			obj = ThemeReplyParser.parseRankReply(str);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public ThemeResourceReply getThemeResource(HashMap<String, String> requestParams) {
		setSystemParameters(requestParams);
		String requrl = assembleUrl("theme/resource", requestParams);
		String str = null;
		str = HttpClient.request(requrl, "UTF-8", 1);
		ThemeResourceReply obj = null;
		try {
			obj = ThemeReplyParser.parseResourceReply(str);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public ThemeResourceDetailReply getThemeResourceDetail(HashMap<String, String> requestParams) {
		setSystemParameters(requestParams);
		String requrl = assembleUrl("theme/resourceDetail", requestParams);
		String str = null;
		str = HttpClient.request(requrl, "UTF-8", 1);
		ThemeResourceDetailReply obj = null;
		try {
			obj = ThemeReplyParser.parseResourceDetailReply(str);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public ThemeHotWordReply getThemeHotWord(HashMap<String, String> requestParams) {
		setSystemParameters(requestParams);
		String requrl = assembleUrl("theme/hotWord", requestParams);
		String str = null;
		str = HttpClient.request(requrl, "UTF-8", 1);
		ThemeHotWordReply obj = null;
		try {
			obj = ThemeReplyParser.parseHotWordReply(str);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public ThemeSearchReply themeSearch(HashMap<String, String> requestParams) {
		setSystemParameters(requestParams);
		String requrl = assembleUrl("theme/search", requestParams);
		String str = null;
		str = HttpClient.request(requrl, "UTF-8", 1);
		ThemeSearchReply obj = null;
		try {
			obj = ThemeReplyParser.parseSearchReply(str);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public ThemeOrderReply getThemeOrder(HashMap<String, String> requestParams) {
		setSystemParameters(requestParams);
		String requrl = assembleUrl("theme/order", requestParams);
		String str = null;
		str = HttpClient.request(requrl, "UTF-8", 1);
		ThemeOrderReply obj = null;
		try {
			obj = ThemeReplyParser.parseOrderReply(str);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public ThemeDownloadReply themeDownload(HashMap<String, String> requestParams) {
		setSystemParameters(requestParams);
		String requrl = assembleUrl("theme/download", requestParams);
		String str = null;
		// Only the download call adds the trailing false argument to HttpClient.request; every
		// other lookup here uses the three-argument form.
		str = HttpClient.request(requrl, "UTF-8", 1, false);
		ThemeDownloadReply obj = null;
		try {
			obj = ThemeReplyParser.parseDownloadReply(str);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public ThemeScoreReply uploadThemeScore(HashMap<String, String> requestParams) {
		// Upload methods do replace a null map, since the parameters go to the request rather than
		// the URL. A caller's own map is passed on, so when a config is set it ends up holding the
		// system keys too.
		if (requestParams == null)
			requestParams = new HashMap<String, String>();
		setSystemParameters(requestParams);
		String requrl = assembleUrl("theme/score");
		String str = HttpClient.request(requrl, "UTF-8", requestParams, 1);
		ThemeScoreReply obj = null;
		try {
			obj = ThemeReplyParser.parseScoreReply(str);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return obj;
	}
	@Override
	protected HashMap<String, String> setSystemParameters(HashMap<String, String> requestParams) {
		// With no HiSDKInfo the map is returned untouched, so the request goes out without token,
		// version or time keys.
		HiSDKInfo config = getHiSDKInfo();
		if (config == null) {
			return requestParams;
		}
		// put overwrites, so any caller value under these six keys is replaced by the system
		// value.
		requestParams.put("accessToken", config.getToken());
		requestParams.put("version", config.getVersion());
		// Time is sent in whole seconds: integer division drops the milliseconds, so 12345678 ms
		// becomes 12345.
		requestParams.put("timeStamp", System.currentTimeMillis() / 1000 + "");
		requestParams.put("format", String.valueOf("1"));
		requestParams.put("languageId", config.getLanguageId());
		requestParams.put("sourceType", "1");
		return requestParams;
	}

	@Override
	public ThemeCommentReply themeGetComments(HashMap<String, String> requestParams) {
		setSystemParameters(requestParams);
		String requrl = assembleUrl("theme/getComments", requestParams);
		String str = null;
		str = HttpClient.request(requrl, "UTF-8", 1);
		ThemeCommentReply obj = null;
		try {
			obj = ThemeReplyParser.parseCommentReply(str);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return obj;
	}

	// theme/comments
	@Override
	public ThemeBaseReply uploadThemeComments(HashMap<String, String> requestParams) {
		if (requestParams == null)
			requestParams = new HashMap<String, String>();
		setSystemParameters(requestParams);
		ThemeBaseReply obj = null;
		String requrl = assembleUrl("theme/comments");
		String str = HttpClient.request(requrl, "UTF-8", requestParams, 1);
		try {
			obj = ThemeReplyParser.parseScoreReply(str);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public ThemeOrderCommitReply commitOrder(HashMap<String, String> requestParams) {
		if (requestParams == null)
			requestParams = new HashMap<String, String>();
		setSystemParameters(requestParams);
		ThemeOrderCommitReply obj = null;
		String requrl = assembleUrl("theme/commitorder");
		String str = HttpClient.request(requrl, "UTF-8", requestParams, 1);
		try {
			obj = ThemeReplyParser.parseOrderCommitReply(str);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return obj;
	}

	// mobilebrowser/lable
	@Override
	public MobilebrowserLableReplay mobilebrowserLable(int requestMode, long lastUpdateTime, int requestType) {
		// Builds its own map from the three arguments, each turned to text with String.valueOf, so
		// a lastUpdateTime of 0 is sent as 0, and then follows the lookup pattern.
		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("requestMode", String.valueOf(requestMode));
		requestParams.put("lastUpdateTime", String.valueOf(lastUpdateTime));
		requestParams.put("requestType", String.valueOf(requestType));
		setSystemParameters(requestParams);
		String requrl = assembleUrl("mobilebrowser/lable", requestParams);
		String str = null;
		str = HttpClient.request(requrl, "UTF-8", 1);
		MobilebrowserLableReplay obj = null;
		try {
			obj = ThemeReplyParser.parseMobileBrowserLabelReply(str);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public ThemeTopicReply getThemeTopic(HashMap<String, String> requestParams) {
		setSystemParameters(requestParams);
		String requrl = assembleUrl("theme/topic", requestParams);
		String str = null;
		str = HttpClient.request(requrl, "UTF-8", 1);
		ThemeTopicReply obj = null;
		try {
			obj = ThemeReplyParser.parseTopicReply(str);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return obj;
		
	}

	// mobilebrowser/recommendlog
	@Override
	public ThemeBaseReply mobilebrowserRecommendlog (String logParameter) {
		// The log text is the only caller value; it is sent through the request, not the URL, in
		// the upload pattern.
		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("logParameter", logParameter);
		setSystemParameters(requestParams);
		ThemeBaseReply obj = null;
		String requrl = assembleUrl("mobilebrowser/recommendlog");
		String str = HttpClient.request(requrl, "UTF-8", requestParams, 1);
		try {
			obj = ThemeReplyParser.parseRecommendLogReply(str);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public String globalThemeSearch(HashMap<String, String> requestParams) {
		// Unlike the others, this method does no parsing, so no IOException path applies and the
		// caller gets the text exactly as HttpClient.request returned it.
		setSystemParameters(requestParams);
		String requrl = assembleUrl("theme/globalsearch/themesearch", requestParams);
		String str = null;
		str = HttpClient.request(requrl, "UTF-8", 1);
		return str;
	}

}
