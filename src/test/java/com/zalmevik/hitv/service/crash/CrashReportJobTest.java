package com.zalmevik.hitv.service.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalmevik.hitv.sdk.CrashReporter;
import com.zalmevik.hitv.service.pslog.PsJobBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import stubs.LogServer;

/** CrashReporter writes the crash file, CrashLogReporter uploads it to the log stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportJobTest extends PsJobBase {

	@Test
	public void crashFileWrittenAndUploaded() throws Exception {
		signOn();
		// the handler's own work short of ending the process (uncaughtException then kills it)
		Method handle = CrashReporter.class.getDeclaredMethod("handleException", Throwable.class);
		handle.setAccessible(true);
		handle.invoke(CrashReporter.getInstance(), new IllegalStateException("tuner lost"));
		LogServer.Upload u = nextUpload();
		assertEquals("crash", u.kind);
		assertTrue(u.fileName, u.fileName.matches("service\\d{14}\\.log"));
		assertTrue(u.text, u.text.contains("STACK_TRACE=java.lang.IllegalStateException\\: tuner lost"));
		assertTrue(u.text, u.text.contains("versionName=1.0"));
		assertEquals(0, app.getFilesDir().list((d, n) -> n.endsWith(".cr")).length);
	}
}
