/*
 * Lets the user switch the sync-upload setting and log out. onCreate reads the sign-on info to
 * show the login name, and asks the cloud service for the current sync-upload flag, which picks
 * the indicator image. One click listener serves both buttons. Upload flips the flag, broadcasts
 * an intent and writes the new value back to the service. Logout opens a confirmation dialog
 * through the showDialog and onCreateDialog path.
 */
package com.zalmevik.hitv.hisdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalmevik.hitv.appstore.service.aidl.SignonInfo;
import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.R;
import com.zalmevik.hitv.service.aaa.Global;
import com.zalmevik.hitv.service.db.DatabaseUtil;

public class HiManagerPhoneSetting extends Activity {

	public static final String TAG = "himanager_phonesetting";

	private DatabaseUtil db;
	/**
	 * Local copy of the service's sync-upload setting; stays false if the remote read throws, so
	 * the indicator then shows the unselected image.
	 */
	private boolean synupload_flag = false;
	private Button upload_btn;
	private Button logout_btn;
	private ImageView upload_view;
	private TextView username_t;
	private String username = null;
	/**
	 * Dialog id passed to showDialog and matched in onCreateDialog.
	 */
	private final int LOGOUT_ID = 1000;
	private SignonInfo signonInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phonesetting);

		upload_btn = (Button) findViewById(R.id.upload_btn);
		logout_btn = (Button) findViewById(R.id.logout_btn);

		upload_btn.setOnClickListener(mBtnOnClickListenter);
		logout_btn.setOnClickListener(mBtnOnClickListenter);
		
		upload_view = (ImageView) findViewById(R.id.upload_v);
		username_t = (TextView) findViewById(R.id.logid);

		Log.i(TAG, "##################################################");
		try {
			signonInfo = Global.generateInfo();		
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// Stays 0 when no sign-on info was read, so the login name is left unset.
		int ret = 0;
		if(signonInfo != null) {
		    ret = Integer.parseInt(signonInfo.getStatus());
		}
		Log.i(TAG, "get signon status ################# " + ret);
		// Only status 1 fills in the name; signonInfo is non-null here because ret leaves 0 only
		// after the null check.
		if (ret == 1) {
			username_t.setText(signonInfo.getLoginname());
		}

		try {
			synupload_flag = HiTVServiceContext.getInstance().hiCloudSDKService
					.isAllowedSyncUpload();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		Log.i(TAG, "get sync uploader flag" + synupload_flag);
		if (synupload_flag) {
			upload_view.setBackgroundResource(R.drawable.select_focus);
		} else {
			upload_view.setBackgroundResource(R.drawable.select_unfocus);
		}
	}

	private void showToast(int resId) {
		View toast_view = getLayoutInflater().inflate(R.layout.phone_toast,
				(ViewGroup) findViewById(R.id.ll_toast));
		TextView toast_text = (TextView) toast_view
				.findViewById(R.id.toast_text);
		toast_text.setTextSize(25);
		Toast toast = new Toast(this);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(toast_view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast_text.setText(resId);
		toast.show();
	}

	View.OnClickListener mBtnOnClickListenter = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Buttons are told apart by view id, since this one listener is set on both.
			if (v.getId() == upload_btn.getId()) {
				Intent intent = new Intent("com.zalmevik.hicloud.album.SETSYNUPLOAD");
				HiManagerPhoneSetting.this.sendBroadcast(intent);
				
				// The flag is flipped and shown on screen before the service is told, so if
				// setSyncUpload throws a RemoteException, the indicator keeps the new value.
				if (!synupload_flag) {
					synupload_flag = true;
					upload_view.setBackgroundResource(R.drawable.select_focus);
				} else {
					synupload_flag = false;
					upload_view.setBackgroundResource(R.drawable.select_unfocus);
				}
				try {
					HiTVServiceContext.getInstance().hiCloudSDKService
							.setSyncUpload(synupload_flag);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				Log.i(TAG, "after set ,get sync uploader flag" + synupload_flag);
			} else if (v.getId() == logout_btn.getId()) {
				// The first show goes through onCreateDialog(int) below; the Activity caches the
				// dialog per id, so later clicks reuse the same instance.
				showDialog(LOGOUT_ID, null);
			}
		}
	};

	/**
	 * Builds a non-cancelable confirmation, so the back key cannot dismiss it and the user must
	 * pick a button. Confirm broadcasts the sign-off intent, asks aaaService to log off, then
	 * closes the activity; the other button only cancels the dialog.
	 */
	public Dialog LogoutDialog() {
		Log.i(TAG, " Dialog LogoutDialog");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		Resources r = this.getResources();
		builder.setMessage(r.getString(R.string.prompt_logout))
				.setCancelable(false)
				.setPositiveButton(r.getString(R.string.determine),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent intent = new Intent("com.zalmevik.hicloud.album.SIGNOFF");
								HiManagerPhoneSetting.this.sendBroadcast(intent);
								
								try {
									HiTVServiceContext.getInstance().aaaService
											.hiPadLogoff();
								} catch (RemoteException e) {
									e.printStackTrace();
								}

								// Runs even when hiPadLogoff throws, because the catch only prints
								// the trace.
								HiManagerPhoneSetting.this.finish();
							}
						})
				.setNegativeButton(r.getString(R.string.share_back),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

		AlertDialog alert = builder.create();

		return alert;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Log.i(TAG, " Dialog onCreateDialog");
		Dialog dialog = null;
		// Any id other than LOGOUT_ID returns null, which tells the framework no dialog exists for
		// it.
		switch (id) {
		case LOGOUT_ID:
			dialog = LogoutDialog();
			break;
		}

		return dialog;
	}
}
