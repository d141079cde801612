package com.zalmevik.hitv.hicloud;

import static org.junit.Assert.assertTrue;

import com.zalmevik.hitv.hicloud.factory.HiCloudServiceFactory;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchServiceTest {

	@Test
	public void searchAllFindsChannelsAndVideos() throws Exception {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("keyword", "i");
		String json = HiCloudServiceFactory.getSearchService(Cloud.info()).searchAll(params);
		assertTrue(json, json.contains("\"type\":\"channel\",\"id\":102") && json.contains("\"type\":\"video\",\"id\":9001"));
	}
}
