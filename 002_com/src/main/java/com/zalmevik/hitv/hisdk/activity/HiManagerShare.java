/*
 * Runs a share screen where the user picks one preset comment and any number of bound blog
 * accounts, then shares a picture, video, web page or app described by the launching intent.
 * onCreate copies the intent extras for the share type into SharePara and SaveBlogPara, then
 * starts EpgInfoInitTask; if that succeeds, it starts the comment-list task and the blog-list
 * task, and the blog-list task chains into the bind-list task and then into the icon download.
 * Tapping an unbound blog fetches a bind URL and opens it; onNewIntent later takes the query of an
 * incoming data URI and submits the binding. The share button either uploads a file first or saves
 * straight away, and every save path ends with a toast and finish(). All tasks share the
 * activity's list fields, counts, blogindex and saveBlogpara, and their callbacks update these
 * fields and the views.
 */
package com.zalmevik.hitv.hisdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalmevik.hitv.appstore.service.aidl.UploaderInfo;
import com.zalmevik.hitv.epg.service.HiCloudDataService;
import com.zalmevik.hitv.hisdk.activity.commonepg.BlogBindFromEPG;
import com.zalmevik.hitv.hisdk.activity.commonepg.BlogBindUrlFromEPG;
import com.zalmevik.hitv.hisdk.activity.commonepg.BlogFromEPG;
import com.zalmevik.hitv.hisdk.activity.commonepg.BlogSubmitFromEPG;
import com.zalmevik.hitv.hisdk.activity.commonepg.CommentFromEPG;
import com.zalmevik.hitv.hisdk.activity.commonepg.CommonTask;
import com.zalmevik.hitv.hisdk.activity.commonepg.GetInfoFromEpg;
import com.zalmevik.hitv.hisdk.activity.commonepg.SaveBlogPara;
import com.zalmevik.hitv.hisdk.activity.commonepg.ShareResultFromEpg;
import com.zalmevik.hitv.hisdk.service.HiCloudEPGService;
import com.zalmevik.hitv.service.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HiManagerShare extends Activity {

	public static final String TAG ="himanager";
	public static final int SHARE_SUCESS = 0;
	public static final int SHARE_FAIL = 1;
	/**
	 * Compared against getBindFlag() of blog entries: BINDING marks an account already bound and
	 * UNBOUND one that must be bound before it can be selected.
	 */
	public static final int UNBOUND = 0;
	public static final int BINDING = 1;
	/**
	 * Passed as commentType to getCommentList, so the preset comments offered depend on the kind
	 * of content being shared.
	 */
	public static final int COMMENT_PIC = 1;
	public static final int COMMENT_VIDEO = 2;
	public static final int COMMENT_WEB = 3;
	public static final int COMMENT_APP = 4;

	/**
	 * llScroll gets one inflated row per comment and blogScroll one row per blog, and child index
	 * i matches list index i; the listeners and tasks reach the inner views through getChildAt
	 * chains, so changing the row layouts breaks those lookups.
	 */
	LinearLayout llScroll;
	LinearLayout blogScroll;
	Button share_btn;
	Button cancel_btn;
	ProgressBar commentBar;
	ProgressBar blogBar;
	TextView commentMsg;
	TextView blogMsg;

	/**
	 * Assigned in onPostExecute callbacks from background results; the matching *_cnt fields cache
	 * their sizes and bound every loop over them.
	 */
	private List<ShareResultFromEpg> ShareResultList;
	private List<BlogBindFromEPG> BlogBindList;
	private List<BlogFromEPG> BlogList;
	private List<CommentFromEPG> CommentList;
	private List<BlogBindUrlFromEPG> BindUrlList;
	private List<BlogSubmitFromEPG> BindResultList;
	
	/**
	 * Handles are kept so that onDestroy can cancel whatever is still running.
	 */
	private GetBlogListTask bTask;
	private GetBlogBindListTask bindtask;
	private UploadFile uploadTask;
	private DownLoadPicTask dlTask;
	private SaveBlogTask saveTask;
	private SubmitBlogTask submitTask;
	private GetCommentListTask cTask;
	private EpgInfoInitTask inittask;
	private GetBindUrlTask getUrlTask;

	/**
	 * sharepara holds the raw intent values, while saveBlogpara collects everything shareBlog
	 * sends: the content fields from onCreate, the comment text, the selected blog ids and any
	 * upload result.
	 */
	private SharePara sharepara;
	private SaveBlogPara saveBlogpara;
	private Handler mHandler;
	private GetInfoFromEpg epgInfo;
	private HiCloudDataService epg_service;
    /**
     * These stay 0 until their lists arrive, so the loops in the click handlers run zero times
     * before then.
     */
    private int comment_cnt = 0;
    private int blog_cnt = 0;
    private int blog_bind_cnt = 0;
    private int share_result_cnt = 0;
    private String PICPATH = null;
    private String ICONCACHE = null;
    private int signonStatus = 0;
    /**
     * Index into BlogList of the blog currently being bound. It is set on a click on an unbound
     * blog and is read by GetBindUrlTask, onNewIntent and SubmitBlogTask.
     */
    private int blogindex = 0;
    private String submitPara = null;
    /**
     * Written by EpgInfoInitTask in the background and read in its onPostExecute; 0 is treated as
     * failure.
     */
    private int result = 0;
    /**
     * Chosen in onCreate from shareType; share types with no branch there leave it at 0.
     */
    private int commentType;
	private int shareType;
	
	/**
	 * saveBlogpara is created here, before onCreate, because onCreate writes into it right away.
	 */
	public HiManagerShare() {
		super();
		this.saveBlogpara = new SaveBlogPara();
	}

	/**
	 * Single choice: hides the select icon on every comment row, shows it on the clicked row and
	 * stores that button's text as the blog content. Each row is a LinearLayout whose child 0 is a
	 * FrameLayout whose child 1 holds comment_select_icon, and the clicked button's parent is that
	 * FrameLayout. Visibility 4 is View.INVISIBLE and 0 is View.VISIBLE.
	 */
	View.OnClickListener mCommentBtnOnClickListenter= new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ImageView iview;
			FrameLayout flTmp; 
			LinearLayout llTmp;

			Log.i(TAG,"Himanger  share  comment ***************************** 00 :");
			Button btn = (Button)v;

			for(int i=0;i< comment_cnt;i++)
			{
				llTmp = (LinearLayout)llScroll.getChildAt(i);
				flTmp = (FrameLayout)llTmp.getChildAt(0);
				iview = (ImageView)flTmp.getChildAt(1).findViewById(R.id.comment_select_icon);
				iview.setVisibility(4);
			}

			flTmp = (FrameLayout)btn.getParent();
			iview = (ImageView)flTmp.getChildAt(1).findViewById(R.id.comment_select_icon);
			iview.setVisibility(0);
			saveBlogpara.setBlogContent((String)btn.getText());

		}

	};
	
	/**
	 * The tag is the blog index set in ShowBlog, with 0 as the fallback. An unbound blog starts
	 * the bind URL lookup for that index. A bound blog toggles its selection: tapping bound blog 2
	 * once shows its icon and sets selectStatus to true, and tapping again hides the icon and
	 * clears it.
	 */
	View.OnClickListener mBlogBtnOnClickListenter= new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ImageButton btn;
			FrameLayout flTmp;

			Integer btn_id = (Integer) v.getTag();
			if(btn_id==null)
			{
				btn_id=0;
			}
			
			Log.i(TAG,"mBlogBtnOnClickListenter "+btn_id+"flag"+BlogList.get(btn_id).getBindFlag());
			if(BlogList.get(btn_id).getBindFlag()== UNBOUND)
			{
				blogindex = btn_id;
				getUrlTask= new GetBindUrlTask(getBaseContext());
				getUrlTask.execute();
			}
			else
			{
				btn= (ImageButton)v;
				flTmp = (FrameLayout)btn.getParent();
				ImageView iview = (ImageView)flTmp.getChildAt(1).findViewById(R.id.blog_select);

				if(BlogList.get(btn_id).getSelectStatus()==false)
				{
					iview.setVisibility(0);
					BlogList.get(btn_id).setSelectStatus(true);
				}
				else
				{
					iview.setVisibility(4);
					BlogList.get(btn_id).setSelectStatus(false);
				}
			}
		}
	};

	/**
	 * Cancels a pending bind URL lookup as soon as a blog button loses focus, so moving away stops
	 * the browser from opening.
	 */
	View.OnFocusChangeListener mBlogFocusChangeListenter= new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if(!v.hasFocus())
			{
				if(getUrlTask!= null)
				{
					getUrlTask.cancel(true);
				}
			}
		}
	};
	
	/**
	 * Joins the server ids of the selected blogs with '*'. For example, selected ids 11 and 25
	 * give "11*25*", which is trimmed to "11*25". If nothing is selected, the id list is left
	 * unset.
	 */
	View.OnClickListener mBtnOnClickListenter= new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			if(v.getId() == share_btn.getId())
			{
				String str = "";
				for(int i =0;i<blog_cnt;i++)
				{
					if(BlogList.get(i).getSelectStatus()==true)
					{
						str = str+BlogList.get(i).getServerid()+"*";
					}
				}
				if(str!=null && str.length()!=0)
				{
					str= str.substring(0, str.length()-1);
					saveBlogpara.setThirdBlogServerIdList(str);
				}

				// Types 1, 3, 4 and 7 carry a local file path, so the file is uploaded first and
				// the save runs after the upload; every other type saves directly.
				if(shareType == 1||shareType == 7||shareType == 4||shareType == 3)
				{
					uploadTask = new UploadFile(getBaseContext());
					uploadTask.execute();		
				}
				else
				{
					saveTask= new SaveBlogTask(getBaseContext());
					saveTask.execute();	
				}
			}	
			else if(v.getId() == cancel_btn.getId())
			{
				HiManagerShare.this.finish();
			}
		}
	};


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sharedetail);

		llScroll = (LinearLayout)findViewById(R.id.llScroll);
		blogScroll = (LinearLayout)findViewById(R.id.blogScroll);
		share_btn = (Button)findViewById(R.id.share_btn);
		cancel_btn = (Button)findViewById(R.id.cancel_btn);
		commentBar = (ProgressBar)findViewById(R.id.commentprogressBar);
		commentMsg = (TextView)findViewById(R.id.commentMsg);
		blogBar = (ProgressBar)findViewById(R.id.blogProgressBar);
		blogMsg = (TextView)findViewById(R.id.blogMsg);
		share_btn.setOnClickListener(mBtnOnClickListenter);
		cancel_btn.setOnClickListener(mBtnOnClickListenter);
		this.epgInfo = new GetInfoFromEpg();

		// The value under "SHARE_TYPE" read a few lines below overwrites this one, and a missing
		// key gives 0.
		shareType = getIntent().getIntExtra("shareType", 0);

		// PICPATH ends with a separator and ICONCACHE does not; both are passed as they are to
		// DownLoadBlogPic.
		PICPATH = getFilesDir().getAbsolutePath()+"/";
		ICONCACHE = getCacheDir().getAbsolutePath();
		shareType = getIntent().getIntExtra("SHARE_TYPE", 0);
		Log.i(TAG,"share type ***********************  "+shareType);
		sharepara = new SharePara();

		// The extras keys read depend on the type: 7 web page, 6 video, 1 local picture, 2 cloud
		// picture, 3 app by id, 4 app by package. Any other value fills nothing and leaves
		// commentType at 0.
		if(shareType== 7)
		{
			sharepara.url = getIntent().getStringExtra("webShare_url");
			sharepara.filepath = getIntent().getStringExtra("WEBSHAR_ThumbnailFilePath");
			
			this.saveBlogpara.setContentUrl(sharepara.url);
			commentType = COMMENT_WEB;
		}
		else if (shareType ==6)
		{
			sharepara.videotype = getIntent().getStringExtra("VideoShare_VideoType");
			sharepara.videojson = getIntent().getStringExtra("VideoShare_Json");
			sharepara.url = getIntent().getStringExtra("VideoShare_BlogPicUrl");
			sharepara.appname = getIntent().getStringExtra("VideoShare_ApplicationName");
			
			this.saveBlogpara.setThirdPartyVideoType(sharepara.videotype);
			this.saveBlogpara.setThirdVideoExtValue(sharepara.videojson);
			this.saveBlogpara.setBlogPicUrl(sharepara.url);
			this.saveBlogpara.setApplicationName(sharepara.appname);
			commentType = COMMENT_VIDEO;
		}
		else if(shareType== 1)
		{
			sharepara.filepath = getIntent().getStringExtra("LocalPictureShare_FilePath");
			commentType = COMMENT_PIC;
		}
		else if(shareType== 2)
		{
			sharepara.url = getIntent().getStringExtra("CloudPictureShare_PicUrl");		
			this.saveBlogpara.setBlogPicUrl(sharepara.url);
			commentType = COMMENT_PIC;
		}
		else if(shareType== 3)
		{
			sharepara.url = getIntent().getStringExtra("ApplicationShare_AppIconUrl");
			sharepara.appid = getIntent().getStringExtra("ApplicationShare_AppId");
			sharepara.appname = getIntent().getStringExtra("ApplicationShare_appName");
			sharepara.filepath = getIntent().getStringExtra("ApplicationShare_IconFilePath");
			
			this.saveBlogpara.setApplicationName(sharepara.appname);
			this.saveBlogpara.setContentUrl(sharepara.appid);
			commentType = COMMENT_APP;
		}
		else if(shareType== 4)
		{
			sharepara.packname = getIntent().getStringExtra("ApplicationShare_AppPackName");
			sharepara.appname = getIntent().getStringExtra("ApplicationShare_appName");
			sharepara.filepath = getIntent().getStringExtra("ApplicationShare_IconFilePath");
			
			this.saveBlogpara.setApplicationName(sharepara.appname);
			commentType = COMMENT_APP;
		}
		// The share type is sent as its decimal string, e.g. "6".
		this.saveBlogpara.setShareType(""+shareType);
		// Sign-on info is set up synchronously before the background init task uses epgInfo.
		epgInfo.initSignonInfo();
		inittask = new EpgInfoInitTask(getBaseContext());
		inittask.execute();
		// Focus starts on cancel, so a stray key press does not share.
		this.cancel_btn.requestFocus();
	}

	/**
	 * Appends one row per comment in list order; each button shows the comment's content, and
	 * clicking it runs the single-choice listener.
	 */
	private void ShowComment() {
		if(this.comment_cnt != 0)
		{
			for (int btn_id = 0; btn_id < this.comment_cnt; btn_id++) {	
				View comment_v = LayoutInflater.from(this)
						.inflate(R.layout.comment_btn_list, null);
				
				LinearLayout.LayoutParams comment_params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				
				comment_params.bottomMargin = 5;
				Button comment_btn = (Button) comment_v.findViewById(R.id.comment_btn);
				ImageView view = (ImageView) comment_v
						.findViewById(R.id.comment_select_icon);
				comment_btn.setBackgroundResource(R.drawable.comment_btn_style);
				comment_btn.setOnClickListener(mCommentBtnOnClickListenter);
				comment_btn.setTextColor(getResources().getColorStateList(R.drawable.comment_color));
				comment_btn.setSingleLine(true);
				comment_btn.setText(this.CommentList.get(btn_id).getContent());
				llScroll.addView(comment_v, comment_params);
			}
		}
	}
	
	/**
	 * Builds one row per blog in BlogList order with a 70x70 default icon, which DownLoadPicTask
	 * later replaces by index. The Integer tag carries the index for the click listener, and the
	 * label shows whether the account is bound or still needs binding.
	 */
	private void ShowBlog() {

			for (int btn_id = 0; btn_id < this.blog_cnt; btn_id++) {	
				View v = LayoutInflater.from(this).inflate(R.layout.blog_btn_list, null);
				ImageButton blog_btn = (ImageButton) v.findViewById(R.id.blog_btn);
				TextView blog_text = (TextView) v.findViewById(R.id.blog_text);
				ImageView view = (ImageView) v.findViewById(R.id.blog_select);
				blog_btn.setOnClickListener(mBlogBtnOnClickListenter);
				blog_btn.setOnFocusChangeListener(mBlogFocusChangeListenter);
				blog_btn.setBackgroundResource(R.drawable.share_blog_sina);
				
				Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.blog_default); 
				Bitmap screenShotsbmp = Bitmap.createScaledBitmap(bm, 70, 70, true);
				if(bm!= null && !bm.isRecycled())
				{
					bm.isRecycled();
				}
 
				blog_btn.setImageBitmap(screenShotsbmp);
				blog_btn.setTag(new Integer(btn_id));
				
				if(this.BlogList.get(btn_id).getBindFlag()== BINDING)
				{
					blog_text.setText(R.string.binding);
				}
				else
				{
					blog_text.setText(R.string.selectbinding);
				}
								
				if(screenShotsbmp!= null && !screenShotsbmp.isRecycled())
				{
					screenShotsbmp.isRecycled();
				}
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.rightMargin = 10;
				blogScroll.addView(v, params);
			}
	}
	
	/**
	 * Starts a download task that is not stored in dlTask, so onDestroy neither cancels it nor
	 * walks its bitmaps.
	 */
	private void downLoadPic()
	{
		DownLoadPicTask task = 	new DownLoadPicTask(getBaseContext());	
		task.execute();
	}
	
	/**
	 * Shows a centered, long-duration toast with large blue text, inflated from the phone_toast
	 * layout, for the given string resource.
	 */
	private void showToast(int rStrid) {
		View toast_view = getLayoutInflater().inflate(R.layout.phone_toast,
				(ViewGroup) findViewById(R.id.ll_toast));
		TextView toast_text = (TextView) toast_view
				.findViewById(R.id.toast_text);
		toast_text.setTextSize(35);
		toast_text.setGravity(Gravity.CENTER);
		toast_text.setTextColor(Color.BLUE);
		Toast toast = new Toast(this);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(toast_view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast_text.setText(rStrid);
		toast.show();
	}

	/**
	 * For each blog, copies the flag of the first bind entry with the same server id and then
	 * stops searching; blogs with no match keep their current flag. The work grows as blog_cnt
	 * times blog_bind_cnt.
	 */
	private void SycBlogStatus()
	{
		for(int i=0;i<blog_cnt;i++)
		{
			for (int j=0;j<blog_bind_cnt; j++ )
			{				
				if(this.BlogList.get(i).getServerid()== this.BlogBindList.get(j).getServerid())
				{	  
					this.BlogList.get(i).setBindFlag(this.BlogBindList.get(j).getFlag());
					break;
				}
			}
		}

	}		

	//   thread task
	class GetCommentListTask extends CommonTask{

		public GetCommentListTask(Context context) {
			super(context);
		}

		/**
		 * Fetches comments for commentType. Any exception is swallowed and gives null, which
		 * onPostExecute treats as failure.
		 */
		@Override
		protected Object doInBackground(Object... params) {
			Object epg_Result_List = null;

			try{
				Log.i(TAG,"comment info task start ");
				epg_Result_List = epgInfo.getCommentList(commentType);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			return epg_Result_List;
		}

		@Override
		protected void onPostExecute(Object result) {
			Log.i(TAG,"comment info task end ");
			
			// A List of any size counts as a reply; an empty list shows the same failure message
			// as a non-list result, and no rows are added.
			if(result instanceof List)
			{
				CommentList = (List)result;
				comment_cnt = CommentList.size();
				commentBar.setVisibility(View.INVISIBLE);

				if(comment_cnt == 0)
				{
					commentMsg.setText(R.string.getcommentfaild);
				}
				else
				{
					ShowComment();
				}
			}
			else
			{
				commentBar.setVisibility(View.INVISIBLE);
				commentMsg.setText(R.string.getcommentfaild);
				comment_cnt = 0;

			}
		}

	}
	/**
	 * Loads the blog accounts; only a non-empty list moves on to the bind-status task, so no blog
	 * row appears until both lists have arrived.
	 */
	class GetBlogListTask extends CommonTask{

		public GetBlogListTask(Context context) {
			super(context);
		}

		@Override
		protected Object doInBackground(Object... params) {
			Object epg_Result_List = null;
			try{
				Log.i(TAG,"blog info task start ");
				epg_Result_List = epgInfo.getBlogList();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			return epg_Result_List;
		}

		@Override
		protected void onPostExecute(Object result) {
			Log.i(TAG,"blog info task end ");
			blogBar.setVisibility(View.INVISIBLE);
			if(result instanceof List)
			{
				BlogList = (List)result;
				blog_cnt = BlogList.size();
			
				if(blog_cnt == 0)
				{
					blogMsg.setText(R.string.getblogfaild);
				}
				else
				{
			    	bindtask = new GetBlogBindListTask(getBaseContext());
			    	bindtask.execute();
 				}
	 
			}
			else
			{
				blogMsg.setText(R.string.getblogfaild);
				blog_cnt= 0;
			}
		}
	}

	
	/**
	 * Asks for the bind status of the loaded blogs. On success it merges the flags, draws the rows
	 * and starts the icon download, in that order: the labels need the merged flags, and the
	 * download's progress updates look rows up by index, so the rows must exist first.
	 */
	class GetBlogBindListTask extends CommonTask{

		public GetBlogBindListTask(Context context) {
			super(context);
		}

		@Override
		protected Object doInBackground(Object... params) {
			Object epg_Result_List = null;
			try{
				Log.i(TAG,"blog bind info task start ");
				epg_Result_List = epgInfo.getBlogBindList(BlogList);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			return epg_Result_List;
		}

		@Override
		protected void onPostExecute(Object result) {
			Log.i(TAG,"blog bind info task end ");
			if(result instanceof List)
			{
				BlogBindList = (List)result;
				blog_bind_cnt = BlogBindList.size();
				blogBar.setVisibility(View.INVISIBLE);
				SycBlogStatus();
				ShowBlog();
				dlTask = new DownLoadPicTask(getBaseContext());
				dlTask.execute();
			}
			else
			{
				// When the bind status fails, no blog rows are drawn, so no account can be
				// selected and the share goes out without blog ids.
				blogBar.setVisibility(View.INVISIBLE);
				blogMsg.setText(R.string.getblogfaild);
				blog_bind_cnt = 0;
			}
		}
	}
	
	/**
	 * Looks up the bind URL for BlogList[blogindex]. The first list entry holds a JSON string;
	 * only when its "status" is "0" is "uri" read and opened with ACTION_VIEW. For example,
	 * {"status":"0","uri":...} opens the uri, while {"status":"1"} leaves uri null and does
	 * nothing. A missing key throws JSONException, which is caught.
	 */
	class GetBindUrlTask extends CommonTask{

		public GetBindUrlTask(Context context) {
			super(context);
		}

		@Override
		protected Object doInBackground(Object... params) {
			Object epg_Result_List = null;
			try{
				Log.i(TAG,"blog bind url task start = "+BlogList.get(blogindex).getServerid());
				epg_Result_List = epgInfo.getBlogUrlList(BlogList.get(blogindex).getServerid());
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			return epg_Result_List;
		}

		@Override
		protected void onPostExecute(Object result) {
			Log.i(TAG,"blog bind url task end ");
			if(result instanceof List)
			{
				String jsonStr= null;
				String uri = null;
				BindUrlList = (List)result;
				jsonStr = BindUrlList.get(0).getUrl();
				Log.i(TAG,"Himanger get 3rd blog  url 00: "+jsonStr);
				
				if(jsonStr!= null)
				{
					try{
						JSONObject object = new JSONObject(jsonStr);
						String str = object.getString("status");
						if("0".equals(str))
						{
							uri = object.getString("uri");
						}
						Log.i(TAG,"Himanger get 3rd blog  url : "+uri);
						
						if(uri!= null)
						{
							Intent viewIntent = new Intent();
							viewIntent.setData( Uri.parse(uri));
							viewIntent.setAction(Intent.ACTION_VIEW);
							startActivity(viewIntent);
						}						
					}
					catch(JSONException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}	

	
	/**
	 * Downloads each blog's picture in index order in the background and calls publishProgress
	 * with the index after each one, so icons appear one by one. mBmp is public so onDestroy can
	 * reach the bitmaps.
	 */
	class DownLoadPicTask extends CommonTask{
		private Bitmap bm;
		public List<Bitmap> mBmp= new ArrayList<Bitmap>();
		LinearLayout llTmp;
		FrameLayout flTmp;
		ImageButton btn;

		public DownLoadPicTask(Context context) {
			super(context);
		}

		@Override
		protected Object doInBackground(Object... params) {

			for(int i=0;i<blog_cnt;i++)
			{
				// one entry per blog, so indexes stay aligned with the blog buttons
				Bitmap pic = null;
				try{
					Log.i(TAG,"DownLoadPicTask  start ");
					if(BlogList.get(i).getPicpath()!= null)
					{
						Log.i(TAG,"DownLoadPic path = "+BlogList.get(i).getPicpath());
						pic = epgInfo.DownLoadBlogPic(BlogList.get(i).getPicpath(),PICPATH,ICONCACHE);
					}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
				mBmp.add(pic);
				publishProgress(i);
			}
			
			return null;
		}
		/**
		 * Finds row j of blogScroll and replaces the placeholder only when the download gave a
		 * bitmap; a failed or absent picture keeps the default icon.
		 */
		protected void onProgressUpdate(Integer... values) {
			int j = values[0];
			
			Log.i(TAG,"DownLoadPicTask end ");
			llTmp = (LinearLayout)blogScroll.getChildAt(j);
			flTmp = (FrameLayout)llTmp.getChildAt(0);
			btn = (ImageButton)flTmp.getChildAt(0).findViewById(R.id.blog_btn);
		
			if(mBmp.get(j)!=null)
			{
				btn.setImageBitmap(mBmp.get(j));				
			}
			super.onProgressUpdate(values);
		}

		/**
		 * Every icon has already been applied in onProgressUpdate, so nothing is left to do when
		 * the task ends.
		 */
		@Override
		protected void onPostExecute(Object result) {
		}
	}
		
	/**
	 * Uploads sharepara.filepath together with shareType. On success it stores the returned object
	 * id and file path in saveBlogpara and only then starts SaveBlogTask; a non-UploaderInfo
	 * result (null after an exception) or a non-null error info shows a failure toast and closes
	 * the screen.
	 */
	class UploadFile extends CommonTask{
		public UploadFile(Context context) {
			super(context);
		}

		@Override
		protected Object doInBackground(Object... params) {
			UploaderInfo uploadInfo = null;
			HiCloudEPGService service = new HiCloudEPGService();
			try{
				Log.i(TAG,"upload file  task start ");
				uploadInfo =service.fileUpload(sharepara.filepath,shareType);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			return uploadInfo;
		}

		@Override
		protected void onPostExecute(Object result) {
			Log.i(TAG,"upload file  task end ");
			
			if(result instanceof UploaderInfo )
			{
				UploaderInfo uploadInfo = (UploaderInfo)result;
				if((uploadInfo != null && uploadInfo.getErrorInfo() != null)||uploadInfo == null)
				{
					Log.i(TAG,"uploadInfo  fail !!!!!!!!!!!!!!!!!!!!!! ");
					showToast(R.string.sharefaild);
					HiManagerShare.this.finish();
				}
				else
				{
					Log.i(TAG,"uploadInfo sucess !!!!!!!!!!!!!!!!!!!!!!!!!");
					Log.i(TAG,"uploadInfo ObjectId"+uploadInfo.getObjectId());
					
			        saveBlogpara.setObjectId(uploadInfo.getObjectId());
					saveBlogpara.setFilePath(uploadInfo.getFilePath());			
					saveTask= new SaveBlogTask(getBaseContext());
					saveTask.execute();	
				}
			}
			else
			{
				Log.i(TAG,"uploadInfo  fail !!!!!!!!!!!!!!!!!!!!!! ");
				showToast(R.string.sharefaild);
				HiManagerShare.this.finish();
			}

		}
	}
	
	/**
	 * Sends the collected saveBlogpara through shareBlog. Each result entry shows its own toast,
	 * success when its status parses to 0 and failure otherwise, and the screen closes whether or
	 * not the result is a list.
	 */
	class SaveBlogTask extends CommonTask {


		public SaveBlogTask(Context context) {
			super(context);
		}

		@Override
		protected Object doInBackground(Object... params) {
			Object epg_Result_List = null;

			try{
				Log.i(TAG,"blog save task start ");
				epg_Result_List = epgInfo.shareBlog(saveBlogpara);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			return epg_Result_List;
		}

		@Override
		protected void onPostExecute(Object result) {
			Log.i(TAG,"blog save task end ");

			if(result instanceof List)
			{
				ShareResultList = (List)result;
				share_result_cnt = ShareResultList.size();
				
				for(int i=0;i<share_result_cnt;i++)
				{
					Log.i(TAG,"blog save result  "+ShareResultList.get(i).getOperationStatus());
					if(Integer.parseInt(ShareResultList.get(i).getOperationStatus())==0 )
					{
						showToast(R.string.sharesucess);
					}
					else
					{
						showToast(R.string.sharefaild);
					}
				}
				
				HiManagerShare.this.finish();
			}
			else
			{
				showToast(R.string.sharefaild);
				HiManagerShare.this.finish();
			}		
		}
	}

	/**
	 * Initialises the EPG info before anything is fetched; the comment and blog tasks start only
	 * from its success branch.
	 */
	class EpgInfoInitTask extends CommonTask {

		public EpgInfoInitTask(Context context) {
			super(context);
		}

		@Override
		protected Object doInBackground(Object... params) {
			try{
				Log.i(TAG,"epg info task start ");
				result = epgInfo.initEpgInfo();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
				return null;
			}
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			Log.i(TAG,"epg info task end "+HiManagerShare.this.result);
			
			// Decides from the activity's result field, not the callback argument. The field
			// starts at 0, so an init that never assigns it takes the failure branch and closes
			// the screen.
			if(HiManagerShare.this.result== 0)
			{
				showToast(R.string.sharefaild);
				HiManagerShare.this.finish();
			}
			else
			{
			    // The comment and blog lists load in parallel, and each updates only its own
			    // progress bar and message.
			    HiManagerShare.this.cTask= new GetCommentListTask(getBaseContext());
			    HiManagerShare.this.cTask.execute();
				
			    HiManagerShare.this.bTask= new GetBlogListTask(getBaseContext());
			    HiManagerShare.this.bTask.execute();
			}
		}
	}
	
	/**
	 * Submits the bind callback data in submitPara. A null status in the first result entry counts
	 * as -1. Only status 0 marks BlogList[blogindex] as BINDING and relabels its row through frame
	 * child 2; any other outcome is only logged.
	 */
	class SubmitBlogTask extends CommonTask{

		public SubmitBlogTask(Context context) {
			super(context);
		}

		@Override
		protected Object doInBackground(Object... params) {
			Object epg_Result_List = null;
			try{
				Log.i(TAG,"blog submit task start "+submitPara);
				epg_Result_List = epgInfo.getBlogSubmitList(submitPara);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			return epg_Result_List;
		}

		@Override
		protected void onPostExecute(Object result) {
			Log.i(TAG,"blog submit task end ");
			int status;
			if(result instanceof List)
			{
				Log.i(TAG,"blog submit sucess ");
				BindResultList = (List)result;
				Log.i(TAG,"blog submit sucess "+BindResultList.get(0).getOperationStatus());
				

				if(BindResultList.get(0).getOperationStatus()!= null)
				{
					status = Integer.parseInt(BindResultList.get(0).getOperationStatus());

				}
				else
				{
					status = -1;
				}
				if(status== 0)
				{
					BlogList.get(blogindex).setBindFlag(BINDING);
					Log.i(TAG,"blog set flag "+blogindex+" flag= "+BlogList.get(blogindex).getBindFlag() );
					
					LinearLayout llTmp = (LinearLayout)blogScroll.getChildAt(blogindex);
					FrameLayout flTmp = (FrameLayout)llTmp.getChildAt(0);
					TextView tTmp = (TextView)flTmp.getChildAt(2).findViewById(R.id.blog_text);
					ImageButton button = (ImageButton)flTmp.getChildAt(0).findViewById(R.id.blog_btn);
					tTmp.setText(R.string.binding);
				}
			}
			else
			{
				Log.i(TAG,"blog submit fail ");
			}

		}
	}

	/**
	 * Holds the raw intent values for one share; fields the current type does not read stay null.
	 */
	class SharePara{
		private String url;
		private String appname;
		private String appid;
		private String packname;
		private String videojson;
		private String videotype;
		private String filepath;
	}

	/**
	 * Handles an intent that carries a data URI, and ignores one without. submitPara becomes the
	 * server id of the blog being bound, '&' and the URI query, e.g. id 3 and query "code=abc"
	 * give "3&code=abc". Focus returns to cancel, and SubmitBlogTask runs.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.i(TAG, "===========onNewIntent!!!!");

		if(intent !=null && intent.getData() != null)
		{
			Uri uri = intent.getData();
			String queryString = uri.getQuery();
			
			Log.i(TAG, "======query = "+queryString);

			// server id of the blog being bound, followed by the callback query
			submitPara=BlogList.get(blogindex).getServerid()+"";
			submitPara = submitPara+"&"+ queryString;
			
			cancel_btn.setFocusableInTouchMode(true);
			cancel_btn.setFocusable(true);
			cancel_btn.requestFocus();
			
			submitTask= new SubmitBlogTask(getBaseContext());
			submitTask.execute();	
		}
	}
	
	/**
	 * Cancels each task handle that was created; saveTask, uploadTask, submitTask and the task
	 * started by downLoadPic are not cancelled here.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onDestroy() {
		 if(inittask!= null)
		 {
			 inittask.cancel(true);
		 } 
		 
		 if(cTask!= null)
		 {
			 cTask.cancel(true);
		 }
		 if(bTask!= null)
		 {
			 bTask.cancel(true);
		 }
		 if(bindtask!= null)
		 {
			 bindtask.cancel(true);
		 }
		 if(getUrlTask!= null)
		 {
			 getUrlTask.cancel(true);
		 }
		 if(dlTask!= null)
		 {
			 dlTask.cancel(true);
			 if(dlTask.mBmp!= null)
			 {
				 for(Bitmap bmp:dlTask.mBmp)
				 {
					if(bmp!= null && !bmp.isRecycled())
					{
						bmp.isRecycled();
					}
				 }
			 }
		 }
		 super.onDestroy();
	}

}
