/*
 * Maps an HiSDKInfo to the matching service object for each cloud area. Every public static
 * accessor first rejects a null HiSDKInfo by returning null, then hands the same reference to that
 * service class's own static getService or getInstance method and returns what it produces. The
 * accessors keep no per-call state, so they can be called in any order and independently of each
 * other. Callers must null-check the result, because a missing HiSDKInfo shows up as a null
 * service rather than an exception. Whether repeated calls yield one shared object is decided by
 * each service class, not here.
 */
package com.zalmevik.hitv.hicloud.factory;

import com.zalmevik.hitv.hicloud.bean.basp.DomainListReplyInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.AdEngineService;
import com.zalmevik.hitv.hicloud.service.AdServerService;
import com.zalmevik.hitv.hicloud.service.BaspService;
import com.zalmevik.hitv.hicloud.service.ChcaService;
import com.zalmevik.hitv.hicloud.service.DeviceRemoteCtlService;
import com.zalmevik.hitv.hicloud.service.EsnService;
import com.zalmevik.hitv.hicloud.service.FKNowService;
import com.zalmevik.hitv.hicloud.service.FridgeService;
import com.zalmevik.hitv.hicloud.service.HiCloudAccountService;
import com.zalmevik.hitv.hicloud.service.HiCloudPsLogService;
import com.zalmevik.hitv.hicloud.service.HiCloudSNSService;
import com.zalmevik.hitv.hicloud.service.HiCloudStorageService;
import com.zalmevik.hitv.hicloud.service.IntenlligentImageService;
import com.zalmevik.hitv.hicloud.service.LauncherApiService;
import com.zalmevik.hitv.hicloud.service.LauncherService;
import com.zalmevik.hitv.hicloud.service.LiveApiService;
import com.zalmevik.hitv.hicloud.service.LiveTVService;
import com.zalmevik.hitv.hicloud.service.MemberCardBusinessService;
import com.zalmevik.hitv.hicloud.service.MessageService;
import com.zalmevik.hitv.hicloud.service.MobilestoreService;
import com.zalmevik.hitv.hicloud.service.NPSSurveyService;
import com.zalmevik.hitv.hicloud.service.NetCheckService;
import com.zalmevik.hitv.hicloud.service.OAuthService;
import com.zalmevik.hitv.hicloud.service.PandoraApiService;
import com.zalmevik.hitv.hicloud.service.PartnerService;
import com.zalmevik.hitv.hicloud.service.RechargeService;
import com.zalmevik.hitv.hicloud.service.SearchService;
import com.zalmevik.hitv.hicloud.service.SsService;
import com.zalmevik.hitv.hicloud.service.UpgradeService;
import com.zalmevik.hitv.hicloud.service.VodAppTvService;
import com.zalmevik.hitv.hicloud.service.WallPaperService;
import com.zalmevik.hitv.hicloud.service.WeChatTvService;
import com.zalmevik.hitv.hicloud.service.WebAppAtoreApiService;

public class HiCloudServiceFactory {
	/**
	 * Public static field shared by all code that can reach this class. This class puts no lock
	 * around it, so code that sets it on one thread and reads it on another must arrange that
	 * ordering itself.
	 */
	public static DomainListReplyInfo domainListReplyInfo;
	/**
	 * 获取PsLog服务服务实例
	 */
	public static HiCloudPsLogService getHiCloudPsLogService(HiSDKInfo sdkInfo) {

		// The guard means HiCloudPsLogService.getService never receives a null HiSDKInfo from this
		// path. For example, getHiCloudPsLogService(null) returns null at once, while any non-null
		// info goes on to the delegation below.
		if (sdkInfo == null) {
			return null;
		}

		// The result comes entirely from the service class's own factory method. This accessor
		// adds no caching or configuration of its own.
		return HiCloudPsLogService.getService(sdkInfo);
	}

	/**
	 * 获取社区管理服务服务实例
	 */
	public static HiCloudSNSService getHiCloudSNSService(HiSDKInfo sdkInfo) {
		if (sdkInfo == null) {
			return null;
		}

		return HiCloudSNSService.getService(sdkInfo);
	}

	/**
	 * 获取云存储服务服务实例
	 */
	public static HiCloudStorageService getCloudStorageService(HiSDKInfo sdkInfo) {
		if (sdkInfo == null) {
			return null;
		}

		return HiCloudStorageService.getService(sdkInfo);
	}

