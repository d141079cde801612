/*
 * Handles the one-shot broadcast sent when an update download ends. onReceive stops the download
 * thread, unregisters itself and re-enables sleep, then branches. On a smart TV it only reacts to
 * the update action and restarts the service update when the result is not a success. Otherwise
 * showDownloadFinishedNotification builds a progress notification. For a successful update
 * download, tapping that notification fires a BroadcastTask that asks whether to install the
 * package now.
 */
package com.zalmevik.hitv.service.update;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.zalmevik.hitv.service.pslog.PsLogService;
import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.R;
import com.zalmevik.hitv.service.common.SimpleThread;
import com.zalmevik.hitv.service.log.LogManager;
import com.zalmevik.hitv.service.update.ui.ActivityTask;
import com.zalmevik.hitv.service.update.ui.BroadcastTask;
import com.zalmevik.hitv.service.upgrade.download.util.AndroidUtil;
import com.zalmevik.hitv.service.upgrade.download.util.HibernateUtil;

import java.io.File;

class DownloadTaskFinishBroadcastReceiver extends BroadcastReceiver {
	/**
	 * The download thread; its runnable flag is cleared as soon as any result arrives.
	 */
	SimpleThread st;
	Context context;
	NotificationManager notificationManager;
	Notification notification;
	/**
	 * Only the five-argument constructor sets this and title; with the two-argument constructor
	 * they stay 0 and "" when the notification branch runs.
	 */
	int notificationId;
	String title = "";
	
	DownloadTaskFinishBroadcastReceiver(SimpleThread st, Context context){
		this.st = st;
		this.context = context;
	}
	
	DownloadTaskFinishBroadcastReceiver(SimpleThread st, 
			String title, int notificationId, Context context, Notification n){
		this.st = st;
		this.title = title;
		this.notificationId = notificationId;
		this.context = context;
		this.notification = n;
		this.notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// The thread is stopped and the receiver unregistered before anything else, so each
		// registration handles exactly one result broadcast.
		st.setRunnableFlag(false);
		// isSuccess above 0 means success, 0 means failure, and a negative value selects the MD5
		// error text below.
		int isSuccess = intent.getIntExtra("isSuccess", 0);
		String action = intent.getAction();
		String localPath = intent.getStringExtra("filePath");
		Float progress = intent.getFloatExtra("progress", 0.0f);
		
		this.context.unregisterReceiver(this);		
		HibernateUtil.getInstance().enableSleep();		
		
		boolean isSmartTV = AndroidUtil.isSmartTV();
		if(isSmartTV){
			LogManager.debug("Updater", "=============>DownloadTaskFinishBroadcastReceiver, isSmartTV");
			if(!"com.zalmevik.hitv.service.update.BROADCAST".equals(action)){
			    return;
			}
			LogManager.debug("Updater", "=============>DownloadTaskFinishBroadcastReceiver, broadcast is HiTVServiceUpdate");
	        // A non-positive result on a smart TV triggers another doHiTVServiceUpdate instead of
	        // a notification.
	        if(isSuccess > 0){
	            LogManager.debug("Updater", "=============>DownloadTaskFinishBroadcastReceiver, broadcast is success");
	        } else {
	            LogManager.debug("Updater", "=============>DownloadTaskFinishBroadcastReceiver, broadcast is not success("+isSuccess+"), retry!");
                
	            Updater updater = Updater.getInstance();
                updater.doHiTVServiceUpdate();
	        }
		} else {
		    LogManager.debug("Updater", "=============>DownloadTaskFinishBroadcastReceiver, is NOT SmartTV");
			// The float progress is truncated to an int percentage, so 87.9 is shown as 87.
			showDownloadFinishedNotification(notificationId,
					isSuccess, action, localPath, title, (int)progress.floatValue());
		}

	}
	
