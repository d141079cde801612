package com.zalmevik.hitv.service.update.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.zalmevik.hitv.appstore.service.aidl.PsLogService;
import com.zalmevik.hitv.logging.DefaultLogger;
import com.zalmevik.hitv.logging.HiLog;
import com.zalmevik.hitv.logging.LogConfigration;
import com.zalmevik.hitv.service.R;
import com.zalmevik.hitv.service.pslog.PsJobBase;
import com.zalmevik.hitv.service.update.Updater;
import com.zalmevik.hitv.service.upgrade.download.util.AndroidUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import com.sun.net.httpserver.HttpServer;

import stubs.HttpStub;
import stubs.UpdateRoutes;

/** Self-update of HiTVService, and PsLogService's update calls. */
@RunWith(RobolectricTestRunner.class)
public class SelfUpdateJobTest extends PsJobBase {

	private static HttpServer http;
	private static final byte[] APK = new byte[600 * 1024];

	@Before
	public void publish() throws Exception {
		synchronized (SelfUpdateJobTest.class) {
			if (http == null) {
				http = HttpStub.start(0);
				new Random(7).nextBytes(APK);
			}
		}
		update.httpBase = HttpStub.base(http);
		// the device's SD card is in, with 1 GB free
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
	}

	private static void publish(String version) throws Exception {
		update.publish(version, 1, "faster start");
		update.addFile("HiTVService-" + version + ".apk", APK, Updater.FILE_TYPE_HITVSERVICE, version);
	}

