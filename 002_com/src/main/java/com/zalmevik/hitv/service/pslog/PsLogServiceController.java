/*
 * Serves a cross-process interface that other apps call to report installs, downloads, app runs,
 * logs and crashes, and to query installed apps or check and download updates. Report calls return
 * at once and do their work on a new thread each, through the shared helper in psLog. Before
 * anything is sent on, they must pass gates built from the login flag in the shared service
 * context and, except on smart TVs, the report modes in the last heartbeat reply plus WiFi and
 * app-store state. In the install, uninstall, download-success and run reports, local bookkeeping
 * happens before those gates, so it still takes place when reporting is blocked. Query and update
 * calls run on the caller's thread and turn failures into null, false or -1.
 */
package com.zalmevik.hitv.service.pslog;

import android.os.RemoteException;

import com.zalmevik.hitv.appstore.service.aidl.HiPadApp;
import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.exception.PsException;
import com.zalmevik.hitv.service.log.LogManager;
import com.zalmevik.hitv.service.monitor.AppRunMonitor;
import com.zalmevik.hitv.service.monitor.PsLogMonitor;
import com.zalmevik.hitv.service.udp.psheart.PsHeartBeatReply;
import com.zalmevik.hitv.service.update.Updater;
import com.zalmevik.hitv.service.upgrade.download.util.AndroidUtil;
import com.zalmevik.hitv.service.util.AppUtil;
import com.zalmevik.hitv.service.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Binder stub implementation: each incoming cross-process call lands in one of these overrides on
 * a binder thread of this process.
 */
public class PsLogServiceController extends com.zalmevik.hitv.appstore.service.aidl.PsLogService.Stub {

	/**
	 * Static, so every instance and every worker thread started below share one helper for
	 * persistence and reporting.
	 */
	public static final PsLogBusinessHelperImpl psLog = new PsLogBusinessHelperImpl();

	/**
	 * Singleton captured at construction; its loginOk flag and heartbeat reply are read fresh at
	 * every gate, so changes made elsewhere apply to the next call.
	 */
	HiTVServiceContext ctx = HiTVServiceContext.getInstance();

	AppRunMonitor apprun = AppRunMonitor.getInstance();

	/**
	 * Starts a plain thread per call with no pool or queue, so two reports made back to back may
	 * reach the helper in either order.
	 */
	private void threadRun(Runnable task) {
		new Thread(task).start();
	}

	/**
	 * Login is checked on the caller's thread before the worker starts; when it fails the task is
	 * dropped and the exception is only logged, so the remote caller still sees a normal return.
	 */
	private void threadRunAfterLoggedIn(Runnable task) {
		try {
			checkLoggedin();
			new Thread(task).start();
		} catch (PsException e) {
			LogManager.debug(e);
		} catch (Exception e) {
			LogManager.debug(e);
		}
	}

	private void threadRunAfterRegistered(Runnable task) {
		try {
			checkRegistered();
			new Thread(task).start();
		} catch (PsException e) {
			LogManager.debug(e);
		} catch (Exception e) {
			LogManager.debug(e);
		}
	}

	/**
	 * Reads ctx.loginOk at call time and fails with code -6; worker threads call this after their
	 * other gates, so login can change between the call and the check.
	 */
	private void checkLoggedin() throws PsException {
		if (!ctx.loginOk)
			throw new PsException(-6, "subscriberid required, need login!");
	}

	private void checkRegistered() throws PsException {
		checkLoggedin();
		if (!ctx.registered)
			throw new PsException(-7, "overlay address required, need register!");
	}

	private static NetworkUtil net = null;
	private static AppUtil au = null;

	/**
	 * Fetches the NetworkUtil singleton once and caches it in the static field; throws -9 when it
	 * is unavailable or WiFi is not connected.
	 */
	public static void checkWiFiOpen() throws PsException {
		if (net == null)
			net = NetworkUtil.getInstance();
		if (net == null || !net.isWIFIConnected())
			throw new PsException(-9, "WiFi is NOT OPENED!");
	}

	/**
	 * Same lazy caching for AppUtil; throws -10 when it is unavailable or the app store is not
	 * running.
	 */
	public static void checkAppStoreRunning() throws PsException {
		if (au == null)
			au = AppUtil.getInstance();
		if (au == null || !au.isHiTVAppStoreRunning())
			throw new PsException(-10, "HiTVAppStore is NOT RUNNING!");
	}

