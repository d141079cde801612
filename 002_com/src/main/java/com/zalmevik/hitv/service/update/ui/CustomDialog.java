/*
 * Builds a dialog from the helpself_dialog layout with a title, a custom body view and up to two
 * buttons. Callers fill a CustemDialogParam and call create, which builds the dialog and applies
 * the params through setParams. A button with a listener runs it and then dismisses. An unset
 * button either only dismisses or is hidden, depending on the button count. The ensure button is
 * forced visible if no other button would show.
 */
package com.zalmevik.hitv.service.update.ui;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalmevik.hitv.service.R;

/**
 * 自定义对话框，提供默认布局<br>
 * <div style="color:green">适应手机的对话框通用布局</div>
 * <pre>
 * ----------------------
 * |    标题             |
 * ----------------------
 * |       正文         |
 * |                   |
 * -----------------------
 *    [按钮] [按钮]
 * </pre>
 */
public class CustomDialog extends Dialog {
	
	FrameLayout message;
	/**
	 * Index 0 is the cancel button and index 1 the ensure button, which matches the listener slots
	 * in CustemDialogParam.
	 */
	Button[] buttons;
	/** 
	 * 对话框交互参数<br>
	 * <p>首先按需配置，再调用{@link #create(int) create(int buttons)}创建自定义dialog</p>
	 * */
	
	public static class CustemDialogParam {
		private String title;
		private Activity activity;
		/**
		 * 正文信息
		 */
		private View message;
		private View.OnClickListener[] listeners;
		
		private int buttons;

		public CustemDialogParam(Activity activity){
			this.activity = activity;
			listeners = new View.OnClickListener[2];
		}
		
	
		/**
		 * 设置对话框标题
		 * @param title
		 */
		public void setTitle(String title){
			this.title = title;
		}
		public void setOnclick(View.OnClickListener listener, int number){
			// Any positive number selects slot 1 (ensure), and zero or less selects slot 0
			// (cancel). For example, ActivityTask passes 1 - i, so its first listener goes to
			// ensure and its second to cancel.
			int index = (number > 0? 1: 0);
			listeners[index] = listener; 
		}
	
		public void setPositiveOnclick(View.OnClickListener listener){
			setOnclick(listener, 1);
		}
		public void setNegativeOnclick(View.OnClickListener listener){
			setOnclick(listener, 0);
		}
		/**
		 * 设置正文为自定义view
		 * @param message
		 */
		public void setMessage(View message){
			this.message = message;
		}
		
		/**
		 * 设置正文文本
		 * @param stringMsg
		 */
		public void setMessage(String stringMsg){
			TextView msg = new TextView(activity);
			msg.setText(stringMsg);
			setMessage(msg);
		}
		
		
		/**
		 * The count is stored only for setParams, which uses it to decide whether empty slots show
		 * a dismiss-only button (count 2) or are hidden.
		 */
		public CustomDialog create(int buttons){
			this.buttons = buttons;
			CustomDialog ret = CustomDialog.createDialog(activity);
			ret.setParams(this);
			return ret;
		}
	}
	
	private static CustomDialog createDialog(Activity activity){
        return new CustomDialog(activity);
    }
	
	private CustomDialog(Activity activity) {
		super(activity, R.style.smart_phone_dialog_style);
		setContentView(R.layout.helpself_dialog);
		message = (FrameLayout) findViewById(R.id.dialog_message);
		Button ensure_btn = (Button) findViewById(R.id.ensure_btn);
		Button cancel_btn = (Button) findViewById(R.id.cancel_btn);
		buttons = new Button[]{cancel_btn, ensure_btn};
		
	}

	private View.OnClickListener defaultOnclickLisetner = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Log.i(StubActivity.TAG, "-----CustomDialog.defaultOnclickLisetner fired! dismiss!");
			dismiss();
		}
	};
	
	private void setParams(final CustemDialogParam param) {	
		if(param.title != null){
			setTitle(param.title);
		}
		Log.i("BaseView", "");
		// The body is cleared first. A view that already has another parent is detached before it
		// is added, because a view can have only one parent.
		message.removeAllViews();
		Log.i("BaseView", "");
		if(param.message != null){
			if(param.message.getParent() == message){
				Log.i("BaseView", "");
				
			}else if(param.message.getParent() == null){
				message.addView(param.message);
				Log.i("BaseView", "");
			}else{
				((ViewGroup)param.message.getParent()).removeView(param.message);
				message.addView(param.message);
				Log.i("BaseView", "");
				
			}
		}
		boolean buttonset = false;
		for(int i = 0; i < buttons.length; i ++){
			if(param.listeners[i] != null){
				int index = i;
				buttons[i].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The listener runs before dismiss, so it still sees the dialog showing.
						param.listeners[index].onClick(view);
						dismiss();
					}
				});
				buttons[i].setVisibility(View.VISIBLE);
				buttonset = true;
			}else{
				// With a count of 2, an empty slot still shows and only dismisses. Any other count
				// hides it.
				if(param.buttons == 2){
					buttons[i].setOnClickListener(defaultOnclickLisetner);
					buttons[i].setVisibility(View.VISIBLE);
					buttonset = true;
				}else{
					buttons[i].setVisibility(View.GONE);
				}
			}
		}
		// If nothing became visible, for example with no listeners and a count of 1, the ensure
		// button is shown with the dismiss-only listener so the dialog can still be closed.
		if(!buttonset){
			Log.i(StubActivity.TAG,"----------------buttonset is false, set Default Onclick Listener!");
			buttons[1].setOnClickListener(defaultOnclickLisetner);
			buttons[1].setVisibility(View.VISIBLE);
		}
		
	}


	
}
