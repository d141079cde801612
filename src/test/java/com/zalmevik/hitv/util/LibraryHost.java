package com.zalmevik.hitv.util;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalmevik.hitv.environment.EnvironmentService;
import com.zalmevik.hitv.remoteservice.service.RemoteService;

/** What the library's caller does first, for each test: the services, then the download pools. */
public class LibraryHost {

	/** A fresh HiCommonService on ctx (as at a new start of the caller) and pools of one download thread. */
	public static HiCommonService start(Context ctx) throws Exception {
		Field f = HiCommonService.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		DownloadThreadPool.initDownloadThreadPool(1, 1);
		return HiCommonService.getInstance(ctx, new RemoteService(), new EnvironmentService(ctx));
	}

	/** Waits until every download queued so far has run (the pool has one thread). */
	public static void drainDownloads() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		DownloadThreadPool.addTask(done::countDown);
		if (!done.await(20, TimeUnit.SECONDS)) {
			throw new AssertionError("downloads still running");
		}
	}

	public static void await(BooleanSupplier cond) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	/** Rows of the library's database as text, one "a,b,c" per row. */
	public static String rows(Context ctx, String sql, String... args) {
		File db = ctx.getDatabasePath("appstoredownload.db");
		SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		StringBuilder sb = new StringBuilder();
		try (Cursor c = d.rawQuery(sql, args)) {
			while (c.moveToNext()) {
				for (int i = 0; i < c.getColumnCount(); i++) {
					sb.append(i > 0 ? "," : "").append(c.getString(i));
				}
				sb.append('\n');
			}
		} finally {
			d.close();
		}
		return sb.toString();
	}
}
