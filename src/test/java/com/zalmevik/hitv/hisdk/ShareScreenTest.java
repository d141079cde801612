package com.zalmevik.hitv.hisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevik.hitv.appstore.service.aidl.BlogList;
import com.zalmevik.hitv.appstore.service.aidl.HiCloudSDKService;
import com.zalmevik.hitv.hisdk.activity.HiManagerShare;
import com.zalmevik.hitv.hisdk.service.HiCloudEPGService;
import com.zalmevik.hitv.service.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.EpgRoutes;

/** The share screen for each share type, and the third-party blog's OAuth callback. */
@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest extends HiSdkTestBase {

	/** Opens the share screen with the intent the SDK call started and waits for its blogs. */
	private ActivityController<HiManagerShare> open(Intent started) throws Exception {
		assertEquals(HiManagerShare.class.getName(), started.getComponent().getClassName());
		final ActivityController<HiManagerShare> c = Robolectric.buildActivity(HiManagerShare.class, started).setup();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return c.get().findViewById(R.id.blogProgressBar).getVisibility() != View.VISIBLE
						&& c.get().findViewById(R.id.commentprogressBar).getVisibility() != View.VISIBLE;
			}
		});
		return c;
	}

	private void share(final ActivityController<HiManagerShare> c) throws Exception {
		c.get().findViewById(R.id.share_btn).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return c.get().isFinishing();
			}
		});
		View toast = ShadowToast.getLatestToast().getView();
		String shown = ((TextView) toast.findViewById(R.id.toast_text)).getText().toString();
		System.out.println("screen shows: " + shown);
		assertEquals("Shared", shown);
	}

	@Test
	public void eachShareTypeSavesABlog() throws Exception {
		signOn();
		HiCloudSDKService sdk = bindSdk();
		EpgRoutes.app("com.demo.player", "101", "Player");
		String icon = picture("icon.png").getPath();
		sdk.localPictureShare(picture("photo.png").getPath());
		shareAs(1, sdk);
		sdk.cloudPictureShare("http://pics/sky.png");
		shareAs(2, sdk);
		sdk.applicationShare("com.demo.player", "Player", icon);
		shareAs(3, sdk);
		sdk.applicationShare("com.demo.other", "Other", icon);
		shareAs(4, sdk);
		sdk.videoShare("1", "{\"img\":\"http://pics/v.png\",\"title\":\"film\"}");
		shareAs(6, sdk);
		assertEquals("http://pics/v.png", sdk.getBlogList(6, 1, 10, 0, 0, 1, 10).getBlogInfos().get(0).getBlogPicUrl());
		sdk.webShare("http://news/1", picture("page.png").getPath());
		shareAs(7, sdk);
	}

	/** Shares from the screen the SDK call just started, which saves one blog of that type. */
	private void shareAs(int type, HiCloudSDKService sdk) throws Exception {
		Intent started = shadowOf(app).getNextStartedActivity();
		System.out.println("share type " + started.getIntExtra("SHARE_TYPE", 0) + ": " + started.getExtras());
		assertEquals(type, started.getIntExtra("SHARE_TYPE", 0));
		share(open(started));
		assertEquals("share type " + type, 1, sdk.getBlogCount(type));
	}

	@Test
	public void aNewIntentWithoutDataLeavesTheScreenOpen() throws Exception {
		signOn();
		HiCloudSDKService sdk = bindSdk();
		sdk.cloudPictureShare("http://pics/sky.png");
		ActivityController<HiManagerShare> c = open(shadowOf(app).getNextStartedActivity());
		// the screen is brought to the front again by an intent that is not a blog's callback
		c.newIntent(new Intent());
		assertFalse(c.get().isFinishing());
		share(c);
	}

	@Test
	public void theBlogsSignInPageBindsThroughTheCallback() throws Exception {
		signOn();
		HiCloudSDKService sdk = bindSdk();
		EpgRoutes.blogServer(1, "Blog", "tvblog", "pw1");
		HashMap<String, String> earlier = new HashMap<String, String>();
		earlier.put("ShareType", "7");
		earlier.put("BlogContent", "Worth a look");
		new HiCloudEPGService().getHiCloudDataService().saveBlog(earlier);
		sdk.webShare("http://news/1", picture("page.png").getPath());
		final ActivityController<HiManagerShare> c = open(shadowOf(app).getNextStartedActivity());
		// the comment offered is what the earlier web blog said; choosing it makes it the text
		c.get().findViewById(R.id.comment_btn).performClick();
		final LinearLayout blogs = (LinearLayout) c.get().findViewById(R.id.blogScroll);
		// the blogs show once their bind state has come
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return blogs.getChildCount() == 1;
			}
		});
		assertEquals("Select to bind", ((TextView) blogs.findViewById(R.id.blog_text)).getText().toString());
		// the blog's icon, downloaded from the address its server gave, takes the 70-pixel placeholder's place
		final ImageButton icon = (ImageButton) blogs.findViewById(R.id.blog_btn);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() != 70;
			}
		});
		assertEquals(24, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());

		blogs.findViewById(R.id.blog_btn).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(c.get()).peekNextStartedActivity() != null;
			}
		});
		Intent page = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		// the person signs in on the blog's page, which sends the browser back to the app
		HttpURLConnection post = (HttpURLConnection) new URL(page.getData().toString()).openConnection();
		post.setInstanceFollowRedirects(false);
		post.setDoOutput(true);
		OutputStream out = post.getOutputStream();
		out.write("user=tvblog&password=pw1".getBytes("UTF-8"));
		out.close();
		assertEquals(302, post.getResponseCode());
		Uri callback = Uri.parse(post.getHeaderField("Location"));
		System.out.println("the blog's sign-in page sends the browser to " + callback);
		assertEquals("weibo4android", callback.getScheme());

		// the browser's intent reaches the share screen (singleTask: onNewIntent)
		Intent back = new Intent(Intent.ACTION_VIEW, callback).addCategory(Intent.CATEGORY_BROWSABLE);
		assertEquals(HiManagerShare.class.getName(), app.getPackageManager().resolveActivity(back, 0).activityInfo.name);
		c.newIntent(back);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "Bound".equals(((TextView) blogs.findViewById(R.id.blog_text)).getText().toString());
			}
		});
		blogs.findViewById(R.id.blog_btn).performClick();
		assertTrue(blogs.findViewById(R.id.blog_select).getVisibility() == View.VISIBLE);
		share(c);
		BlogList list = sdk.getBlogList(7, 1, 10, 0, 0, 1, 10);
		assertEquals("Worth a look", list.getBlogInfos().get(0).getBlogContent());
	}
}
