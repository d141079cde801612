package com.zalmevik.hitv.hicloud;

import static org.junit.Assert.assertTrue;

import com.zalmevik.hitv.hicloud.factory.HiCloudServiceFactory;
import com.zalmevik.hitv.hicloud.service.LiveApiService;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveApiServiceTest {

	@Test
	public void channelsAndTheirCurrentProgramme() throws Exception {
		LiveApiService live = HiCloudServiceFactory.getLiveApiService(Cloud.info());
		String channels = live.getAllchannels("token-1", null);
		System.out.println(channels);
		assertTrue(channels, channels.contains("\"channelName\":\"Kids\""));
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("channelId", "102");
		String json = live.getCurrentplay("token-1", params);
		long now = System.currentTimeMillis() / 1000;
		int at = json.indexOf("\"startTime\":") + 12;
		long start = Long.parseLong(json.substring(at, json.indexOf(",", at)));
		assertTrue(json, json.contains("\"channelId\":102") && start <= now && now < start + 7200);
	}
}
