package com.zalmevik.hitv.hicloud.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.message.HiMessage;
import com.zalmevik.hitv.hicloud.bean.mobilestore.AppPushListReply;
import com.zalmevik.hitv.hicloud.bean.pslog.PsRegisterInfo;
import com.zalmevik.hitv.hicloud.bean.pslog.ShotStrategy;
import com.zalmevik.hitv.hicloud.bean.upgrade.AppPackageInfo;
import com.zalmevik.hitv.hicloud.bean.upgrade.DevUpgradeReply;
import com.zalmevik.hitv.hicloud.bean.upgrade.FileInfo;
import com.zalmevik.hitv.hicloud.bean.upgrade.PhoneDevUpgradeReply;
import com.zalmevik.hitv.hicloud.bean.wallpaper.ThemeRecommendReply;
import com.zalmevik.hitv.hicloud.factory.HiCloudServiceFactory;
import com.zalmevik.hitv.hicloud.parser.ReplyParser;
import com.zalmevik.hitv.hicloud.parser.ReplyXmlParser2;
import com.zalmevik.hitv.hicloud.parser.ResponseParser2;
import com.zalmevik.hitv.hicloud.service.HiCloudSNSService;
import com.zalmevik.hitv.hicloud.service.HiCloudStorageService;
import com.zalmevik.hitv.hicloud.service.NPSSurveyService;
import com.zalmevik.hitv.hicloud.service.UpgradeService;

import stubs.HttpStub;

