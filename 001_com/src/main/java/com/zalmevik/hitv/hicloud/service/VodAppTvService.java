package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.VodAppTvServiceImpl;

import java.util.HashMap;

/**
 * @ClassName: VodAppTvService
 * @Description: 点播应用服务接口
 */
public abstract class VodAppTvService extends BaseUrlService{

	/**
	 * The base class constructor receives the info; the default domain is swapped later in init.
	 */
	protected VodAppTvService(HiSDKInfo info) {
		super(info);
	}
	
	@Override
	protected void init() {
		// Only the exact shared default host is replaced with the VOD host; a custom domain set by
		// the caller is kept.
		if ("api.service.example".equals(getHiSDKInfo().getDomainName())) {
			getHiSDKInfo().setDomainName("vod.service.example");
		}
	}

	/**
	 * 设置系统参数
	 */
	@Override
	protected HashMap<String, String> setSystemParameters(HashMap<String, String> params) {
		// Without SDK info the parameters are returned unchanged, with no token or timestamp
		// added.
		HiSDKInfo hisenseSDKInfo = getHiSDKInfo();
		if(hisenseSDKInfo == null){
			return params;
		}
		// put overwrites, so any caller value for these keys is replaced by the system value.
		params.put("accessToken", hisenseSDKInfo.getToken());
		params.put("deviceType", "1");
		// Unlike the WeChat and app store services, this one also sends a "type" value of 2.
		params.put("type", "2");
		params.put("version", hisenseSDKInfo.getVersion());
		// The timestamp is in whole seconds, e.g. 1700000000123 ms becomes "1700000000".
		params.put("timeStamp", System.currentTimeMillis() / 1000 + "");
		// The format is always sent as the string "1".
		params.put("format", String.valueOf(1));
		params.put("languageId", hisenseSDKInfo.getLanguageId());
		return params;
	}
	
	/**
	 * @param params
	 * 搜索影片,包括全局搜索和应用内搜索
	 * @Title: search
	 * @return String
	 */
	public abstract String search(HashMap<String, String> params);
	
	/**
	 * @param params
	 * @param 	objectUUID	节目UUID
	 * @return String
	 * 
	 * 获取影片详细信息
	 */
	public abstract String getDetails(String objectUUID ,HashMap<String, String> params);
	
	/**
	 * @param params
	 * 
	 * 获取栏目列表
	 */
	public abstract String getCategory(HashMap<String, String> params);
	
	/**
	 * @Title: getCategoryVideoList
	 * @Description: 获取分类下的视频列表
	 * @return
	 */
	public abstract String	getCategoryVideoList(HashMap<String, String> params);
	
	/**
	 * @param params
	 * @return
	 * 获取过滤参数，根据栏目ID
	 */
	public abstract String getCategoryFilters(HashMap<String, String> params);
	
	/**
	 * @param params
	 * @param tvversion 画质
	 * @return
	 * 收藏
	 */
	public abstract String addCollect(String tvversion ,HashMap<String, String> params);	
	
	/**
	 * @param params
	 * @param outerUserId 	外部id
	 * @return
	 * 获取收藏列表
	 */
	public abstract String getCollectionsBrief(String outerUserId ,HashMap<String, String> params);
	/**
	 * @param params
	 * 增加观看历史
	 */
	public abstract String addWatchhistory(HashMap<String, String> params);
	/*
	 * 获取观看历史列表
	 */
	public abstract String getWatchhistoryBrief(String devid ,HashMap<String, String> params);
	
	/*
	 * 删除某一记录
	 */
	public abstract String delWatchhistory(HashMap<String, String> params);
	
	/**清空观看记录
	 * @param deviceid
	 * @return
	 */
	public abstract String delallWatchhistory(String deviceid); 
	
	/**
	 * @param params
	 * 热搜
	 */
	public abstract String searchKeyWords(HashMap<String, String> params);	
	
	/** 
	 * @Title: subscribeVideo
	 * @Description: 订阅
	 * @param params
	 * @return
	 */
	public abstract String subscribeVideo(HashMap<String, String> params);
	
	/**
	 * @Title: unsubscribeVideo
	 * @Description: 退订
	 * @param params
	 * @return
	 */
	public abstract String unsubscribeVideo(HashMap<String, String> params);
	
	/**
	 * @Title: getWeixinPagedata
	 * @Description: 获取公众号页面数据
	 * @param params
	 * @return
	 */
	public abstract String getWeixinPagedata(HashMap<String, String> params);
	
	/**
	 * @param params
	 * 热搜
	 */
	public abstract String getHotwords(HashMap<String, String> params);

    /**
     * 站点管理->APP
     * 获取详情信息
     *
     * @param params
     * @return
     */
    public abstract String appdetails(HashMap<String, String> params);

    /**
     * 站点管理->APP
     * 获取评论列表
     *
     * @param params
     * @return
     */
    public abstract String getcommentlist(HashMap<String, String> params);

    /**
     * 站点管理->APP
     * 用户评论
     *
     * @param params
     * @return
     */
    public abstract String usercomment(HashMap<String, String> params);

    /**
     * 站点管理->APP
     * 添加收藏
     *
     * @param params
     * @return
     */
    public abstract String appcollectAdd(HashMap<String, String> params);

    /**
     * 站点管理->APP
     * 删除收藏
     *
     * @param params
     * @return
     */
    public abstract String appcollectDel(HashMap<String, String> params);

    /**
     * 站点管理->APP
     * 添加观看历史
     *
     * @param params
     * @return
     */
    public abstract String watchhistoryAdd(HashMap<String, String> params);

    /**
     * 内容浏览-根据垂直栏目获取视频
     *
     * @param params
     * @return
     */
    public abstract String contentBrowser(HashMap<String, String> params);

    /**
     * 智能推荐-猜你喜欢
     *
     * @param params
     * @return
     */
    public abstract String getVodRec(HashMap<String, String> params);

    /**
     * 首页推荐-影片引导页推荐剧集接口
     *
     * @param params
     * @return
     */
    public abstract String getVodMedias(HashMap<String, String> params);

	/** 
	 * 实例化
	 * @Title: getService
	 * @param hisenseSDKInfo
	 * @return
	 */		
    public static VodAppTvService getService(HiSDKInfo hisenseSDKInfo){
    	// The instance comes from VodAppTvServiceImpl.getInstance, so callers never use the
    	// protected constructor.
    	return VodAppTvServiceImpl.getInstance(hisenseSDKInfo);
    }
}