	/**
	 * On smart TVs this never throws. Otherwise the mode comes from the last heartbeat reply, and
	 * is 0 when no reply has arrived yet; any non-zero mode skips all checks.
	 */
	public static void checkReportBehavior() throws PsException {
		if (!AndroidUtil.isSmartTV()) {
			int reportBehaviorMode = 0;
			PsHeartBeatReply psHeartBeatReply = HiTVServiceContext.getInstance().psHeartBeatReply;
			if (psHeartBeatReply != null)
				reportBehaviorMode = psHeartBeatReply.reportBehaviorMode;
			// With mode 0 a connected WiFi is enough; if the WiFi check fails its exception is
			// swallowed and the app store must be running instead, so only the -10 from that
			// second check can escape.
			if (reportBehaviorMode == 0)
				try {
					checkWiFiOpen();
				} catch (Exception e) {
					checkAppStoreRunning();
				}
		}
	}

	/**
	 * Same either-or rule as the behavior gate, but keyed on the heartbeat's statistics mode.
	 */
	public static void checkReportStatistic() throws PsException {
		if (!AndroidUtil.isSmartTV()) {
			int reportStatisticsMode = 0;
			PsHeartBeatReply psHeartBeatReply = HiTVServiceContext.getInstance().psHeartBeatReply;
			if (psHeartBeatReply != null)
				reportStatisticsMode = psHeartBeatReply.reportStatisticsMode;
			if (reportStatisticsMode == 0)
				try {
					checkWiFiOpen();
				} catch (Exception e) {
					checkAppStoreRunning();
				}
		}
	}

	/**
	 * Stricter than the two gates above: with mode 0 both WiFi and the app store are required, and
	 * the first failing check's exception propagates.
	 */
	public static void checkReportLog() throws PsException {
		if (!AndroidUtil.isSmartTV()) {
			int reportLogMode = 0;
			PsHeartBeatReply psHeartBeatReply = HiTVServiceContext.getInstance().psHeartBeatReply;
			if (psHeartBeatReply != null)
				reportLogMode = psHeartBeatReply.reportLogMode;
			if (reportLogMode == 0) {
				checkWiFiOpen();
				checkAppStoreRunning();
			}
		}
	}

	/**
	 * Only logs; nothing is saved or reported at install start.
	 */
	@Override
	public void reportAppInstallStart(HiPadApp app) throws RemoteException {
		LogManager.debug("PsLogServiceController", "->" + "报告应用安装开始：reportAppInstallStart");
	}

	@Override
	public void reportAppInstallFinish(final HiPadApp app)
			throws RemoteException {
		LogManager.debug("PsLogServiceController", "->" + "报告应用安装成功结束：reportAppInstallFinish" + "->" + app);
		threadRun(new Runnable() {
			@Override
			public void run() {
				try {
					// Saving sits in its own try so a failed save is logged and the statistic
					// below is still attempted.
					psLog.saveInstalledApp(app);
				} catch (PsException e1) {
					LogManager.debug("saveInstalledApp", e1);
				}
				try {
					// Gates run inside the worker; a failing gate skips only the statistic, not
					// the save above.
					checkReportBehavior();
					checkLoggedin();
					List<HiPadApp> apps = new ArrayList<HiPadApp>(1);
					apps.add(app);
					psLog.doIncrementalPsAppStatistic(apps);
				} catch (PsException e) {
					e.printStackTrace();
					LogManager.debug("reportAppInstallFinish", e);
				}
			}
		});
	}

	@Override
	public void reportAppUninstalled(final HiPadApp app) throws RemoteException {
		LogManager.debug("PsLogServiceController", "->" + "报告应用安装成功移除：reportAppUninstalled");
		threadRun(new Runnable() {
			@Override
			public void run() {
				try {
					// The stored record is read before it is removed, because afterwards it can no
					// longer be fetched; that stored record, not the caller's object, is what gets
					// reported.
					HiPadApp oldApp = psLog.queryInstalledApp(app.packageName);
					if (oldApp != null) {
						// Removal comes before the gates, so the local record goes away even when
						// reporting is blocked or the user is not logged in.
						psLog.removeInstalledApp(app);
						List<HiPadApp> apps = new ArrayList<HiPadApp>(1);
						apps.add(oldApp);
						checkReportBehavior();
						checkLoggedin();
						psLog.doDecrementalPsAppStatistic(apps);
					} else
						LogManager.debug("-->app not installed by appstore! packageName=" + app.packageName);
				} catch (PsException e) {
					e.printStackTrace();
					LogManager.debug("reportAppUninstalled", e);
				}
			}
		});
	}

