/*
 * Listens for the task action and passes the id from the broadcast's "id" extra to
 * BroadcastTask.fireTask.
 */
package com.zalmevik.hitv.service.update.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class BroadcastTaskReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("BroadcastTaskReceiver", "----broadtaskreceiver receives BROADCASTA_TASK_ACTION");
		String action = intent.getAction();
		if (BroadcastTask.BROADCASTA_TASK_ACTION.equals(action)) {
			if (intent != null) {
				// A missing extra reads as 0, which is the id addTask hands to the first task.
				int taskid = intent.getIntExtra("id", 0);
				Log.i("BroadcastTaskReceiver", "----broadtaskreceiver got taskid = " + taskid);
				BroadcastTask.fireTask(taskid);
			}
		}
	}
}
