package com.zalmevik.hitv.hicloud.service;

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
import com.zalmevik.hitv.hicloud.service.impl.WallPaperServiceImpl;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;

/**
 * @ClassName: WallPaperService
 * @Description: 主题壁纸服务接口
 */
public abstract class WallPaperService extends BaseUrlService {

    /**
     * The base class constructor receives the info; the domain is defaulted later in init.
     */
    protected WallPaperService(HiSDKInfo info) {
        super(info);
    }

    @Override
    protected void init() {
        // Unlike the other services, this one only fills in an empty domain with the default host
        // and keeps any non-empty domain, including the default one.
        if (SDKUtil.isEmpty(getHiSDKInfo().getDomainName())) {
            getHiSDKInfo().setDomainName("api.service.example");
        }
    }

    /**
     * The instance comes from WallPaperServiceImpl.getInstance, so callers never use the protected
     * constructor.
     */
    public static WallPaperService getInstance(HiSDKInfo info) {
        return WallPaperServiceImpl.getInstance(info);
    }
    /** 
	 * 精品推荐
	 * @Title: getThemeRecommend
	 * @param params
	 * @return ThemeRecommendReply
	 */
    public abstract ThemeRecommendReply getThemeRecommend(HashMap<String, String> params);
    /**
     * 排行榜
     * @Title: getThemeRank
     * @return ThemeRankReply
     */
    public abstract ThemeRankReply getThemeRank(HashMap<String, String> params);
    /**
     * 专题
     * @Title: getThemeResource
     * @param params
     * @return ThemeResourceReply
     */
    public abstract ThemeResourceReply getThemeResource(HashMap<String, String> params);
    /**
     * 主题详情
     * @Title: getThemeResourceDetail
     * @param params
     * @return ThemeResourceDetailReply
     */
    public abstract ThemeResourceDetailReply getThemeResourceDetail(HashMap<String, String> params);
    /**
     * 返回高频热词
     * @Title: getThemeHotWord
     * @return ThemeHotWordReply
     */
    public abstract ThemeHotWordReply getThemeHotWord(HashMap<String, String> params);
    /**
	 * 
	 * 主题壁纸搜索
	 * @param params  
     * @return ThemeSearchReply
	 */
	public abstract ThemeSearchReply themeSearch(HashMap<String, String> params);
	/**
	 * 获取主题壁纸订单列表
	 * @param params  
     * @return ThemeOrderReply
	 */
    public abstract ThemeOrderReply getThemeOrder(HashMap<String, String> params);
    /**
     * 获取主题壁纸下载链接	
     * @param params  
     * @return ThemeDownloadReply
     */
    public abstract ThemeDownloadReply themeDownload(HashMap<String, String> params);
    /**
     * 上传评分
     * @param params  
     * @return ThemeScoreReply
     */
    public abstract ThemeScoreReply uploadThemeScore(HashMap<String, String> params);
    /**
     * 用户评论获取(分页) 
     * @param params  
     * @return ThemeCommentReply
     */
    public abstract ThemeCommentReply themeGetComments(HashMap<String, String> params); 
    /**
     * 用户评论上传
     * @param params  
     * @return ThemeBaseReply
     */
    public abstract ThemeBaseReply uploadThemeComments(HashMap<String, String> params); 
    /**
     * 壁纸购买
     * @param params  
     * @return ThemeOrderCommitReply
     */
    public abstract ThemeOrderCommitReply commitOrder(HashMap<String, String> params);
    
    /**
     * 暖屏画面数据获取
     * @param i
     * @param fileSize
     * @param number
     * @return MobilebrowserLableReplay
     */
    public abstract MobilebrowserLableReplay mobilebrowserLable(int i,long fileSize,int number);
    
    /**
     * 点击暖屏图片或IntroCard卡片后调用向服务器传递标签信息。
     * @param params  
     * @return ThemeBaseReply
     */
    public abstract ThemeBaseReply mobilebrowserRecommendlog(String params);
    
    /**
     * 壁纸专辑
     *@param params 
     *@return ThemeTopicReply
    */
    public abstract ThemeTopicReply getThemeTopic(HashMap<String, String> params);
    /**
     * 壁纸检索 (跨行业)
     * @param params 
     * @return
     */
    public abstract String globalThemeSearch(HashMap<String, String> params); 
}
