package com.zalmevik.hitv.hicloud;

import static org.junit.Assert.assertTrue;

import com.zalmevik.hitv.hicloud.factory.HiCloudServiceFactory;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VodAppTvServiceTest {

	@Test
	public void searchFindsVideosByName() throws Exception {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("keyword", "journey");
		String json = HiCloudServiceFactory.getVodAppTvService(Cloud.info()).search(params);
		assertTrue(json, json.contains("River Journey") && json.contains("Sea Journey") && !json.contains("City Lights"));
	}
}
