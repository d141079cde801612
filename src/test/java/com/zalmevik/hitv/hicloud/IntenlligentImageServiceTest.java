package com.zalmevik.hitv.hicloud;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.factory.HiCloudServiceFactory;
import com.zalmevik.hitv.hicloud.service.IntenlligentImageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntenlligentImageServiceTest {

	@Test
	public void oneSharedServiceTakesTheLatestInfo() throws Exception {
		assertNull(HiCloudServiceFactory.getIntenlligentImageService(null));
		IntenlligentImageService first = HiCloudServiceFactory.getIntenlligentImageService(Cloud.info());
		HiSDKInfo next = Cloud.info();
		assertSame(first, HiCloudServiceFactory.getIntenlligentImageService(next));
		assertSame(next, first.getHiSDKInfo());
	}
}
