package com.zalmevik.hitv.epg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpServer;
import com.zalmevik.hitv.epg.bean.EPGInfo;
import com.zalmevik.hitv.epg.bean.ErrorInfo;
import com.zalmevik.hitv.epg.factory.EPGServiceFactory;
import com.zalmevik.hitv.epg.parser.EPGParser;
import com.zalmevik.hitv.epg.parser.impl.ServiceListParser;
import com.zalmevik.hitv.epg.service.DynamicChannelDataService;
import com.zalmevik.hitv.epg.service.EPGDataService;
import com.zalmevik.hitv.epg.service.EPGSmartTVDataService;
import com.zalmevik.hitv.epg.service.FMSPDataService;
import com.zalmevik.hitv.epg.service.HiCloudDataService;

import stubs.EpgRoutes;
import stubs.HttpStub;

/** The EPG services of EPGServiceFactory against the portal stand-in, and the service-list parser rules. */
// a library: hosted by a plain Application rather than the service app
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EpgServicesTest {
	private static HttpServer server;

	@BeforeClass
	public static void start() throws Exception {
		server = HttpStub.start(0);
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	private static EPGInfo info() {
		EPGInfo info = new EPGInfo();
		info.setEpgIp("127.0.0.1");
		info.setEpgPort(String.valueOf(server.getAddress().getPort()));
		info.setDeviceId("861006009000100000000070ABCDEF");
		info.setLoginName("tv1");
		info.setSessionId("5001");
		return info;
	}

	/** What a call gave, for the README's example run. */
	private static <T> T show(String what, T got) {
		System.out.println("epg: " + what + " -> " + (got instanceof EPGInfo ? "EPGInfo actions " + ((EPGInfo) got).getActions().keySet() : got));
		return got;
	}

	private static HashMap<String, String> map(String... kv) {
		HashMap<String, String> m = new HashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	@Test
	public void eachServiceReadsItsListAndCallsAnAction() {
		EpgRoutes.reset();
		EpgRoutes.app("com.demo.player", "101", "Player");
		EpgRoutes.app("com.demo.news", "102", "News");

		EPGInfo epgInfo = info();
		EPGDataService epg = EPGServiceFactory.getEPGDataService(epgInfo);
		EPGInfo list = show("EPG data service list", (EPGInfo) epg.getServiceList());
		// two menus, and the Others section after them is still read
		assertEquals(2, list.getMenus().size());
		assertEquals("com.demo.news", list.getMenus().get(1).getMenuPackageName());
		assertEquals(2, list.getSubscriberStatus());
		assertTrue(show("EPG data app id", (String) epg.getAppIdByPackageName(map("PackageName", "com.demo.news"))).contains("<appId>102</appId>"));

		EPGInfo smartTvInfo = info();
		EPGSmartTVDataService tv = EPGServiceFactory.getEPGSmartTVDataService(smartTvInfo);
		assertTrue(show("smart TV service list", (EPGInfo) tv.getServiceList()).getActions().containsKey("GetAppPackageInfo"));
		assertTrue(((String) tv.getAppInfoByPackageName(map("appPkList", "com.demo.player"))).contains("<appId>101</appId>"));

		EPGInfo foreignInfo = info();
		String mixed = show("foreign mixed category list", (String) EPGServiceFactory.getEPGForeignDataService(foreignInfo).getAppMixedCatContentList(map()));
		assertTrue(mixed.contains("<AppName>Player</AppName>"));

		EPGInfo fmspInfo = info();
		FMSPDataService fms = EPGServiceFactory.getFMSPDataService(fmspInfo);
		assertTrue(show("FMS service list", (EPGInfo) fms.getServiceList()).getActions().containsKey("GetFoodInfo"));
		fms.saveFoodInfo(map("FoodName", "milk"));
		assertTrue(show("FMS food list", (String) fms.getFoodInfo(map())).contains("<FoodName>milk</FoodName>"));

		EPGInfo hiCloudInfo = info();
		HiCloudDataService sns = EPGServiceFactory.getHiCloudDataService(hiCloudInfo);
		assertTrue(show("SNS service list", (EPGInfo) sns.getServiceList()).getActions().containsKey("GetBlogList"));
		sns.saveBlog(map("ShareType", "7", "BlogContent", "hello"));
		assertTrue(show("SNS blog list", (String) sns.getBlogList(map("BlogType", "7", "TotalNum", "10"))).contains("<BlogContent>hello</BlogContent>"));
		// the singleton takes a later caller's session: the ended one is no longer sent
		EpgRoutes.endSession("5001");
		EPGInfo renewed = info();
		renewed.setSessionId("5002");
		renewed.setActions(hiCloudInfo.getActions());
		assertTrue(((String) EPGServiceFactory.getHiCloudDataService(renewed).getBlogList(map("BlogType", "7", "TotalNum", "10")))
				.contains("<BlogContent>hello</BlogContent>"));

		EPGInfo dynamicChannelInfo = info();
		DynamicChannelDataService dc = EPGServiceFactory.getDynamicChannelDataService(dynamicChannelInfo);
		assertTrue(show("dynamic channel service list", (EPGInfo) dc.getServiceList()).getActions().containsKey("GetAllChannelList"));
		dc.reportChannelInfo(map("ChannelName", "news"));
		assertTrue(show("dynamic channel list", (String) dc.getAllChannelList(map())).contains("<ChannelName>news</ChannelName>"));
	}

	private static Object parse(EPGParser parser, String xml) {
		parser.setData(xml);
		parser.parse();
		return parser.getResult();
	}

	@Test
	public void serviceListParsersTellAnErrorFromAList() {
		String error = "<root><error_code>1</error_code><error_name>session expired</error_name></root>";
		ErrorInfo e = (ErrorInfo) parse(new ServiceListParser(), error);
		assertEquals("1", e.getErrorCode());
		assertEquals("session expired", e.getErrorName());
		assertTrue(parse(new com.zalmevik.hitv.epg.parser.impl.hicloud.ServiceListParser(), error) instanceof ErrorInfo);

		// menu fields land in the menu, category types in their own map, safe play time in the info
		EPGInfo info = (EPGInfo) parse(new ServiceListParser(), "<root><Functions><GetAppList>A</GetAppList></Functions>"
				+ "<GetCategoryTypes><Game>9</Game></GetCategoryTypes><SafePlayTimeInfo><BegineTime>20</BegineTime>"
				+ "</SafePlayTimeInfo><Menus><Menu><MenuName>Home</MenuName><MenuParam>p</MenuParam></Menu></Menus></root>");
		assertEquals("A", info.getActions().get("GetAppList"));
		assertEquals("9", info.getCategoryTypes().get("Game"));
		assertEquals("p", info.getMenus().get(0).getMenuParam());
		assertEquals("Home", info.getMenus().get(0).getProperties().get("MenuName"));
	}
}
