package com.zalmevik.hitv.service.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.exception.PsException;
import com.zalmevik.hitv.service.pslog.PsJobBase;
import com.zalmevik.hitv.service.tcp.TcpMessenger;
import com.zalmevik.hitv.service.tcp.lsterminalfile.LsTerminalFileLogSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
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

	/** A log server that closes without an answer: the upload fails, and the app closes its connection too. */
	@Test
	public void connectionClosedWhenTheServerGivesNoAnswer() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			Thread silent = new Thread(() -> {
				try (Socket s = server.accept()) {
					s.shutdownOutput();
					s.setSoTimeout(3000);
					InputStream in = s.getInputStream();
					while (in.read() != -1) {
					}
				} catch (Exception e) {
					throw new RuntimeException(e); // still open after 3 s
				}
			});
			final Throwable[] failed = new Throwable[1];
			silent.setUncaughtExceptionHandler((t, e) -> failed[0] = e);
			silent.start();
			LsTerminalFileLogSender sender = new LsTerminalFileLogSender();
			sender.dataBuffer = new ByteArrayInputStream("a line".getBytes());
			try {
				TcpMessenger.doLsTerminalFileLog("127.0.0.1", server.getLocalPort(), sender);
				throw new AssertionError("no answer: the upload must fail");
			} catch (PsException expected) {
			}
			silent.join();
			assertEquals(null, failed[0]);
		}
	}

	/** The terminal log files waiting to be sent (terminal.log.N). */
	private static String[] rotated(HiTVServiceContext ctx) {
		return new File(ctx.LOG_ROOT).list((d, n) -> n.matches("terminal\\.log\\.\\d+"));
	}
}
