package com.zalmevik.hitv.hicloud;

import static org.junit.Assert.assertEquals;

import com.zalmevik.hitv.hicloud.factory.HiCloudServiceFactory;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveTVServiceTest {

	@Test
	public void citiesOfAProvince() throws Exception {
		String json = HiCloudServiceFactory.getLiveTVService(Cloud.info()).getCitys("token-1", 37);
		assertEquals("{\"resultCode\":0,\"citys\":[{\"id\":3702,\"name\":\"Qingdao\"}, {\"id\":3701,\"name\":\"Jinan\"}]}", json);
	}
}
