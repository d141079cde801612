package com.zalmevik.hitv.hisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmevik.hitv.appstore.service.aidl.HiCloudSDKService;
import com.zalmevik.hitv.hisdk.activity.HiManagerPhoneSetting;
import com.zalmevik.hitv.hisdk.activity.HiManagerSettingActivity;
import com.zalmevik.hitv.hisdk.activity.commonepg.BlogBindUrlFromEPG;
import com.zalmevik.hitv.hisdk.activity.commonepg.GetInfoFromEpg;
import com.zalmevik.hitv.service.R;
import com.zalmevik.hitv.service.aaa.Global;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.EpgRoutes;
import stubs.FileRoutes;

/** The blog settings screen and the phone settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest extends HiSdkTestBase {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static Bitmap icon(LinearLayout rows, int row) {
		return ((BitmapDrawable) ((ImageButton) rows.getChildAt(row).findViewById(R.id.blogimageButton)).getDrawable())
				.getBitmap();
	}

	@Test
	public void blogSettingsShowEachBlogAndItsBindState() throws Exception {
		signOn();
		EpgRoutes.blogServer(1, "Blog", "tvblog", "pw1");
		EpgRoutes.blogServer(2, "Other blog", "tvblog", "pw2");
		EpgRoutes.blogServer(3, "Third blog", "tvblog", "pw3");
		new File(FileRoutes.root(), "blog-2.png").delete(); // its icon is not served
		// bind the first through its sign-in page, as the share screen does
		GetInfoFromEpg epg = new GetInfoFromEpg();
		epg.initSignonInfo();
		epg.initEpgInfo();
		String uri = new JSONObject(((List<BlogBindUrlFromEPG>) epg.getBlogUrlList(1)).get(0).getUrl()).getString("uri");
		HttpURLConnection post = (HttpURLConnection) new URL(uri).openConnection();
		post.setInstanceFollowRedirects(false);
		post.setDoOutput(true);
		OutputStream out = post.getOutputStream();
		out.write("user=tvblog&password=pw1".getBytes("UTF-8"));
		out.close();
		epg.getBlogSubmitList("1&" + new URL(post.getHeaderField("Location").replace("weibo4android", "http")).getQuery());

		final Activity screen = Robolectric.buildActivity(HiManagerSettingActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return screen.findViewById(R.id.settingBlogBar).getVisibility() != View.VISIBLE;
			}
		});
		LinearLayout rows = (LinearLayout) screen.findViewById(R.id.bloglinearLayout);
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			System.out.println("screen shows: " + text(row, R.id.blog_name) + ": " + text(row, R.id.bind_static) + " ["
					+ text(row, R.id.blog_button) + "]");
		}
		assertEquals(3, rows.getChildCount());
		View bound = rows.getChildAt(0);
		View other = rows.getChildAt(1);
		assertEquals("Blog", text(bound, R.id.blog_name));
		assertEquals("Bound", text(bound, R.id.bind_static));
		assertEquals("Unbind", text(bound, R.id.blog_button));
		// each blog's icon, downloaded from the address its server gave, takes the 66-pixel placeholder's
		// place in its own row; the row whose icon is not served keeps the placeholder
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return icon(rows, 0).getWidth() != 66 && icon(rows, 2).getWidth() != 66;
			}
		});
		assertEquals(ImageIO.read(new File(FileRoutes.root(), "blog-1.png")).getRGB(0, 0), icon(rows, 0).getPixel(0, 0));
		assertEquals(66, icon(rows, 1).getWidth());
		assertEquals(ImageIO.read(new File(FileRoutes.root(), "blog-3.png")).getRGB(0, 0), icon(rows, 2).getPixel(0, 0));
		assertEquals("Other blog", text(other, R.id.blog_name));
		assertEquals("Not bound", text(other, R.id.bind_static));
		other.findViewById(R.id.blog_button).performClick();
		assertEquals("Bound", text(other, R.id.bind_static));
	}

	@Test
	public void phoneSettingsShowTheUserToggleSyncAndLogOff() throws Exception {
		String user = signOn();
		HiCloudSDKService sdk = bindSdk();
		HiManagerPhoneSetting screen = Robolectric.buildActivity(HiManagerPhoneSetting.class).setup().get();
		System.out.println("screen shows: signed on as " + ((TextView) screen.findViewById(R.id.logid)).getText());
		assertEquals(user, ((TextView) screen.findViewById(R.id.logid)).getText().toString());

		assertFalse(sdk.isAllowedSyncUpload());
		screen.findViewById(R.id.upload_btn).performClick();
		assertTrue(sdk.isAllowedSyncUpload());
		assertEquals(R.drawable.select_focus, shadowOf(screen.findViewById(R.id.upload_v).getBackground()).getCreatedFromResId());

		screen.findViewById(R.id.logout_btn).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("screen shows: " + shadowOf(ask).getMessage());
		assertEquals("Log off this account?", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
		assertFalse(user.equals(Global.loginResult.get("loginname")));
		boolean syncSent = false, signOffSent = false;
		for (Intent it : shadowOf(app).getBroadcastIntents()) {
			syncSent |= "com.zalmevik.hicloud.album.SETSYNUPLOAD".equals(it.getAction());
			signOffSent |= "com.zalmevik.hicloud.album.SIGNOFF".equals(it.getAction());
		}
		assertTrue(syncSent && signOffSent);
	}
}
