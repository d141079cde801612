/*
 * Calls the weixintv endpoints for TV QR authorization, live channel categories, channel lists and
 * program guides, favorites, watch history, device pictures, bound users and TV info. Each method
 * returns the raw response string without parsing it. Every method first calls setSystemParameters
 * on the map. A GET method then builds its URL from the path and the map through assembleUrl,
 * while a POST method builds a bare URL and sends the map as the body through doPost; both use
 * UTF-8 and pass 1 as the last argument. Every method except authorizeDeviceQrcode returns null at
 * once for a null map and sends nothing.
 */
package com.zalmevik.hitv.hicloud.service.impl;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.service.WeChatTvService;

import java.util.HashMap;

public class WeChatTvServiceImpl extends WeChatTvService {

    private static WeChatTvService instance;

    protected WeChatTvServiceImpl(HiSDKInfo hiSDKInfo) {
        super(hiSDKInfo);
    }

    /**
     * Builds the shared instance on the first call under a class lock, with a second null check
     * inside the lock so that concurrent first calls create only one object. Later calls hand the
     * new info to refresh. No setHiSDKInfo call follows, so the info passed in reaches an existing
     * instance only through refresh.
     */
    public static WeChatTvService getInstance(HiSDKInfo hiSDKInfo) {
        if (instance == null) {
            synchronized (WallPaperServiceImpl.class) {
                if (instance == null) {
                    instance = new WeChatTvServiceImpl(hiSDKInfo);
                }
            }
        } else {
            instance.refresh(hiSDKInfo);
        }
        return instance;
    }

    /**
     * The only method here that accepts a null map: it substitutes an empty one, so the request
     * still goes out carrying whatever setSystemParameters adds.
     */
    @Override
    public String authorizeDeviceQrcode(HashMap<String, String> parameters) {

        if (parameters == null) {
            parameters = new HashMap<String, String>();
        }

        // The caller's own map is given to setSystemParameters and then sent, so anything added
        // stays in that map if the caller reuses it.
        setSystemParameters(parameters);

        // POST request: the URL carries no query string, and the map travels in the request body.
        return HttpClient.doPost(assembleUrl("weixintv/authorize_device/qrcode"), "UTF-8", parameters, 1);
    }

    /**
     * GET request: assembleUrl turns the map into the query string. A null map means no request
     * and a null result.
     */
    @Override
    public String cibnLiveCategory(HashMap<String, String> parameters) {
        String retStr = null;
        if (parameters == null) {

            return null;
        }

        setSystemParameters(parameters);
        // This doGet overload takes a true flag and 1, unlike the two- and three-argument forms
        // used in BaspServiceImpl.
        String resPostStrs =
                HttpClient.doGet(assembleUrl("weixintv/cibn/live/category", parameters), "UTF-8", true, 1);

        return resPostStrs;

    }

    /**
     * Channel list request that follows the same GET pattern as cibnLiveCategory, on the
     * channellist path.
     */
    @Override
    public String cibnLiveChannellist(HashMap<String, String> parameters) {
        String retStr = null;
        if (parameters == null) {

            return null;
        }

        setSystemParameters(parameters);
        String resPostStrs =
                HttpClient.doGet(assembleUrl("weixintv/cibn/live/channellist", parameters), "UTF-8", true, 1);

        return resPostStrs;
    }

    /**
     * Program guide request that sends the map as a query string on the epginfo path.
     */
    @Override
    public String cibnLiveEpginfo(HashMap<String, String> parameters) {
        String retStr = null;
        if (parameters == null) {
            return null;
        }

        setSystemParameters(parameters);
        String resPostStrs =
                HttpClient.doGet(assembleUrl("weixintv/cibn/live/epginfo", parameters), "UTF-8", true, 1);

        return resPostStrs;
    }

    /**
     * Adds a favorite by POST, so the parameters go in the body rather than the URL.
     */
    @Override
    public String cibnLiveAddCollect(HashMap<String, String> parameters) {
        String retStr = null;
        if (parameters == null) {
            return null;
        }

        setSystemParameters(parameters);
        String resPostStrs =
                HttpClient.doPost(assembleUrl("weixintv/cibn/live/addCollect"), "UTF-8", parameters, 1);
        return resPostStrs;
    }

