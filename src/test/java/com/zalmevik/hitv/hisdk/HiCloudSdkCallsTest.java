package com.zalmevik.hitv.hisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalmevik.hitv.appstore.service.aidl.BlogList;
import com.zalmevik.hitv.appstore.service.aidl.FileInfo;
import com.zalmevik.hitv.appstore.service.aidl.HiCloudSDKService;
import com.zalmevik.hitv.appstore.service.aidl.ProfileInfo;
import com.zalmevik.hitv.appstore.service.aidl.ProfilePictureList;
import com.zalmevik.hitv.appstore.service.aidl.UserInfo;
import com.zalmevik.hitv.hisdk.activity.HiManagerShare;
import com.zalmevik.hitv.hisdk.service.HiCloudEPGService;
import com.zalmevik.hitv.service.aaa.Global;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.EpgRoutes;

/** HiCloudSDKService calls through hisdk.service.HiCloudService against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HiCloudSdkCallsTest extends HiSdkTestBase {

	@Test
	public void callsReachThePortalAndReturnItsData() throws Exception {
		String user = signOn();
		HiCloudSDKService sdk = bindSdk();
		assertEquals(1, sdk.getStatus());
		assertEquals(user, sdk.phoneSignon(user, "secret12", false).getLoginname());

		assertEquals("0", sdk.uploadCloudPicture("sky.png", "http://pics/sky.png").getOperationStatus());
		assertEquals(1, sdk.getFileCount(2));
		FileInfo sky = sdk.getFileList(2, 1, 10, 0, "0", 10).getFileInfos().get(0);
		assertEquals("sky.png", sky.getFileName());
		assertEquals(0, sdk.cloudFileDelete(sky.getObjectId()));
		assertEquals(0, sdk.getFileCount(2));

		// a picture uploaded for the profile (share type 99) is offered, chosen and reported
		new HiCloudEPGService().fileUpload(picture("me.png").getPath(), 99);
		ProfilePictureList pics = sdk.getUserProfilePictureList();
		assertEquals(1, pics.getUserProfilePictureCount());
		// the profile's picture and the picture infos listed under it are read apart
		ProfileInfo profile = pics.getProfileInfos().get(0);
		assertTrue(profile.getPictureURL().endsWith("/me.png"));
		assertEquals(1, profile.getPictureInfos().size());
		assertEquals(profile.getPictureURL(), profile.getPictureInfos().get(0).getPictureURL());
		assertEquals(1, profile.getPictureInfos().get(0).getPictureSeq());
		assertEquals(0, sdk.saveUserProfilePicture(pics.getProfileInfos().get(0).getUserProfileID(), "Nick"));
		UserInfo me = sdk.getUserInfo();
		System.out.println("sdk: user " + me.getUserName() + ", nickname " + me.getUserNickName() + ", picture " + me.getPictureURL());
		assertEquals(user, me.getUserName());
		assertEquals("Nick", me.getUserNickName());
		assertTrue(me.getPictureURL().endsWith("/me.png"));

		HashMap<String, String> blog = new HashMap<String, String>();
		blog.put("ShareType", "7");
		blog.put("BlogContent", "evening news");
		new HiCloudEPGService().getHiCloudDataService().saveBlog(blog);
		assertEquals(1, sdk.getBlogCount(7));
		BlogList list = sdk.getBlogList(7, 1, 10, 0, 0, 0, 10);
		System.out.println("sdk: blog " + list.getBlogInfos().get(0).getObjectId() + " \"" + list.getBlogInfos().get(0).getBlogContent() + "\"");
		int id = Integer.parseInt(list.getBlogInfos().get(0).getObjectId());
		assertEquals(0, sdk.collectBlog(id));
		assertEquals(1, sdk.getBlogList(7, 1, 10, 0, 0, 2, 10).getBlogCount());
		assertEquals(0, sdk.cancelBlog(id));
		assertEquals(1, sdk.getLatestBlogCount(7, "0").getBlogCount());
		assertEquals(0, sdk.deleteBlog(id));
		assertEquals(0, sdk.getBlogCount(7));
		assertTrue(sdk.effectiveUrlObtain("http://media/v.mp4").contains("&signature="));

		assertEquals(0, sdk.webShare("http://news/1", picture("page.png").getPath()));
		Intent share = shadowOf(app).getNextStartedActivity();
		assertEquals(HiManagerShare.class.getName(), share.getComponent().getClassName());
		assertEquals(7, share.getIntExtra("SHARE_TYPE", 0));
	}

	@Test
	public void anExpiredSessionSignsOnAgainAndRetriesEachTime() throws Exception {
		signOn();
		HiCloudSDKService sdk = bindSdk();
		sdk.uploadCloudPicture("sky.png", "http://pics/sky.png");
		for (int i = 0; i < 2; i++) {
			long ended = Global.sessionid;
			EpgRoutes.endSession(String.valueOf(ended));
			assertEquals(1, sdk.getFileCount(2));
			assertTrue(Global.sessionid != ended);
		}
	}
}
