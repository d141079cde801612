package com.zalmevik.hitv.c2j.overlaypeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.OverlaySuperNode;

/** The overlay peer against the super-node stand-in on 127.0.0.1 (UDP 7800, TCP 7801). */
public class JolTest {

	static final String ME = "STB3785639@4.0";
	OverlaySuperNode sn;
	JOL jol;

	@Before
	public void setUp() throws Exception {
		sn = OverlaySuperNode.start();
	}

	@After
	public void tearDown() {
		if (jol != null) {
			jol.bye();
		}
		sn.stop();
	}

	@Test
	public void joinsHeartbeatsPostsAndReceives() throws Exception {
		jol = new JOL(new String[] {"127.0.0.1"}, ME);
		jol.joinOverlay(); // fetches the SN list over UDP 7800, joins over TCP 7801
		assertTrue(jol.chkInOverlay());
		assertTrue(sn.isJoined(ME));

		// the heart beats once a minute; one beat by hand
		Method beat = JOL.Heart.class.getDeclaredMethod("beat");
		beat.setAccessible(true);
		assertEquals(true, beat.invoke(jol.heart));
		assertEquals(ME, sn.heartbeats.get(0));

		assertTrue(jol.postMessage(new SOLAddress("tvms@4.0"), "hello".getBytes()));
		OverlaySuperNode.Posted p = sn.posts.poll(5, TimeUnit.SECONDS);
		assertEquals(ME + " tvms@4.0 hello true", p.src + " " + p.dst + " " + new String(p.body) + " " + p.signed);

		assertTrue(sn.send(ME, "marquee".getBytes()));
		MSG got = null;
		for (long end = System.currentTimeMillis() + 5000; got == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
			for (Long id : jol.getUnreadedMsg()) {
				got = jol.getMsg(id);
			}
		}
		assertEquals("marquee", new String(got.getData()));
		assertEquals(OverlaySuperNode.ADDRESS, got.getSrcAddress().getAddrStr());
	}

	@Test
	public void byeAfterAFailedJoinStopsThePeer() throws Exception {
		sn.stop(); // no super node listens: the join fails and the peer holds no connection
		JOL peer = new JOL(new String[] {"127.0.0.1"}, ME);
		peer.joinOverlay();
		assertFalse(peer.chkInOverlay());
		peer.bye();
		peer.receiver.join(5000);
		assertFalse(peer.receiver.isAlive());
	}
}
