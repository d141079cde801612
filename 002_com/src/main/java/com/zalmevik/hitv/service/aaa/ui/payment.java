/*
 * Collects a password for a payment whose amount and identifiers arrive as intent extras, sends
 * the request on a worker thread and reports the outcome in a dialog. The OK button checks the
 * extras and the password, then starts a PaymentThread. That thread builds the request from the
 * shared bundle, parses the reply and posts a Message to mHandler, which shows success or a mapped
 * failure text. When the reply's error code is "-100", the thread signs on again with the last
 * stored login and, if that works, retries the payment in a fresh PaymentThread.
 */
package com.zalmevik.hitv.service.aaa.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.zalmevik.hitv.appstore.service.aidl.IHiPadService;
import com.zalmevik.hitv.appstore.service.aidl.SignonInfo;
import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.R;
import com.zalmevik.hitv.service.aaa.ErrorcodeMap;
import com.zalmevik.hitv.service.aaa.Global;
import com.zalmevik.hitv.service.aaa.SignonThread;
import com.zalmevik.hitv.service.c2j.cNetwork.UDPMessage;
import com.zalmevik.hitv.service.db.DatabaseUtil;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * When a CP payment is needed, this activity will be launched.<br>
 *  Intent includes:<br>
 * int amount : payment amount, int<br>
 *  long applicaitonid: the applicationid that want to payment<br>
 *  String payid: the payid<br>
 * Sample code: <br>
 * Intent mIntent = new Intent(); <br>
 *  Bundle bundle= new Bundle();<br>
 *  bundle.putInt("amount", 10000); <br>
 *  bundle.putLong("applicationid", 1); <br>
 *  bundle.putString("payid", "1212"); <br>
 *  mIntent.putExtras(bundle); <br>
 *  mIntent.setClass(this, com.zalmevik.hitv.service.aaa.ui.payment.class); <br>
 * startActivity(mIntent); <br>
 */
public class payment extends Activity {

	EditText money;
	EditText password;
	Button ok_btn;
	Button cancel_btn;
    Bundle bundle;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.payment);
		
		bundle = getIntent().getExtras();

		password = (EditText) findViewById(R.id.paypassword);
		money = (EditText) findViewById(R.id.payMoney);
		// The amount extra is shown divided by 1000, so 10000 appears as "10.0"; PaymentThread
		// sends the unscaled value.
		int mount =bundle.getInt("amount");
		money.setText(String.valueOf(mount/1000.0));
		ok_btn = (Button) findViewById(R.id.payment_ok_btn);
		cancel_btn = (Button) findViewById(R.id.payment_cancel_btn);
		
		ok_btn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Without an application id no request is sent, and close is false, so the
				// activity stays open after the dialog.
				if(!bundle.containsKey("applicationid")){
					TipMessage(getString(R.string.paymentError),false);
				}else{
					// An empty password marks the field and stops here; otherwise the blocking
					// send runs on a new thread, and every click that passes both checks starts
					// another one.
					if(TextUtils.isEmpty(password.getText())){
						password.setError(getText(R.string.passwordBlank));
						return ;
					}else
						new Thread(new PaymentThread()).start();
				}
				
			}
			
		});
		cancel_btn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
	}
	/**
	 * When close is true, pressing OK also finishes the activity, which the success path relies
	 * on.
	 */
	public void TipMessage(String str, final boolean close) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle(R.string.tip);
		builder.setMessage(str);
		builder.setPositiveButton(android.R.string.ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int whichButton) {

						if (close) {
							finish();
						}
					}
				});

		builder.show();
	}
	/**
	 * Created on the activity's thread, so handleMessage runs there and may show dialogs; what 1
	 * is success, what 0 is failure with arg1 holding a string resource id appended to the failure
	 * text.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
        
			switch (msg.what) {
			case 0:
				
				TipMessage(getString(R.string.paymentFailed)
						+getString(msg.arg1), false);
				break;
			case 1:
				
				TipMessage(getString(R.string.paymentSuccess),true);
				break;
			}
		}
	};
	
	private class PaymentThread implements Runnable {
		Message message = new Message();

		public void run() {
			UDPMessage answer = null;
			try {
				
				// Absent extras read as null or zero, and the amount is sent unscaled together
				// with the typed password.
				answer =  UDPMessage.sendMsg(Global.getAppPayMsg(bundle.getString("merchantcode"), 
						bundle.getString("payid"), bundle.getInt("subscriberid"), 
						bundle.getInt("amount"), 
						bundle.getLong("applicationid"), password.getText().toString()),
						Global.getTMPAddress(), 7860, 548);
			} catch (IOException e) {
				e.printStackTrace();
			}
			byte[] body = answer.getBody();
			Map<String, String> map = Global.getCommonResult(body);
			if(map.get("result").equals("1")){
				message.what = 1;
				mHandler.sendMessage(message);
			}else{
				message.what=0;
				// Nothing is posted on this path unless the sign-on info exists with status "1";
				// exceptions are printed, so the dialog never appears in those cases.
				if (map.get("errorcode").equals("-100")) {
					DatabaseUtil dbUtil = DatabaseUtil.getConnection(payment.this);
					  String [] loginData =dbUtil.getLastLogin();
			       
			       IHiPadService service = HiTVServiceContext.getInstance().aaaService;
			       try {
			           SignonInfo info =service.getSignonInfo(false);
			          
			           if(info!=null){
			               if(info.getStatus().equals("1")){
			                   SignonThread signonThread = new SignonThread(info
			                           .getDeviceid(), info.getIpaddress(), loginData[0],
			   	                        loginData[1]);
			                   ExecutorService es = Executors.newSingleThreadExecutor();
			                   // future.get blocks this worker thread, so the retry starts only
			                   // after the sign-on has finished.
			                   final Future future =es.submit(signonThread);
			                   
			                   try {
			                       Map<String,Object> reMap = (Map<String, Object>) future
			                               .get();
			                      if( reMap != null && "1".equals(reMap.get("result"))){
			                          new Thread(new PaymentThread()).start();
			                      }else{
			                          // A failed sign-on reports its own errorcode, mapped through
			                          // the Payment table.
			                          message.arg1 = ErrorcodeMap.getErrorcode(ErrorcodeMap.Payment, reMap.get("errorcode").toString());
			                          
			                          mHandler.sendMessage(message);
			                      }
			                  } catch (InterruptedException e) {
			                      e.printStackTrace();
			                  } catch (ExecutionException e) {
			                      e.printStackTrace();
			                  }
			               }
			          
			           }
			       } catch (Exception e) {
			           e.printStackTrace();
			       }
			    }else{
			    // Any other error code is mapped to a string resource id and carried in arg1 to
			    // the handler.
			    message.arg1 = ErrorcodeMap.getErrorcode(ErrorcodeMap.Payment, map.get("errorcode"));
				mHandler.sendMessage(message);
			    }
			}
		}
	}
	
}
