package com.zalmevik.hitv.hicloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalmevik.hitv.hicloud.factory.HiCloudServiceFactory;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SsServiceTest {

	@Test
	public void searchFindsProgrammesByName() throws Exception {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("keyword", "news");
		String json = HiCloudServiceFactory.getSsService(Cloud.info()).spSearch(params);
		assertTrue(json, json.contains("\"programName\":\"Morning News\"") && json.contains("Evening News"));
		assertTrue(json, !json.contains("Cartoons"));
	}
}
