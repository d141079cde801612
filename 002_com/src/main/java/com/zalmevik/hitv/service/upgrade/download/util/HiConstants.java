package com.zalmevik.hitv.service.upgrade.download.util;

import android.os.Build;

/**
 * Values built into the device: its type prefix (the first 24 characters of the device id), its
 * firmware version and where upgrades are stored. Each is a setting (system property) with the
 * device's own value as default.
 */
public class HiConstants {

	/** Device type prefix; registration is offered only on devices that have one. */
	public static String BUILD_IN_DEVICE_PREFIX() {
		return System.getProperty("hitv.device.prefix", "861006009000100000000070");
	}

	/** Version of the whole device image, compared with a whole-package upgrade's version. */
	public static String BUILD_IN_DEVICE_VERSION() {
		return System.getProperty("hitv.device.version", Build.DISPLAY);
	}

	/** 1 SD card, 3 the app's data files, 4 a system disk path (the task's own save path). */
	public static int STORAGEMODEUPGRADE() {
		return AndroidUtil.isUpgradeDownloadToDataFiles() ? 3 : 1;
	}
}
