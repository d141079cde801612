/*
 * Holds three static fixed-size executors, one for downloads, one for small downloads and one for
 * file deletion. Each executor receives Runnables through its own add method.
 */
package com.zalmevik.hitv.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadThreadPool {

	private static ExecutorService downloadThreadPool;
	private static ExecutorService tinyDownloadThreadPool;
	private static ExecutorService fileDeleteThreadPool;

	public static void initDownloadThreadPool(int downThreadSize,
			int tinyDownThreadSize) {
		downloadThreadPool = Executors.newFixedThreadPool(downThreadSize);
		tinyDownloadThreadPool = Executors.newFixedThreadPool(tinyDownThreadSize);
	}

	/**
	 * initDownloadThreadPool must have run first, because unlike the other two pools this one is
	 * never created on demand.
	 */
	public static void addTask(Runnable runnable) {
		downloadThreadPool.execute(runnable);
	}

	/**
	 * If init has not run, the first call creates this pool with five threads.
	 */
	public static void addTinyTask(Runnable runnable) {
		if (tinyDownloadThreadPool == null) {
			tinyDownloadThreadPool = Executors.newFixedThreadPool(5);
		}
		tinyDownloadThreadPool.execute(runnable);
	}

	public static void addFileDeleteTask(Runnable runnable) {
		if (fileDeleteThreadPool == null) {
			fileDeleteThreadPool = Executors.newFixedThreadPool(5);
		}
		fileDeleteThreadPool.execute(runnable);
	}

}
