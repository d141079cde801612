package com.zalmevik.hitv.hicloud;

import static org.junit.Assert.assertEquals;

import com.zalmevik.hitv.hicloud.bean.basp.AreaListByLevelReplay;
import com.zalmevik.hitv.hicloud.bean.basp.AreaWeatherInfoReplay;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.factory.HiCloudServiceFactory;
import com.zalmevik.hitv.hicloud.service.BaspService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaspServiceTest {

	@Test
	public void domainsAreasAndWeather() throws Exception {
		HiSDKInfo info = Cloud.info();
		BaspService basp = HiCloudServiceFactory.getBaspService(info);

		basp.setAppServiceDomainList("1.0");
		assertEquals(info.getDomainName(), HiCloudServiceFactory.domainListReplyInfo.getDomainMap().get("vod").get(0));

		AreaListByLevelReplay cities = basp.getOrderedAreaListByParentId("37");
		assertEquals(2, cities.getAreaList().size());
		assertEquals("Qingdao", cities.getAreaList().get(0).getAreaName());

		// declared (areaId, version, languageId), sent as city, province, areaId
		AreaWeatherInfoReplay weather = basp.getAreaWeatherInfo("", "", "3702");
		assertEquals(0, weather.getReply());
		assertEquals("Cloudy", weather.getWeatherName());
		assertEquals(6, weather.getTemperature());
	}

	@Test
	public void weatherOfAnUnknownAreaIsAnError() throws Exception {
		AreaWeatherInfoReplay weather = HiCloudServiceFactory.getBaspService(Cloud.info()).getAreaWeatherInfo("", "", "99");
		assertEquals(1, weather.getReply());
		assertEquals("AREA_UNKNOWN", weather.getError().getErrorCode());
	}
}
