package com.zalmevik.hitv.service.util;

import android.app.ActivityManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zalmevik.hitv.appstore.service.aidl.HiPadApp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Which of the platform's apps are installed or running, from the package and activity managers.
 */
public class AppUtil {

	public static final String APPSTORE_PACKAGE = "com.zalmevik.hitv.appstore";

	private static AppUtil instance;

	private final PackageManager pm;
	private final ActivityManager am;

	private AppUtil(PackageManager pm, ActivityManager am) {
		this.pm = pm;
		this.am = am;
	}

	public static synchronized AppUtil getInstance(PackageManager pm, ActivityManager am) {
		if (instance == null) {
			instance = new AppUtil(pm, am);
		}
		return instance;
	}

	public static synchronized AppUtil getInstance() {
		return instance;
	}

	private Set<String> runningPackages() {
		Set<String> names = new HashSet<String>();
		List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
		if (procs != null) {
			for (ActivityManager.RunningAppProcessInfo p : procs) {
				names.add(p.processName);
				if (p.pkgList != null) {
					for (String pkg : p.pkgList) {
						names.add(pkg);
					}
				}
			}
		}
		return names;
	}

	/** The apps of the list that are running now. */
	public List<HiPadApp> getRunningHiPadApps(List<HiPadApp> apps) {
		Set<String> running = runningPackages();
		List<HiPadApp> result = new ArrayList<HiPadApp>();
		for (HiPadApp app : apps) {
			if (running.contains(app.packageName)) {
				result.add(app);
			}
		}
		return result;
	}

	/** The apps of the list that are still installed. */
	public List<HiPadApp> getInstalledHiPadApps(List<HiPadApp> apps) {
		List<HiPadApp> result = new ArrayList<HiPadApp>();
		for (HiPadApp app : apps) {
			try {
				pm.getPackageInfo(app.packageName, 0);
				result.add(app);
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return result;
	}

	public boolean isHiTVAppStoreRunning() {
		return runningPackages().contains(APPSTORE_PACKAGE);
	}

	/** The app store's version name, null when it is not installed. */
	public String getHiTVAppStoreVersion() {
		try {
			PackageInfo info = pm.getPackageInfo(APPSTORE_PACKAGE, 0);
			return info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
