/*
 * Catches uncaught exceptions for the whole process. init saves the previous default handler and
 * installs this singleton in its place. On a crash, handleException logs the error, shows a Toast
 * on a helper thread with its own Looper, collects version and Build details into
 * mDeviceCrashInfo, writes them with the stack trace to a private file and hands that file to
 * LogManager.crashLog. uncaughtException then kills the process. init must run first, because it
 * supplies the Context that the Toast and the file writing use.
 */
package com.zalmevik.hitv.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.zalmevik.hitv.service.log.LogManager;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
	public static final String TAG = "CrashReporter";
	/**
	 * Shared static formatter for report file names; its pattern yields 14 digits, so a name reads
	 * "service" plus 14 digits plus ".cr".
	 */
	public static final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			
	private static final String STACK_TRACE = "STACK_TRACE";

	private static final String VERSION_CODE = "versionCode";

	private static final String VERSION_NAME = "versionName";

	/**
	 * Filled in two steps for each crash: collectCrashDeviceInfo adds version and Build entries,
	 * then saveCrashInfoToFile adds STACK_TRACE and stores the whole set.
	 */
	private Properties mDeviceCrashInfo = new Properties();

	private static CrashReporter instance;
	
	private HiTVApplication mContext;
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	private CrashReporter() {
	}

	/**
	 * Lazily created without synchronization; HiTVApplication calls it from onCreate on the main
	 * thread.
	 */
	public static CrashReporter getInstance() {
		if (instance == null) {
			instance = new CrashReporter();
		}
		return instance;
	}

	/**
	 * Keeps the earlier handler in mDefaultHandler before replacing it, so it could still be
	 * handed a crash later.
	 */
	public void init(HiTVApplication context) {
		mContext = context;
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		Log.d("--Thread--", "Thread@"+Thread.currentThread().hashCode());
	}


	/**
	 * 自定义错误处理,收集错误信息.
	 * 
	 * @param ex
	 * @return 始终返回true.
	 */
	private boolean handleException(Throwable ex) {
		// A null throwable skips all reporting, yet the method still returns true.
		if (ex != null) {
			String ServiceName="HiTVService";
			LogManager.debug(ServiceName,"XXXXX---Crashed!");
			LogManager.debug(new Exception(ServiceName + " crashed!",ex));
			Log.e(ServiceName, ex.getMessage(),ex);
			
			final String msg = ex.getLocalizedMessage();
			
			// 使用Toast来显示异常信息
			new Thread() {
				@Override
				public void run() {
					Looper.prepare();
					Toast.makeText(mContext, "====Error:"+msg, Toast.LENGTH_LONG).show();
					Looper.loop();
				}
			}.start();
			
			// Device info is collected first so that the single store call in saveCrashInfoToFile
			// writes it together with the stack trace.
			collectCrashDeviceInfo(mContext);
			saveCrashInfoToFile(ex);
		}
		return true;
	}
	
	/**
	 * 保存错误信息到文件中
	 * 
	 * @param ex
	 * @return 返回文件名称
	 */
	private String saveCrashInfoToFile(Throwable ex) {
		Log.i("CrashApplication", "Save");
		Writer info = new StringWriter();
		PrintWriter printWriter = new PrintWriter(info);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		// Walks the cause chain one level at a time, appending each cause's trace to the same
		// writer.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		String result = info.toString();
		printWriter.close();
		mDeviceCrashInfo.put(STACK_TRACE, result);
		try {
			String fileName = "service"+sdf.format(new Date(System.currentTimeMillis())) + ".cr";
			// The report is written in private mode, so only this app can read it.
			// If writing fails, the catch below logs the error and null is returned.
			FileOutputStream fos = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
			mDeviceCrashInfo.store(fos, "common comment");
			fos.flush();
			fos.close();
			// Passes the absolute path of the written file and a name prefixed with "crash_", for
			// example "crash_service" plus 14 digits plus ".cr".
			LogManager.crashLog(mContext.getFileStreamPath(fileName).getPath(), "crash_" + fileName);
			return fileName;
		} catch (Exception e) {
			Log.e(TAG, "Error while writing report file!", e);
		}
		return null;
	}
	/**
	 * 收集程序崩溃的设备信息
	 * 
	 * @param ctx
	 */
	private void collectCrashDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				mDeviceCrashInfo.put(VERSION_NAME, pi.versionName == null ? ""
						: pi.versionName);
				mDeviceCrashInfo.put(VERSION_CODE, "" + pi.versionCode);
			}
		} catch (Exception e) {
			Log.e(TAG, "Error while collecting package info!", e);
		}
		// 使用反射来收集设备信息.在Build类中包含各种设备信息,
		// 例如: 系统版本号,设备生产商 等帮助调试程序的有用信息
		Field[] fields = Build.class.getDeclaredFields();
		// field.get(null) reads static fields only; any field that fails is logged and skipped
		// without stopping the loop.
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				mDeviceCrashInfo.put(field.getName(), String.valueOf(field.get(null)));
				Log.d(TAG, field.getName() + ":" + field.get(null));
			} catch (Exception e) {
				Log.e(TAG, "Error while collecting crash info!", e);
			}
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException always returns true, so the else branch always runs and the process is
		// killed and exits with status 10; mDefaultHandler is not called on this path.
		if (!handleException(ex) && mDefaultHandler != null) {
			// 如果自定义错误处理没有处理,则交给系统默认的异常处理器来处理.
			Log.d("mDefaultHandler", "null");
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10);
		}
	}

}
