package com.zalmevik.hitv.hicloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zalmevik.hitv.hicloud.bean.basp.AreaListByLevelReplay;
import com.zalmevik.hitv.hicloud.bean.basp.AreaWeatherInfoReplay;
import com.zalmevik.hitv.hicloud.bean.basp.DomainListReplyInfo;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.launcher.CategoryList;
import com.zalmevik.hitv.hicloud.factory.HiCloudServiceFactory;
import com.zalmevik.hitv.hicloud.parser.ReplyParser2;
import com.zalmevik.hitv.hicloud.service.BaspService;
import com.zalmevik.hitv.hicloud.service.ChcaService;
import com.zalmevik.hitv.hicloud.service.IntenlligentImageService;
import com.zalmevik.hitv.hicloud.service.LauncherApiService;
import com.zalmevik.hitv.hicloud.service.LauncherService;
import com.zalmevik.hitv.hicloud.service.LiveApiService;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.HttpStub;

/** The media and EPG services, one call each through the factory against the HTTP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HicloudMediaJobsTest {
	private static HttpServer server;

	/** An HiSDKInfo whose domain names the stand-in, started once. */
	static synchronized HiSDKInfo info() throws Exception {
		if (server == null) {
			server = HttpStub.start(0);
		}
		HiSDKInfo info = new HiSDKInfo();
		info.setDomainName("127.0.0.1:" + server.getAddress().getPort());
		info.setToken("token-1");
		info.setVersion("7.5");
		info.setLanguageId("0");
		return info;
	}

	@Test
	public void baspGivesDomainsAreasAndWeather() throws Exception {
		HiSDKInfo info = info();
		BaspService basp = HiCloudServiceFactory.getBaspService(info);

		basp.setAppServiceDomainList("1.0");
		assertEquals(info.getDomainName(), HiCloudServiceFactory.domainListReplyInfo.getDomainMap().get("vod").get(0));

		AreaListByLevelReplay cities = basp.getOrderedAreaListByParentId("37");
		assertEquals(2, cities.getAreaList().size());
		assertEquals("Qingdao", cities.getAreaList().get(0).getAreaName());

		// declared (areaId, version, languageId), sent as city, province, areaId: the listed city's id
		AreaWeatherInfoReplay weather = basp.getAreaWeatherInfo("", "", cities.getAreaList().get(0).getAreaId());
		assertEquals(0, weather.getReply());
		assertEquals("Cloudy", weather.getWeatherName());
		assertEquals(6, weather.getTemperature());
	}

	@Test
	public void baspWeatherOfAnUnknownAreaIsAnError() throws Exception {
		AreaWeatherInfoReplay weather = HiCloudServiceFactory.getBaspService(info()).getAreaWeatherInfo("", "", "99");
		assertEquals(1, weather.getReply());
		assertEquals("AREA_UNKNOWN", weather.getError().getErrorCode());
	}

	@Test
	public void baspDomainListOfASuccessWithEmptyErrorFieldsKeepsItsAddresses() throws Exception {
		// the stand-in sends errorCode only with a failure: the domain list parser reads a success carrying empty ones
		String vod = java.util.Base64.getEncoder().encodeToString("vod.example:80".getBytes("UTF-8"));
		DomainListReplyInfo reply = ReplyParser2.parseDomainListReply("<response><resultCode>0</resultCode><errorCode></errorCode>"
				+ "<errorDesc></errorDesc><appServiceList><addressInfo><addressType>vod</addressType><addressList><address>" + vod
				+ "</address></addressList></addressInfo></appServiceList></response>");
		assertEquals("{vod=[vod.example:80]}", String.valueOf(reply.getDomainMap()));
		assertNull(reply.getError());
	}

	@Test
	public void chcaProgrammesOfChannelsComeDecryptedAndDecompressed() throws Exception {
		ChcaService chca = HiCloudServiceFactory.getChcaService(info());
		long start = 1700000000L;
		String json = chca.getCustomizedProgList(Arrays.asList("101", "103"), start, start + 3600, 0, 10, null,
				0, null);
		assertTrue(json, json.contains("\"channelId\":101") && json.contains("\"channelId\":103"));
		assertTrue(json, !json.contains("\"channelId\":102"));

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("action", "CHCA_GetChannelList");
		assertTrue(chca.getChannelListInfo(params).contains("\"channelName\":\"Movies\""));
	}

	@Test
	public void chcaReplyNotAskedCompressedPassesPostExecuteAsItCame() throws Exception {
		String json = HiCloudServiceFactory.getChcaService(info())
				.getCurrentPlayingProgList(Arrays.asList("102"), null, 0);
		assertTrue(json, json.startsWith("{\"resultcode\":0,\"programs\":[{\"channelId\":102"));
	}

	@Test
	public void launcherGivesCategoriesOfAProviderTheirContentAndAVideo() throws Exception {
		LauncherService launcher = HiCloudServiceFactory.getLauncherService(info());
		CategoryList list = launcher.getCategoryListForSpecifiedCP("cp7", 0, 10);
		assertEquals("0", list.getStatus());
		assertEquals("cp7", list.getCpCode());
		assertEquals(3, list.getCategoryInfos().size());
		assertEquals("film", list.getCategoryInfos().get(1).getCategoryName());
		assertEquals("City Lights", launcher.getVideoInfoById(9003).getVideoName());
		assertEquals("City Lights", launcher.getContentListForCategory("702", 0, 10).getContentInfos().get(0).getCategoryName());
	}

	@Test
	public void launcherApiGivesCategoriesAndTheirContent() throws Exception {
		LauncherApiService launcher = HiCloudServiceFactory.getLauncherApiService(info());
		assertTrue(launcher.getCategorylist("token-1", null).contains("{\"categoryId\":703,\"categoryName\":\"kids\"}"));
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("categoryId", "703");
		String json = launcher.getCategorycontent("token-1", params);
		assertTrue(json, json.contains("Space Garden") && !json.contains("City Lights"));
	}

	@Test
	public void liveApiGivesChannelsAndTheirCurrentProgramme() throws Exception {
		LiveApiService live = HiCloudServiceFactory.getLiveApiService(info());
		String channels = live.getAllchannels("token-1", null);
		assertTrue(channels, channels.contains("\"channelName\":\"Kids\""));
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("channelId", "102");
		String json = live.getCurrentplay("token-1", params);
		long now = System.currentTimeMillis() / 1000;
		int at = json.indexOf("\"startTime\":") + 12;
		long start = Long.parseLong(json.substring(at, json.indexOf(",", at)));
		assertTrue(json, json.contains("\"channelId\":102") && start <= now && now < start + 7200);
	}

	@Test
	public void liveTvGivesCitiesOfAProvince() throws Exception {
		String json = HiCloudServiceFactory.getLiveTVService(info()).getCitys("token-1", 37);
		assertEquals("{\"resultCode\":0,\"citys\":[{\"id\":3702,\"name\":\"Qingdao\"}, {\"id\":3701,\"name\":\"Jinan\"}]}", json);
	}

	@Test
	public void vodAppTvSearchFindsVideosByName() throws Exception {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("keyword", "journey");
		String json = HiCloudServiceFactory.getVodAppTvService(info()).search(params);
		assertTrue(json, json.contains("River Journey") && json.contains("Sea Journey") && !json.contains("City Lights"));
	}

	@Test
	public void ssSearchFindsProgrammesByName() throws Exception {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("keyword", "news");
		String json = HiCloudServiceFactory.getSsService(info()).spSearch(params);
		assertTrue(json, json.contains("\"programName\":\"Morning News\"") && json.contains("Evening News"));
		assertTrue(json, !json.contains("Cartoons"));
	}

	@Test
	public void searchAllFindsChannelsAndVideos() throws Exception {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("keyword", "i");
		String json = HiCloudServiceFactory.getSearchService(info()).searchAll(params);
		assertTrue(json, json.contains("\"type\":\"channel\",\"id\":102") && json.contains("\"type\":\"video\",\"id\":9001"));
	}

	@Test
	public void intenlligentImageIsOneSharedServiceTakingTheLatestInfo() throws Exception {
		assertNull(HiCloudServiceFactory.getIntenlligentImageService(null));
		IntenlligentImageService first = HiCloudServiceFactory.getIntenlligentImageService(info());
		HiSDKInfo next = info();
		assertSame(first, HiCloudServiceFactory.getIntenlligentImageService(next));
		assertSame(next, first.getHiSDKInfo());
	}
}
