package com.zalmevik.hitv.hicloud;

import static org.junit.Assert.assertEquals;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.launcher.CategoryList;
import com.zalmevik.hitv.hicloud.factory.HiCloudServiceFactory;
import com.zalmevik.hitv.hicloud.service.LauncherService;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherServiceTest {

	@Test
	public void categoriesOfAProviderAndAVideo() throws Exception {
		HiSDKInfo info = Cloud.info();
		info.setPrefix("cgi-bin/launcher_index.fcgi");
		LauncherService launcher = HiCloudServiceFactory.getLauncherService(info);
		CategoryList list = launcher.getCategoryListForSpecifiedCP("cp7", 0, 10);
		assertEquals("0", list.getStatus());
		assertEquals("cp7", list.getCpCode());
		assertEquals(3, list.getCategoryInfos().size());
		assertEquals("film", list.getCategoryInfos().get(1).getCategoryName());
		assertEquals("City Lights", launcher.getVideoInfoById(9003).getVideoName());
	}
}
