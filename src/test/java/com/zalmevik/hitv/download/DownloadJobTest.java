package com.zalmevik.hitv.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;
import com.zalmevik.hitv.download.bean.DownloadContext;
import com.zalmevik.hitv.download.bean.DownloadTask;
import com.zalmevik.hitv.download.bean.state.Finished;
import com.zalmevik.hitv.download.service.DownloadService;
import com.zalmevik.hitv.logging.HiLog;
import com.zalmevik.hitv.logging.LogConfigration;
import com.zalmevik.hitv.logging.DefaultLogger;
import com.zalmevik.hitv.util.DownloadThreadPool;
import com.zalmevik.hitv.util.HiCommonService;
import com.zalmevik.hitv.util.LibraryHost;

import stubs.HttpStub;

/** Downloads through DownloadServiceImpl from the HTTP stand-in, in parts with Range. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest {
	static HttpServer server;
	static byte[] apk = new byte[300_000];
	static byte[] big = new byte[3_000_000];
	Application app;

	/** Log output that pauses the task in the download thread right after its first part is done. */
	public static class PauseAfterFirstPart extends DefaultLogger {
		static volatile Runnable onFirstPart;

		protected void info(String tag, String text) {
			super.info(tag, text);
			Runnable r = onFirstPart;
			if (r != null && text.matches("-------part:\\d+_1\\.part download finish!")) {
				onFirstPart = null;
				r.run();
			}
		}
	}

	/** Log output that holds each part's thread, its part done, until all twelve parts are; counts the threads that end. */
	public static class TwelvePartsEndTogether extends DefaultLogger {
		static final CyclicBarrier partsDone = new CyclicBarrier(12);
		static final CountDownLatch threadsEnded = new CountDownLatch(12);

		protected void info(String tag, String text) {
			super.info(tag, text);
			try {
				if (text.endsWith(".part download finish!")) {
					partsDone.await(20, TimeUnit.SECONDS);
				}
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			if (text.endsWith(") thread finished!!!!____________________?????????")) {
				threadsEnded.countDown();
			}
		}
	}

	@BeforeClass
	public static void serve() throws Exception {
		File dir = Files.createTempDirectory("stub-files").toFile();
		System.setProperty("stub.files.dir", dir.getPath());
		new Random(7).nextBytes(apk);
		Files.write(new File(dir, "app.apk").toPath(), apk);
		new Random(8).nextBytes(big);
		Files.write(new File(dir, "big.apk").toPath(), big);
		server = HttpStub.start(0);
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowLog.stream = System.out;
	}

	@After
	public void resetLog() {
		HiLog.setLogConfig(new LogConfigration());
	}

	/** The library logs through this logger until the test ends. */
	private static void logThrough(Class<? extends DefaultLogger> logger) {
		LogConfigration hook = new LogConfigration();
		hook.setLoggerName(logger.getName());
		HiLog.setLogConfig(hook);
	}

	private DownloadTask task(HiCommonService hc, long appId) {
		String dir = hc.getEnvironmentService().getAppDownloadPathInSdcard();
		return new DownloadTask(appId, "Demo", apk.length, "1.0", "com.example.demo", "http://127.0.0.1/icon.png", null,
				HttpStub.base(server) + "/files/app.apk", "dev", dir, "demo" + appId + ".apk", 2, "user", 9L, 0, 0, 0, 0,
				null, null, "games", "s1");
	}

	/** Creates task appId and pauses it, in its thread, once its first part is done; returns the task id. */
	private long startAndPauseAfterFirstPart(long appId) throws Exception {
		HiCommonService hc = LibraryHost.start(app);
		DownloadService svc = hc.getDownloadService();
		DownloadTask t = task(hc, appId);
		logThrough(PauseAfterFirstPart.class);
		PauseAfterFirstPart.onFirstPart = () -> svc.pauseDownloadTask(t);
		assertEquals(0, svc.doDownloadTask(t));
		LibraryHost.drainDownloads();
		return t.getTaskId();
	}

	@Test
	public void downloadsInPartsPausesReloadsResumesAndDeletes() throws Exception {
		long id = startAndPauseAfterFirstPart(1);
		// pause is kept in memory only; the first part is stored done, the second not begun
		assertEquals("0\n", LibraryHost.rows(app, "select DOWNLOADSTATUS from DownloadTask where TASKID=?", String.valueOf(id)));
		assertEquals("0,150001,150001\n150001,149999,0\n",
				LibraryHost.rows(app, "select STARTPOS,LENGTH,DOWNLOADSIZE from DownloadingThread where TASKID=?", String.valueOf(id)));

		// a new start of the caller reloads the task, paused, and resumes it from where it stopped
		HiCommonService hc = LibraryHost.start(app);
		DownloadService svc = hc.getDownloadService();
		svc.initDownloadTask();
		DownloadTask t2 = hc.getDownloadContext().downloadTasks.get(id);
		assertEquals(1, t2.getState().getStateValue());
		assertEquals(150001, t2.getDownloadSize());
		assertEquals(0, svc.resumeDownloadTask(t2));
		LibraryHost.await(() -> t2.getState() instanceof Finished);
		LibraryHost.drainDownloads();
		assertArrayEquals(apk, Files.readAllBytes(t2.getSaveFile().toPath()));
		assertEquals("6,0\n", LibraryHost.rows(app, "select DOWNLOADSTATUS,INSTALLSTATUS from DownloadTask where TASKID=?", String.valueOf(id)));
		assertEquals("", LibraryHost.rows(app, "select * from DownloadingThread"));
		Intent done = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals(DownloadContext.DOWNLOADFINISHEDBROADCAST, done.getAction());
		assertEquals(id, done.getLongExtra("TaskId", 0));
		assertEquals(t2.getSaveFile().getName(), done.getStringExtra("AppFileName"));

		// same app and version again: already finished
		assertEquals(-2, svc.doDownloadTask(task(hc, 1)));
		svc.deleteDownloadTask(t2);
		assertEquals("", LibraryHost.rows(app, "select * from DownloadTask"));
		assertTrue(hc.getDownloadContext().downloadTasks.isEmpty());
		LibraryHost.await(() -> !t2.getSaveFile().exists());
	}

	@Test
	public void resumeStartsOverWhenTheFileIsGone() throws Exception {
		long id = startAndPauseAfterFirstPart(3);
		DownloadTask t = HiCommonService.getInstance().getDownloadContext().downloadTasks.get(id);
		assertTrue(t.getSaveFile().delete());
		DownloadService svc = HiCommonService.getInstance().getDownloadService();
		assertEquals(0, svc.resumeDownloadTask(t));
		LibraryHost.await(() -> t.getState() instanceof Finished);
		assertArrayEquals(apk, Files.readAllBytes(t.getSaveFile().toPath()));
		assertEquals("6\n", LibraryHost.rows(app, "select DOWNLOADSTATUS from DownloadTask where TASKID=?", String.valueOf(id)));
	}

	@Test
	public void threeDownloadsAtOnceInFourPartsEachToTheFilesDir() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		HiCommonService hc = LibraryHost.start(app);
		DownloadThreadPool.initDownloadThreadPool(12, 1);
		logThrough(TwelvePartsEndTogether.class);
		DownloadTask[] ts = new DownloadTask[3];
		for (int i = 0; i < ts.length; i++) {
			ts[i] = new DownloadTask(20 + i, "Big", big.length, "1.0", "com.example.big", "http://127.0.0.1/icon.png", null,
					HttpStub.base(server) + "/files/big.apk", "dev", "", "big" + i + ".apk", 4, "user", 9L, 0, 0, 0, 0,
					null, null, "games", "s1");
			assertEquals(0, hc.getDownloadService().doDownloadTask(ts[i]));
		}
		for (DownloadTask t : ts) {
			LibraryHost.await(() -> t.getState() instanceof Finished);
			assertEquals(app.getFilesDir(), t.getSaveFile().getParentFile());
			assertArrayEquals(big, Files.readAllBytes(t.getSaveFile().toPath()));
		}
		LibraryHost.await(() -> "6\n6\n6\n".equals(LibraryHost.rows(app, "select DOWNLOADSTATUS from DownloadTask")));
		// the parts ended at the same moment, yet each task finished once
		assertTrue(TwelvePartsEndTogether.threadsEnded.await(20, TimeUnit.SECONDS));
		List<Long> finished = new ArrayList<Long>();
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			if (DownloadContext.DOWNLOADFINISHEDBROADCAST.equals(i.getAction())) {
				finished.add(i.getLongExtra("TaskId", 0));
			}
		}
		Collections.sort(finished);
		assertEquals(Arrays.asList(ts[0].getTaskId(), ts[1].getTaskId(), ts[2].getTaskId()), finished);
	}

	@Test
	public void aServerThatIgnoresRangeStillGivesTheSameFile() throws Exception {
		// a server without Range support: every part is answered 200 with the whole file
		server.createContext("/whole/", ex -> HttpStub.send(ex, 200, "application/octet-stream", apk));
		HiCommonService hc = LibraryHost.start(app);
		DownloadTask t = task(hc, 5);
		t.setAppDownloadUrl(HttpStub.base(server) + "/whole/app.apk");
		assertEquals(0, hc.getDownloadService().doDownloadTask(t));
		LibraryHost.await(() -> t.getState() instanceof Finished);
		assertArrayEquals(apk, Files.readAllBytes(t.getSaveFile().toPath()));
	}

	@Test
	public void aFileTheServerDoesNotHoldFailsTheTask() throws Exception {
		HiCommonService hc = LibraryHost.start(app);
		DownloadTask t = task(hc, 4);
		t.setAppDownloadUrl(HttpStub.base(server) + "/files/missing.apk");
		assertEquals(0, hc.getDownloadService().doDownloadTask(t));
		LibraryHost.drainDownloads();
		// 404: no retry, the task fails with the error code of an HTTP error
		assertEquals("2,5\n", LibraryHost.rows(app, "select DOWNLOADSTATUS,ERRORCODE from DownloadTask where TASKID=?", String.valueOf(t.getTaskId())));
	}

	@Test
	public void cancelRemovesRowsTaskAndFile() throws Exception {
		HiCommonService hc = LibraryHost.start(app);
		DownloadService svc = hc.getDownloadService();
		CountDownLatch hold = new CountDownLatch(1);
		DownloadThreadPool.addTask(() -> {
			try {
				hold.await();
			} catch (InterruptedException e) {
			}
		});
		DownloadTask t = task(hc, 2);
		assertEquals(0, svc.doDownloadTask(t));
		assertEquals(2, LibraryHost.rows(app, "select * from DownloadingThread").split("\n").length);
		svc.cancelDownloadTask(t);
		hold.countDown();
		LibraryHost.drainDownloads();
		assertEquals("", LibraryHost.rows(app, "select * from DownloadTask"));
		assertEquals("", LibraryHost.rows(app, "select * from DownloadingThread"));
		assertTrue(hc.getDownloadContext().downloadTasks.isEmpty());
		LibraryHost.await(() -> !t.getSaveFile().exists());
	}
}
