/*
 * Runs background work on three static fixed pools of five threads each, one for downloads, one
 * for file deletion and one for uploads. The pools are created when the class loads and shared by
 * every caller. Tasks beyond five per pool wait in that pool's queue.
 */
package com.zalmevik.hitv.hisdk.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    private static final int FILE_DELETE_TASK_NUM = 5;
    private static final int DOWNLOAD_TASK_NUM = 5;
    private static final int UPLOAD_TASK_NUM = 5;

    private static ExecutorService fileDeleteThreadPool = Executors.newFixedThreadPool(FILE_DELETE_TASK_NUM);
    private static ExecutorService downloadThreadPool = Executors.newFixedThreadPool(DOWNLOAD_TASK_NUM);
    private static ExecutorService uploadThreadPool = Executors.newFixedThreadPool(UPLOAD_TASK_NUM);

    public static void addDownloadTask(Runnable runnable) {
        downloadThreadPool.execute(runnable);
    }

    public static void addDeleteTask(Runnable runnable) {
        fileDeleteThreadPool.execute(runnable);
    }

    public static void addUploadTask(Runnable runnable) {
        uploadThreadPool.execute(runnable);
    }
}
