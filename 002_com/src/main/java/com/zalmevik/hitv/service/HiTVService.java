/*
 * Bootstraps the application: it records the application context, fills in the shared
 * HiTVServiceContext singleton and network helpers, and then, if there is no login result yet,
 * starts a background thread that waits for a device ID before launching the NAT IP lookup.
 */
package com.zalmevik.hitv.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.zalmevik.hitv.sdk.HiTVApplication;
import com.zalmevik.hitv.service.aaa.Global;
import com.zalmevik.hitv.service.aaa.NATIPThread;
import com.zalmevik.hitv.service.upgrade.download.util.HibernateUtil;
import com.zalmevik.hitv.service.util.NetworkUtil;

public class HiTVService extends HiTVApplication {

	/**
	 * Static copy of the application context, set in onCreate, so code outside this class can
	 * reach it.
	 */
	public static Context context;
	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		init();
	}

	private void init() {
		// The no-argument getInstance only returns the stored singleton, so it must already exist
		// here or this line would give null.
		HiTVServiceContext commonContext = HiTVServiceContext.getInstance();
		commonContext.serviceContext = getApplicationContext();
		HibernateUtil.getInstance(commonContext.serviceContext);
		commonContext.TMP_IP = Global.TMPServerIP;
		ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		NetworkUtil.getInstance(connManager, wifiManager);
		// The polling thread is started only when there is no login result or it has no "status"
		// entry.
		if ((Global.loginResult == null) || (Global.loginResult.get("status") == null)) {
			new Thread() {
				@Override
				public void run() {
					boolean flag;
					// Polls once per second until Global.deviceid is non-empty, then starts a
					// single NATIPThread and leaves the loop. An interrupt only cuts that second
					// short, and polling goes on.
					do {
						Global.getDeviceID(HiTVService.this);
						flag = !TextUtils.isEmpty(Global.deviceid);
						if (flag) {
							NATIPThread natipThread = new NATIPThread(HiTVService.this);
							Thread th = new Thread(natipThread);
							th.start();
						} else {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
							}
						}
					} while (!flag);
				}
			}.start();
		}
	}

}
