package com.zalmevik.hitv.service.pslog;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;

import com.zalmevik.hitv.appstore.service.aidl.HiPadApp;
import com.zalmevik.hitv.service.HiTVService;
import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.aaa.Global;
import com.zalmevik.hitv.service.app.AppTestBase;
import com.zalmevik.hitv.service.util.AppUtil;
import com.zalmevik.hitv.service.util.NetworkUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubs.LogServer;
import stubs.PlatformServer;
import stubs.PsServer;
import stubs.UpdateServer;

/**
 * The app against the platform stand-in and its PS (UDP 7010, kept for the run), log (TCP 7030) and
 * update (TCP 10000, each class's own) ports.
 */
public abstract class PsJobBase extends AppTestBase {

	protected static PlatformServer platform;
	protected static PsServer ps;
	protected static LogServer logs;
	protected static UpdateServer update;

	/**
	 * CrashReporter, which the app installs at each start, ends the process (System.exit) on an
	 * uncaught exception; in the test JVM such an exception is printed instead (CrashReportJobTest
	 * runs the reporter's own handling).
	 */
	/** As AppTestBase's, once a sign-on the app's own start began has finished. */
	@Override
	@Before
	public void freshDevice() throws Exception {
		Thread.setDefaultUncaughtExceptionHandler(PRINT);
		settle();
		super.freshDevice();
		standIns();
	}

	/** Waits until no sign-on has reached the platform stand-in for half a second. */
	private static void settle() throws InterruptedException {
		for (int n = -1; platform != null && n != platform.signons.get();) {
			n = platform.signons.get();
			Thread.sleep(500);
		}
	}

	private void standIns() throws Exception {
		synchronized (PsJobBase.class) {
			if (ps == null) {
				// the platform stand-in AppTestBase started: its sessions are the ones the app holds
				Field f = AppTestBase.class.getDeclaredField("server");
				f.setAccessible(true);
				platform = (PlatformServer) f.get(null);
				ps = PsServer.start(platform);
			}
			if (logs == null) {
				logs = LogServer.start();
				update = UpdateServer.start(platform);
			}
		}
		ps.reports.clear();
		logs.uploads.clear();
	}

	/** The TCP ports are given back after each class (the PS port lives with the platform stand-in). */
	@AfterClass
	public static void stopTcpStandIns() throws Exception {
		synchronized (PsJobBase.class) {
			if (logs != null) {
				logs.stop();
				update.stop();
				logs = null;
				update = null;
			}
		}
	}

	/** Starts the app as from cold and waits until the device has signed on, registered and sent a heartbeat. */
	protected HiTVServiceContext signOn() throws Exception {
		// a sign-on the application's own start began is let finish first: one sign-on at a time
		settle();
		super.freshDevice();
		Global.IPAddress = 0; // a cold start: the device asks NAT, then signs on
		wifi(true);
		final HiTVServiceContext ctx = HiTVServiceContext.getInstance();
		synchronized (ctx) {
			ctx.loginOk = false;
			ctx.subscriberId = null;
			ctx.threadRregister = null;
			ctx.psRegisterReply = null;
			ctx.psHeartBeatReply = null;
		}
		((HiTVService) app).onCreate();
		Thread.setDefaultUncaughtExceptionHandler(PRINT);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ctx.loginOk && platform.sessions.containsValue(Global.sessionid) && ctx.psRegisterReply != null
						&& ctx.psHeartBeatReply != null;
			}
		});
		return ctx;
	}

	/** The device is on WiFi or not, as NetworkUtil (made at the app's first start in this run) sees it. */
	protected static void wifi(boolean on) throws Exception {
		Object nu = NetworkUtil.getInstance();
		Field cf = NetworkUtil.class.getDeclaredField("connManager");
		Field wf = NetworkUtil.class.getDeclaredField("wifiManager");
		cf.setAccessible(true);
		wf.setAccessible(true);
		ConnectivityManager cm = (ConnectivityManager) cf.get(nu);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI,
				0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
		((WifiManager) wf.get(nu)).setWifiEnabled(on);
	}

	/** The package is installed on the device, as AppUtil (made at the app's first start in this run) sees it. */
	protected static void installPackage(String pkg) throws Exception {
		Field f = AppUtil.class.getDeclaredField("pm");
		f.setAccessible(true);
		PackageInfo pi = new PackageInfo();
		pi.packageName = pkg;
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = pkg;
		shadowOf((PackageManager) f.get(AppUtil.getInstance())).installPackage(pi);
	}

	/** PsLogService as a client binds it. */
	protected static com.zalmevik.hitv.appstore.service.aidl.PsLogService bindPsLog() {
		Intent intent = new Intent(com.zalmevik.hitv.appstore.service.aidl.PsLogService.class.getName());
		IBinder b = Robolectric.buildService(PsLogService.class, intent).create().get().onBind(intent);
		return com.zalmevik.hitv.appstore.service.aidl.PsLogService.Stub.asInterface(b);
	}

	protected static HiPadApp app(long id, String pkg) {
		HiPadApp a = new HiPadApp();
		a.appId = id;
		a.packageName = pkg;
		a.appName = pkg;
		a.appVersion = "1.0";
		a.apkVersion = "1.0";
		a.versionCode = 1;
		a.appSize = 1024;
		a.appIconUrl = "http://127.0.0.1/icon.png";
		a.developer = "Example";
		a.subscriberId = 0L;
		return a;
	}

	/** The next PS report of this kind, waiting at most 15 s. */
	protected static PsServer.Report next(String kind) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			PsServer.Report r = ps.reports.poll(100, TimeUnit.MILLISECONDS);
			if (r != null && r.kind.equals(kind)) {
				return r;
			}
		}
		throw new AssertionError("no " + kind + " report");
	}

	protected static LogServer.Upload nextUpload() throws Exception {
		LogServer.Upload u = logs.uploads.poll(15, TimeUnit.SECONDS);
		if (u == null) {
			throw new AssertionError("no log upload");
		}
		return u;
	}
}
