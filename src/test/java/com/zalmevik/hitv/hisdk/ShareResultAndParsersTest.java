package com.zalmevik.hitv.hisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.zalmevik.hitv.appstore.service.aidl.BlogList;
import com.zalmevik.hitv.hisdk.activity.ShareResultActivity;
import com.zalmevik.hitv.hisdk.service.parser.PullParserService;
import com.zalmevik.hitv.service.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The share result screen; and the reply rules of the SDK parser the calls rest on. */
@RunWith(RobolectricTestRunner.class)
public class ShareResultAndParsersTest {

	private static String shown(int ret) {
		Intent intent = new Intent().putExtra("ret", ret);
		ShareResultActivity screen = Robolectric.buildActivity(ShareResultActivity.class, intent).setup().get();
		String shown = ((TextView) screen.findViewById(R.id.share_ret)).getText().toString();
		System.out.println("screen shows: " + shown);
		return shown;
	}

	@Test
	public void theResultScreenShowsTheResultItIsGiven() {
		assertEquals("Shared", shown(0));
		assertEquals("The share failed", shown(3));
	}

	@Test
	public void listsNestAndAnErrorCodeWins() throws Exception {
		PullParserService p = new PullParserService();
		BlogList list = p.getBlogList("<root><BlogCount>2</BlogCount><MaxSeqId>9</MaxSeqId><BlogInfos>"
				+ "<BlogInfo><ObjectId>8</ObjectId><MediaInfos><MediaInfo><MediaUrl>u</MediaUrl><MediaType>1</MediaType>"
				+ "</MediaInfo></MediaInfos><VideoBlogInfo><ThirdPartyVideoType>2</ThirdPartyVideoType></VideoBlogInfo></BlogInfo>"
				+ "<BlogInfo><ObjectId>9</ObjectId></BlogInfo></BlogInfos></root>");
		assertEquals(2, list.getBlogCount());
		assertEquals("u", list.getBlogInfos().get(0).getMediaInfos().get(0).getMediaURL());
		assertEquals(2, list.getBlogInfos().get(0).getVideoBlogInfo().getThirdPartyVideoType());
		assertNull(list.getBlogInfos().get(1).getVideoBlogInfo());
		assertNull(list.getErrorInfo());

		BlogList failed = p.getBlogList("<root><error_code>1</error_code><error_name>session expired</error_name></root>");
		assertEquals("1", failed.getErrorInfo().getErrorCode());
		assertEquals("session expired", failed.getErrorInfo().getErrorName());
		// one int carries the status and the error: a later error_code replaces the status
		assertEquals(0, p.deleteBlog("<root><OperationStatus>0</OperationStatus></root>"));
		assertEquals(1003, p.deleteBlog("<root><OperationStatus>0</OperationStatus><error_code>1003</error_code></root>"));
	}
}
