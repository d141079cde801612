/*
 * Holds one process-wide set of services: a database service built from the context, a fresh
 * download context, new download and app services, and the remote and environment services the
 * caller passes in. The first call to the three-argument getInstance builds this set. Later calls
 * return the same instance and ignore their arguments. The no-argument getInstance returns null
 * until that first call has run.
 */
package com.zalmevik.hitv.util;

import android.content.Context;

import com.zalmevik.hitv.appmanage.service.AppService;
import com.zalmevik.hitv.appmanage.service.impl.AppServiceImpl;
import com.zalmevik.hitv.database.service.DbService;
import com.zalmevik.hitv.database.service.impl.DbServiceImpl;
import com.zalmevik.hitv.download.bean.DownloadContext;
import com.zalmevik.hitv.download.service.DownloadService;
import com.zalmevik.hitv.download.service.impl.DownloadServiceImpl;
import com.zalmevik.hitv.environment.EnvironmentService;
import com.zalmevik.hitv.remoteservice.service.RemoteService;

public class HiCommonService {
	private static HiCommonService instance;
	private DbService dbService;// 数据库服务
	private DownloadContext downloadContext;// 下载任务上下文环境
	/**
	 * 下载服务
	 */
	private DownloadService downloadService;
	/**
	 * 应用下载，安装服务接口
	 */
	private AppService appService;
	
	/**
	 * 远程服务
	 */
	private RemoteService remoteService;
	
	/**
	 * 环境服务
	 */
	private EnvironmentService environmentService;
	

	/**
	 * context
	 */
	private Context mContext;

	/**
	 * Private, so the only way to build an instance is the synchronized three-argument
	 * getInstance, which keeps a single instance even when several threads call it at once.
	 */
	private HiCommonService(Context context,
			RemoteService remoteService, EnvironmentService environmentService) {
		mContext = context;
		dbService = new DbServiceImpl(context);
		downloadContext = new DownloadContext();
		downloadService = new DownloadServiceImpl();
		appService = new AppServiceImpl();
		this.remoteService = remoteService;
		this.environmentService = environmentService;
	}

	/**
	 * get Common Service instance
	 * 
	 * @param context
	 * @return
	 */
	public static synchronized HiCommonService getInstance(Context context, 
			RemoteService remoteService, EnvironmentService environmentService) {
		// Only the first call's context and services are used; a later call with different
		// arguments still gets the original instance.
		if (instance == null) {
			instance = new HiCommonService(context, remoteService, environmentService);
		}
		return instance;
	}

	/**
	 * Not synchronized and does no creation, so callers must make sure the three-argument overload
	 * has already run, or they get null.
	 */
	public static HiCommonService getInstance() {
		return instance;
	}

	public DbService getDbService() {
		return dbService;
	}

	public DownloadContext getDownloadContext() {
		return downloadContext;
	}

	public DownloadService getDownloadService() {
		return downloadService;
	}

	public AppService getAppService() {
		return appService;
	}

	public RemoteService getRemoteService() {
		return remoteService;
	}

	public EnvironmentService getEnvironmentService() {
		return environmentService;
	}

	public Context getmContext() {
		return mContext;
	}
}
