package com.zalmevik.hitv.hicloud.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;
import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;
import com.zalmevik.hitv.hicloud.bean.basp.AllocNewMacReply;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.remotectl.LatestVersionInfoRely;
import com.zalmevik.hitv.hicloud.factory.HiCloudServiceFactory;
import com.zalmevik.hitv.hicloud.http.HttpClient;
import com.zalmevik.hitv.hicloud.parser.JsonResponseParser;
import com.zalmevik.hitv.hicloud.service.BaseService;

import stubs.HttpStub;

/** The ESN, net-check and remote-control services from the factory, and the request signing they rest on. */
@RunWith(RobolectricTestRunner.class)
public class HicloudDeviceJobsTest {
	private HttpServer server;
	private HiSDKInfo info;

	@Before
	public void start() throws Exception {
		server = HttpStub.start(0);
		info = new HiSDKInfo();
		info.setDomainName("127.0.0.1:" + server.getAddress().getPort());
		info.setVersion("1.0");
		info.setLanguageId("0");
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void esnHandsOutAMacAndTakesReportsOfItsOwnMacsOnly() {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("deviceId", "861006000000000000000001");
		AllocNewMacReply mac = HiCloudServiceFactory.getEsnService(info).allocNewMac(p);
		assertEquals(0, mac.getReply());
		assertTrue(mac.getMac().startsWith("02:00:00:00:"));

		p.put("mac", mac.getMac());
		assertEquals(0, HiCloudServiceFactory.getEsnService(info).reportAllocNewMacEvent(p).getReply());
		p.put("mac", "00:00:00:00:00:00");
		ReplyInfo refused = HiCloudServiceFactory.getEsnService(info).reportAllocNewMacEvent(p);
		assertEquals(1, refused.getReply());
		assertEquals("NO_SUCH_MAC", refused.getError().getErrorCode());
	}

	@Test
	public void netCheckGetsItsDataAndCleanStrategy() {
		assertTrue(HiCloudServiceFactory.getNetCheckService(info).getDataInfo(0).contains("\"dns\""));
		assertTrue(HiCloudServiceFactory.getNetCheckService(info).getAPPCleanStrategy(0).contains("com.zalmevik"));
	}

	@Test
	public void remoteControlOffersANewerVersionAndTakesCommandResults() {
		LatestVersionInfoRely latest = HiCloudServiceFactory.getDeviceRemoteCtlServ(info).getLatestVersionInfo("1.0");
		assertEquals("2.0", latest.getLatestVersion());
		assertEquals("1", latest.getUpgradeFlag());

		HashMap<String, String> result = new HashMap<String, String>();
		result.put("cmdId", "7");
		assertEquals("0", HiCloudServiceFactory.getDeviceRemoteCtlServ(info).uploadCmdResult(result).getStatus());
	}

	@Test
	public void aRemoteControlReplyWithoutItsResponseObjectParsesToNull() throws Exception {
		// the stand-in always wraps its reply: the parser reads one whose fields stand at the top
		assertNull(JsonResponseParser.parseLatestVersion("{\"resultCode\":0,\"latestVersion\":\"2.0\"}"));
	}

	@Test
	public void aSignedUrlIsRefusedOnceAParameterChanges() {
		final Map<String, String> p = new HashMap<String, String>();
		p.put("mac", "02:00:00:00:00:01");
		p.put("version", "1.0");
		p.put("empty", "");
		String url = new BaseService(info) {
			String signed() {
				return assembleUrl("esnservice/alloc_new_mac", p);
			}
		}.signed();
		assertTrue(HttpClient.request(url, "UTF-8").contains("<mac>"));
		assertTrue(HttpClient.request(url.replace("version=1.0", "version=2.0"), "UTF-8").contains("BAD_SIGN"));
	}
}
