package com.zalmevik.hitv.service.pslog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.aaa.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After sign-on the device registers with PS and sends heartbeats. */
@RunWith(RobolectricTestRunner.class)
public class PsRegisterHeartbeatJobTest extends PsJobBase {

	@Test
	public void registerAndHeartbeatAfterSignOn() throws Exception {
		HiTVServiceContext ctx = signOn();
		System.out.println("app: " + ctx);
		assertTrue(ctx.registered);
		assertEquals("STB" + Global.sessionid + "@4.0", ctx.psRegisterReply.overlayAddress);
		assertEquals(3, next("heartbeat").type);
		assertEquals(300L, ctx.psHeartBeatReply.nextHeartTime.longValue());
		assertEquals(2, ctx.psHeartBeatReply.reportBehaviorMode);
		assertEquals(8, ctx.timeZone);
	}

	/** A register with a session the platform has ended is refused; the device stays unregistered. */
	@Test
	public void endedSessionIsNotRegistered() throws Exception {
		final HiTVServiceContext ctx = signOn();
		platform.expireSessions();
		ctx.threadRregister = null;
		bindPsLog().testRegister();
		waitFor(() -> !ctx.registered);
		assertNull(ctx.psRegisterReply);
		assertFalse(ctx.registered);
	}
}
