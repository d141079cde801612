/*
 * Lists third-party blogs with their bind state and lets the user toggle it. onCreate starts a
 * chain of async tasks that run in sequence, each launched from the previous one's onPostExecute:
 * EPG init, then the blog list, then the bind list. Once the bind flags are merged into BlogList,
 * rows are built and a last task fills in each row's icon by row index. The tasks share epgInfo,
 * BlogList, blog_cnt and the row container, and a failed stage hides the progress bar and shows
 * the error text. The bind buttons only change the row's look and swap listeners.
 */
package com.zalmevik.hitv.hisdk.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalmevik.hitv.hisdk.activity.commonepg.BlogBindFromEPG;
import com.zalmevik.hitv.hisdk.activity.commonepg.BlogBindUrlFromEPG;
import com.zalmevik.hitv.hisdk.activity.commonepg.BlogFromEPG;
import com.zalmevik.hitv.hisdk.activity.commonepg.CommonTask;
import com.zalmevik.hitv.hisdk.activity.commonepg.GetInfoFromEpg;
import com.zalmevik.hitv.service.R;

import java.util.ArrayList;
import java.util.List;

public class HiManagerSettingActivity extends Activity {

	public static final String TAG = "HimanagerSetting";

	private GetInfoFromEpg epgInfo;

	private TextView blogMsg;

	private ProgressBar blogBar;

	private List<BlogFromEPG> BlogList;

	private List<BlogBindFromEPG> BlogBindList;

	private List<BlogBindUrlFromEPG> BindUrlList;

	private GetBlogListTask bTask;

	private EpgInfoInitTask inittask;

	private GetBlogBindListTask bindtask;

	private GetBindUrlTask getUrlTask;

	/**
	 * Written by EpgInfoInitTask in the background and read in its onPostExecute; 0 means init
	 * failed, and it keeps its old value when initEpgInfo throws.
	 */
	private int result;

	private LinearLayout linearLayout;

	/**
	 * Row count that ShowBlog, SycBlogStatus and DownLoadPicTask all loop up to, so it must equal
	 * BlogList's size.
	 */
	private int blog_cnt;

	/**
	 * Bounds the inner loop of SycBlogStatus.
	 */
	private int blog_bind_cnt = 0;

	private int blogServerId = 0;

	private Button back_btn;

	/**
	 * App files directory plus a trailing slash; DownLoadPicTask passes it to DownLoadBlogPic
	 * together with ICONCACHE.
	 */
	private String PICPATH = null;

	private String ICONCACHE = null;

	public static final int SIGN_OFF = 0; // 未登录

	public static final int SIGN_ON = 1; // 登录

	public static final int UNKNOW_USER = -1; // 未知用户

	public static final int UNBOUND = 0; // APP与Blog未绑定