    /**
     * Removes a favorite. It mirrors cibnLiveAddCollect on the delCollect path, with the map in
     * the POST body.
     */
    @Override
    public String cibnLiveDelCollect(HashMap<String, String> parameters) {
        String retStr = null;
        if (parameters == null) {
            return null;
        }

        setSystemParameters(parameters);
        String resPostStrs = HttpClient.doPost(assembleUrl("weixintv/cibn/live/delCollect"), "UTF-8", parameters, 1);
        return resPostStrs;
    }

    /**
     * Video subscription request that sends the map as a GET query on the tv/getVideoSubscribe
     * path.
     */
    @Override
    public String tvGetVideoSubscribe(HashMap<String, String> parameters) {
        String retStr = null;
        if (parameters == null) {
            return null;
        }

        setSystemParameters(parameters);
        String resPostStrs =
                HttpClient.doGet(assembleUrl("weixintv/tv/getVideoSubscribe", parameters), "UTF-8", true, 1);

        return resPostStrs;
    }

    /**
     * Person info request that sends the map as a GET query; this path sits directly under
     * weixintv, not under cibn/live.
     */
    @Override
    public String getPersonInfo(HashMap<String, String> parameters) {

        String retStr = null;
        if (parameters == null) {
            return null;
        }

        setSystemParameters(parameters);

        String resPostStrs =
                HttpClient.doGet(assembleUrl("weixintv/getPersonInfo", parameters), "UTF-8", true, 1);
        return resPostStrs;

    }

    /**
     * Records watch history by POST, with the parameters in the body.
     */
    @Override
    public String addLiveHistory(HashMap<String, String> parameters) {
        String retStr = null;
        if (parameters == null) {
            return null;
        }

        setSystemParameters(parameters);
        String resPostStrs =
                HttpClient.doPost(assembleUrl("weixintv/cibn/live/addLiveHistory"), "UTF-8", parameters, 1);
        return resPostStrs;
    }

    /**
     * Channel page request that sends the map as a GET query under cibn/live.
     */
    @Override
    public String getChannelpage(HashMap<String, String> parameters) {
        String retStr = null;
        if (parameters == null) {
            return null;
        }

        setSystemParameters(parameters);
        String resPostStrs =
                HttpClient.doGet(assembleUrl("weixintv/cibn/live/channelpage", parameters), "UTF-8", true, 1);

        return resPostStrs;
    }

    /**
     * Program detail request on the epgprogramdetail path. tv_epgprogramdetail below uses a
     * separate tv_ path.
     */
    @Override
    public String getEpgprogramdetail(HashMap<String, String> parameters) {
        String retStr = null;
        if (parameters == null) {
            return null;
        }

        setSystemParameters(parameters);
        String resPostStrs =
                HttpClient.doGet(assembleUrl("weixintv/cibn/live/epgprogramdetail", parameters), "UTF-8", true, 1);

        return resPostStrs;
    }

    /**
     * Sends the map as a GET query to the lbswitch path directly under weixintv.
     */
    @Override
    public String lbswitch(HashMap<String, String> parameters) {

        String retStr = null;
        if (parameters == null) {
            return null;
        }

        setSystemParameters(parameters);

        String resPostStrs =
                HttpClient.doGet(assembleUrl("weixintv/lbswitch", parameters), "UTF-8", true, 1);
        return resPostStrs;
    }

    /**
     * TV home page request that sends the map as a GET query directly under weixintv.
     */
    @Override
    public String tvhome(HashMap<String, String> parameters) {
        String retStr = null;
        if (parameters == null) {
            return null;
        }

        setSystemParameters(parameters);
        String resPostStrs =
                HttpClient.doGet(assembleUrl("weixintv/tvhome", parameters), "UTF-8", true, 1);
        return resPostStrs;
    }

    /**
     * Channel-by-category request that sends the map as a GET query under cibn/live.
     */
    @Override
    public String category_channel(HashMap<String, String> parameters) {
        String retStr = null;
        if (parameters == null) {
            return null;
        }

        setSystemParameters(parameters);
        String resPostStrs =
                HttpClient.doGet(assembleUrl("weixintv/cibn/live/category_channel", parameters), "UTF-8", true, 1);
        return resPostStrs;
    }

