package com.zalmevik.hitv.service.upgrade.download.util;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.cfg.DeviceConfig;
import com.zalmevik.hitv.service.cfg.DeviceConfigManager;

import java.io.File;

/**
 * Device facts the upgrade download needs: the kind of device, where upgrades go and how much
 * room is left there.
 */
public class AndroidUtil {

	public static boolean isSmartTV() {
		return DeviceConfigManager.SMART_TV_J2SN.equals(Build.MODEL);
	}

	/** The device's upgrade folder, else HitvAppStore/upgrade on external storage. */
	public static String getAppStoreUpgradePath() {
		DeviceConfig config = HiTVServiceContext.getInstance().deviceConfig;
		if (config != null && config.getUpgradePath() != null) {
			return config.getUpgradePath();
		}
		return Environment.getExternalStorageDirectory().getAbsolutePath() + DeviceConfigManager.UPGRADEPATH;
	}

	/** Upgrades go to the app's data files when there is no usable external storage. */
	public static boolean isUpgradeDownloadToDataFiles() {
		return !externalMemoryAvailable();
	}

	/**
	 * Room that must stay free beside an upgrade file (the download needs free space above file
	 * size plus this): 10 MB, as the library's EnvironmentService keeps for app downloads.
	 */
	public static long getUpgradeDownloadStorageLeftSize() {
		return 10L * 1024 * 1024;
	}

	public static boolean externalMemoryAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static long getAvailableExternalMemorySize() {
		if (!externalMemoryAvailable()) {
			return -1;
		}
		return getAvailableMemorySize(Environment.getExternalStorageDirectory().getPath());
	}

	/** Free bytes on the file system holding path (its nearest existing parent), -1 if unknown. */
	public static long getAvailableMemorySize(String path) {
		File f = new File(path);
		while (f != null && !f.exists()) {
			f = f.getParentFile();
		}
		if (f == null) {
			return -1;
		}
		try {
			StatFs stat = new StatFs(f.getPath());
			return stat.getAvailableBytes();
		} catch (Exception e) {
			return f.getUsableSpace();
		}
	}
}