	@Override
	public void reportDownloadStartBehavior(final HiPadApp app) throws RemoteException {
		LogManager.debug("PsLogServiceController", "->" + "报告开始下载应用：reportDownloadStartBehavior");
		threadRunAfterLoggedIn(new Runnable() {
			@Override
			public void run() {
				try {
					checkReportBehavior();
					// The fields are written straight onto the caller's HiPadApp, which the helper
					// then receives inside a one-element list.
					app.behaviorType = 7L;
					app.behavior = 2L;
					List<HiPadApp> apps = new ArrayList<HiPadApp>(1);
					apps.add(app);
					psLog.doIncrementalPsStbReportBehaviorGroup(apps);
				} catch (PsException e) {
					e.printStackTrace();
					LogManager.debug("reportDownloadStartBehavior", e);
				}
			}
		});
	}

	@Override
	public void reportDownloadCancelBehavior(final HiPadApp app) throws RemoteException {
		LogManager.debug("PsLogServiceController", "->" + "报告取消下载应用：reportDownloadCancelBehavior");
		// Same path as the download start report; only the behaviorType written differs.
		threadRunAfterLoggedIn(new Runnable() {
			@Override
			public void run() {
				try {
					checkReportBehavior();
					app.behaviorType = 1L;
					app.behavior = 2L;
					List<HiPadApp> apps = new ArrayList<HiPadApp>(1);
					apps.add(app);
					psLog.doIncrementalPsStbReportBehaviorGroup(apps);
				} catch (PsException e) {
					e.printStackTrace();
					LogManager.debug("reportDownloadCancelBehavior", e);
				}
			}
		});
	}

	@Override
	public void reportDownloadPauseBehavior(final HiPadApp app) throws RemoteException {
		LogManager.debug("PsLogServiceController", "->" + "报告暂停下载应用：reportDownloadPauseBehavior");
		// Same flow and field values as the cancel report; only the log text differs.
		threadRunAfterLoggedIn(new Runnable() {
			@Override
			public void run() {
				try {
					checkReportBehavior();
					app.behaviorType = 1L;
					app.behavior = 2L;
					List<HiPadApp> apps = new ArrayList<HiPadApp>(1);
					apps.add(app);
					psLog.doIncrementalPsStbReportBehaviorGroup(apps);
				} catch (PsException e) {
					e.printStackTrace();
					LogManager.debug("reportDownloadPauseBehavior", e);
				}
			}
		});
	}

	@Override
	public void reportDownloadResumeBehavior(final HiPadApp app) throws RemoteException {
		LogManager.debug("PsLogServiceController", "->" + "报告恢复下载应用：reportDownloadResumeBehavior");
		// Same flow and field values as the download start report; only the log text differs.
		threadRunAfterLoggedIn(new Runnable() {
			@Override
			public void run() {
				try {
					checkReportBehavior();
					app.behaviorType = 7L;
					app.behavior = 2L;
					List<HiPadApp> apps = new ArrayList<HiPadApp>(1);
					apps.add(app);
					psLog.doIncrementalPsStbReportBehaviorGroup(apps);
				} catch (PsException e) {
					e.printStackTrace();
					LogManager.debug("reportDownloadResumeBehavior", e);
				}
			}
		});
	}

	@Override
	public void reportDownloadSuccessBehavior(final HiPadApp app) throws RemoteException {
		LogManager.debug("PsLogServiceController", "->" + "报告成功下载应用：reportDownloadSuccessBehavior");
		// Not gated on login up front: the terminal log record is written whatever the login
		// state, and login is only checked later for the behavior report.
		threadRun(new Runnable() {
			@Override
			public void run() {
				// Fields are set outside any try so they are on the object before both the record
				// and the report use it.
				app.behaviorType = 1L;
				app.behavior = 2L;
				List<HiPadApp> apps = new ArrayList<HiPadApp>(1);
				apps.add(app);
				try {
					// The stop timestamp is stamped on the app before recording, so the record
					// carries the time the success was reported.
					long timestamp = System.currentTimeMillis();
					app.timestamp_stop_behavior = timestamp;
					psLog.doTerminalLogRecord(app, 4);// 记录终端客户事件之下载
				} catch (PsException e1) {
					e1.printStackTrace();
					LogManager.debug("reportDownloadSuccessBehavior."
							+ "psLog.doTerminalLogRecord", e1);
				}
				try {
					checkReportBehavior();
					checkLoggedin();
					psLog.doIncrementalPsStbReportBehaviorGroup(apps);
				} catch (PsException e) {
					e.printStackTrace();
					LogManager.debug("reportDownloadSuccessBehavior."
							+ "psLog.doIncrementalPsStbReportBehaviorGroup", e);
				}
			}
		});
	}

