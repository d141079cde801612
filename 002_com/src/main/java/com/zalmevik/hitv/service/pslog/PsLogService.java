/*
 * Android service whose binder is a PsLogServiceController; on creation it also stores that
 * controller in the shared context so code can reach it without binding.
 */
package com.zalmevik.hitv.service.pslog;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zalmevik.hitv.service.HiTVServiceContext;

/**
 * 日志服务，控制业务执行
 */
public class PsLogService extends Service {
	
	PsLogServiceController psLogService = new PsLogServiceController();
	
	@Override
	public IBinder onBind(Intent intent) {
		return psLogService;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		// Same instance onBind returns, so bound clients and context users share one controller.
		HiTVServiceContext.getInstance().psLogService = this.psLogService;

	}
}
