package com.zalmevik.hitv.hicloud;

import static org.junit.Assert.assertTrue;

import com.zalmevik.hitv.hicloud.factory.HiCloudServiceFactory;
import com.zalmevik.hitv.hicloud.service.LauncherApiService;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherApiServiceTest {

	@Test
	public void categoriesAndTheirContent() throws Exception {
		LauncherApiService launcher = HiCloudServiceFactory.getLauncherApiService(Cloud.info());
		assertTrue(launcher.getCategorylist("token-1", null).contains("{\"categoryId\":703,\"categoryName\":\"kids\"}"));
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("categoryId", "703");
		String json = launcher.getCategorycontent("token-1", params);
		assertTrue(json, json.contains("Space Garden") && !json.contains("City Lights"));
	}
}
