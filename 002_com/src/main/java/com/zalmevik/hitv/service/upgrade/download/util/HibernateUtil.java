package com.zalmevik.hitv.service.upgrade.download.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the device awake while an upgrade downloads: disableSleep takes a partial wake lock,
 * enableSleep lets it go.
 */
public class HibernateUtil {

	private static HibernateUtil instance;

	private final PowerManager.WakeLock wakeLock;

	private HibernateUtil(Context context) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "HiTVService:upgrade");
		wakeLock.setReferenceCounted(false);
	}

	public static synchronized HibernateUtil getInstance(Context context) {
		if (instance == null) {
			instance = new HibernateUtil(context);
		}
		return instance;
	}

	public static synchronized HibernateUtil getInstance() {
		return instance;
	}

	public void disableSleep() {
		wakeLock.acquire();
	}

	public void enableSleep() {
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
	}
}
