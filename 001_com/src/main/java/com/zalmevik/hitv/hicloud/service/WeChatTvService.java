package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.WeChatTvServiceImpl;

import java.util.HashMap;

/**
 * No setSystemParameters override for "type" here: the common parameters match the VOD service
 * minus that key.
 */
public abstract class WeChatTvService extends BaseUrlService {

	protected WeChatTvService(HiSDKInfo info) {
		super(info);
	}
	
	@Override
	protected void init() {
		// Only the exact shared default host is replaced with the WeChat host; a custom domain is
		// kept.
		if ("api.service.example".equals(getHiSDKInfo().getDomainName())) {
			getHiSDKInfo().setDomainName("wechat.service.example");
		}
	}
	
	/**
	 * 实例化
	 * @Title: getInstance
	 * @param info
	 * @return
	 */
	public static WeChatTvService getInstance(HiSDKInfo info) {
		// The instance comes from WeChatTvServiceImpl.getInstance, so callers never use the
		// protected constructor.
		return WeChatTvServiceImpl.getInstance(info);
	}

	/**
	 * 设置系统参数
	 */
	@Override
	protected HashMap<String, String> setSystemParameters(	HashMap<String, String> params) {
		HiSDKInfo hisenseSDKInfo = getHiSDKInfo();
		// Without SDK info the map is returned as given, with no system keys added.
		if(hisenseSDKInfo == null){
			return params;
		}
		// put overwrites, so a caller value for accessToken, version or the other system keys is
		// replaced.
		params.put("accessToken", hisenseSDKInfo.getToken());
		params.put("deviceType", "1");
		params.put("version", hisenseSDKInfo.getVersion());
		// Seconds since the epoch, from integer division of the millisecond clock by 1000.
		params.put("timeStamp", System.currentTimeMillis() / 1000	+ "");
		params.put("format", String.valueOf(1));
		params.put("languageId", hisenseSDKInfo.getLanguageId());
		return params;
	}

	/**
	 * 
	 * @Title: authorizeDeviceQrcode
	 * @Description: 获取扫码地址
	 * @param params
	 * @return String
	 */
	public abstract String authorizeDeviceQrcode(HashMap<String, String> params);
	/**
	 * WEB 系统|CIBN直播|获取频道分类
	 * @Title: cibnLiveCategory
	 * @param params
	 * @return String
	 */
	public abstract String cibnLiveCategory(HashMap<String, String> params);
	
	/**
	 * WEB 系统|CIBN直播|获取频道直播URL地址
	 * @Title: cibnLiveChannellist
	 * @param params
	 * @return String
	 */
	public abstract String cibnLiveChannellist(HashMap<String, String> params);	
		
	/**
	 * WEB 系统|CIBN直播|获取节目单
	 * @Title: cibnLiveEpginfo
	 * @param params
	 * @return String
	 */
	public abstract String cibnLiveEpginfo(HashMap<String, String> params);
	
	
	/**
	 * WEB 系统|CIBN直播|频道收藏
	 * @Title: cibnLiveAddCollect
	 * @param params
	 * @return String
	 */
	public abstract String cibnLiveAddCollect(HashMap<String, String> params);
	
	/**
	 * WEB 系统|CIBN直播|频道取消收藏
	 * @Title: cibnLiveDelCollect
	 * @param params
	 * @return String
	 */
	public abstract String cibnLiveDelCollect(HashMap<String, String> params);
	
	/**
	 * WEB系统|电视猫转粉
	 * @Title: tvGetVideoSubscribe
	 * @param params
	 * @return String
	 */
	public abstract String tvGetVideoSubscribe(HashMap<String, String> params);
	
	/**
	 * 用户信息
	 * @Title: getPersonInfo
	 * @return String
	 */
	public abstract String getPersonInfo(HashMap<String, String> params);	
	/**
	 * 看电视信息
	 */
	public abstract String addLiveHistory(HashMap<String, String> params);	
	
	/**
	 * 频道列表
	 */
	public abstract String getChannelpage(HashMap<String, String> params);
	
	/**
	 * 节目单信息
	 */
	public abstract String getEpgprogramdetail(HashMap<String, String> params);
	
	/**
	 * 汇聚模式选择接口
	 * 
	 * @Title: lbswitch
	 * @param params
	 * @return String
	 */
	public abstract String lbswitch(HashMap<String, String> params);	
    /**
     * 电视猫应用首页（区域，焦点图，推荐位）
     * @param params
     * @return
     */
	public abstract String tvhome(HashMap<String, String> params);
	
	/**
	 * 分类首页
	 */
	public abstract String category_channel(HashMap<String, String> params);
	
	/**
	 * 分类频道列表
	 */
	public abstract String tv_epginfo(HashMap<String, String> params);
	
	/**
	 * 分类直播节目单信息
	 */
	public abstract String tv_epgprogramdetail(HashMap<String, String> params);
	/**
	 * 上传图片文件
	 */
	public abstract String devMangeAddPic(HashMap<String, String> params);
	/**
	 * 删除图片文件
	 */
	public abstract String devMangeDelPi(HashMap<String, String> params);
	/**
	 * 获取图片文件列表
	 */
	public abstract String devMangeGetPics(HashMap<String, String> params);
	/**
	 * 查询绑定用户信息
	 */
	public abstract String deviceGetBindUsers(HashMap<String, String> params);
	/**
	 * 删除设备绑定关系
	 */
	public abstract String deviceDelRelation(HashMap<String, String> params);
	/**
	 * 系统参数
	 */
	public abstract String systemparam(HashMap<String, String> params);
	/**
	 * 获取电视信息
	 */
	public abstract String getTVInfo(HashMap<String, String> params);
	
}
