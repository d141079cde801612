/*
 * Declares the wallpaper and theme request API as abstract methods on top of RequestService, most
 * taking a string parameter map and returning a typed reply bean. Callers get a concrete object
 * through getInstance, which hands back whatever WallPaperServiceImpl.getInstance returns for the
 * given HiSDKInfo. When initialize runs, it gives that HiSDKInfo a default host if none was set,
 * so requests have a domain to go to.
 */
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
import com.zalmevik.hitv.hicloud.service.impl.WallPaperServiceImpl;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.util.HashMap;

/**
 * 主题壁纸服务接口.
 */
public abstract class WallPaperService extends RequestService{

	protected WallPaperService(HiSDKInfo sdkInfo) {
		super(sdkInfo);
	}
	
	/**
	 * Replaces the inherited initialize without calling it, so the domain default below is its
	 * only step.
	 */
	@Override
    protected void initialize(){
		// Only an empty domain name is filled in, so a domain the caller set beforehand is kept;
		// the default is stored through setDomainName, so later getDomainName calls on the same
		// HiSDKInfo return it.
		if (SDKUtil.isEmpty(this.getHiSDKInfo().getDomainName())) {
			this.getHiSDKInfo().setDomainName("service.tvcloud.example");
		}
	}
	
	/**
	 * Static factory typed as the abstract class, so callers depend only on the methods declared
	 * here.
	 */
	public static WallPaperService getInstance(HiSDKInfo sdkInfo){
		return WallPaperServiceImpl.getInstance(sdkInfo);
	}


	/**
	 * 主题下载接口
	 */
	public abstract ThemeDownloadReply themeDownload(HashMap<String,String> hm);
	
	
	/**
	 * 主题搜索接口
	 */
	public abstract ThemeSearchReply themeSearch(HashMap<String,String> hm);
	
	
	/**
	 * 主题排行接口
	 */
	public abstract ThemeRankReply getThemeRank(HashMap<String,String> hm);
	
	
	/**
	 * 主题订单明细接口
	 */
	public abstract ThemeOrderReply getThemeOrder(HashMap<String,String> hm);
	
	/**
	 * 主题订单提交接口
	 */
	public abstract ThemeOrderCommitReply commitOrder(HashMap<String,String> hm);
	
	/**
     * 主题资源接口
     */
	public abstract  ThemeResourceReply getThemeResource(HashMap<String,String> hm);
	
	
	/**
     * 主题推荐接口
     */
	public abstract  ThemeRecommendReply getThemeRecommend(HashMap<String,String> hm);
	
	
	/**
     * 主题资源详情接口
     */
	public abstract  ThemeResourceDetailReply getThemeResourceDetail(HashMap<String,String> hm);
	/**
	 * 主题评分接口
	 */
	public abstract  ThemeScoreReply uploadThemeScore(HashMap<String,String> hm);
	
	/**
	 * 主题评论接口
	 */
	public abstract  ThemeBaseReply uploadThemeComments(HashMap<String,String> hm);
	
	/**
	 * 主题获取评论接口
	 */
	public abstract  ThemeCommentReply themeGetComments(HashMap<String,String> hm);
	
	
	/**
	 * 主题热词接口
	 */
	public abstract  ThemeHotWordReply getThemeHotWord(HashMap<String,String> hm);

	/**
	 * Unlike the other requests, this one takes a language number and a time in milliseconds
	 * instead of a parameter map.
	 */
	public abstract MobilebrowserLableReplay mobilebrowserLable(int language,long timeInMillis);
}
