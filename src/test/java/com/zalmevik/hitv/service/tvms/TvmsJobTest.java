package com.zalmevik.hitv.service.tvms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.R;
import com.zalmevik.hitv.service.db.DatabaseUtil;
import com.zalmevik.hitv.service.pslog.PsJobBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import stubs.OverlaySuperNode;

/** After register TVMS joins the overlay and shows a super-node message as its scrolling notification. */
@RunWith(RobolectricTestRunner.class)
public class TvmsJobTest extends PsJobBase {

	private OverlaySuperNode sn;

	@After
	public void stopOverlay() {
		if (TvmsService.reader != null) {
			TvmsService.reader.die();
		}
		if (TvmsService.sender != null) {
			TvmsService.sender.die();
		}
		TvmsService.initOK = false; // the service is gone: a later register starts it again
		if (sn != null) {
			sn.stop();
		}
	}

	/** A TVMS message as the TVMS server posts it: fixed head, then type/length/value attributes, big-endian. */
	private static byte[] tvmsMessage(String text, String color, int times) throws Exception {
		ByteArrayOutputStream attrs = new ByteArrayOutputStream();
		Object[][] list = { { Attribute.MARQUEE_TEXT, text.getBytes("UTF-8") },
				{ Attribute.FORE_COLOR, color.getBytes("UTF-8") },
				{ Attribute.PLAY_TIMES, ByteBuffer.allocate(4).putInt(times).array() } };
		for (Object[] a : list) {
			byte[] v = (byte[]) a[1];
			attrs.write(ByteBuffer.allocate(6).putShort((short) (int) (Integer) a[0]).putInt(v.length).array());
			attrs.write(v);
		}
		ByteBuffer b = ByteBuffer.allocate(32 + attrs.size());
		b.putShort((short) (32 + attrs.size())).put(new byte[16]).putShort((short) 1).putInt(77).putInt(0).putInt(attrs.size());
		b.put(attrs.toByteArray());
		return b.array();
	}

	/** Signs on, starts the service and waits until the super-node's message scrolls in the notification. */
	private TvmsService showMessage(String text) throws Exception {
		sn = OverlaySuperNode.start(platform.host); // the super-node the sign-on lists
		HiTVServiceContext ctx = signOn();
		waitFor(() -> shadowOf(app).peekNextStartedService() != null);
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(TvmsService.class.getName(), start.getComponent().getClassName());
		TvmsService svc = Robolectric.buildService(TvmsService.class, start).create().startCommand(0, 1).get();
		final String me = ctx.psRegisterReply.overlayAddress;
		waitFor(() -> sn.isJoined(me));

		assertTrue(sn.send(me, tvmsMessage(text, "FF0000", 1)));
		// the reader polls the overlay once a minute: wake it as that minute passing would, until the
		// message has reached the peer and been read
		final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> {
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				StackTraceElement[] s = t.getStackTrace();
				boolean sleeping = s.length > 0 && java.util.Arrays.stream(s).limit(6).anyMatch(e -> e.getMethodName().startsWith("sleep"));
				for (StackTraceElement e : s) {
					if (sleeping && e.getClassName().endsWith("TVMSReaderThread")) {
						t.interrupt();
					}
				}
			}
			return shadowOf(nm).getNotification(TvmsService.TVMSG_NOTIF_ID) != null;
		});
		Notification n = shadowOf(nm).getNotification(TvmsService.TVMSG_NOTIF_ID);
		View v = n.contentView.apply(app, new FrameLayout(app));
		String shown = ((TextView) v.findViewById(R.id.notif_text)).getText().toString();
		System.out.println("notification shows: " + shown);
		assertTrue(shown, (text + "   " + text).contains(shown));
		return svc;
	}

	@Test
	public void messageShownAsScrollingNotification() throws Exception {
		TvmsService svc = showMessage("Storm warning tonight");
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// the user taps it: the marquee stops after its one play
		svc.onStartCommand(new Intent(app, TvmsService.class).putExtra("fromNotif", true), 0, 2);
		waitFor(() -> shadowOf(nm).getNotification(TvmsService.TVMSG_NOTIF_ID) == null);
	}

	/** The service ends during the message's one play: that play is counted before the database closes. */
	@Test
	public void aPlayCutShortByTheServiceEndingIsCounted() throws Exception {
		showMessage("Road closed").onDestroy();
		Thread.sleep(1000);
		Cursor left = DatabaseUtil.getConnection(app).tvmsgSelect();
		assertEquals(0, left.getCount());
		left.close();
	}

	@Test
	public void aServiceCreatedAgainRejoinsTheOverlay() throws Exception {
		sn = OverlaySuperNode.start(platform.host);
		HiTVServiceContext ctx = signOn();
		waitFor(() -> shadowOf(app).peekNextStartedService() != null);
		Intent start = shadowOf(app).getNextStartedService();
		final String me = ctx.psRegisterReply.overlayAddress;
		Robolectric.buildService(TvmsService.class, start).create().destroy();
		waitFor(() -> !sn.isJoined(me));
		// Android creates the sticky service again in the same process and starts it without an intent
		TvmsService svc = Robolectric.buildService(TvmsService.class, start).create().get();
		svc.onStartCommand(null, 0, 1);
		waitFor(() -> sn.isJoined(me));
	}
}
