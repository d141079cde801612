package com.zalmevik.hitv.hicloud.https;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import com.sun.net.httpserver.HttpServer;
import com.zalmevik.hitv.hicloud.bean.account.OAuthInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.factory.HiCloudServiceFactory;
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.service.HiCloudAccountService;
import com.zalmevik.hitv.hicloud.service.OAuthService;

import stubs.HicloudAccountRoutes;
import stubs.HicloudMoreRoutes;
import stubs.HttpStub;

/**
 * The SDK's https-only calls, against HttpStub's HTTPS side on 127.0.0.1:443 (trusted through
 * javax.net.ssl.trustStore, which HttpStub.startHttps sets before the SDK's client is made), and
 * the SNS picture upload through UploadTask. The JDK's own TLS serves both sides: Robolectric's
 * Conscrypt provider is off here.
 */
@RunWith(ApacheHttpRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HicloudHttpsJobsTest {
	private static final String DEVICE = "861006000000000000000002";
	static HttpServer http, https;

	@BeforeClass
	public static void start() throws Exception {
		http = HttpStub.start(0);
		https = HttpStub.startHttps(443);
	}

	@AfterClass
	public static void stop() {
		http.stop(0);
		https.stop(0);
	}

	static HiSDKInfo info() {
		HiSDKInfo info = new HiSDKInfo();
		info.setDomainName("127.0.0.1:" + http.getAddress().getPort());
		info.setVersion("1.0");
		info.setLanguageId("0");
		info.setFormat("0");
		return info;
	}

	static HashMap<String, String> map(String... kv) {
		HashMap<String, String> m = new HashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	@Test
	public void fknowSearchesContentsOverHttps() {
		String reply = HiCloudServiceFactory.getFKNowService(info()).searchContents("127.0.0.1", map("keyword", "journey"));
		assertTrue(reply, reply.contains("River Journey") && reply.contains("Sea Journey") && !reply.contains("City Lights"));
	}

	@Test
	public void paymentsPasswordProfileAndOAuthGoOverHttps() throws Exception {
		HiSDKInfo info = info();
		HiCloudAccountService account = HiCloudServiceFactory.getHiCloudAccountService(info);
		String name = "user" + System.nanoTime();
		account.register("app", DEVICE, name, "secret", "me@example.org");
		info.setToken(account.signon("app", DEVICE, name, "secret").getToken());

		assertEquals("UNPAID", HiCloudServiceFactory.getRechargeService(info).rechargeByChinaTvPay(map("amount", "10"))
				.getErrorInfo().getErrorCode());
		assertEquals("UNPAID", HiCloudServiceFactory.getRechargeService(info).appInnerPay(map("amount", "10"))
				.getErrorInfo().getErrorCode());
		HicloudAccountRoutes.setPaid(name);
		HiCloudServiceFactory.getRechargeService(info).rechargeByChinaTvPay(map("amount", "10"));
		assertEquals(10.0, account.getBalance().getBalance(), 0);

		assertEquals(0, account.updateCustomerInfo(map("name", "Tom")).getReply());
		assertEquals(1, account.modifyPassword(info.getToken(), "guess", "newer").getReply());
		assertEquals(0, account.modifyPassword(info.getToken(), "secret", "newer").getReply());
		assertEquals("BAD_PASSWORD", account.signon("app", DEVICE, name, "secret").getError().getErrorCode());
		assertEquals(0, account.signon("app", DEVICE, name, "newer").getReply());

		HicloudAccountRoutes.registerClient("tv-app", "app-secret");
		OAuthService oauth = HiCloudServiceFactory.getOautAuthService(info);
		OAuthInfo granted = oauth.grantPassword(map("client_id", "tv-app", "client_secret", "app-secret", "username", name,
				"password", "newer"));
		assertEquals("0", granted.getStatus());
		// the refresh token granted gets a new access token for the same user
		OAuthInfo refreshed = oauth.refreshToken(map("refresh_token", granted.getRefresh_token()));
		assertEquals("0", refreshed.getStatus());
		assertEquals(granted.getUuid(), refreshed.getUuid());
		// the web sign-on page (through the SDK's client) gives a code, good for one grant
		String page = HttpClient.request(oauth.getWebSignonUrl(map("client_id", "tv-app")) + "username=" + name
				+ "&password=newer", "UTF-8", false);
		String code = page.replaceAll(".*<code>(.*)</code>.*", "$1");
		assertEquals("0", oauth.grantAuthorizationCode(map("client_id", "tv-app", "client_secret", "app-secret", "code", code)).getStatus());
		assertEquals("BAD_CODE", oauth.grantAuthorizationCode(map("client_id", "tv-app", "client_secret", "app-secret",
				"code", code)).getErrorInfo().getErrorCode());
	}

	/** An info for the HTTPS side, with https set and a token to carry. */
	static HiSDKInfo overTls() {
		HiSDKInfo info = info();
		info.setDomainName("127.0.0.1");
		info.setHttps(true);
		info.setFormat("0");
		info.setToken("token-" + System.nanoTime());
		return info;
	}

	/** With https set, the programme search, the ad requests and the cloud disk go over TLS with their tokens. */
	@Test
	public void searchAdsAndDiskFollowTheHttpsSetting() {
		String json = HiCloudServiceFactory.getSsService(overTls()).spSearch(map("keyword", "news"));
		assertTrue(json, json.contains("Evening News"));
		String reply = HiCloudServiceFactory.getAdEngineService(overTls()).getAdStrategy(map("adCode", "boot"));
		assertTrue(reply, reply.contains("\"adCode\":\"boot\""));
		assertTrue(HiCloudServiceFactory.getCloudStorageService(overTls()).makeDir(map("name", "photos")).getId().length() > 0);
	}

	/** So do the other services whose requests carry the token. */
	@Test
	public void otherTokenServicesFollowTheHttpsSetting() throws Exception {
		assertEquals("Cloudy", HiCloudServiceFactory.getBaspService(overTls()).getAreaWeatherInfo("", "", "3702").getWeatherName());
		assertTrue(HiCloudServiceFactory.getChcaService(overTls()).getCurrentPlayingProgList(Arrays.asList("102"), null, 0)
				.contains("\"channelId\":102"));
		assertEquals("cp7", HiCloudServiceFactory.getLauncherService(overTls()).getCategoryListForSpecifiedCP("cp7", 0, 10).getCpCode());
		assertEquals(0, HiCloudServiceFactory.getEsnService(overTls()).allocNewMac(map("deviceId", DEVICE)).getReply());
		assertEquals("2.0", HiCloudServiceFactory.getDeviceRemoteCtlServ(overTls()).getLatestVersionInfo("1.0").getLatestVersion());
		assertTrue(HiCloudServiceFactory.getFridgeService(overTls()).getFridgeMode("F-1").contains("F-1"));
		assertEquals("0", HiCloudServiceFactory.getHiCloudPsLogService(overTls()).psRegister(map("deviceId", "dev-1")).getResultCode());
		assertEquals(1, HiCloudServiceFactory.getUpgradeService(overTls()).checkDevUpgrade(map("currentVersion", "1.9.9"))
				.getUpdateInfo().getUpdateFlag());
		assertEquals("0", HiCloudServiceFactory.getHiCloudSNSService(overTls()).shareWeb(map("content", "a page", "webUrl",
				"http://example.org")).getStatus());
	}

	@Test
	public void snsUploadsThePictureThroughUploadTask() throws Exception {
		HiSDKInfo info = info();
		info.setToken("sns-" + System.nanoTime());
		File png = File.createTempFile("pic", ".png");
		png.deleteOnExit();
		byte[] data = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 1, 2, 3};
		Files.write(png.toPath(), data);

		assertEquals("0", HiCloudServiceFactory.getHiCloudSNSService(info).sharePic("a picture", png.getPath(),
				new ArrayList<String>()).getStatus());
		String path = HicloudMoreRoutes.uploaded.get(info.getToken()).get(0);
		assertTrue(path, path.endsWith("/" + png.getName()));
		assertArrayEquals(data, new URL(path).openStream().readAllBytes());
	}
}