	public static void showDownloadFinishedNotification(int notificationId,
			int isSuccess, String action, String localPath, String title, int percentage){
		LogManager.debug("Updater", "showDownloadFinishedNotification!------1");
		final Context context = HiTVServiceContext.getInstance().serviceContext;
		final NotificationManager nm = (NotificationManager) 
				context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// The text is chosen by isSuccess and formatted with title as its argument.
		String subTitle = context.getString(R.string.downloadSuccess);
		if(isSuccess > 0){
			subTitle = context.getString(R.string.downloadSuccess);
		} else if(isSuccess == 0){
			subTitle = context.getString(R.string.downloadFailed);
		} else {
			subTitle = context.getString(R.string.downloadMD5Error);
		}
		subTitle = String.format(subTitle, title);
		
		final Notification notification = new Notification();
		notification.icon = R.drawable.icon;
		notification.contentView = new RemoteViews(context.getPackageName(),
				R.layout.progressbar_notification);
		notification.contentView.setTextViewText(R.id.upgradename, subTitle);
		
		String progressText = context.getString(R.string.downloadProgress);

		//update progressbar
		notification.contentView.setProgressBar(R.id.progressBar1, 100, percentage, false);
		notification.contentView.setTextViewText(R.id.textView1, String.format(progressText, percentage));
		// FLAG_AUTO_CANCEL removes the notification once it is tapped.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		LogManager.debug("Updater", "showDownloadFinishedNotification!------2");
		// Only a successful download for the update action gets the install prompt; every other
		// case falls through to the default intent below.
		if("com.zalmevik.hitv.service.update.BROADCAST".equals(action)){
			LogManager.debug("Updater", "showDownloadFinishedNotification!------3");
			if(isSuccess > 0){
				LogManager.debug("Updater", "showDownloadFinishedNotification!------4");
				final Updater updater = Updater.getInstance();

				BroadcastTask task = new BroadcastTask(){
					@Override
					protected void fire() {
						Log.i("StubActivity", "----------\u5347\u7ea7\u6587\u4ef6\u4e0b\u8f7d\u5b8c\u6bd5\uff0c\u662f\u5426\u8fdb\u884c\u5b89\u88c5\uff1f");
						// the "not now" button re-registers this task so the notification can show the dialog again
						final BroadcastTask thisTask = this;
						String title = context.getString(R.string.update_hitvservice_title);
						String content = context.getString(R.string.update_hitvservice_install_confirm);
						// Shows a dialog with two buttons, install first and "not now" second.
						ActivityTask.showDialog(title, content, 2
								, new View.OnClickListener[]{
								new View.OnClickListener(){
									@Override
									public void onClick(View v) {
										Log.i("StubActivity", "----------\u5f00\u59cb\u5b89\u88c5");
										// Opens the downloaded file at localPath with the package
										// installer.
										Intent i = new Intent(Intent.ACTION_VIEW);
										i.setDataAndType(Uri.fromFile(new File(localPath)),
												"application/vnd.android.package-archive");
										i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										updater.ctx.serviceContext.startActivity(i);
										// Any exception from killing the app store's background
										// processes is only printed, so the install already
										// started is not affected.
										try{
										    ActivityManager am = (ActivityManager) updater.ctx.serviceContext.getSystemService(
				                                    Context.ACTIVITY_SERVICE);
		                                    am.killBackgroundProcesses("com.zalmevik.hitv.appstore");
										}catch(Exception e){
											e.printStackTrace();
										}

									}
								},//end OnClickListener 
								new View.OnClickListener(){
									@Override
									public void onClick(View v) {
										Log.i("StubActivity", "----------\u6682\u4e0d\u5b89\u88c5");
										// Registers the task again under a new id and points the
										// notification at it, so a later tap brings the dialog
										// back.
										int taskid = BroadcastTask.addTask(thisTask);
										Log.i("StubActivity", "----------Notification task added, taskid=" + taskid);
										Intent commonIntent = new Intent("com.zalmevik.hitv.service.update.BROADCASTA_TASK_CTION");
										commonIntent.putExtra("id", taskid);
										commonIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										PendingIntent pIntent = PendingIntent.getBroadcast(context, taskid, commonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
										notification.contentIntent = pIntent;
										nm.notify(notificationId, notification);
									}
								}
							});
					}
					
				};
				
				LogManager.debug("Updater", "showDownloadFinishedNotification!------5");
				// The task id is both the intent extra and the PendingIntent request code, so each
				// registered task gets its own PendingIntent; FLAG_UPDATE_CURRENT refreshes the
				// extras if that code is reused.
				int taskid = BroadcastTask.addTask(task);
				Intent commonIntent = new Intent("com.zalmevik.hitv.service.update.BROADCASTA_TASK_CTION");
				commonIntent.putExtra("id", taskid);
				commonIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PendingIntent pIntent = PendingIntent.getBroadcast(context, taskid, commonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				notification.contentIntent = pIntent;
				LogManager.debug("Updater", "showDownloadFinishedNotification!------6");
			}
		}
		
		LogManager.debug("Updater", "showDownloadFinishedNotification!------7");
		// Every path without an install task gets a PendingIntent that starts PsLogService
		// instead.
		if(notification.contentIntent == null){
		    Intent intent = new Intent(context, PsLogService.class);
		    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    notification.contentIntent = PendingIntent.getService(context, 0, 
		                intent, 0);            
        }
		
		nm.notify(notificationId, notification);
		LogManager.debug("Updater", "showDownloadFinishedNotification!------8");
	}
	
}
