package com.zalmevik.hitv.util;

import android.content.Context;

import com.zalmevik.hitv.appmanage.service.AppService;
import com.zalmevik.hitv.database.service.DbService;
import com.zalmevik.hitv.download.bean.DownloadContext;
import com.zalmevik.hitv.environment.EnvironmentService;
import com.zalmevik.hitv.remoteservice.service.RemoteService;

/**
 * Static access to the services of the HiCommonService instance; the caller must have created it
 * with HiCommonService.getInstance(context, remoteService, environmentService).
 */
public class HiCommonServiceUtil {

	public static DbService getDbService() {
		return HiCommonService.getInstance().getDbService();
	}

	public static RemoteService getRemoteService() {
		return HiCommonService.getInstance().getRemoteService();
	}

	public static EnvironmentService getEnvironmnetService() {
		return HiCommonService.getInstance().getEnvironmentService();
	}

	public static DownloadContext getDownloadConatext() {
		return HiCommonService.getInstance().getDownloadContext();
	}

	public static Context getContext() {
		return HiCommonService.getInstance().getmContext();
	}

	public static AppService getAppService() {
		return HiCommonService.getInstance().getAppService();
	}
}