	/**
	 * 获取认证中心服务服务实例
	 */
	public static ChcaService getChcaService(HiSDKInfo sdkInfo) {
		if (sdkInfo == null) {
			return null;
		}

		// The caller's HiSDKInfo reference is passed straight through; no copy is made here.
		return ChcaService.getService(sdkInfo);

	}

	/**
	 * 获取Ss服务服务实例
	 */
	public static SsService getSsService(HiSDKInfo sdkInfo) {
		if (sdkInfo == null) {
			return null;
		}

		return SsService.getService(sdkInfo);
	}
	/**
	 * 获取Launcher服务服务实例
	 */
	public static LauncherService getLauncherService(HiSDKInfo sdkInfo){
		if (sdkInfo == null) {
			return null;
		}
		
		return LauncherService.getService(sdkInfo);
	}
	
	/**
	 * 获取广告引擎服务服务实例
	 */
	public static AdEngineService getAdEngineService(HiSDKInfo sdkInfo){
		if (sdkInfo == null) {
			return null;
		}
		
		return AdEngineService.getService(sdkInfo);
	}

	/**
	 * 获取升级服务服务实例
	 */
	public static UpgradeService getUpgradeService(HiSDKInfo sdkInfo){
		if (sdkInfo == null) {
			return null;
		}

		return UpgradeService.getService(sdkInfo);
	}
	
	
	/**
	 * 获取帐号服务服务实例
	 */
	public static HiCloudAccountService getHiCloudAccountService(HiSDKInfo sdkInfo){
		if (sdkInfo == null) {
			return null;
		}

		return HiCloudAccountService.getService(sdkInfo);
	}
	
	/**
	 * 获取支付服务服务实例
	 */
	public static RechargeService getRechargeService(HiSDKInfo sdkInfo){
		if (sdkInfo == null) {
			return null;
		}

		return RechargeService.getService(sdkInfo);
	}
	
	/**
	 * 获取第三方接入认证服务服务实例
	 */
	public static OAuthService getOautAuthService(HiSDKInfo sdkInfo) {
		if (sdkInfo == null) {
			return null;
		}

		return OAuthService.getService(sdkInfo);
	}

	/**
	 * 获取第三方应用服务服务实例
	 */
	public static PartnerService getPartnerService(HiSDKInfo sdkInfo) {
		if (sdkInfo == null) {
			return null;
		}

		return PartnerService.getService(sdkInfo);
	}
	
	/**
	 * 获取消息推送服务服务实例
	 */
	public static MessageService getMessageService(HiSDKInfo sdkInfo){
		// A null here means a caller that skips the result check fails later, with a
		// NullPointerException at its first call on the MessageService, rather than at this point.
		if (sdkInfo == null) {
			return null;
		}

		return MessageService.getService(sdkInfo);
	}
	
	/**
	 * 获取Basp服务实例
	 */
	public static BaspService getBaspService(HiSDKInfo sdkInfo){
		if (sdkInfo == null) {
			return null;
		}
		
		return BaspService.getService(sdkInfo);
	}
	
	/**
	 * 获取Esn服务实例
	 */
	public static EsnService getEsnService(HiSDKInfo sdkInfo){
		if (sdkInfo == null) {
			return null;
		}
		
		return EsnService.getService(sdkInfo);
	}
	
	/**
	 * 获取壁纸服务实例
	 */
	public static WallPaperService getWallPaperService(HiSDKInfo sdkInfo){
		 if (sdkInfo == null) {
			 return null;
		 }
		 // WallPaperService is reached through getInstance rather than getService. Both styles are
		 // mixed across this class, so a new accessor must call whichever static method its target
		 // service class exposes; the null contract stays the same either way.
		 return WallPaperService.getInstance(sdkInfo);
	}
	
	/**
	 * 获取微信TV服务
	 */
	public static WeChatTvService getWeChatTvService(HiSDKInfo sdkInfo){
		 if (sdkInfo == null) {
			 return null;
		 }
		 return WeChatTvService.getInstance(sdkInfo);
	}
	
	/**
	 * 获取冰箱服务实例
	 */
	public static FridgeService getFridgeService(HiSDKInfo sdkInfo){
		 if (sdkInfo == null) {
			 return null;
		 }
		 return FridgeService.getService(sdkInfo);
	}
	
	/**
	 * 获取商店接口实例
	 */
	public static MobilestoreService getMobilestoreService(HiSDKInfo sdkInfo){
		 if (sdkInfo == null) {
			 return null;
		 }
		 return MobilestoreService.getInstance(sdkInfo);
	}
	
