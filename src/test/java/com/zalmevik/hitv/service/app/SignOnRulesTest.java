package com.zalmevik.hitv.service.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.zalmevik.hitv.appstore.service.aidl.IHiPadService;
import com.zalmevik.hitv.service.aaa.AutoLoginThread;
import com.zalmevik.hitv.service.aaa.Global;
import com.zalmevik.hitv.service.aaa.ResignonThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.concurrent.Callable;

/** The rules the sign-on jobs rest on: server codes shown as their texts, and expired sessions renewed. */
@RunWith(RobolectricTestRunner.class)
public class SignOnRulesTest extends AppTestBase {

	@Test
	public void serverCodesAreShownAsTheirTexts() throws Exception {
		IHiPadService aaa = bindAaa();
		aaa.hiPadSignon("", "", false);
		String name = newName();
		server.addUser(name, "secret12", "");
		assertEquals("wrong password", aaa.hiPadSignonWithPath(name, "bad12345", true, "/p").get("failedreason"));
		assertEquals("unknown user", aaa.hiPadSignon(newName(), "secret12", true).get("failedreason"));
		assertEquals("the user name is taken", aaa.hiPadRegister(name, "secret12", "").get("failedreason"));
		new AutoLoginThread(app, name, "bad12345", Global.deviceid, Global.IPAddress).run();
		assertEquals("wrong password", Global.loginResult.get("failedreason"));
		assertEquals("-1", Global.loginResult.get("status"));
	}

	@Test
	public void aSignedOnUserStaysSignedOnWhenTheResultIsAskedFor() throws Exception {
		IHiPadService aaa = bindAaa();
		aaa.hiPadSignon("", "", false);
		String name = newName();
		server.addUser(name, "secret12", "");
		assertEquals("1", aaa.hiPadSignon(name, "secret12", false).get("status"));
		long session = aaa.getSessionID();
		assertEquals("1", aaa.getHiPadLoginResult(true).get("status"));
		assertEquals("1", aaa.getHiPadLoginResult(false).get("status"));
		assertEquals(name, aaa.getSignonInfo(false).getLoginname());
		assertEquals(session, aaa.getSessionID());
	}

	@Test
	public void expiredSessionsAreRenewed() throws Exception {
		final IHiPadService aaa = bindAaa();
		// a register before any sign-on: the device signs on anonymously, then registers
		assertEquals("1", aaa.hiPadRegister(newName(), "secret12", "").get("status"));
		aaa.hiPadSignon("", "", false);
		final long old = Global.sessionid;
		Global.sessiontime = 1;
		Global.loginTime = new Date(System.currentTimeMillis() - 5000);
		Thread resignon = new Thread(new ResignonThread(app));
		resignon.setDaemon(true);
		resignon.start();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Global.sessionid != old && server.sessions.get(Global.deviceid) == Global.sessionid;
			}
		});

		String name = newName();
		server.addUser(name, "secret12", "");
		Integer subscriber = (Integer) aaa.hiPadSignon(name, "secret12", false).get("subscriberid");
		server.expireSessions();
		assertEquals("Payment failed: not enough balance", PaymentScreenTest.pay(subscriber, "secret12"));
		server.expireSessions();
		assertEquals("1", aaa.hiPadRegister(newName(), "secret12", "").get("status"));
		assertNotEquals(old, aaa.getSessionID());
	}
}
