package com.zalmevik.hitv.hicloud.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.sun.net.httpserver.HttpServer;
import com.zalmevik.hitv.hicloud.clock.SystemTime;
import com.zalmevik.hitv.hicloud.util.CheckTVType;
import com.zalmevik.hitv.hicloud.util.ExceptionReport;
import com.zalmevik.hitv.hicloud.util.StartAppUtil;

import stubs.HicloudMoreRoutes;
import stubs.HttpStub;

/** Clock sync, ExceptionReport, StartAppUtil and CheckTVType against the stand-in and Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class HicloudMoreJobsTest {
	static HttpServer server;

	@BeforeClass
	public static void start() throws Exception {
		server = HttpStub.start(0);
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	@After
	public void clearSettings() {
		System.clearProperty("stub.clock.offsetMs");
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		ShadowSystemProperties.reset();
	}

	static String host() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	/** Waits up to 10 s for the condition. */
	static boolean within(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		return condition.call();
	}

	@Test
	public void clockServesTheTimeServersTime() throws Exception {
		System.setProperty("stub.clock.offsetMs", "3600000");
		Application app = RuntimeEnvironment.getApplication();
		// the time servers are a setting kept in the clock's preferences: here the stand-in
		app.getSharedPreferences("clockhostcache", Context.MODE_PRIVATE).edit().putString("clock-host.example", host()).commit();
		// the sync gives a server 200 ms: a first call readies the stand-in's cipher beforehand
		new java.net.URL(HttpStub.base(server) + "/t?device_id=warm-up").openStream().close();
		final SystemTime clock = SystemTime.getInstance(app, "dev-1");
		assertTrue(within(() -> Math.abs(clock.currentTimeMillis() - System.currentTimeMillis() - 3600000) < 60000));
	}

	@Test
	public void exceptionReportPostsAnEventItsStrategyTurnsOn() throws Exception {
		// the strategy server's address is fixed in the code: a proxy setting leads it to the stand-in
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		HicloudMoreRoutes.enableEvent("app-1", "105");
		HashMap<String, String> event = new HashMap<String, String>();
		event.put("eventType", "1");
		event.put("eventPos", "05");
		event.put("detail", "boot-ok");
		ExceptionReport report = ExceptionReport.getExceptionReport(RuntimeEnvironment.getApplication(), "app-1", "dev-1");
		// a batch holding a null event is refused as a whole
		report.reportInfo("1", java.util.Arrays.asList(event, null));
		report.reportInfo(event);
		assertTrue(within(() -> HicloudMoreRoutes.received.stream().anyMatch(b -> b.contains("boot-ok"))));
		// the strategy's sequence number is kept for the next fetch
		assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("dotexceptionStrategy_app-1", Context.MODE_PRIVATE)
				.getLong("policySeq", 0));
	}

	@Test
	public void exceptionReportPostsANonAsciiEventValueIntact() throws Exception {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		HicloudMoreRoutes.enableEvent("app-2", "106");
		HashMap<String, String> event = new HashMap<String, String>();
		event.put("eventType", "1");
		event.put("eventPos", "06");
		event.put("detail", "开机");
		ExceptionReport.getExceptionReport(RuntimeEnvironment.getApplication(), "app-2", "dev-1")
				.reportInfo("1", java.util.Arrays.asList(event));
		assertTrue(within(() -> HicloudMoreRoutes.received.stream().anyMatch(b -> b.contains("\"detail\":\"开机\""))));
	}

	static Activity installedTarget() {
		PackageInfo target = new PackageInfo();
		target.packageName = "com.example.target";
		target.versionName = "1.0";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(target);
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void startAppStartsTheActivityOfAJumpParameter() {
		Activity from = installedTarget();
		StartAppUtil.startApp(from, "{\"startupType\":1,\"packageName\":\"com.example.target\","
				+ "\"startupCommand\":\"com.example.target.Main\",\"startupUrl\":\"\"}");
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals("com.example.target.Main", started.getComponent().getClassName());
	}

	@Test
	public void startAppOpensAnActionUrlAndSendsAMissingAppToTheMarket() {
		Activity from = installedTarget();
		StartAppUtil.startApp(from, "{\"startupType\":3,\"packageName\":\"com.example.target\","
				+ "\"startupCommand\":\"android.intent.action.VIEW\",\"startupUrl\":\"http://example.org/a\"}");
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals("http://example.org/a", started.getDataString());
		StartAppUtil.startApp(from, "{\"startupType\":1,\"packageName\":\"com.example.absent\",\"startupCommand\":\"com.example.absent.Main\"}");
		assertEquals("himarket://details?id=com.example.absent&isAutoDownload=1", shadowOf(from).getNextStartedActivity().getDataString());
	}

	@Test
	public void startAppBroadcastsWithTheJsonOfItsUrl() {
		Activity from = installedTarget();
		StartAppUtil.startApp(from, "{\"startupType\":2,\"packageName\":\"com.example.target\","
				+ "\"startupCommand\":\"com.example.REFRESH\",\"startupUrl\":\"{\\\"page\\\":\\\"home\\\"}\"}");
		// the app's own services may broadcast meanwhile: the one sent is found by its action
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> "com.example.REFRESH".equals(i.getAction())).findFirst().get();
		assertEquals("home", sent.getStringExtra("page"));
	}

	@Test
	public void checkTvTypeAnswersFromTheSystemProperties() {
		assertFalse(CheckTVType.isViddaTV());
		ShadowSystemProperties.override("ro.product.hitdeviceprefix", "861003009000abc000000056");
		assertTrue(CheckTVType.isVidda1());
		assertFalse(CheckTVType.isVidda2());
		ShadowSystemProperties.override("ro.product.vidaa.version", "6.1");
		assertTrue(CheckTVType.isVidda6() && CheckTVType.afterVidda4());
		assertFalse(CheckTVType.isVidda4() || CheckTVType.isVidda5());
	}

	@Test
	public void checkTvTypeCountsAThreePartVidaaVersionAsAViddaTv() {
		ShadowSystemProperties.override("ro.product.vidaa.version", "6.1.0");
		assertTrue(CheckTVType.afterVidda4());
		assertTrue(CheckTVType.isViddaTV());
	}
}
