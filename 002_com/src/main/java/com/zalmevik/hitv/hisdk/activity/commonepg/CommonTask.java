package com.zalmevik.hitv.hisdk.activity.commonepg;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Base of the screens' background tasks: the work runs in doInBackground, progress is a row
 * index and the result is whatever the task returns.
 */
public abstract class CommonTask extends AsyncTask<Object, Integer, Object>
{
	protected Context context;

	public CommonTask(Context context)
	{
		this.context = context;
	}
}