	public static final int BINDING = 1; // APP与Blog 已绑定

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);

		epgInfo = new GetInfoFromEpg();
		// initEpgInfo reads the sign-on info this takes, as on the share screen
		epgInfo.initSignonInfo();
		blogBar = (ProgressBar) findViewById(R.id.settingBlogBar);
		blogMsg = (TextView) findViewById(R.id.settingBlogMsg);
		linearLayout = (LinearLayout) findViewById(R.id.bloglinearLayout);
		back_btn = (Button) findViewById(R.id.back_button);

		back_btn.setOnClickListener(backOnClickListenter);

		PICPATH = new StringBuilder(getFilesDir().getAbsolutePath()).append("/")
				.toString();
		ICONCACHE = getCacheDir().getAbsolutePath();

		// Starts the chain; each later stage starts from the previous stage's onPostExecute, so
		// stages never overlap.
		inittask = new EpgInfoInitTask(getBaseContext());
		inittask.execute();

	}

	/**
	 * Appends one chooseblog row per blog in list order; DownLoadPicTask later finds rows by that
	 * same index, so the order must match BlogList. Each row starts with the default icon scaled
	 * to 66x66. Bound rows get blue text, the unbind label, full opacity and the remove-bind
	 * listener; other rows get grey text, the bind label, alpha 80 and the bind listener. The
	 * button's tag holds the row index.
	 */
	private void ShowBlog() {
		for (int i = 0; i < blog_cnt; i++) {
			View comment_v = LayoutInflater.from(
					HiManagerSettingActivity.this).inflate(
					R.layout.chooseblog, null);
			ImageButton blog_img_btn = (ImageButton) comment_v
					.findViewById(R.id.blogimageButton);
			Bitmap screenShotsbmp = Bitmap.createScaledBitmap(BitmapFactory
					.decodeResource(getResources(), R.drawable.blog_default),
					66, 66, true);
			blog_img_btn.setImageBitmap(screenShotsbmp);
			TextView blog_name = (TextView) comment_v
					.findViewById(R.id.blog_name);
			Log.d(TAG, "blog_name is: " + BlogList.get(i).getName());
			blog_name.setText(BlogList.get(i).getName());
			TextView bind_static = (TextView) comment_v
					.findViewById(R.id.bind_static);
			Button blog_btn = (Button) comment_v
					.findViewById(R.id.blog_button);
			ImageView lock_pic = (ImageView) comment_v
					.findViewById(R.id.lock);

			Log.d(TAG, "BlogList Flag is: " + BlogList.get(i).getBindFlag());
			if (BlogList.get(i).getBindFlag() == BINDING) {
				bind_static.setText(R.string.bind_y);
				bind_static.setTextColor(0xff1a6fd0);

				blog_btn.setText(R.string.blog_button1);
				blog_btn.setTag(new Integer(i));
				blog_btn.setOnClickListener(removebindBtnOnClickListenter);

				lock_pic.setImageDrawable(getResources().getDrawable(R.drawable.btn_bind));

				blog_img_btn.setAlpha(255);

			} else {
				bind_static.setText(R.string.bind_n);
				bind_static.setTextColor(0xff727272);

				blog_btn.setText(R.string.blog_button2);
				blog_btn.setTag(new Integer(i));
				blog_btn.setOnClickListener(bindBtnOnClickListenter);

				lock_pic.setImageDrawable(getResources().getDrawable(R.drawable.btn_remove_bind));

				blog_img_btn.setAlpha(80);

			}
			android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// 33 px gap above every row.
			params.topMargin = 33;
			linearLayout.addView(comment_v, params);
		}

	}

	private void downLoadPic() {
		DownLoadPicTask task = new DownLoadPicTask(getBaseContext());
		task.execute();
	}


	/**
	 * Switches one row to the bound look. It walks from the clicked button to its RelativeLayout
	 * parent and picks children by position 0, 1, 3 and 5, so the chooseblog layout must keep that
	 * child order. Last it swaps in the remove-bind listener, so the next click undoes this.
	 */
	View.OnClickListener bindBtnOnClickListenter = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Button button = null;
			boolean logResult = false;
			Integer btn_id = (Integer) v.getTag();
			if (btn_id != null) {
				button = (Button) v;
			}
			int Errorcode = 1;

			if (Errorcode == 1)
				logResult = true;

			if (logResult == true) {

				button = (Button) v;
				RelativeLayout relativelayout = (RelativeLayout) button
						.getParent();
				TextView bind_static = (TextView) relativelayout.getChildAt(1)
						.findViewById(R.id.bind_static);
				bind_static.setText(R.string.bind_y);
				bind_static.setTextColor(0xff1a6fd0);

				Button blog_btn = (Button) relativelayout.getChildAt(3)
						.findViewById(R.id.blog_button);
				blog_btn.setText(R.string.blog_button1);

				ImageView lock_pic = (ImageView) relativelayout.getChildAt(5)
						.findViewById(R.id.lock);
				lock_pic.setImageDrawable(getResources().getDrawable(
						R.drawable.btn_bind));

				ImageButton blogbutton = (ImageButton) relativelayout
						.getChildAt(0).findViewById(R.id.blogimageButton);
				blogbutton.setAlpha(255);

				button
						.setOnClickListener(removebindBtnOnClickListenter);

			}
		}

	};

	/**
	 * Mirror of the bind listener: grey text, bind label, unbound lock image and alpha 80, then
	 * sets the bind listener back.
	 */
	View.OnClickListener removebindBtnOnClickListenter = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			Button button = null;
			boolean logResult = false;
			Integer btn_id = (Integer) v.getTag();
			if (btn_id != null) {
				button = (Button) v;
			}
			int Errorcode = 1;

			if (Errorcode == 1)
				logResult = true;

			if (logResult == true) {

				button = (Button) v;
				RelativeLayout relativelayout = (RelativeLayout) button
						.getParent();
				TextView bind_static = (TextView) relativelayout.getChildAt(1)
						.findViewById(R.id.bind_static);
				bind_static.setText(R.string.bind_n);
				bind_static.setTextColor(0xff727272);

				Button blog_btn = (Button) relativelayout.getChildAt(3)
						.findViewById(R.id.blog_button);
				blog_btn.setText(R.string.blog_button2);

				ImageView lock_pic = (ImageView) relativelayout.getChildAt(5)
						.findViewById(R.id.lock);
				lock_pic.setImageDrawable(getResources().getDrawable(
						R.drawable.btn_remove_bind));

				ImageButton blogbutton = (ImageButton) relativelayout
						.getChildAt(0).findViewById(R.id.blogimageButton);
				blogbutton.setAlpha(80);
				button.setOnClickListener(bindBtnOnClickListenter);
			}
		
		}

	};

	View.OnClickListener backOnClickListenter = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			HiManagerSettingActivity.this.finish();

		}

	};

	/***************************************************************************************************************************************************************
	 * Get 3rd Blog ARRARY AsyncTask
	 ***************************************************************************************************************************************************************/
	class GetBlogListTask extends CommonTask {

		public GetBlogListTask(Context context) {
			super(context);
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			// Stays null when getBlogList throws, which onPostExecute treats as failure.
			Object blogList = null;
			try {
				Log.i(TAG, "blog info task start ");
				blogList = epgInfo.getBlogList();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return blogList;
		}

		@Override
		protected void onPostExecute(Object result) {

			Log.i(TAG, "blog info task end ");
			// On success stores the list and its count, then starts the bind-state task; otherwise
			// hides the bar (4 is View.INVISIBLE) and shows the error text.
			if (result instanceof List) {
				BlogList = (List<BlogFromEPG>) result;
				blog_cnt = BlogList.size();
				Log.d(TAG, "blog_cnt is: " + blog_cnt);

				bindtask = new GetBlogBindListTask(getBaseContext());
				bindtask.execute();

			} else {
				Log.d(TAG, "GetBlogListTask faild!");
				blogBar.setVisibility(4);
				blogMsg.setText(R.string.getblogfaild);
				blog_cnt = 0;
			}

		}

	}

	/***************************************************************************************************************************************************************
	 * Get 3rd Blog SERVER INFORMATION Arrary AsyncTask
	 ***************************************************************************************************************************************************************/
	class GetBlogBindListTask extends CommonTask {

		public GetBlogBindListTask(Context context) {
			super(context);
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			Object blogBindList = null;
			try {
				Log.i(TAG, "blog bind info task start ");
				// Reads BlogList, which the previous task set before starting this one.
				blogBindList = epgInfo.getBlogBindList(BlogList);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return blogBindList;
		}

		@Override
		protected void onPostExecute(Object result) {

			Log.i(TAG, "blog bind info task end ");
			// Order matters: flags are merged into BlogList before ShowBlog builds rows from them,
			// and the rows must exist before the icon task looks them up by index.
			if (result instanceof List) {
				BlogBindList = (List<BlogBindFromEPG>) result;
				blog_bind_cnt = BlogBindList.size();

				SycBlogStatus();

				blogBar.setVisibility(4);

				ShowBlog();

				downLoadPic();

			} else {
				Log.d(TAG, "GetBlogBindListTask faild!");
				blogBar.setVisibility(4);
				blogMsg.setText(R.string.getblogfaild);
				blog_bind_cnt = 0;
			}

		}

	}

	/**
	 * Copies each bind entry's flag onto the blog with the same server id; the first match wins,
	 * and blogs with no match keep their flag. Example: blogs with ids 3 and 7 and one bind entry
	 * for id 7 with flag 1 leave blog 3 unchanged and set blog 7 to 1.
	 */
	private void SycBlogStatus() {
		for (int i = 0; i < blog_cnt; i++) {
			for (int j = 0; j < blog_bind_cnt; j++) {
				if (BlogList.get(i).getServerid() == BlogBindList.get(j).getServerid()) {
					BlogList.get(i).setBindFlag(BlogBindList.get(j).getFlag());
					break;
				}
			}
		}
	}

	/***************************************************************************************************************************************************************
	 * Get 3rd Blog URL
	 ***************************************************************************************************************************************************************/
	class GetBindUrlTask extends CommonTask {

		public GetBindUrlTask(Context context) {
			super(context);
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			Object blogUrlList = null;
			try {
				Log.i(TAG, "blog bind url task start ");
				// Uses blogServerId as it is when the task runs.
				blogUrlList = epgInfo.getBlogUrlList(blogServerId);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return blogUrlList;
		}

		@Override
		protected void onPostExecute(Object result) {

			Log.i(TAG, "blog bind url task end ");
			if (result instanceof List) {
				BindUrlList = (List<BlogBindUrlFromEPG>) result;
				String url = BindUrlList.get(0).getUrl();
				Log.i(TAG, "Himanger get 3rd blog  url :" + url);

			} else {
				Log.d(TAG, "GetBindUrlTask faild!");

			}

		}

	}

	/***************************************************************************************************************************************************************
	 * Download 3rd Blog IMAGES
	 ***************************************************************************************************************************************************************/

	class DownLoadPicTask extends CommonTask {
		/** One entry per blog, so each row shows its own icon. */
		private List<Bitmap> mBmp = new ArrayList<Bitmap>();

		LinearLayout LinearLayout;

		RelativeLayout relativelayout;

		ImageButton btn;

		public DownLoadPicTask(Context context) {
			super(context);
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			// Fetches one icon per blog in order. An entry is null when the pic path is missing or
			// the download throws, so mBmp stays aligned with the rows by index.
			for (int i = 0; i < blog_cnt; i++) {
				Bitmap bm = null;
				try {
					Log.i(TAG, "DownLoadPicTask  start ");
					if (BlogList.get(i).getPicpath() != null)
						bm = epgInfo.DownLoadBlogPic(BlogList.get(i)
								.getPicpath(), PICPATH, ICONCACHE);

				} catch (Exception e) {
					e.printStackTrace();
				}
				mBmp.add(bm);
				// Sends the index to onProgressUpdate, so each row updates as soon as its own icon
				// is ready.
				publishProgress(i);
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			Log.i(TAG, "DownLoadPicTask end ");

			// Child j of linearLayout is row j's inflated root, cast to LinearLayout; its first
			// child is the RelativeLayout that holds the icon button at position 0.
			if (values[0] != null) {
				int j = values[0].intValue();

				LinearLayout = (LinearLayout) linearLayout.getChildAt(j);
				relativelayout = (RelativeLayout) LinearLayout.getChildAt(0);

				btn = (ImageButton) relativelayout.getChildAt(0).findViewById(
						R.id.blogimageButton);
				// A null entry keeps the default icon that ShowBlog set.
				if (mBmp.get(j) != null) {

					btn.setImageBitmap(mBmp.get(j));

				}
			}
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Object result) {
		}

	}

	/***************************************************************************************************************************************************************
	 * Get 3rd Blog INIT ITEM TASK
	 ***************************************************************************************************************************************************************/
	class EpgInfoInitTask extends CommonTask {

		public EpgInfoInitTask(Context context) {
			super(context);
		}

		@Override
		protected Object doInBackground(Object... arg0) {
			try {
				Log.i(TAG, "epg info task start ");
				// Assigns the activity field, not a local, because onPostExecute checks that field
				// instead of its argument.
				result = epgInfo.initEpgInfo();

			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

			return result;
		}

		@Override
		protected void onPostExecute(Object result0) {

			Log.i(TAG, "epg info task end ");
			// result0 is ignored; a zero field, including one left at 0 after an exception, stops
			// the chain here.
			if (result == 0) {
				Log.d(TAG, "EpgInfoInitTask faild!");
				blogBar.setVisibility(4);
				blogMsg.setText(R.string.getblogfaild);
			} else {
				bTask = new GetBlogListTask(getBaseContext());
				bTask.execute();
			}
		}
	}

}
