/*
 * Application subclass that, on creation, stores the package name, initializes HiTVServiceContext
 * with itself and installs CrashReporter. sendServiceReadyBroadcast tells listeners that a service
 * interface has become ready or stopped being ready.
 */
package com.zalmevik.hitv.sdk;

import android.app.Application;
import android.content.Intent;
import android.os.IInterface;
import android.util.Log;

import com.zalmevik.hitv.service.HiTVServiceContext;

public class HiTVApplication extends Application {
	public final static String SERVICE_READY_ACTION = "com.zalmevik.hitv.sdk.servicebinder.broadcast";
	public final static String SERVICE_NAME_KEY = "service.name";
	
	public final static String SERVICE_READY_KEY = "service.ready";
	
	/**
	 * 保存当前包名
	 */
	public static String packageName;
	
	@Override
	public void onCreate() {
		super.onCreate();
		init();
	}
	/**
	 * CrashReporter is installed last, so exceptions thrown while HiTVServiceContext initializes
	 * are not reported by it.
	 */
	private void init() {
		packageName = getPackageName();
		HiTVServiceContext.getInstance(this);
		CrashReporter.getInstance().init(this);
	}
	
	/**
	 * send broadcast
	 * @param clazz
	 * @param isReady
	 */
	public void sendServiceReadyBroadcast(Class<? extends IInterface> clazz, boolean isReady){
		// Class is Serializable, so the interface class travels as an extra; receivers read it
		// under SERVICE_NAME_KEY and the flag under SERVICE_READY_KEY.
		Intent intent = new Intent();
		intent.setAction(SERVICE_READY_ACTION);
		intent.putExtra(SERVICE_NAME_KEY, clazz);
		intent.putExtra(SERVICE_READY_KEY, isReady);
		Log.i("-HiTVApplication-", "-->send serviceReady broadcast! service is "+clazz.getName()+", serviceReady="+isReady);
		this.sendBroadcast(intent);
	}
}
