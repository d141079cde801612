package com.zalmevik.hitv.service.update.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.zalmevik.hitv.service.HiTVServiceContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Tasks are queued by id and shown on one shared StubActivity. userCount counts fired tasks still
 * holding that activity; when it drops to zero the activity is finished.
 */
public abstract class ActivityTask {
	Dialog dialog;
	private static final String TAG = "ActivityTask";
	boolean holdFlag = false;
	private static Activity mActivity;
	boolean byeFlag = false;
	
	private static final Map<Integer, ActivityTask> tasks = new HashMap<Integer, ActivityTask>();
	/**
	 * Ids start at 10 and only grow, so the default 0 that a missing "id" extra reads as finds no
	 * task.
	 */
	private static int activityTaskId = 10;
	int id;
	private Activity activity;
	private static int userCount = 0;
	final long milliseconds;
	
	ActivityTask(){
		milliseconds = 0;
	}
	
	ActivityTask(long milliseconds){
		this.milliseconds = milliseconds;
	}
	private void setId(int id){
		this.id = id;
	}
	private void setActivity(Activity activity){
		this.activity = activity;
	}
	private void show(){
		fire(activity);
	}
	
	static synchronized int addActivityTask(ActivityTask task){
		task.setId(activityTaskId);
		tasks.put(activityTaskId, task);
		return activityTaskId++;
	}
	
	private static void hold(){
		userCount++;
		Log.i(TAG, "+++++++++hold = " + userCount);
	}
	

	static void bye(){
		userCount--;
		Log.i(TAG,"---------hold = " + userCount);
		// Reaching zero finishes the shared activity. The count is clamped so an extra bye cannot
		// drive it negative.
		if(userCount <= 0){
			userCount = 0;
			Log.i(TAG, "-------------hold = 0, will be finished!!!!" + userCount);
			mActivity.finish();
			mActivity = null;
		}
	}
	
	static void doActivityTask(ActivityTask task){
		int id = addActivityTask(task);
		// When no task holds an activity, StubActivity is started with the id and fires it on
		// resume. Otherwise the task is fired straight on the activity already showing.
		if(userCount <= 0){
		HiTVServiceContext hsCtx = HiTVServiceContext.getInstance();
        Intent intent = new Intent(hsCtx.serviceContext, StubActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", id);
        hsCtx.serviceContext.startActivity(intent);
        Log.i(StubActivity.TAG,"-------------------new task will start! id="+id);
		}else{
			fire(id, mActivity);
		}
	}
	
	static synchronized void fire(int id, Activity activity){
		
		mActivity = activity;
		// Every fire takes one hold. It is released either by the dialog's dismiss or at once
		// below when no task matches.
		hold();
		ActivityTask task = tasks.get(id);
		Log.i(StubActivity.TAG,"-------------------fire task! id="+id);
		if(task != null){
		// The task is removed before showing, so a repeated fire for the same id finds nothing and
		// just balances its hold.
		tasks.remove(id);
		task.setActivity(activity);
		task.show();
		}else{
			bye();
		}
	}
	/**
	 * Show a dialog to user, when user clicked some button, it will fire the OnClickListener.
	 * @param title the title of the dialog
	 * @param info the info to the user
	 * @param onclicks The listeners, when user clicked some button, the corresponding listener will be fired.
	 * For example, if you want make two buttons for user to select, first one means YES, when user click this button, a OnClickLIstener processYES will be fire.
	 * The first listener is set to the positive button;
	 * if there are two OnClickListener (processYES & processNO), then the negative one will be set to NO.
	 * @param buttons the number of buttons.
	 * 
	 */
	 public static void showDialog(
	            final String title,
	            final String info,
	            final int buttons, final View.OnClickListener... onclicks){
	        showDialog(title, info, -1, buttons, onclicks);
	    }

	/**
	 * 
	 * @param title the title of the dialog
	 * @param content the info to the user
	 * @param milliseconds stored in the task
	 * @param buttons Two buttons, the caption maybe "Yes, No", "Ensure, no", user defined...
	 * @param onclicks	The listener, when user clicked some button, it will fire. The first listener will be treated as Positive one,
	 * the second one will be treated as Negative one
	 */
	public static void showDialog(
			final String title,
			final String content,
			final long milliseconds,
			final int buttons, final View.OnClickListener... onclicks){
			ActivityTask task = new ActivityTask(milliseconds){
				@Override
				protected void fire(Activity activity) {
					CustomDialog.CustemDialogParam param = new CustomDialog.CustemDialogParam(activity);
					param.setTitle(title);
					View mView = new ViewForPrompt(activity, null);
					((ViewForPrompt) mView).setInfo(content);
					param.setMessage(mView);
					if(onclicks != null){
						// At most two listeners are used. Slot 1 - i puts the first on the
						// positive (ensure) button and the second on the negative (cancel) button.
						for(int i = 0; i < (onclicks.length > 2? 2: onclicks.length); i ++){
							param.setOnclick(onclicks[i], 1 - i);
						}
					}
					CustomDialog dialog = param.create(buttons);
					dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							// Releases the hold taken when this task was fired.
							bye();
						}
					});
					this.dialog = dialog;
					dialog.show();
				}			
			};
			doActivityTask(task);
	}

	

	
	protected abstract void fire(Activity activity);
}