	@Override
	public void reportAppStart(final String packageName) throws RemoteException {
		LogManager.debug("PsLogServiceController", "->" + "报告应用开始运行：reportAppStart");
		threadRun(new Runnable() {
			@Override
			public void run() {
				List<HiPadApp> apps = new ArrayList<HiPadApp>(1);
				HiPadApp app = null;
				try {
					// A lookup failure is logged and leaves app null, so the call falls through to
					// the not-installed branch.
					app = psLog.queryInstalledApp(packageName);
				} catch (PsException e1) {
					e1.printStackTrace();
					LogManager.debug("reportAppStart."
							+ "psLog.queryInstalledApp", e1);
				}
				if (app != null) {
					// The run monitor is told before the gates, so run tracking continues even
					// when reporting is blocked.
					apprun.reportAppStart(app);
					apps.add(app);
					try {
						checkReportBehavior();
						checkLoggedin();
						psLog.doIncrementalPsStbReportBehaviorGroup(apps);
					} catch (PsException e1) {
						e1.printStackTrace();
						LogManager.debug("reportAppStart."
								+ "psLog.doAppStartLogRecord/doIncrementalPsStbReportBehaviorGroup", e1);
					}
				} else
					LogManager.debug("-->app not installed by appstore! packageName=" + packageName);
			}
		});
	}

	@Override
	public void reportAppStop(final String packageName) throws RemoteException {
		LogManager.debug("PsLogServiceController", "->" + "报告应用终止运行：reportAppStop");
		threadRun(new Runnable() {
			@Override
			public void run() {
				List<HiPadApp> apps = new ArrayList<HiPadApp>(1);
				HiPadApp app = null;
				try {
					// Mirror of the start report: lookup, run monitor notified first, then gated
					// report.
					app = psLog.queryInstalledApp(packageName);
				} catch (PsException e1) {
					e1.printStackTrace();
					LogManager.debug("reportAppStop."
							+ "psLog.queryInstalledApp", e1);
				}
				if (app != null) {
					apprun.reportAppStop(app);
					apps.add(app);
					try {
						checkReportBehavior();
						checkLoggedin();
						psLog.doIncrementalPsStbReportBehaviorGroup(apps);
					} catch (PsException e1) {
						e1.printStackTrace();
						LogManager.debug("reportAppStop."
								+ "psLog.doAppStopLogRecord/doIncrementalPsStbReportBehaviorGroup", e1);
					}
				} else
					LogManager.debug("-->app not installed by appstore! packageName=" + packageName);
			}
		});
	}

	@Override
	public void reportAppLog(final String packageName, final String log) throws RemoteException {
		LogManager.debug("PsLogServiceController", "->" + "报告第三方应用日志：reportAppLog");
		threadRun(new Runnable() {
			@Override
			public void run() {
				try {
					// No login or report-mode gate here; the only requirement is that the package
					// has a stored record.
					HiPadApp app = psLog.queryInstalledApp(packageName);
					if (app != null)
						psLog.doAppLogRecord(app, log);
					else
						LogManager.debug("---->app is not installed by appstore, packageName=" + packageName);
				} catch (PsException e) {
					e.printStackTrace();
					LogManager.debug("reportAppLog."
							+ "psLog.queryInstalledApp/doAppLogRecord", e);
				}
			}
		});
	}

