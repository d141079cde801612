package com.zalmevik.hitv.hicloud;

import static org.junit.Assert.assertTrue;

import com.zalmevik.hitv.hicloud.factory.HiCloudServiceFactory;
import com.zalmevik.hitv.hicloud.service.ChcaService;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChcaServiceTest {

	@Test
	public void programmesOfChannelsComeDecryptedAndDecompressed() throws Exception {
		ChcaService chca = HiCloudServiceFactory.getChcaService(Cloud.info());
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
	public void aReplyNotAskedCompressedPassesPostExecuteAsItCame() throws Exception {
		String json = HiCloudServiceFactory.getChcaService(Cloud.info())
				.getCurrentPlayingProgList(Arrays.asList("102"), null, 0);
		assertTrue(json, json.startsWith("{\"resultcode\":0,\"programs\":[{\"channelId\":102"));
	}
}
