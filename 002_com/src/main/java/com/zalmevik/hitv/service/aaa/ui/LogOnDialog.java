/*
 * Runs a login screen that checks a user name and password, then signs on through
 * HiTVServiceContext's IHiPadService on a background LogonTask and reports the result in alert
 * dialogs. An optional "path" extra selects the path-aware sign-on call. A "loginname" extra
 * switches to an exchange mode whose name field auto-completes from DatabaseUtil's login log. The
 * OK button stays unclickable from submission until onPostExecute, and the bundle field carries
 * each dialog's message.
 */
package com.zalmevik.hitv.service.aaa.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.SimpleCursorAdapter;

import com.zalmevik.hitv.appstore.service.aidl.IHiPadService;
import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.R;
import com.zalmevik.hitv.service.db.DatabaseUtil;
import com.zalmevik.hitv.service.upgrade.download.util.HiConstants;
import com.zalmevik.hitv.service.util.StringUtils;

import java.util.Map;


/**
 * 登录对话框
 * 
 */
public class LogOnDialog extends Activity implements View.OnKeyListener {
	/**
	 * Set when a "loginname" extra is present; it selects the auto-complete field, enables the
	 * duplicate check against the last login, and is passed to the sign-on service.
	 */
	private boolean exchangeflag = false;
	private EditText mPasswd;
	private EditText mUserName;
	private AutoCompleteTextView mUsers;
	private Button mOk;
	private Button mCancel;
	private Button mRegister;
	private LogonTask logonTask;
	private ProgressDialog progressDialog;
	private Bundle bundle;
	private DatabaseUtil dbUtil;
	/**
	 * Message 0 finishes the activity; onPostExecute posts it 2000 ms after a successful or
	 * anonymous login so the result dialog shows briefly first.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				finish();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.logon);

		mUserName = (EditText) findViewById(R.id.loginnameText);
		mUserName.setOnKeyListener(this);
		mPasswd = (EditText) findViewById(R.id.passwordText);
		mPasswd.setOnKeyListener(this);
		mUsers = (AutoCompleteTextView) findViewById(R.id.loginnameSpinner);
		mUsers.setOnKeyListener(this);

		dbUtil = DatabaseUtil.getConnection(LogOnDialog.this);
		bundle = getIntent().getExtras();
		String pathTmp = null;
		if (bundle != null && bundle.containsKey("path")) {
			pathTmp = bundle.getString("path");
		}

		// An empty path later makes signon call hiPadSignon rather than hiPadSignonWithPath.
		if (pathTmp == null) {
			pathTmp = "";
		}
		final String path = new String(pathTmp);
		// First element is the last logged-in name, compared both with the requested name and with
		// the typed one.
		final String[] login = dbUtil.getLastLogin();
		if (bundle != null && bundle.containsKey("loginname")) {
			exchangeflag = true;

			findViewById(R.id.nametext).setVisibility(View.GONE);
			findViewById(R.id.namespinner).setVisibility(View.VISIBLE);

			final SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
					android.R.layout.simple_dropdown_item_1line, null,
					new String[] { "loginname" },
					new int[] { android.R.id.text1 });
			mUsers.setThreshold(0);
			mUsers.setAdapter(adapter);
			adapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {

				@Override
				public String convertToString(Cursor cursor) {
					// A picked suggestion fills the field with cursor column 1.
					return cursor.getString(1);
				}
			});
			adapter.setFilterQueryProvider(new FilterQueryProvider() {
				@Override
				public Cursor runQuery(CharSequence constraint) {
					// Typing "ab" queries getLoginlogList with "ab%"; a null constraint gives no
					// cursor.
					if (constraint != null) {
						return dbUtil.getLoginlogList(new String[] { constraint.toString()
								+ "%" });
					} else {
						return null;
					}
				}
			});
			// If the requested name is already the last login, the field starts empty instead of
			// prefilled.
			if (login != null && login[0] != null
					&& login[0].equals(bundle.getString("loginname"))) {
				mUsers.setText("");
			} else {
				mUsers.setText(bundle.getString("loginname"));
			}
		} 
		mCancel = (Button) findViewById(R.id.cancelbutton);
		mOk = (Button) findViewById(R.id.loginbutton);
		mCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent("com.zalmevik.hitv.appstore.service.CANCEL_SIGNON");
				sendBroadcast(intent);
				finish();
			}
		});
		
		mOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Blocks repeat submissions; each validation failure below re-enables the button
				// before returning.
				mOk.setClickable(false);
				String loginname;
				if (exchangeflag) {
					loginname = mUsers.getText().toString();
					// In exchange mode, picking the name that is already logged in is rejected
					// before the format checks.
					if (login != null && loginname.equals(login[0])) {
						mUsers.setError(getString(R.string.loginnameDuplicate));
						mOk.setClickable(true);
						return;
					}
					// Names need 3 to 30 characters and must pass isAlphaNumber, so "ab" fails;
					// passwords below need 6 to 16.
					if (TextUtils.isEmpty(loginname)
							|| loginname.length()<3||loginname.length() > 30
							|| !StringUtils.isAlphaNumber(loginname)) {
						mUsers.setError(getString(R.string.loginnameVal));
						mOk.setClickable(true);
						return;
					}
				} else {
					loginname = mUserName.getText().toString();
					if (TextUtils.isEmpty(loginname)
							|| loginname.length()<3||loginname.length() > 30
							|| !StringUtils.isAlphaNumber(loginname)) {
						mUserName.setError(getString(R.string.loginnameVal));
						mOk.setClickable(true);
						return;
					}
				}
				final String password = mPasswd.getText().toString();
				if (TextUtils.isEmpty(password)
						|| password.length() < 6 || password.length() > 16
						|| !StringUtils.isAlphaNumber(password)) {
					mPasswd.setError(getString(R.string.passwordVal));
					mOk.setClickable(true);
					return;
				}
		    	progressDialog = new ProgressDialog(LogOnDialog.this);
		    	progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		    	progressDialog.setTitle(R.string.logining);
		    	progressDialog.setCancelable(false);
		    	progressDialog.show();
		    	logonTask = new LogonTask();
		    	// signon reads name, password and path from indexes 0, 1 and 2, so this order must
		    	// hold.
		    	logonTask.execute(new String[]{loginname,password,path});
			}
		});

		mRegister = (Button) findViewById(R.id.registerbutton);
		mRegister.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The screen closes first; any exception from the register call is only printed.
				finish();
				IHiPadService service = HiTVServiceContext.getInstance().aaaService;
				try{
					service.toHiPadRegister();
				}catch(Exception e){
					e.printStackTrace();
				}
				
			}
		});
		if(TextUtils.isEmpty(HiConstants.BUILD_IN_DEVICE_PREFIX())){
			mRegister.setEnabled(false);
		}
	}

	@Override
	protected void onDestroy() {
		// The connection opened in onCreate is closed here, in onDestroy.
		dbUtil.close();
		super.onDestroy();
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle bundle) {
		// Id 0 gives a dialog whose OK just closes it; id 1 gives one whose OK also finishes the
		// activity.
		AlertDialog.Builder builder = null;
		switch (id) {
		case 0:
			builder = new AlertDialog.Builder(this);
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setTitle(R.string.tip);
			builder.setMessage(bundle.getString("msg"));
			builder.setPositiveButton(android.R.string.ok, null);
			break;
		case 1:
			builder = new AlertDialog.Builder(this);
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setTitle(R.string.tip);
			builder.setMessage(bundle.getString("msg"));
			builder.setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							finish();
						}
					});
			break;
		}	
		return builder.create();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle bundle) {
		// showDialog builds a dialog once per id and reuses it, so the "msg" text is set again for
		// each showing.
		super.onPrepareDialog(id, dialog, bundle);
		((AlertDialog) dialog).setMessage(bundle.getString("msg"));
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// On the three input fields every key-up is consumed, and a Menu key press toggles the
		// soft keyboard.
		if (v.equals(mPasswd) || v.equals(mUserName) || v.equals(mUsers)) {
			// 处理软键盘的显示和隐藏
			if (event.getAction() == KeyEvent.ACTION_UP) {
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_MENU
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);// 键盘管理器
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				return true;
			}
		}
		return false;
	}
	
	class LogonTask extends AsyncTask<String , Integer, Map>{
		@Override
		protected Map doInBackground(String... params) {
			// Up to three tries, stopping at the first non-null map: null, null, then a map
			// returns that map; three nulls return null.
			Map map = null;
			int count = 0;
			int retry = 3;
			while(count<retry){
				++count;
				try {
					map = signon(params);
					if(map==null)continue;
					else break;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}	
			return map;
		}
		
		public Map signon(String... params){
			IHiPadService service = HiTVServiceContext.getInstance().aaaService;
			Map map;
			try {
				// Any exception becomes null, which doInBackground counts as a failed try.
				if(TextUtils.isEmpty(params[2])){
					map = service.hiPadSignon(params[0], params[1], exchangeflag);
				}else{
					map = service.hiPadSignonWithPath(params[0], params[1], exchangeflag,params[2]);
				}
			} catch (Exception e) {
				map = null;
				e.printStackTrace();
			}	
			return map;
		}
		
		@Override
		protected void onPostExecute(Map result) {
			progressDialog.dismiss();
	    	mOk.setClickable(true);
			// Null when the activity started without extras, so a bundle is made to carry the
			// message.
			if (bundle == null) {
				bundle = new Bundle();
			}

			// Null means every try failed; it is reported as a socket timeout in dialog 0, leaving
			// the screen open.
			if (result == null) {
				bundle.putString("msg", getResources().getString(
						R.string.loginFailed, getResources().getString(
								R.string.sockettimeout)));
				showDialog(0, bundle);
			} else if (result.get("status").equals("1")) {
				bundle.putString("msg", getResources().getString(
						R.string.loginSuccess));
				showDialog(1, bundle);
				mHandler.sendEmptyMessageDelayed(0, 2000);
			} else if (result.get("status").equals("-1")) {
				bundle.putString("msg", getResources().getString(
						R.string.loginByAnonymous, result.get("failedreason")));
				showDialog(1, bundle);
				mHandler.sendEmptyMessageDelayed(0, 2000);
			} else {
				bundle.putString("msg", getResources().getString(
						R.string.loginFailed, result.get("failedreason")));
				showDialog(0, bundle);
			}
			super.onPostExecute(result);
		}
	}
	
}