    /**
     * TV program guide request on the tv_epginfo path, which is separate from the epginfo path
     * used by cibnLiveEpginfo.
     */
    @Override
    public String tv_epginfo(HashMap<String, String> parameters) {
        String retStr = null;
        if (parameters == null) {
            return null;
        }

        setSystemParameters(parameters);
        String resPostStrs =
                HttpClient.doGet(assembleUrl("weixintv/cibn/live/tv_epginfo", parameters), "UTF-8", true, 1);
        return resPostStrs;
    }

    /**
     * TV program detail request on the tv_epgprogramdetail path, sent as a GET query.
     */
    @Override
    public String tv_epgprogramdetail(HashMap<String, String> parameters) {
        String retStr = null;
        if (parameters == null) {
            return null;
        }

        setSystemParameters(parameters);
        String resPostStrs =
                HttpClient.doGet(assembleUrl("weixintv/cibn/live/tv_epgprogramdetail", parameters), "UTF-8", true, 1);
        return resPostStrs;
    }

    /**
     * 开放平台登录TV请求全局配置接口
     */
    @Override
    public String systemparam(HashMap<String, String> parameters) {
        // The config path sits under cibn/live, and the request is sent as a GET query.
        String retStr = null;
        if (parameters == null) {
            return null;
        }

        setSystemParameters(parameters);
        String resPostStrs =
                HttpClient.doGet(assembleUrl("weixintv/cibn/live/systemparam", parameters), "UTF-8", true, 1);
        return resPostStrs;
    }

    /**
     * Uploads a device picture by POST, with the map in the body.
     */
    @Override
    public String devMangeAddPic(HashMap<String, String> parameters) {
        String retStr = null;
        if (parameters == null) {
            return null;
        }

        setSystemParameters(parameters);
        String resPostStrs =
                HttpClient.doPost(assembleUrl("weixintv/devMange/addPic"), "UTF-8", parameters, 1);
        return resPostStrs;
    }

    /**
     * Sends the delete request by POST to the delPic path, with the map in the body.
     */
    @Override
    public String devMangeDelPi(HashMap<String, String> parameters) {
        String retStr = null;
        if (parameters == null) {
            return null;
        }

        setSystemParameters(parameters);
        String resPostStrs =
                HttpClient.doPost(assembleUrl("weixintv/devMange/delPic"), "UTF-8", parameters, 1);
        return resPostStrs;
    }

    /**
     * Lists device pictures with a GET query on devMange/getPics.
     */
    @Override
    public String devMangeGetPics(HashMap<String, String> parameters) {
        String retStr = null;
        if (parameters == null) {
            return null;
        }

        setSystemParameters(parameters);
        String resPostStrs =
                HttpClient.doGet(assembleUrl("weixintv/devMange/getPics", parameters), "UTF-8", true, 1);
        return resPostStrs;
    }

    /**
     * 绑定用户接口
     */
    @Override
    public String deviceGetBindUsers(HashMap<String, String> parameters) {
        // Sends the map as a GET query to device/getBindUsers.
        String retStr = null;
        if (parameters == null) {
            return null;
        }

        setSystemParameters(parameters);
        String resPostStrs =
                HttpClient.doGet(assembleUrl("weixintv/device/getBindUsers", parameters), "UTF-8", true, 1);
        return resPostStrs;
    }

    /**
     * 解除绑定
     */
    @Override
    public String deviceDelRelation(HashMap<String, String> parameters) {
        // Sends the map by POST to device/delRelation, with the parameters in the body.
        String retStr = null;
        if (parameters == null) {
            return null;
        }

        setSystemParameters(parameters);
        String resPostStrs =
                HttpClient.doPost(assembleUrl("weixintv/device/delRelation"), "UTF-8", parameters, 1);
        return resPostStrs;
    }

    /**
     * 获取TV基础信息
     */
    @Override
    public String getTVInfo(HashMap<String, String> parameters) {
        // Sends the map as a GET query to tv/getTVInfo and returns the raw reply.
        String retStr = null;
        if (parameters == null) {
            return null;
        }

        setSystemParameters(parameters);
        String resPostStrs =
                HttpClient.doGet(assembleUrl("weixintv/tv/getTVInfo", parameters), "UTF-8", true, 1);
        return resPostStrs;
    }

}
