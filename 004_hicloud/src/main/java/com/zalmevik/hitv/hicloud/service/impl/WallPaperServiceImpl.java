/*
 * Requests wallpaper theme data (recommendations, rankings, resources, search, orders, comments,
 * scores) and mobile browser labels from the cloud service, parsing each reply with
 * ThemeReplyParser. Every method first runs addCommonParams, which writes the token, version,
 * language, a timestamp in seconds, format 1 and sourceType 1 into the request map. Read requests
 * go out as GET with the map in the query string. Score, comment and order commits are posted as
 * form data to a bare URL. Both kinds use HttpHandler's mode variants with mode 1, and a parse
 * IOException is printed and yields null.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import android.util.Log;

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
import com.zalmevik.hitv.hicloud.http.HttpHandler;
import com.zalmevik.hitv.hicloud.parser.ThemeReplyParser;
import com.zalmevik.hitv.hicloud.service.WallPaperService;

import java.io.IOException;
import java.util.HashMap;

public class WallPaperServiceImpl extends WallPaperService {

    /**
     * 单例
     */
    private static WallPaperService sInstance = null;

    protected WallPaperServiceImpl(HiSDKInfo hiSDKInfo) {
        super(hiSDKInfo);
    }

    /**
     * Lazily creates the shared instance with double-checked locking. Later calls pass the new
     * HiSDKInfo to refresh on the existing instance rather than building another one.
     */
    public static WallPaperService getInstance(HiSDKInfo hiSDKInfo) {
        if (sInstance == null) {
            synchronized (WallPaperServiceImpl.class) {
                if (sInstance == null) {
                    sInstance = new WallPaperServiceImpl(hiSDKInfo);
                }
            }
        } else {
            sInstance.refresh(hiSDKInfo);
        }
        return sInstance;
    }

    @Override
    public ThemeRecommendReply getThemeRecommend(HashMap<String, String> params) {
        addCommonParams(params);
        ThemeRecommendReply reply = null;
        String urlString = this.buildUrlWithParams("theme/recommend", params);
        String jsonData = HttpHandler.getDecryptedWithMode(urlString, "UTF-8", 1);
        try {
            reply = ThemeReplyParser.parseRecommendReply(jsonData);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return reply;
    }

    @Override
    public ThemeRankReply getThemeRank(HashMap<String, String> params) {
        addCommonParams(params);
        ThemeRankReply reply = null;
        String urlString = this.buildUrlWithParams("theme/rank", params);
        String jsonData = HttpHandler.getDecryptedWithMode(urlString, "UTF-8", 1);
        try {
            reply = ThemeReplyParser.parseRankReply(jsonData);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return reply;
    }


    @Override
    public ThemeResourceReply getThemeResource(HashMap<String, String> params) {
        addCommonParams(params);
        ThemeResourceReply reply = null;
        String urlString = this.buildUrlWithParams("theme/resource", params);
        String jsonData = HttpHandler.getDecryptedWithMode(urlString, "UTF-8", 1);
        try {
            reply = ThemeReplyParser.parseResourceReply(jsonData);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return reply;
    }


    @Override
    public ThemeResourceDetailReply getThemeResourceDetail(HashMap<String, String> params) {
        addCommonParams(params);
        ThemeResourceDetailReply reply = null;
        String urlString = this.buildUrlWithParams("theme/resourceDetail", params);
        String jsonData = HttpHandler.getDecryptedWithMode(urlString, "UTF-8", 1);
        try {
            reply = ThemeReplyParser.parseResourceDetailReply(jsonData);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return reply;
    }


    @Override
    public ThemeHotWordReply getThemeHotWord(HashMap<String, String> params) {
        addCommonParams(params);
        ThemeHotWordReply reply = null;
        String urlString = this.buildUrlWithParams("theme/hotWord", params);
        String jsonData = HttpHandler.getDecryptedWithMode(urlString, "UTF-8", 1);
        try {
            reply = ThemeReplyParser.parseHotWordReply(jsonData);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return reply;
    }


    @Override
    public ThemeSearchReply themeSearch(HashMap<String, String> params) {
        addCommonParams(params);
        ThemeSearchReply reply = null;
        String urlString = this.buildUrlWithParams("theme/search", params);
        String jsonData = HttpHandler.getDecryptedWithMode(urlString, "UTF-8", 1);
        try {
            reply = ThemeReplyParser.parseSearchReply(jsonData);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return reply;
    }

    @Override
    public ThemeOrderReply getThemeOrder(HashMap<String, String> params) {
        addCommonParams(params);
        ThemeOrderReply reply = null;
        String urlString = this.buildUrlWithParams("theme/order", params);
        String jsonData = HttpHandler.getDecryptedWithMode(urlString, "UTF-8", 1);
        try {
            reply = ThemeReplyParser.parseOrderReply(jsonData);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return reply;
    }


    @Override
    public ThemeDownloadReply themeDownload(HashMap<String, String> params) {
        addCommonParams(params);
        ThemeDownloadReply reply = null;
        String urlString = this.buildUrlWithParams("theme/download", params);
        String jsonData = HttpHandler.getDecryptedWithMode(urlString, "UTF-8", 1);
        Log.e("jsonData", "jsonData===" + jsonData);

        try {
            reply = ThemeReplyParser.parseDownloadReply(jsonData);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return reply;
    }

    @Override
    public ThemeScoreReply uploadThemeScore(HashMap<String, String> params) {
        ThemeScoreReply reply = null;
        // Unlike the GET methods, the POST methods accept a null map and replace it with an empty
        // one, so the request then carries only the common parameters.
        if (params == null) {
            params = new HashMap<String, String>();
        }
        addCommonParams(params);
        String urlString = this.buildUrl("theme/score");
        // The map is posted as form data; the URL itself carries no parameters.
        String strValue = HttpHandler.postDecryptedWithMode(urlString, "UTF-8", params, 1);
        try {
            reply = ThemeReplyParser.parseScoreReply(strValue);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return reply;
    }

    @Override
    protected HashMap<String, String> addCommonParams(HashMap<String, String> params) {
        HiSDKInfo hiSDKInfo = this.getHiSDKInfo();
        if (hiSDKInfo == null) {
            return params;
        }

        params.put("accessToken", hiSDKInfo.getToken());
        params.put("version", hiSDKInfo.getVersion());
        params.put("timeStamp", System.currentTimeMillis() / 1000L + "");
        params.put("format", String.valueOf(1));
        params.put("languageId", hiSDKInfo.getLanguageId());
        params.put("sourceType", "1");
        return params;
    }

    @Override
    public ThemeCommentReply themeGetComments(HashMap<String, String> params) {
        // Same GET pattern as the theme reads above, against theme/getComments.
        addCommonParams(params);
        ThemeCommentReply reply = null;
        String urlString = this.buildUrlWithParams("theme/getComments", params);
        String jsonData = HttpHandler.getDecryptedWithMode(urlString, "UTF-8", 1);
        try {
            reply = ThemeReplyParser.parseCommentReply(jsonData);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return reply;
    }

    @Override
    public ThemeBaseReply uploadThemeComments(HashMap<String, String> params) {
        ThemeBaseReply reply = null;
        if (params == null) {
            params = new HashMap<String, String>();
        }
        addCommonParams(params);
        String urlString = this.buildUrl("theme/comments");
        String strValue = HttpHandler.postDecryptedWithMode(urlString, "UTF-8", params, 1);
        try {
            // The comment upload reply is parsed by parseScoreReply, the same parser
            // uploadThemeScore uses.
            reply = ThemeReplyParser.parseScoreReply(strValue);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return reply;
    }

    @Override
    public ThemeOrderCommitReply commitOrder(HashMap<String, String> params) {
        ThemeOrderCommitReply reply = null;
        if (params == null) {
            params = new HashMap<String, String>();
        }
        addCommonParams(params);
        String urlString = this.buildUrl("theme/commitorder");
        String strValue = HttpHandler.postDecryptedWithMode(urlString, "UTF-8", params, 1);
        try {
            // Order commits are the only POST here parsed by parseOrderCommitReply.
            reply = ThemeReplyParser.parseOrderCommitReply(strValue);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return reply;
    }


    @Override
    public MobilebrowserLableReplay mobilebrowserLable(int requestMode, long lastUpdateTime) {
        MobilebrowserLableReplay reply = null;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("requestMode", String.valueOf(requestMode));
        params.put("lastUpdateTime", String.valueOf(lastUpdateTime));
        addCommonParams(params);
        String urlString = this.buildUrlWithParams("mobilebrowser/lable", params);
        String jsonData = HttpHandler.getDecryptedWithMode(urlString, "UTF-8", 1);
        try {
            reply = ThemeReplyParser.parseMobileBrowserLabelReply(jsonData);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return reply;
    }
}
