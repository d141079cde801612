/*
 * Keeps a static registry of one-shot callbacks, keyed by sequential integer ids, that run when a
 * broadcast carrying the id arrives. addTask gives a task its id and stores it, and init registers
 * a single receiver for the action. The receiver calls fireTask, which removes the task before
 * calling fire, so each id runs at most once.
 */
package com.zalmevik.hitv.service.update.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public abstract class BroadcastTask {
	private static BroadcastTaskReceiver receiver;
	static private Map<Integer, BroadcastTask> tasks = new HashMap<Integer, BroadcastTask>();
	public static final String BROADCASTA_TASK_ACTION = "com.zalmevik.hitv.service.update.BROADCASTA_TASK_CTION";
	static private int taskid = 0;
	int id;
	/**
	 * Ids start at 0 and rise by one per call. The return value is the id just assigned, the one a
	 * broadcast must carry in its "id" extra.
	 */
	public synchronized static int addTask(BroadcastTask task){
		task.setId(taskid);
		tasks.put(taskid, task);
		Log.i("BroadcastTask", "----addNewTask: taskid = " + taskid);
		return taskid ++;
	}
	
	static void fireTask(int taskid){
		Log.i("BroadcastTask", "----fireTask: taskid = " + taskid);
		BroadcastTask task = tasks.get(taskid);
		if(task != null){
			tasks.remove(taskid);
			Log.i("BroadcastTask", "----task find: taskid = " + taskid);
			task.fire();
		}
	}
	
	protected abstract void fire();

	public synchronized static void init(Context context){
		// The null check means only the first call registers the receiver, on the context it was
		// given.
		if(receiver == null){
			receiver = new BroadcastTaskReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(BROADCASTA_TASK_ACTION);
			context.registerReceiver(receiver, filter);
		}
	}
	
	private void setId(int id){
		this.id = id;
	}

}
