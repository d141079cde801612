/*
 * A registration screen collects a login name, password, confirmation and optional email, checks
 * each field when it loses focus, checks them all again when OK is pressed, and then submits the
 * registration in the background. Name and email first pass local format checks. They are then
 * checked remotely by CheckTask through the service bound in onResume and unbound in onStop, and
 * the reply sets the field's OK or error icon. RegisterTask shows the outcome in a dialog built by
 * onCreateDialog. On success the activity finishes through mHandler after two seconds, or sooner
 * when the dialog's button is pressed.
 */
package com.zalmevik.hitv.service.aaa.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmevik.hitv.appstore.service.aidl.IHiPadService;
import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.R;
import com.zalmevik.hitv.service.aaa.ErrorcodeMap;
import com.zalmevik.hitv.service.util.CommonTools;
import com.zalmevik.hitv.service.util.StringUtils;

import java.util.Map;

/**
 * Implements OnKeyListener so that onKey can handle keys for all four input fields.
 */
public class RegisterDialog extends Activity implements View.OnKeyListener {
	EditText mUserName;
	EditText mPasswd;
	EditText mConfirm;
	EditText mEmail;
	TextView contractText;
	Button mCancel;
	Button mOk;
	/**
	 * Each field has an error/OK icon pair. Every validation path sets one icon VISIBLE and the
	 * other GONE, and editing the field hides both. The OK handler reads nameError and emailError
	 * to learn whether a remote check failed.
	 */
	ImageView nameError;
	ImageView nameOK;
	ImageView passError;
	ImageView passOK;
	ImageView repassError;
	ImageView repassOK;
	ImageView emailError;
	ImageView emailOK;
	CheckBox mContract;

	/**
	 * A single tip line shared by all fields, so the most recent check overwrites any earlier
	 * message.
	 */
	TextView errorTip;
	ProgressDialog progressDialog;
	/**
	 * Null until mRemoteConnection reports a connection, and set to null again on disconnection.
	 * CheckTask reads it from a background thread.
	 */
	private IHiPadService mRemoteService;
	/**
	 * Starts as the launching intent's extras, which may be null. RegisterTask reuses or creates
	 * it to carry the "msg" text into showDialog.
	 */
	Bundle bundle;
	
