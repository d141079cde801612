/*
 * Hands out HiCloud service objects, each chosen by the HiSDKInfo passed in. Every method takes
 * the same two steps: a null sdkInfo yields null at once, otherwise the call goes straight to the
 * matching service class's static getService, or getInstance for the wallpaper, WeChat TV and
 * WgApi services. The factory keeps no state of its own, so whether repeated calls return the same
 * object depends wholly on those service classes. Callers must check the result for null rather
 * than expect an exception on null input.
 */
package com.zalmevik.hitv.hicloud.factory;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.AdEngineService;
import com.zalmevik.hitv.hicloud.service.BaspService;
import com.zalmevik.hitv.hicloud.service.ChcaService;
import com.zalmevik.hitv.hicloud.service.HiCloudAccountService;
import com.zalmevik.hitv.hicloud.service.HiCloudPsLogService;
import com.zalmevik.hitv.hicloud.service.HiCloudSNSService;
import com.zalmevik.hitv.hicloud.service.HiCloudStorageService;
import com.zalmevik.hitv.hicloud.service.LauncherService;
import com.zalmevik.hitv.hicloud.service.MessageService;
import com.zalmevik.hitv.hicloud.service.OAuthService;
import com.zalmevik.hitv.hicloud.service.PartnerService;
import com.zalmevik.hitv.hicloud.service.RechargeService;
import com.zalmevik.hitv.hicloud.service.SsService;
import com.zalmevik.hitv.hicloud.service.UpgradeService;
import com.zalmevik.hitv.hicloud.service.WallPaperService;
import com.zalmevik.hitv.hicloud.service.WeChatTvService;
import com.zalmevik.hitv.hicloud.service.WgApiService;

/**
 * HiCloud 工厂服务类
 * 
 */
public class HiCloudServiceFactory {

	/**
	 * 获取持续服务数据持久化服务
	 */
	public static HiCloudPsLogService getHiCloudPsLogService(HiSDKInfo sdkInfo) {
		// A null sdkInfo returns null instead of reaching getService, so the service class is
		// never asked to build from missing SDK info.
		if (sdkInfo == null) {
			return null;
		}

		// Passes sdkInfo on unchanged; the factory adds no caching or setup of its own around
		// getService.
		return HiCloudPsLogService.getService(sdkInfo);
	}

	/**
	 * 获取社区服务
	 */
	public static HiCloudSNSService getHiCloudSNSService(HiSDKInfo sdkInfo) {
		if (sdkInfo == null) {
			return null;
		}

		return HiCloudSNSService.getService(sdkInfo);
	}

	/**
	 * 获取存储服务
	 */
	public static HiCloudStorageService getCloudStorageService(HiSDKInfo sdkInfo) {
		if (sdkInfo == null) {
			return null;
		}

		return HiCloudStorageService.getService(sdkInfo);
	}

	/**
	 * 获取智能通道服务
	 */
	public static ChcaService getChcaService(HiSDKInfo sdkInfo) {
		if (sdkInfo == null) {
			return null;
		}

		return ChcaService.getService(sdkInfo);
	}

	/**
	 * 获取数据统计服务
	 */
	public static SsService getSsService(HiSDKInfo sdkInfo) {
		if (sdkInfo == null) {
			return null;
		}

		return SsService.getService(sdkInfo);
	}

	/**
	 * 获取Launcher配置服务
	 */
	public static LauncherService getLauncherService(HiSDKInfo sdkInfo) {
		if (sdkInfo == null) {
			return null;
		}

		return LauncherService.getService(sdkInfo);
	}

	/**
	 * 获取广告服务
	 */
	public static AdEngineService getAdEngineService(HiSDKInfo sdkInfo) {
		if (sdkInfo == null) {
			return null;
		}

		return AdEngineService.getService(sdkInfo);
	}

	/**
	 * 获取升级服务
	 */
	public static UpgradeService getUpgradeService(HiSDKInfo sdkInfo) {
		if (sdkInfo == null) {
			return null;
		}

		return UpgradeService.getService(sdkInfo);
	}

	/**
	 * 获取通用用户账号服务
	 */
	public static HiCloudAccountService getHiCloudAccountService(HiSDKInfo sdkInfo) {
		if (sdkInfo == null) {
			return null;
		}

		return HiCloudAccountService.getService(sdkInfo);
	}

	/**
	 * 获取计费服务
	 */
	public static RechargeService getRechargeService(HiSDKInfo sdkInfo) {
		if (sdkInfo == null) {
			return null;
		}

		return RechargeService.getService(sdkInfo);
	}

	/**
	 * 获取第三方账号绑定服务
	 */
	public static OAuthService getOautAuthService(HiSDKInfo sdkInfo) {
		if (sdkInfo == null) {
			return null;
		}

		// Returns the OAuthService under the method name getOautAuthService, so callers must use
		// that exact spelling.
		return OAuthService.getService(sdkInfo);
	}

	/**
	 * 获取合作伙伴通用服务
	 */
	public static PartnerService getPartnerService(HiSDKInfo sdkInfo) {
		if (sdkInfo == null) {
			return null;
		}

		return PartnerService.getService(sdkInfo);
	}

	/**
	 * 获取消息服务
	 */
	public static MessageService getMessageService(HiSDKInfo sdkInfo) {
		if (sdkInfo == null) {
			return null;
		}

		return MessageService.getService(sdkInfo);
	}

	/**
	 * 获取智能助手后台服务服务
	 */
	public static BaspService getBaspService(HiSDKInfo sdkInfo) {
		if (sdkInfo == null) {
			return null;
		}

		return BaspService.getService(sdkInfo);
	}
	
	/**
	 * 获取壁纸服务
	 */
	public static WallPaperService getWallPaperService(HiSDKInfo sdkInfo) {
		if (sdkInfo == null) {
			return null;
		}

		// Unlike the methods above, the wallpaper, WeChat TV and WgApi services are reached
		// through getInstance rather than getService, so a change to one entry point does not
		// carry over to these three.
		return WallPaperService.getInstance(sdkInfo);
	}
	
	/**
	 * 获取微信服务
	 */
	public static WeChatTvService getWeChatTvService(HiSDKInfo sdkInfo) {
		if (sdkInfo == null) {
			return null;
		}

		// Also goes through getInstance; the null guard before it is the only check the factory
		// makes.
		return WeChatTvService.getInstance(sdkInfo);
	}
	
	/**
	 * 获取任务中心服务
	 */
	public static WgApiService getWgApiService(HiSDKInfo sdkInfo) {
		if (sdkInfo == null) {
			return null;
		}

		// Last of the getInstance group; sdkInfo reaches WgApiService untouched, as in every
		// method here.
		return WgApiService.getInstance(sdkInfo);
	}
}
