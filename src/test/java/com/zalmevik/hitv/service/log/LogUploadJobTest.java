package com.zalmevik.hitv.service.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.pslog.PsJobBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubs.LogServer;

/** The terminal log goes to the log stand-in over TCP (app and crash logs: PsLogServiceJobTest). */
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
		int waiting = rotated(ctx).length;
		LogManager.terminalLog("first");
		logs.stop();
		LogManager.reportTerminalLog();
		Thread.sleep(4500); // the reporter's four tries, 896 ms apart
		assertEquals(waiting + 1, rotated(ctx).length);
		logs = LogServer.start();
		LogManager.terminalLog("second");
		LogManager.reportTerminalLog();
		List<String> sent = new ArrayList<String>();
		while (!sent.contains("second")) {
			sent.add(nextUpload().text.trim());
		}
		assertEquals(sent.size() - 2, sent.indexOf("first"));
		Thread.sleep(300);
		assertEquals(0, rotated(ctx).length);
	}

	/** The terminal log files waiting to be sent (terminal.log.N). */
	private static String[] rotated(HiTVServiceContext ctx) {
		return new File(ctx.LOG_ROOT).list((d, n) -> n.matches("terminal\\.log\\.\\d+"));
	}
}