	private static Dialog dialogShown(final Dialog before) throws Exception {
		waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void wifiConnectedPromptsAndDownloads() throws Exception {
		publish("2.0");
		signOn();
		app.sendBroadcast(new Intent("android.net.wifi.supplicant.CONNECTION_CHANGE").putExtra("connected", true));
		final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		final int id = Updater.getModuleConfig(Updater.KEY_HITVSERVICE).notificationId;
		waitFor(() -> shadowOf(nm).getNotification(id) != null); // after the receiver's 6 s wait
		Notification offer = shadowOf(nm).getNotification(id);

		// the user taps the offer: its broadcast opens the prompt in StubActivity
		new BroadcastTaskReceiver().onReceive(app, shadowOf(offer.contentIntent).getSavedIntent());
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(StubActivity.class.getName(), started.getComponent().getClassName());
		Robolectric.buildActivity(StubActivity.class, started).setup();
		Dialog prompt = dialogShown(null);
		prompt.findViewById(R.id.ensure_btn).performClick();
		dialogShown(prompt);

		// downloaded in Range parts with the session cookie, MD5 checked, finished notification
		waitFor(() -> shadowOf(nm).getNotification(id) != offer && shadowOf(nm).getNotification(id).contentIntent != null
				&& shadowOf(shadowOf(nm).getNotification(id).contentIntent).isBroadcastIntent());
		File apk = new File(AndroidUtil.getAppStoreUpgradePath(), "HiTVService.apk");
		assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
		assertEquals("2:100", bindPsLog().getUpdateDownloadProcess(Updater.KEY_HITVSERVICE));

		// the user taps the finished notification and agrees to install: the package installer opens the file
		Notification finished = shadowOf(nm).getNotification(id);
		Dialog downloading = ShadowDialog.getLatestDialog();
		new BroadcastTaskReceiver().onReceive(app, shadowOf(finished.contentIntent).getSavedIntent());
		dialogShown(downloading).findViewById(R.id.ensure_btn).performClick();
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
	}

	/** Where the download result broadcast of this action lands. */
	private Intent[] resultOf(String action) {
		final Intent[] done = new Intent[1];
		app.registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context c, Intent i) {
				done[0] = i;
			}
		}, new IntentFilter(action));
		return done;
	}

	/** A file that does not fit the MD5 it was published with is deleted after download, and the download fails. */
	@Test
	public void damagedFileFailsMd5Check() throws Exception {
		publish("2.2");
		byte[] damaged = APK.clone();
		damaged[1000] ^= 1;
		Files.write(new File(UpdateRoutes.root(), "HiTVService-2.2.apk").toPath(), damaged);
		signOn();
		PsLogService psl = bindPsLog();
		psl.doUpdateCheck(Updater.KEY_HITVSERVICE, "1.0");
		Intent[] done = resultOf("test.UPDATE_DAMAGED");
		File target = new File(Environment.getExternalStorageDirectory(), "upgrade2/HiTVService.apk");
		assertEquals(1, psl.doUpdateDownload(Updater.KEY_HITVSERVICE, "2.2", target.getPath(), "test.UPDATE_DAMAGED", true));
		waitFor(() -> done[0] != null);
		assertEquals(0, done[0].getIntExtra("isSuccess", -1));
		assertFalse(target.exists());
		assertTrue(psl.getUpdateDownloadProcess(Updater.KEY_HITVSERVICE).startsWith("-1:"));
	}

	/** Log output that takes the published file off the update server once the task has read its size. */
	public static class FileGoneAfterItsSize extends DefaultLogger {
		static volatile File file;

		protected void info(String tag, String text) {
			super.info(tag, text);
			File f = file;
			if (f != null && text.startsWith("-----get success response from server when getFileSize")) {
				file = null;
				f.delete();
			}
		}
	}

	/** The file is gone when the download thread asks for it (404): the task fails and its failure is broadcast. */
	@Test
	public void fileGoneFromTheServerFailsTheDownload() throws Exception {
		publish("2.3");
		signOn();
		PsLogService psl = bindPsLog();
		psl.doUpdateCheck(Updater.KEY_HITVSERVICE, "1.0");
		Intent[] done = resultOf("test.UPDATE_GONE");
		LogConfigration hook = new LogConfigration();
		hook.setLoggerName(FileGoneAfterItsSize.class.getName());
		FileGoneAfterItsSize.file = new File(UpdateRoutes.root(), "HiTVService-2.3.apk");
		HiLog.setLogConfig(hook);
		try {
			File target = new File(Environment.getExternalStorageDirectory(), "upgrade3/HiTVService.apk");
			assertEquals(1, psl.doUpdateDownload(Updater.KEY_HITVSERVICE, "2.3", target.getPath(), "test.UPDATE_GONE", true));
			waitFor(() -> done[0] != null);
		} finally {
			HiLog.setLogConfig(new LogConfigration());
		}
		assertEquals(0, done[0].getIntExtra("isSuccess", -1));
		assertEquals(-5, done[0].getIntExtra("errorCode", 0)); // HTTP 404
		assertTrue(psl.getUpdateDownloadProcess(Updater.KEY_HITVSERVICE).startsWith("3:"));
	}

	@Test
	public void psLogServiceUpdateCalls() throws Exception {
		publish("2.1");
		signOn();
		PsLogService psl = bindPsLog();
		assertEquals("102.1", psl.doUpdateCheck(Updater.KEY_HITVSERVICE, "1.0"));
		assertEquals("12.1", psl.checkUpgradeVersion(Updater.KEY_HITVSERVICE, "1.0"));
		assertEquals("002.1", psl.doUpdateCheck(Updater.KEY_HITVSERVICE, "2.1"));
		Intent[] done = resultOf("test.UPDATE_DONE");
		File target = new File(Environment.getExternalStorageDirectory(), "upgrade/HiTVService.apk");
		assertEquals(1, psl.doUpdateDownload(Updater.KEY_HITVSERVICE, "2.1", target.getPath(), "test.UPDATE_DONE", true));
		assertNotNull(psl.getUpdateDownloadProcess(Updater.KEY_HITVSERVICE)); // polled at once: the new task may have no state yet
		waitFor(() -> done[0] != null);
		assertEquals(1, done[0].getIntExtra("isSuccess", -1));
		assertEquals("2:100", psl.getUpdateDownloadProcess(Updater.KEY_HITVSERVICE));
		assertArrayEquals(APK, Files.readAllBytes(target.toPath()));
		assertTrue(psl.downLoadUpgradeFile(target.getPath(), Updater.KEY_HITVSERVICE, "2.1")); // already there
		assertNotNull(psl.doUpdateCheckWithMode(Updater.KEY_HITVSERVICE, "1.0", 1));
	}
}
