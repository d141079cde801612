package com.zalmevik.hitv.service.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.zalmevik.hitv.appstore.service.aidl.IHiPadService;
import com.zalmevik.hitv.service.HiPadRemoteService;
import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.aaa.Global;
import com.zalmevik.hitv.service.db.DatabaseUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

import org.junit.Before;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.concurrent.Callable;

import stubs.PlatformServer;

/**
 * The app (HiTVService from the manifest, booted by Robolectric) against the platform stand-in,
 * which is started once and kept; each test starts from a device that has not signed on (but
 * knows its NAT address).
 */
public abstract class AppTestBase {

	static PlatformServer server;

	/**
	 * Prints what a background thread throws. The app's CrashReporter ends the process instead,
	 * which would end the test JVM with every test after it.
	 */
	protected static final Thread.UncaughtExceptionHandler PRINT = new Thread.UncaughtExceptionHandler() {
		public void uncaughtException(Thread t, Throwable e) {
			System.out.println("uncaught in " + t.getName() + ":");
			e.printStackTrace(System.out);
		}
	};

	protected Application app;

	@Before
	public void freshDevice() throws Exception {
		synchronized (AppTestBase.class) {
			if (server == null) {
				server = PlatformServer.start();
			}
		}
		server.setPaid(false);
		app = RuntimeEnvironment.getApplication();
		Thread.setDefaultUncaughtExceptionHandler(PRINT);
		// the device knows its NAT address (127.0.0.1 as the C layout holds it), so the NAT threads of
		// this and earlier boots stop instead of signing on again mid-test
		Global.IPAddress = 0x0100007F;
		Global.sessionid = 0;
		Global.sessiontime = 0;
		Global.resignon = false;
		Global.loginResult = new HashMap<String, Object>();
		Global.getDeviceID(app);
		// a fresh process: no database connections of an earlier test's app
		Field pool = DatabaseUtil.class.getDeclaredField("connects");
		pool.setAccessible(true);
		((java.util.List<?>) pool.get(null)).clear();
		HiTVServiceContext ctx = HiTVServiceContext.getInstance();
		ctx.loginOk = false;
		ctx.subscriberId = null;
		ctx.natIP = null;
	}

	protected HiPadRemoteService aaaService;

	/** The AAA service as a client binds it, with the service created as Android would. */
	protected IHiPadService bindAaa() {
		Intent intent = new Intent("com.zalmevik.hitv.appstore.service.aidl.IHiPadService").setPackage(app.getPackageName());
		aaaService = Robolectric.buildService(HiPadRemoteService.class, intent).create().get();
		return IHiPadService.Stub.asInterface(aaaService.onBind(intent));
	}

	/** The database connection the AAA service reads. */
	protected DatabaseUtil aaaDb() throws Exception {
		Field f = HiPadRemoteService.class.getDeclaredField("dbUtil");
		f.setAccessible(true);
		return (DatabaseUtil) f.get(aaaService);
	}

	private static int names;

	/** A user name no earlier test has used. */
	protected static String newName() {
		return "user" + System.nanoTime() % 1000000 + (names++);
	}

	/** Text of the next dialog a screen shows with its answer (not its progress dialog). */
	protected static String answerDialog(final AlertDialog before) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				return d != null && d != before && !(d instanceof ProgressDialog) && d.isShowing();
			}
		});
		return shows(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/**
	 * Text a sign-on or register screen hands to showDialog(id, bundle) under "msg". Robolectric's
	 * showDialog calls onCreateDialog(int) only, so these screens' dialogs are read from the bundle.
	 */
	protected static String dialogMessage(final Activity screen) throws Exception {
		final Field f = screen.getClass().getDeclaredField("bundle");
		f.setAccessible(true);
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				Bundle b = (Bundle) f.get(screen);
				return b != null && b.getString("msg") != null;
			}
		});
		return shows(((Bundle) f.get(screen)).getString("msg"));
	}

	private static String shows(String text) {
		System.out.println("screen shows: " + text);
		return text;
	}

	/** Runs the main looper until done says so, at most 15 s. */
	protected static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!done.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
