package com.zalmevik.hitv.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;
import com.zalmevik.hitv.cache.ImageCache;
import com.zalmevik.hitv.util.LibraryHost;

import stubs.HttpStub;

/** Images fetched over HTTP from the stand-in, then served from memory and from disk. */
@RunWith(RobolectricTestRunner.class)
public class HttpFileDownloaderJobTest {

	@Test
	public void fetchesThenServesFromMemoryAndDisk() throws Exception {
		File served = Files.createTempDirectory("stub-files").toFile();
		System.setProperty("stub.files.dir", served.getPath());
		File png = new File(served, "logo.png");
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
		HttpServer server = HttpStub.start(0);
		try {
			String url = HttpStub.base(server) + "/files/logo.png";
			File cacheDir = Files.createTempDirectory("images").toFile();
			HttpFileDownloader d = new HttpFileDownloader(cacheDir.getPath());
			assertTrue(new File(cacheDir, ".nomedia").exists());

			Bitmap first = d.downloadBinaryFile(url, cacheDir.getPath(), "logo.png", 20, 15);
			assertEquals(20, first.getWidth());
			assertEquals(15, first.getHeight());
			assertSame(first, d.downloadBinaryFile(url, cacheDir.getPath(), "logo.png", 20, 15));
			File saved = new File(cacheDir, "logo.png");
			LibraryHost.await(saved::exists);

			// the server no longer has it: the file on disk serves, for the memory cache emptied
			png.delete();
			ImageCache.getInstance(50).clearCache();
			Bitmap fromDisk = d.downloadBinaryFile(url, cacheDir.getPath(), "logo.png");
			assertNotSame(first, fromDisk);
			assertEquals(40, fromDisk.getWidth());
		} finally {
			server.stop(0);
		}
	}
}
