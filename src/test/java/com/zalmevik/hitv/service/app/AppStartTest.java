package com.zalmevik.hitv.service.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalmevik.hitv.appstore.service.aidl.SignonInfo;
import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.aaa.Global;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubs.PlatformServer;

/** The app starts and the device signs on (NAT, auto sign-on, server lists). */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestBase {

	/** The platform stand-in is up before Robolectric creates the app (after the class's set-up). */
	@BeforeClass
	public static void platformFirst() throws Exception {
		Thread.setDefaultUncaughtExceptionHandler(PRINT);
		server = PlatformServer.start();
	}

	/** Nothing to reset: the test reads the sign-on of the boot Robolectric made. */
	@Override
	@Before
	public void freshDevice() {
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void startSignsTheDeviceOn() throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return HiTVServiceContext.getInstance().natIP != null && signonInfo() != null;
			}
		});
		SignonInfo info = signonInfo();
		System.out.println("app: " + info);
		System.out.println("app: " + HiTVServiceContext.getInstance());
		assertNotEquals("0", info.getStatus());
		assertEquals(server.sessions.get(Global.deviceid), info.getSessionid());
		assertEquals("127.0.0.1", HiTVServiceContext.getInstance().natIP);
		assertTrue(HiTVServiceContext.getInstance().EPG_SERVERS.size() > 0);
	}

	private SignonInfo signonInfo() {
		SignonInfo info = null;
		for (Intent it : shadowOf(app).getBroadcastIntents()) {
			if ("com.zalmevik.hitv.appstore.service.SIGNON_BROADCAST".equals(it.getAction())) {
				info = it.getParcelableExtra("SignonInfo");
			}
		}
		return info;
	}
}
