package com.zalmevik.hitv.service.pslog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import com.zalmevik.hitv.appstore.service.aidl.HiPadApp;
import com.zalmevik.hitv.appstore.service.aidl.PsLogService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.LogServer;
import stubs.PsServer;

/** PsLogService's reports reach the PS stand-in, its queries answer from appinfo. */
@RunWith(RobolectricTestRunner.class)
public class PsLogServiceJobTest extends PsJobBase {

	private PsServer.Report next(String kind, int type) throws Exception {
		PsServer.Report r;
		do {
			r = next(kind);
		} while (r.type != type);
		return r;
	}

	@Test
	public void reportsAndQueries() throws Exception {
		PsLogService psl = bindPsLog();
		HiPadApp game = app(501, "com.example.game");
		installPackage(game.packageName);
		signOn();
		next("behavior", 0); // the periodic behaviour job's first full group

		psl.reportAppInstallFinish(game);
		assertEquals(Arrays.asList(501L), next("statistic", 2).appIds);
		assertEquals(Long.valueOf(501), psl.queryInstalledAppByAppId(501).appId);
		assertEquals("com.example.game", psl.queryInstalledApp(game.packageName).packageName);

		psl.reportDownloadStartBehavior(game);
		assertEquals(Arrays.asList(72L), next("behavior", 2).actions);
		psl.reportAppStart(game.packageName);
		assertEquals(Arrays.asList(71L), next("behavior", 2).actions);
		psl.reportAppStop(game.packageName);
		assertEquals(Arrays.asList(11L), next("behavior", 2).actions);

		psl.reportAppLog(game.packageName, "level 3 cleared");
		Thread.sleep(300);
		psl.testUploadAppLog();
		LogServer.Upload u = nextUpload();
		assertEquals("app", u.kind);
		assertTrue(u.text, u.text.contains("|501|8|") && u.text.contains("level 3 cleared"));

		File trace = new File(app.getCacheDir(), "game.trace");
		FileWriter w = new FileWriter(trace);
		w.write("NullPointerException at Level.load");
		w.close();
		psl.reportAppCrash(game.packageName, trace.getPath());
		u = nextUpload();
		assertEquals("crash", u.kind);
		assertTrue(u.fileName, u.fileName.startsWith("1.0_") && u.fileName.endsWith("_game.log"));
		assertEquals("NullPointerException at Level.load", u.text.trim());

		psl.reportAppUninstalled(game);
		assertEquals(Arrays.asList(501L), next("statistic", 3).appIds);
		assertNull(psl.queryInstalledApp(game.packageName));
	}

	/** With report mode 0 in the heartbeat's answer, behaviour goes up only while the device is on WiFi (or the app store runs). */
	@Test
	public void modeZeroReportsOnlyOnWifi() throws Exception {
		int modes = ps.reportModes;
		ps.reportModes = 0;
		try {
			signOn();
		} finally {
			ps.reportModes = modes;
		}
		PsLogService psl = bindPsLog();
		wifi(false);
		psl.reportDownloadStartBehavior(app(503, "com.example.chess"));
		Thread.sleep(1500);
		for (PsServer.Report r : ps.reports) {
			assertFalse(r.toString(), r.appIds.contains(503L));
		}
		wifi(true);
		psl.reportDownloadStartBehavior(app(503, "com.example.chess"));
		assertEquals(Arrays.asList(503L), next("behavior", 2).appIds);
	}

	/** A full report goes in packets of at most 43 apps; the packets after the first are follow-ons (type 1). */
	@Test
	public void fullStatisticInPackets() throws Exception {
		signOn();
		List<HiPadApp> apps = new ArrayList<HiPadApp>();
		for (int i = 0; i < 50; i++) {
			apps.add(app(1000 + i, "com.example.app" + i));
		}
		PsLogServiceController.psLog.doFullPsAppStatistic(apps);
		PsServer.Report first = next("statistic", 0);
		PsServer.Report second = next("statistic", 1);
		assertEquals(43, first.appIds.size());
		assertEquals(Arrays.asList(1043L, 1044L, 1045L, 1046L, 1047L, 1048L, 1049L), second.appIds);
	}
}