	@Override
	public void reportAppCrash(final String packageName, final String filePath) throws RemoteException {
		LogManager.debug("PsLogServiceController", "->" + "报告第三方应用的崩溃日志：reportAppCrash");
		threadRun(new Runnable() {
			@Override
			public void run() {
				try {
					HiPadApp app = psLog.queryInstalledApp(packageName);
					// The file path is handed on as given; nothing here checks that it exists.
					if (app != null)
						psLog.doAppCrashLogRecord(app, filePath);
					else
						LogManager.debug("-->app not installed by appstore! packageName=" + packageName);
				} catch (PsException e) {
					e.printStackTrace();
					LogManager.debug("reportAppCrash."
							+ "psLog.queryInstalledApp/doAppCrashLogRecord", e);
				}
			}
		});
	}

	@Override
	public HiPadApp queryInstalledApp(String packageName) throws RemoteException {
		LogManager.debug("PsLogServiceController", "->" + "查询单个应用安装：queryInstalledApp");
		// Returns null both when the package has no stored record and when the lookup throws, so
		// the caller cannot tell the two apart.
		HiPadApp app = null;
		try {
			app = psLog.queryInstalledApp(packageName);
			if (app != null)
				LogManager.debug("-->app=" + app);
			else
				LogManager.debug("-->app not installed by appstore! packageName=" + packageName);
		} catch (PsException e) {
			e.printStackTrace();
			LogManager.debug("queryInstalledApp."
					+ "psLog.queryInstalledApp", e);
		}
		return app;
	}

	@Override
	public HiPadApp queryInstalledAppByAppId(long appId) throws RemoteException {
		LogManager.debug("PsLogServiceController", "->" + "查询单个应用安装：queryInstalledAppByAppId");
		HiPadApp app = null;
		try {
			// Boxing the id into Long makes the call resolve to the helper's id-based lookup
			// rather than the package-name one.
			app = psLog.queryInstalledApp(Long.valueOf(appId));
			if (app != null)
				LogManager.debug("-->app=" + app);
			else
				LogManager.debug("-->app not installed by appstore! appId=" + appId);
		} catch (PsException e) {
			e.printStackTrace();
			LogManager.debug("queryInstalledApp."
					+ "psLog.queryInstalledApp", e);
		}
		return app;
	}

	@Override
	public List<HiPadApp> queryInstalledApps() throws RemoteException {
		LogManager.debug("PsLogServiceController", "->" + "查询全部应用安装：queryInstalledApps");
		try {
			// The list may itself be null, which the log shows as NULL; a PsException also yields
			// null.
			List<HiPadApp> apps = psLog.queryInstalledApps();
			LogManager.debug("->" + "apps.size=" + (apps == null ? "NULL" : apps.size()));
			return apps;
		} catch (PsException e) {
			e.printStackTrace();
			LogManager.debug("queryInstalledApps." + "psLog.queryInstalledApps", e);
			return null;
		}
	}

	@Override
	public boolean selfTest() throws RemoteException {
		LogManager.debug("->" + "selfTest");
		// Reports only the login flag; registration, network and heartbeat state are not
		// consulted.
		return ctx.loginOk;
	}

	@Override
	public void testReportTerminalLog() throws RemoteException {
		LogManager.debug("->" + "testReportTerminalLog");
		LogManager.reportTerminalLog();
	}

	@Override
	public void testReportAppLog() throws RemoteException {
		LogManager.debug("->" + "testReportAppLog");
		LogManager.reportAppLog();
	}

	@Override
	public void testReportCrashLog() throws RemoteException {
		LogManager.debug("->" + "testReportCrashLog");
		LogManager.reportCrashLog();
	}

	@Override
	public void testRegister() throws RemoteException {
		LogManager.debug("->" + "testRegister");
		// The callback passed here only logs the success and dumps the context.
		PsLogMonitor.doRegister(new Runnable() {// 注册
					@Override
					public void run() {
						LogManager.debug("register success!!!!!");
						LogManager.debug(ctx.toString());
					}
				});
	}

	@Override
	public void testHeartbeat() throws RemoteException {
		LogManager.debug("->" + "testHeartbeat");
	}

	@Override
	public void testUploadTerminalLog() throws RemoteException {
		LogManager.debug("->" + "testUploadTerminalLog");
		LogManager.reportTerminalLog();
	}

	@Override
	public void testUploadAppLog() throws RemoteException {
		LogManager.debug("->" + "testUploadAppLog");
		LogManager.reportAppLog();
	}

	@Override
	public void testUploadCrashLog() throws RemoteException {
		LogManager.debug("->" + "testUploadCrashLog");
		LogManager.reportCrashLog();
	}