	private Handler mHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// Message 0 closes the activity. RegisterTask posts it with a 2000 ms delay after a
			// successful registration, so the success dialog stays visible for two seconds.
			switch(msg.what)
			{
			case 0:
				finish();
				break;
			default:
				break;
			}			
		}		
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.register);
		bundle = getIntent().getExtras();
		mUserName = (EditText) findViewById(R.id.registername);
		mUserName.setOnKeyListener(this);
		// Any edit hides both name icons and clears the tip, so an old verdict does not stay next
		// to new text. A fresh verdict appears only when the field next loses focus.
		mUserName.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				nameOK.setVisibility(View.GONE);
				nameError.setVisibility(View.GONE);
				errorTip.setText(null);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

		});

		mPasswd = (EditText) findViewById(R.id.registerpassword);
		mPasswd.setOnKeyListener(this);
		mPasswd.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				passOK.setVisibility(View.GONE);
				passError.setVisibility(View.GONE);
				errorTip.setText(null);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
		});

		mConfirm = (EditText) findViewById(R.id.registerconfirm);
		mConfirm.setOnKeyListener(this);
		mConfirm.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				repassOK.setVisibility(View.GONE);
				repassError.setVisibility(View.GONE);
				errorTip.setText(null);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

		});

		mEmail = (EditText) findViewById(R.id.registeremail);
		mEmail.setOnKeyListener(this);
		mEmail.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				emailOK.setVisibility(View.GONE);
				emailError.setVisibility(View.GONE);
				errorTip.setText(null);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
		});

		mCancel = (Button) findViewById(R.id.registerbutton1);
		mOk = (Button) findViewById(R.id.registerbutton2);
		// The text watchers above use these icons only when text changes, which happens after
		// onCreate has assigned them here.
		nameError = (ImageView) findViewById(R.id.registerNameError);
		nameOK = (ImageView) findViewById(R.id.registerNameCorrect);
		passError = (ImageView) findViewById(R.id.registerPassError);
		passOK = (ImageView) findViewById(R.id.registerPassCorrect);
		repassError = (ImageView) findViewById(R.id.registerRePassError);
		repassOK = (ImageView) findViewById(R.id.registerRePassCorrect);
		emailError = (ImageView) findViewById(R.id.registerEmailError);
		emailOK = (ImageView) findViewById(R.id.registerEmailCorrect);
		errorTip = (TextView) findViewById(R.id.errortip);
		mContract = (CheckBox) findViewById(R.id.registerContract);
		contractText = (TextView) findViewById(R.id.register_contract_text);

		/* 用户名 */
		mUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Checks run in order: an empty name gives loginnameBlank, a length outside 3..30
				// gives loginnameVal, and a failed validateLoginname gives loginnameChar. For
				// example, "ab" (length 2) shows loginnameVal. A name that passes all three gets
				// its icon from the remote check.
				if (!hasFocus) {
					String loginname = mUserName.getText().toString();
					if (!TextUtils.isEmpty(loginname)) {
						if ((loginname.length() >= 3)
								&& (loginname.length() <= 30)) {
							if (StringUtils.validateLoginname(loginname)) {
								// The email slot is left empty so the service checks only the
								// name. The icons stay hidden until CheckTask.onPostExecute sets
								// them.
								new CheckTask().execute(mUserName.getText()
										.toString(), "");
							} else {
								nameOK.setVisibility(View.GONE);
								nameError.setVisibility(View.VISIBLE);
								errorTip.setText(getString(R.string.loginnameChar));

							}
						} else {
							nameOK.setVisibility(View.GONE);
							nameError.setVisibility(View.VISIBLE);
							errorTip.setText(getString(R.string.loginnameVal));
						}
					} else {
						nameOK.setVisibility(View.GONE);
						nameError.setVisibility(View.VISIBLE);
						errorTip.setText(getString(R.string.loginnameBlank));
					}
				}

			}

		});

		/* 密码 */
		mPasswd.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					String password = mPasswd.getText().toString();
					if (!TextUtils.isEmpty(password)) {

						// Valid lengths run from 6 to 15 inclusive, so 5 or 16 characters give
						// passwordVal. Within that range, the password must pass validatePassword
						// and isAlphaNumber and contain none of %, & or +, or passwordSpecial is
						// shown.
						if ((password.length() >= 6) && (password.length() <= 15)) {
							if (CommonTools.validatePassword(password)
									&& StringUtils
											.isAlphaNumber(password)
									&& (password.indexOf("%") == -1)
									&& (password.indexOf("&") == -1)
									&& (password.indexOf("+") == -1)) {
								passOK.setVisibility(View.VISIBLE);
								passError.setVisibility(View.GONE);
								errorTip.setText("");
							} else {
								passOK.setVisibility(View.GONE);
								passError.setVisibility(View.VISIBLE);
								errorTip.setText(getString(R.string.passwordSpecial));
							}
						} else {
							passOK.setVisibility(View.GONE);
							passError.setVisibility(View.VISIBLE);
							errorTip.setText(getString(R.string.passwordVal));
						}
					} else {
						passOK.setVisibility(View.GONE);
						passError.setVisibility(View.VISIBLE);
						errorTip.setText(getString(R.string.passwordBlank));
					}
				}
			}
		});

		mConfirm.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {

					String confirm = mConfirm.getText().toString();
					String password = mPasswd.getText().toString();
					// A mismatch is reported even when the confirmation is empty and the password
					// is not.
					if (!password.equals(confirm)) {
						repassOK.setVisibility(View.GONE);
						repassError.setVisibility(View.VISIBLE);
						errorTip.setText(getString(R.string.passwordConfirmVal));
					} else {
						// If both fields are empty they compare equal, and nothing is shown.
						if (!TextUtils.isEmpty(confirm)) {
							repassOK.setVisibility(View.VISIBLE);
							repassError.setVisibility(View.GONE);
							errorTip.setText("");
						}
					}
				}
			}
		});

		/* Email地址 */
		mEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					String email = mEmail.getText().toString();
					// Email is optional, so an empty field leaves its icons hidden. The length
					// limit of 40 is checked before the format, so an overlong address always gets
					// emailVal.
					if (!TextUtils.isEmpty(email)) {
						if (email.length() > 40) {
							emailOK.setVisibility(View.GONE);
							emailError.setVisibility(View.VISIBLE);
							errorTip.setText(getString(R.string.emailVal));
						} else if (!StringUtils.isEmail(email)) {
							emailOK.setVisibility(View.GONE);
							emailError.setVisibility(View.VISIBLE);
							errorTip.setText(getString(R.string.emailFormatVal));
						} else {
							// The name slot is left empty so the service checks only the email.
							new CheckTask().execute("", mEmail.getText()
									.toString());
						}
					}
				}
			}
		});

		contractText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the contract text ticks the box, which enables OK through the checkbox
				// listener, and opens ContractDialog.
				mContract.setChecked(true);
				new ContractDialog(RegisterDialog.this).show();
			}

		});

		contractText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Merely moving focus onto the text also ticks the box and opens the dialog. The
				// blue background marks the focused text.
				if (hasFocus) {
					contractText.setBackgroundColor(Color.BLUE);
					mContract.setChecked(true);
					new ContractDialog(RegisterDialog.this).show();
				} else {
					contractText.setBackgroundColor(Color.TRANSPARENT);
				}
			}

		});

		mContract.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton button,
					boolean isChecked) {
				// OK stays usable only while the contract box is ticked.
				if (isChecked) {
					mOk.setEnabled(true);
				} else {
					mOk.setEnabled(false);
				}
				// If the email field held focus, clearing it fires that field's focus-loss
				// validation.
				mEmail.clearFocus();
			}
		});

		mCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Broadcasts the cancel-signon action before closing, so receivers registered for
				// it learn the user backed out.
				Intent closeSignon = new Intent(
						"com.zalmevik.hitv.appstore.service.CANCEL_SIGNON");
				sendBroadcast(closeSignon);
				finish();
			}

		});

		mOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Repeats the focus-loss rules in a fixed order (name, password, confirmation,
				// email) and stops at the first failure. This way a field the user never focused
				// is still validated, and errorTip shows a single message.
				String loginname = mUserName.getText().toString();
				if (TextUtils.isEmpty(loginname)) {
					nameOK.setVisibility(View.GONE);
					nameError.setVisibility(View.VISIBLE);
					errorTip.setText(getString(R.string.loginnameBlank));
					return;
				} else if ((loginname.length() < 3) || (loginname.length() > 30)) {
					nameOK.setVisibility(View.GONE);
					nameError.setVisibility(View.VISIBLE);
					errorTip.setText(getString(R.string.loginnameVal));
					return;
				} else if (!StringUtils.validateLoginname(loginname)) {
					nameOK.setVisibility(View.GONE);
					nameError.setVisibility(View.VISIBLE);
					errorTip.setText(getString(R.string.loginnameChar));
					return;
				}
				String password = mPasswd.getText().toString();
				if (TextUtils.isEmpty(password)) {
					passOK.setVisibility(View.GONE);
					passError.setVisibility(View.VISIBLE);
					errorTip.setText(getString(R.string.passwordBlank));
					return;
				} else if ((password.length() < 6) || (password.length() > 15)) {
					passOK.setVisibility(View.GONE);
					passError.setVisibility(View.VISIBLE);
					errorTip.setText(getString(R.string.passwordVal));
					return;
				} else if ((!CommonTools.validatePassword(password))
						|| (!StringUtils
										.isAlphaNumber(password))
						|| (password.indexOf("%") != -1)
						|| (password.indexOf("&") != -1)
						|| (password.indexOf("+") != -1)) {
					passOK.setVisibility(View.GONE);
					passError.setVisibility(View.VISIBLE);
					errorTip.setText(getString(R.string.passwordSpecial));
					return;
				}
				String confirm = mConfirm.getText().toString();
				// Because the password is already known to be non-empty here, an empty
				// confirmation fails.
				if (!password.equals(confirm)) {
					repassOK.setVisibility(View.GONE);
					repassError.setVisibility(View.VISIBLE);
					errorTip.setText(getString(R.string.passwordConfirmVal));
					return;
				}

				String email = mEmail.getText().toString();
				if (!TextUtils.isEmpty(email)) {
					if (email.length() > 40) {
						emailOK.setVisibility(View.GONE);
						emailError.setVisibility(View.VISIBLE);
						errorTip.setText(getString(R.string.emailVal));
						return;
					} else if (!StringUtils.isEmail(email)) {
						emailOK.setVisibility(View.GONE);
						emailError.setVisibility(View.VISIBLE);
						errorTip.setText(getString(R.string.emailFormatVal));
						return;
					}
				}

				// Remote results are seen only through icon visibility. If a CheckTask marked the
				// name or email as rejected, its error icon is still shown and submission stops.
				// If no check has finished, the icons are hidden and submission goes ahead.
				if (nameError.isShown() || emailError.isShown()) {
					return;
				}

				// The spinner cannot be cancelled, which blocks further input until
				// RegisterTask.onPostExecute dismisses it.
				progressDialog = new ProgressDialog(RegisterDialog.this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setTitle(R.string.registering);
				progressDialog.setCancelable(false);
				progressDialog.show();
				RegisterTask registerTask = new RegisterTask();
				registerTask.execute(loginname, password, email);
			}
		});
	}

	@Override
	protected void onResume() {
		// The intent is limited to this app's package, and BIND_AUTO_CREATE starts the service if
		// it is not running. The matching unbind is in onStop.
		bindService(new Intent(
				"com.zalmevik.hitv.appstore.service.aidl.IHiPadService").setPackage(getPackageName()),
				mRemoteConnection, Context.BIND_AUTO_CREATE);
		super.onResume();
	}

	@Override
	protected void onStop() {
		unbindService(mRemoteConnection);
		super.onStop();
	}

	private ServiceConnection mRemoteConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			// Wraps the binder in the AIDL proxy. Calls through it can throw RemoteException,
			// which CheckTask catches.
			mRemoteService = IHiPadService.Stub.asInterface(service);
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			mRemoteService = null;
		}
	};

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		AlertDialog.Builder builder = null;
		// Dialog 0 just closes when OK is pressed. Dialog 1 also finishes the activity on OK, and
		// is used only for success.
		switch (id) {
		case 0:
			builder = new AlertDialog.Builder(this);
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setTitle(R.string.tip);
			// onCreateDialog runs only the first time an id is shown, so this message applies to
			// that first display only.
			builder.setMessage(args.getString("msg"));
			builder.setPositiveButton(android.R.string.ok, null);
			break;
		case 1:
			builder = new AlertDialog.Builder(this);
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setTitle(R.string.tip);
			builder.setMessage(args.getString("msg"));
			builder.setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							finish();
						}
					});
			break;
		default:
			break;
		}
		return builder.create();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		// A reused dialog has its message replaced from args on each showDialog, so a second
		// failure shows its own reason and not the first one.
		super.onPrepareDialog(id, dialog, args);
		((AlertDialog) dialog).setMessage(args.getString("msg"));
	}

	/**
	 * Sends a (name, email) pair to the service off the main thread and returns the reply map.
	 * onPostExecute then sets that field's icons on the main thread.
	 */
	class CheckTask extends AsyncTask<String, Void, Map> {

		@Override
		protected Map doInBackground(String... params) {
			Map reMap = null;
			try {
				// The empty string marks the field not being checked: ("name", "") checks a login
				// name, ("", "email") checks an email. Returns null while mRemoteService is still
				// null, before onServiceConnected runs after the bind in onResume.
				IHiPadService service = mRemoteService;
				if (service == null) {
					return null;
				}
				reMap = service.checkUser(params[0], params[1]);
			} catch (RemoteException e) {
			}
			return reMap;
		}

		@Override
		protected void onPostExecute(Map result) {
			// A null result, from no connected service or a RemoteException, leaves the icons
			// hidden, so the unchecked field does not block OK. A "result" of "1" means accepted.
			// A "type" of "name" updates the name icons, and any other type updates the email
			// icons.
			if (result != null) {
				if (result.get("result").equals("1")) {
					if (result.get("type").equals("name")) {
						nameError.setVisibility(View.GONE);
						nameOK.setVisibility(View.VISIBLE);
						errorTip.setText("");
					} else {
						emailOK.setVisibility(View.VISIBLE);
						emailError.setVisibility(View.GONE);
						errorTip.setText("");
					}
				} else {
					if (result.get("type").equals("name")) {
						nameOK.setVisibility(View.GONE);
						nameError.setVisibility(View.VISIBLE);
						// The service's "errorcode" is looked up in the Signon table of
						// ErrorcodeMap to get a string resource id for the tip.
						errorTip.setText(getString(ErrorcodeMap.getErrorcode(
										ErrorcodeMap.Signon, result.get("errorcode").toString())));
					} else {
						emailOK.setVisibility(View.GONE);
						emailError.setVisibility(View.VISIBLE);
						errorTip.setText(getString(ErrorcodeMap
								.getErrorcode(ErrorcodeMap.Signon,
										result.get("errorcode").toString())));
					}
				}
			}
			super.onPostExecute(result);
		}
	}

	class RegisterTask extends AsyncTask<String, Void, Map> {

		/**
		 * The parameters are login name, password and email, where email may be empty. This call
		 * goes through HiTVServiceContext's aaaService, not the connection bound in onResume. Any
		 * exception is printed and results in null.
		 */
		@Override
		protected Map doInBackground(String... params) {
			Map resultMap = null;
			IHiPadService mService = HiTVServiceContext.getInstance().aaaService;
			try{
				resultMap = mService.hiPadRegister(params[0], params[1], params[2]);
			}catch(Exception e){
				e.printStackTrace();
			}
			return resultMap;
		}

		@Override
		protected void onPostExecute(Map result) {
			// Dismissed first, so the spinner never sits over the result dialog.
			progressDialog.dismiss();
			if (bundle == null) {
				bundle = new Bundle();
			}
			// A null reply fills registerFailed with the sockettimeout text and shows dialog 0,
			// which keeps the activity open.
			if (result == null) {
				bundle.putString("msg", getResources().getString(
						R.string.registerFailed, getResources().getString(R.string.sockettimeout)));
				showDialog(0, bundle);
			} else if (result.get("status").equals("1")) {
				bundle.putString("msg", getResources().getString(R.string.registerSuccess));
				showDialog(1, bundle);
				mHandler.sendEmptyMessageDelayed(0, 2000);
			} else {
				// In any other case, the service's "failedreason" is inserted into registerFailed.
				bundle.putString("msg", getResources().getString(
						R.string.registerFailed, result.get("failedreason")));
				showDialog(0, bundle);
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Handles keys only for the four input fields. Every other view, and every other key on these
	 * fields, returns false so the default handling still runs.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (v.equals(mUserName) || v.equals(mPasswd) || v.equals(mConfirm)
				|| v.equals(mEmail)) {
			// Action 1 is KeyEvent.ACTION_UP. Consuming every key-up here stops the field's own
			// key-up handling, while key-down events still reach it.
			if (event.getAction() == 1)
				return true;
			// Pressing MENU toggles the soft keyboard instead of opening a menu.
			if (keyCode == KeyEvent.KEYCODE_MENU
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
				return true;
			}
		}
		return false;
	}

}
