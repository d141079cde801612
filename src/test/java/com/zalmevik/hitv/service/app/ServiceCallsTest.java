package com.zalmevik.hitv.service.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalmevik.hitv.appstore.service.aidl.IHiPadService;
import com.zalmevik.hitv.service.aaa.Global;
import com.zalmevik.hitv.service.aaa.ui.payment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** IHiPadService calls through HiPadRemoteService. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCallsTest extends AppTestBase {

	@Test
	public void signOnRegisterAuthPayAndLogOff() throws Exception {
		IHiPadService aaa = bindAaa();
		assertEquals("-1", aaa.hiPadSignon("", "", false).get("status"));
		assertEquals(server.sessions.get(Global.deviceid).longValue(), aaa.getSessionID());
		String name = newName();
		assertEquals("1", aaa.hiPadRegister(name, "secret12", "").get("status"));
		assertEquals("0", aaa.checkUser(name, "").get("result"));
		assertEquals("1", aaa.checkUser(newName(), "").get("result"));
		assertEquals("1", aaa.hiPadSignonWithPath(name, "secret12", false, "/x").get("status"));
		assertEquals(name, aaa.getSignonInfo(false).getLoginname());
		assertEquals(Global.deviceid, aaa.getDeviceID());
		long session = aaa.getSessionID();
		assertNotEquals(session, aaa.refreshSessionID());

		aaaDb().insertHiPadApp(7L, "com.example.game", "1.0", "1.0", "Game", 1, "", 1, "dev",
				0L, new Date());
		assertFalse(aaa.appAuthentication("com.example.game"));
		server.setPaid(true);
		assertTrue(aaa.appAuthentication("com.example.game"));
		aaa.appPayment("com.example.game", "m1", "p1", 5000);
		Intent pay = shadowOf(app).getNextStartedActivity();
		assertEquals(payment.class.getName(), pay.getComponent().getClassName());
		assertEquals(7L, pay.getLongExtra("applicationid", 0));
		assertTrue(aaa.hiPadLogoff());
	}
}
