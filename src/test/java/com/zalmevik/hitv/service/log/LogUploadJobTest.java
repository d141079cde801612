package com.zalmevik.hitv.service.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.pslog.PsJobBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubs.LogServer;

/** Issue 8 job 2: the terminal log goes to the log stand-in over TCP (app and crash logs: PsLogServiceJobTest). */
@RunWith(RobolectricTestRunner.class)
public class LogUploadJobTest extends PsJobBase {

	@Test
	public void terminalLogUploaded() throws Exception {
		signOn();
		bindPsLog().reportDownloadSuccessBehavior(app(502, "com.example.quiz"));
		Thread.sleep(300);
		bindPsLog().testUploadTerminalLog();
		LogServer.Upload u = nextUpload();
		assertEquals("terminal", u.kind);
		assertTrue(u.text, u.text.matches("(?s)1\\.2\\|4\\|0\\|\\d+\\|502\\|8\\s*"));
	}

	/** A file that could not be sent stays; the next report sends it before the newer one, and each is removed once sent. */
	@Test
	public void failedUploadKeptAndSentFirstNextTime() throws Exception {
		HiTVServiceContext ctx = signOn();
		LogManager.terminalLog("first");
		logs.stop();
		LogManager.reportTerminalLog();
		Thread.sleep(4500); // the reporter's four tries, 896 ms apart
		assertTrue(new File(ctx.LOG_ROOT, "terminal.log.1").exists());
		logs = LogServer.start();
		LogManager.terminalLog("second");
		LogManager.reportTerminalLog();
		assertEquals("first", nextUpload().text.trim());
		assertEquals("second", nextUpload().text.trim());
		Thread.sleep(300);
		assertFalse(new File(ctx.LOG_ROOT, "terminal.log.1").exists());
		assertFalse(new File(ctx.LOG_ROOT, "terminal.log.2").exists());
	}
}