/** One call of each of the SDK's other services, got from HiCloudServiceFactory, against the HTTP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HicloudMoreServicesTest {
	static HttpServer server;

	@BeforeClass
	public static void start() throws Exception {
		server = HttpStub.start(0);
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	/** Settings of a caller whose domain is the stand-in. */
	static HiSDKInfo info() {
		HiSDKInfo info = new HiSDKInfo();
		info.setDomainName("127.0.0.1:" + server.getAddress().getPort());
		info.setToken("token-1");
		info.setVersion("1.0");
		info.setLanguageId("0");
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
	public void adEngineAsksForItsStrategy() {
		String reply = HiCloudServiceFactory.getAdEngineService(info()).getAdStrategy(map("adCode", "boot"));
		assertTrue(reply, reply.contains("\"api\":\"adapi/getadstrategy\"") && reply.contains("\"adCode\":\"boot\""));
		assertEquals("http://" + info().getDomainName() + "/adapi/getadcontent?thirdcode=tp-1",
				HiCloudServiceFactory.getAdEngineService(info()).getAdAuthResultInfo("tp-1").getUrl());
	}

	@Test
	public void adServerListsScreenSavers() {
		String reply = HiCloudServiceFactory.getAdServerService(info()).getScreenSaverList(null);
		assertTrue(reply, reply.contains("\"api\":\"adapi/getscreensaverlist\"") && reply.contains("\"randStr\""));
	}

	@Test
	public void messageServiceSendsTheMessagesItHolds() {
		HiMessage m = new HiMessage();
		m.setId("7");
		m.setProperty("1");
		m.setChannel("2");
		String reply = HiCloudServiceFactory.getMessageService(info()).getMessage(5, 1, Arrays.asList(m));
		assertTrue(reply, reply.contains("\"pageSize\":\"5\"") && reply.contains("\"accessToken\":\"token-1\""));
		assertTrue(reply, reply.contains("\\\"id\\\":\\\"7\\\""));
	}

	@Test
	public void npsSurveyAsksForASurvey() {
		NPSSurveyService nps = HiCloudServiceFactory.getNPSSurveyService(info());
		// the survey host is fixed in the service: here it is pointed at the stand-in
		nps.getHiSDKInfo().setDomainName(info().getDomainName());
		String reply = nps.getSurvey(map("surveyId", "3"));
		assertTrue(reply, reply.contains("\"api\":\"npssurvey/getSurvey\"") && reply.contains("\"surveyId\":\"3\""));
	}

	@Test
	public void pandoraGetsTheHomePage() {
		String reply = HiCloudServiceFactory.getPandoraApiService(info()).getHomePage(null);
		assertTrue(reply, reply.contains("\"api\":\"pandoraapi/homepage\""));
	}

	@Test
	public void weChatTvGetsItsHome() {
		String reply = HiCloudServiceFactory.getWeChatTvService(info()).tvhome(map("page", "1"));
		assertTrue(reply, reply.contains("\"api\":\"weixintv/tvhome\"") && reply.contains("\"deviceType\":\"1\""));
	}

	@Test
	public void webAppStoreGetsItsRecommendations() {
		String reply = HiCloudServiceFactory.getWebAppAtoreApiService(info()).getRecommendInfo(map("recommendId", "9"));
		assertTrue(reply, reply.contains("\"api\":\"webappstoreapi/recommend/getRecommendInfo\""));
	}

	@Test
	public void fridgeGetsItsMode() {
		String reply = HiCloudServiceFactory.getFridgeService(info()).getFridgeMode("F-1");
		assertTrue(reply, reply.contains("\"api\":\"fridge/manage/getFridgeMode\"") && reply.contains("F-1"));
	}

	@Test
	public void wallPaperParsesTheRecommendedThemes() {
		ThemeRecommendReply reply = HiCloudServiceFactory.getWallPaperService(info()).getThemeRecommend(map("resourceType", "2"));
		assertEquals(2, reply.getResourceType());
		assertEquals("theme 1", reply.getRecommends().get(0).getMeta().get(0).getName());
		assertEquals("http://" + info().getDomainName() + "/files/theme-4.zip",
				HiCloudServiceFactory.getWallPaperService(info()).themeDownload(map("resourceId", "4")).getFinalUrl());
	}

	@Test
	public void mobileStoreParsesThePushListAndTheUpgrades() throws Exception {
		AppPushListReply reply = HiCloudServiceFactory.getMobilestoreService(info()).getAppPushList(map("packageName", "a.b,c.d"));
		assertEquals(2, reply.getTotalnum());
		assertEquals("c.d", reply.getAppPushList().get(1).getPackagename());
		assertEquals(2, HiCloudServiceFactory.getMobilestoreService(info()).getUpgradeinfo(map("packagenames", "a.b,c.d")).getTotalnum());
	}

	@Test
	public void upgradeOffersNewerFirmware() throws Exception {
		UpgradeService upgrade = HiCloudServiceFactory.getUpgradeService(info());
		DevUpgradeReply older = upgrade.checkDevUpgrade(map("currentVersion", "1.9.9"));
		assertEquals(1, older.getUpdateInfo().getUpdateFlag());
		assertEquals("2.0.0", older.getUpdateInfo().getVersion());
		// the offer names the firmware file to fetch; an up-to-date device gets none
		FileInfo firmware = older.getUpdateInfo().getFileList().get(0);
		assertEquals(firmware.getFileSize(), new URL(firmware.getDownloadUrl()).openStream().readAllBytes().length);
		assertNull(upgrade.checkDevUpgrade(map("currentVersion", "2.0.0")).getUpdateInfo().getFileList());
	}

	@Test
	public void phoneUpgradeKeepsEachFileOfItsList() throws Exception {
		// the stand-in has no phone upgrade route: its parser reads a reply of two files
		PhoneDevUpgradeReply reply = ReplyXmlParser2.parsePhoneDevUpgradeReply("<response><resultCode>0</resultCode>"
				+ "<updateFlag>1</updateFlag><fileNum>2</fileNum><fileList><fileInfo><fileName>system.img</fileName>"
				+ "<fileSize>10</fileSize></fileInfo><fileInfo><fileName>boot.img</fileName><fileSize>20</fileSize></fileInfo>"
				+ "</fileList></response>");
		List<FileInfo> files = reply.getPhoneUpdateInfoList().get(0).getFileList();
		assertEquals("system.img", files.get(0).getFileName());
		assertEquals(10, files.get(0).getFileSize());
		assertEquals("boot.img", files.get(1).getFileName());
	}

	@Test
	public void silentAppUpgradeGivesWhatTheDownloadNeeds() throws Exception {
		// no route either: its parser reads a reply of one package
		AppPackageInfo app = ReplyParser.parseCheckSilentSppUpgradeReply("<response><resultCode>0</resultCode><appPackageList>"
				+ "<appPackageInfo><packageName>com.example.quiz</packageName><version>7</version>"
				+ "<downloadUrl>http://127.0.0.1/quiz.apk</downloadUrl><checkSum>abc</checkSum><fileSize>42</fileSize>"
				+ "</appPackageInfo></appPackageList></response>").getAppPackageList().get(0);
		assertEquals("http://127.0.0.1/quiz.apk", app.getDownloadUrl());
		assertEquals("abc", app.getCheckSum());
		assertEquals("7", app.getVersion());
		assertEquals(42, app.getFileSize());
	}

	@Test
	public void psLogRegistersTheDevice() {
		PsRegisterInfo reply = HiCloudServiceFactory.getHiCloudPsLogService(info()).psRegister(map("deviceId", "dev-1"));
		assertEquals("0", reply.getResultCode());
		assertEquals(info().getDomainName(), reply.getOverlayAddress());
	}

	@Test
	public void psLogShotStrategyKeepsEachScreenFeature() throws Exception {
		// the stand-in answers no screen-shot strategy: its parser reads one of two features
		ShotStrategy strategy = ResponseParser2.parseShotStrategy("<response><resultCode>0</resultCode><screenFeatureList>"
				+ "<screenFeature><screenScale>16:9</screenScale></screenFeature>"
				+ "<screenFeature><screenScale>4:3</screenScale></screenFeature></screenFeatureList></response>");
		assertEquals("16:9", strategy.getScreenFeatureList().get(0).getScreenScale());
		assertEquals("4:3", strategy.getScreenFeatureList().get(1).getScreenScale());
	}

	@Test
	public void storageMakesFoldersAndCountsThem() {
		HiSDKInfo info = info();
		info.setFormat("0");
		HiCloudStorageService disk = HiCloudServiceFactory.getCloudStorageService(info);
		String top = disk.makeDir(map("name", "photos")).getId();
		disk.makeDir(map("name", "2024", "parentId", top));
		assertEquals(1, disk.getDirDetail(map("catId", top)).getCount());
		assertEquals("1", disk.getDirDetail(map("catId", "404")).getStatus());
	}

	@Test
	public void snsSharesAndCountsTheNewBlogs() {
		HiSDKInfo info = info();
		info.setFormat("0");
		HiCloudSNSService sns = HiCloudServiceFactory.getHiCloudSNSService(info);
		String first = sns.shareWeb(map("content", "a page", "webUrl", "http://example.org")).getBlogId();
		sns.sharePic(map("content", "a picture", "picUrl", "http://example.org/p.png"));
		assertEquals(1, sns.getSpecifiedBlogCount(map("sinceId", first)).getCount());
	}
}
