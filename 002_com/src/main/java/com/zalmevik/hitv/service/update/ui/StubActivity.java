/*
 * Hosts the dialogs of ActivityTask. It is started from the service context with an "id" extra. It
 * passes itself and that id to ActivityTask.fire once, on the first resume, and again for each new
 * intent delivered while it runs.
 */
package com.zalmevik.hitv.service.update.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zalmevik.hitv.service.update.Updater;

public class StubActivity extends Activity {
	public static final String TAG = "StubActivity";
	Updater updater;
	private boolean launchTaskFired;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		updater = Updater.getInstance();
		Log.i(StubActivity.TAG, "=================onCreate!");

	}
	 /**
     *  Fires the task whose id came with the launching intent.
     */
    @Override
    public void onResume() {
        super.onResume();
        int id;
        Intent intent = getIntent();
        // The flag stops a later resume from firing the launch id a second time, since getIntent
        // keeps returning the launch intent. Later ids arrive through onNewIntent.
        if (intent != null && !launchTaskFired) {
            launchTaskFired = true;
            id = intent.getIntExtra("id", 0);
            Log.i(TAG, "=================onResume!fire task @ taskid=" + id);
            ActivityTask.fire(id, this);
        }else{
            Log.i(TAG, "=================onResume! XXXXXXXXXXXXXXXX");
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int id;
        if (intent != null) {
            // A missing extra reads as 0, and ActivityTask.fire then finds no task and releases
            // its hold.
            id = intent.getIntExtra("id", 0);
            Log.i(TAG, "=================onNewIntent!fire task @ taskid=" + id);
            ActivityTask.fire(id, this);
        }else{
            Log.i(TAG, "=================onNewIntent! XXXXXXXXXXXXXXXX");
        }
        
    }
	

}
