package com.zalmevik.hitv.c2j.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.zalmevik.hitv.c2j.cLogger.HiLogger;
import com.zalmevik.hitv.c2j.cLogger.LogLevel;
import com.zalmevik.hitv.c2j.cLogger.StandardLogPrint;

import stubs.EchoServer;
import test.javaTools.RemoveAllFiles;
import test.javaTools.RemoveFiles;
import test.testEpoll.SingleEpoll;
import test.testEpoll.TestEpoll;
import test.testMsgCache.Beman;

/** The test/ command-line tools: file removal, and the echo clients against the echo stand-in on 127.0.0.1. */
public class CommandLineToolsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	PrintStream out = System.out;
	ByteArrayOutputStream printed = new ByteArrayOutputStream();
	EchoServer echo;

	@Before
	public void capture() {
		System.setOut(new PrintStream(printed, true));
		System.setProperty("test.server", "127.0.0.1");
	}

	@After
	public void restore() {
		System.setOut(out);
		if (echo != null) {
			echo.stop();
		}
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
		}
	}

	@Test
	public void removeToolsDeleteWhatTheirArgumentsName() throws Exception {
		File base = tmp.getRoot();
		File sub = new File(base, "sub/deep");
		sub.mkdirs();
		Files.write(new File(sub, "a.tmp").toPath(), new byte[1]);
		Files.write(new File(sub, "keep.txt").toPath(), new byte[1]);

		RemoveAllFiles.main(new String[] {".*\\.tmp", "sub", base.getPath()});
		assertFalse(new File(sub, "a.tmp").exists());
		assertTrue(new File(sub, "keep.txt").exists());

		RemoveFiles.main(new String[] {"sub", base.getPath()});
		assertFalse(new File(base, "sub").exists());

		RemoveAllFiles.main(new String[] {".*", "sub"});
		RemoveFiles.main(new String[] {"sub"});
		assertTrue(printed.toString().contains("usage: rm pattern path base"));
		assertTrue(printed.toString().contains("usage: rm path base"));
	}

	@Test
	public void removeToolsDoNotFollowALinkOutOfTheTree() throws Exception {
		File base = tmp.newFolder("base");
		File outside = tmp.newFolder("outside");
		Files.write(new File(outside, "x.tmp").toPath(), new byte[1]);
		new File(base, "tree/old.tmp").mkdirs();
		Files.createSymbolicLink(new File(base, "tree/out").toPath(), outside.toPath());
		Files.createSymbolicLink(new File(base, "tree/old.tmp/out").toPath(), outside.toPath());

		RemoveAllFiles.main(new String[] {".*\\.tmp", "tree", base.getPath()});
		assertFalse(new File(base, "tree/old.tmp").exists());
		assertTrue(new File(outside, "x.tmp").exists());

		RemoveFiles.main(new String[] {"tree", base.getPath()});
		assertFalse(new File(base, "tree").exists());
		assertTrue(new File(outside, "x.tmp").exists());
	}

	@Test
	public void echoClientsGetTheirMessagesBack() throws Exception {
		echo = EchoServer.start();

		TestEpoll.main(new String[0]); // two clients, three unframed messages each, on TCP 9885
		waitFor(() -> printed.toString().contains("1\t1     i am coming 2") && printed.toString().contains("2\t2     i am coming 2"));
		assertTrue(printed.toString(), printed.toString().contains("2\t2     i am coming 2"));

		new Beman().run(); // one UDP message on 12345
		assertTrue(printed.toString().matches("(?s).*received:\\d+ send this message.*"));

		// one framed client on TCP 12345: a 24-byte head announcing 1500 bytes, and the echo read back by it
		List<String> errors = new CopyOnWriteArrayList<String>();
		HiLogger.instance().setPrinter(info -> {
			if (info.getLevel() == LogLevel.Error) {
				errors.add(info.toString());
			}
		});
		try {
			long before = echo.tcpBytes.get();
			SingleEpoll.main(new String[] {"127.0.0.1"});
			waitFor(() -> echo.tcpBytes.get() - before >= 1500);
			Thread.sleep(300);
			assertTrue(echo.tcpBytes.get() - before >= 1500);
			assertEquals("[]", errors.toString());
		} finally {
			HiLogger.instance().setPrinter(StandardLogPrint.instance());
		}
	}
}
