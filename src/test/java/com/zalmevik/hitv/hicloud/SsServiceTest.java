package com.zalmevik.hitv.hicloud;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalmevik.hitv.hicloud.factory.HiCloudServiceFactory;
import com.zalmevik.hitv.hicloud.http.HttpClient;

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

	@Test
	public void aDecryptingCallDropsAReplyThatIsNotSealed() throws Exception {
		String url = "http://" + Cloud.info().getDomainName() + "/ss/spSearch/getProgrames?accessToken=t&keyword=news";
		assertTrue(HttpClient.request(url, "UTF-8", false).contains("Morning News"));
		assertNull(HttpClient.request(url, "UTF-8"));
	}
}