	@Override
	public void reportTerminalLog(String packageName, String categoryType) throws RemoteException {
		throw new RemoteException();
	}
	
	@Override
	public void reportTerminalBehavior(String packageName, int miniType, int bizType, long bizId, int bizLabel)
			throws RemoteException {
		throw new RemoteException();
	}

	@Override
	public String queryAppInstallStatusBatch(String packageNames) throws RemoteException {
		throw new RemoteException();
	}

	@Override
	public int update(boolean isActive) throws RemoteException {
		return -1;
	}

	@Override
	public int queryInstalledAppCount() throws RemoteException {
		LogManager.debug("PsLogServiceController", "->" + "查询全部应用安装数目：queryInstalledAppCount");
		// Starts at -1 so a failed query is distinguishable from a real count of 0.
		int count = -1;
		try {
			count = psLog.queryInstalledAppCount();
			LogManager.debug("->" + "全部应用安装数目为：" + count);
		} catch (PsException e) {
			e.printStackTrace();
			LogManager.debug("queryInstalledApps." + "psLog.queryInstalledApps", e);
		}
		return count;
	}

	@Override
	public String checkUpgradeVersion(String who, String curVersion) throws RemoteException {
		String result = doUpdateCheck(who, curVersion);
		// Drops the character at index 1 of the condensed check result: with strategy "1", status
		// "0" and version "2.3" the result "102.3" becomes "1" + "2.3" = "12.3". Results of length
		// 2 or less, or a failed check, give null.
		if (result != null && result.length() > 2) {
			return result.charAt(0) + result.substring(2);
		}
		return null;
	}

	@Override
	public boolean downLoadUpgradeFile(String retUpgradeFilePath, String who, String ver) throws RemoteException {
		Updater updater = Updater.getInstance();
		try {
			// Uses the fixed broadcast config "broadcast" and background mode; true only when the
			// updater returns a positive value, false when it returns 0 or less or throws
			// PsException.
			return updater.doUpdateDownload(who, ver, retUpgradeFilePath, "broadcast", true) > 0;
		} catch (PsException e) {
			LogManager.debug(e);
		}
		return false;
	}

	@Override
	public String doUpdateCheck(String who, String clientVersion) throws RemoteException {
		Updater updater = Updater.getInstance();
		try {
			// The updater's answer is parsed as JSON; a missing strategy, status or version key
			// raises a JSONException, caught by the second handler, so the method returns null.
			String info = updater.doUpdateCheck(who, clientVersion);
			JSONObject js = new JSONObject(info);
			// Concatenates the three values with no separator, in the order strategy, status,
			// version.
			String result = js.getString("strategy") + js.getString("status") + js.getString("version");
			return result;
		} catch (PsException e) {
			LogManager.debug(e);
		} catch (Exception e) {
			LogManager.debug(e);
		}
		return null;
	}

	@Override
	public String doUpdateCheckWithMode(String who, String clientVersion, int mode) throws RemoteException {
		Updater updater = Updater.getInstance();
		try {
			String info = updater.doUpdateCheck(who, clientVersion);
			// Mode 0 gives the same condensed string as doUpdateCheck; any other mode returns the
			// updater's raw text unparsed.
			if (mode == 0) {
				JSONObject js = new JSONObject(info);
				String result = js.getString("strategy") + js.getString("status") + js.getString("version");
				return result;
			}
			return info;
		} catch (PsException e) {
			LogManager.debug(e);
		} catch (Exception e) {
			LogManager.debug(e);
		}
		return null;
	}

	@Override
	public int doUpdateDownload(String who, String version, String retUpgradeFilePath, String broadcastConfig, boolean backgroud) throws RemoteException {
		Updater updater = Updater.getInstance();
		try {
			// The updater's return value is passed through unchanged; -1 here means only that it
			// threw PsException.
			return updater.doUpdateDownload(who, version, retUpgradeFilePath, broadcastConfig, backgroud);
		} catch (PsException e) {
			LogManager.debug(e);
		}
		return -1;
	}

	@Override
	public String getUpdateDownloadProcess(String who) throws RemoteException {
		Updater updater = Updater.getInstance();
		// The updater's progress string is returned as is, including null if that is what it
		// gives.
		String percent = updater.getUpdateDownloadProcess(who);
		return percent;
	}

}