	/**
	 * 搜索服务
	 */
	public static SearchService getSearchService(HiSDKInfo sdkInfo){
		 if (sdkInfo == null) {
			 return null;
		 }
		 return SearchService.getInstance(sdkInfo);
	}
	
	/**
	 * 获取LiveApi服务
	 */
	public static LiveApiService getLiveApiService(HiSDKInfo sdkInfo){
		if(sdkInfo == null){
			return null;
		}
		return LiveApiService.getInstance(sdkInfo);
	}
	/**
	 * 获取Device Remote Control服务
	 */
	public static DeviceRemoteCtlService getDeviceRemoteCtlServ(HiSDKInfo sdkInfo){
		// The brace layout differs from the other guards, but the behaviour is identical: a null
		// sdkInfo yields null, and DeviceRemoteCtlService is never touched.
		if(sdkInfo == null) 
		{
			return null;
		}
		return DeviceRemoteCtlService.getService(sdkInfo);
	}
	
	/**
	 * 获取MemberCardBusiness服务
	 */
	public static MemberCardBusinessService getMemberCardBusinessService(HiSDKInfo sdkInfo){
		if(sdkInfo == null){
			return null;
		}
		return MemberCardBusinessService.getService(sdkInfo);
	}
	
	/**
	 * 获取NPSSurvey服务实例
	 */
	public static NPSSurveyService getNPSSurveyService(HiSDKInfo sdkInfo){
		if(sdkInfo == null){
			return null;
		}
		// NPSSurveyService.getInstance is called on every non-null request. This class keeps no
		// reference to the result, so any reuse across calls depends on that method alone.
		return NPSSurveyService.getInstance(sdkInfo);
	}
	
	/**
	 * 获取LiveTVService服务实例
	 */
	public static LiveTVService getLiveTVService(HiSDKInfo sdkInfo){
		if(sdkInfo == null){
			return null;
		}
		return LiveTVService.getService(sdkInfo);
	}
	
	/**
	 * 获取LauncherApiService服务实例
	 */
	public static LauncherApiService getLauncherApiService(HiSDKInfo sdkInfo){
		if(sdkInfo == null){
			return null;
		}
		return LauncherApiService.getInstance(sdkInfo);
	}
	
	/**
	 * 获取NetCheckService服务实例
	 */
	public static NetCheckService getNetCheckService(HiSDKInfo sdkInfo){
		if(sdkInfo == null){
			return null;
		}
		return NetCheckService.getInstance(sdkInfo);
	}
	
	/**
	 * 获取VodAppTvService服务实例
	 */
	public static VodAppTvService getVodAppTvService(HiSDKInfo sdkInfo){

		// The layout differs here too, but the contract matches the other accessors: null in, null
		// out, otherwise the result of VodAppTvService.getService.
		if(sdkInfo==null)
		{
			return null;
		}
		return VodAppTvService.getService(sdkInfo);
	}
	
	/**
	 * 获取Pandora服务实例
	 */
	public static PandoraApiService getPandoraApiService(HiSDKInfo sdkInfo){
		if(sdkInfo == null){
			return null;
		}
		return PandoraApiService.getInstance(sdkInfo);
	}
	
	/**
	 * 获取AdServerService服务实例
	 */
	public static AdServerService getAdServerService(HiSDKInfo sdkInfo){
		if(sdkInfo == null){
			return null;
		}
		return AdServerService.getInstance(sdkInfo);
	}
	
	/**
	 * 获取IntenlligentImageService服务实例
	 */
	public static IntenlligentImageService getIntenlligentImageService(HiSDKInfo sdkInfo){
		if(sdkInfo == null){
			return null;
		}
		return IntenlligentImageService.getInstance(sdkInfo);
	}
	
	/**
	 * 获取WebAppAtoreApiService服务实例
	 */
	public static WebAppAtoreApiService getWebAppAtoreApiService(HiSDKInfo sdkInfo){
		if(sdkInfo == null){
			return null;
		}
		return WebAppAtoreApiService.getInstance(sdkInfo);
	}
	
	/**
	 * 获取 FKNowService服务实例
	 */
	public static FKNowService getFKNowService(HiSDKInfo sdkInfo){
		if(sdkInfo == null){
			return null;
		}
		// Like every accessor above, this one does only a null guard followed by a delegation. A
		// further accessor keeps the same contract for callers if it follows that shape.
		return FKNowService.getInstance(sdkInfo);
	}
	
}
