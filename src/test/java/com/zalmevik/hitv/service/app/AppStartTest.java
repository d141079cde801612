package com.zalmevik.hitv.service.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalmevik.hitv.appstore.service.aidl.SignonInfo;
import com.zalmevik.hitv.service.HiTVService;
import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.aaa.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Issue 6 job 1: the app starts and the device signs on (NAT, auto sign-on, server lists). */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestBase {

	@Test
	public void startSignsTheDeviceOn() throws Exception {
		final int before = server.signons.get();
		Global.IPAddress = 0;
		((HiTVService) app).onCreate();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return HiTVServiceContext.getInstance().natIP != null && server.signons.get() > before;
			}
		});
		SignonInfo info = null;
		for (Intent it : shadowOf(app).getBroadcastIntents()) {
			if ("com.zalmevik.hitv.appstore.service.SIGNON_BROADCAST".equals(it.getAction())) {
				info = it.getParcelableExtra("SignonInfo");
			}
		}
		System.out.println("app: " + info);
		System.out.println("app: " + HiTVServiceContext.getInstance());
		assertNotEquals("0", info.getStatus());
		assertEquals(server.sessions.get(Global.deviceid), info.getSessionid());
		assertEquals("127.0.0.1", HiTVServiceContext.getInstance().natIP);
		assertTrue(HiTVServiceContext.getInstance().EPG_SERVERS.size() > 0);
	}
}
