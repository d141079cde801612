/*
 * Downloads one byte range (a Part) of a task's file over HTTP and writes it in place into the
 * task's save file, resuming after the bytes the part already holds. run calls download, which
 * makes one attempt through downloadThreadProcess and then uses the exceptionType stage marker
 * left behind to choose a delayed retry (by calling download again), a failed task, or nothing.
 * Progress goes to the service in save-unit steps. When the lengths of all the task's parts add up
 * to the app size, the first thread to notice marks the task finished, stores it, saves the APK
 * version and broadcasts an intent. A pause is honoured by checking the task state between steps.
 */
package com.zalmevik.hitv.download.service.impl;

import android.content.Intent;

import com.zalmevik.hitv.download.bean.DownloadContext;
import com.zalmevik.hitv.download.bean.DownloadTask;
import com.zalmevik.hitv.download.bean.Part;
import com.zalmevik.hitv.download.bean.state.Finished;
import com.zalmevik.hitv.download.bean.state.Pause;
import com.zalmevik.hitv.download.service.DownloadService;
import com.zalmevik.hitv.environment.EnvironmentService;
import com.zalmevik.hitv.logging.HiLog;
import com.zalmevik.hitv.util.CalculateDate;
import com.zalmevik.hitv.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadThread extends Thread {

    private static final String TAG = "DownloadDebug";
    /**
     * Opened on the first accepted response; closeStream closes it and sets it to null, so every
     * retry opens the file again.
     */
    private RandomAccessFile raf;// 输出流
    private URL url;
    /**
     * Range owned by this thread; its currentLength grows as bytes are written and is where the
     * next attempt resumes.
     */
    private Part part;// 下载的数据块
    /**
     * Shared with the task's other part threads: its state is polled for Pause, its parts are
     * summed to detect completion, and it is locked when finishing.
     */
    private DownloadTask resource;// 需要下载的资源
    private DownloadService downloadService;
    private HttpURLConnection urlConnection;
    /**
     * Stage marker set before each risky step, so its value when an exception escapes picks the
     * retry path in download and the error code in downloadErrProcess: 0 before any stage, 1
     * connecting, 2 setting up the buffer and file, 3 skipping or reading, 4 to 6 handling a
     * chunk, 7 closing, 8 done, 11 to 16 HTTP error responses.
     */
    private int exceptionType = 0; // 标识发生异常的类型
    private InputStream is;

    /**
     * Fields rather than locals, so the counts carry across the recursive retry calls;
     * networkErrorRetryNum goes back to 0 after any successful read, while otherErrorRetryNum is
     * not reset in this class.
     */
    int networkErrorRetryNum = 0; // Retry number due to networkError
    int otherErrorRetryNum = 0; // Retry number due to Other Error
    boolean isFinish = false;

    /**
     * Only parses the task's download URL, so a malformed URL fails here before the thread starts;
     * no connection is made until run.
     */
    public DownloadThread(DownloadService downloadService, DownloadTask resource, Part part)
            throws MalformedURLException {
        // 初始化数据
        this.url = new URL(resource.getAppDownloadUrl());
        raf = null;
        this.part = part;
        this.resource = resource;
        this.downloadService = downloadService;
    }

    public DownloadTask getResource() {
        return resource;
    }

    // 线程的执行方法
    @Override
    public void run() {
        // 真正执行下载数据的操作。
        download();
    }

    /**
     * Runs one attempt and, unless the task is paused, sorts the outcome by exceptionType.
     * Example: a read timeout leaves type 3, so networkErrorRetryNum goes to 1, 2, then 3, each
     * followed by a 10 s wait and a new attempt. The fourth failure in a row makes it 4 and fails
     * the task. Any successful read in between resets the count.
     */
    private void download() {
        try {
            downloadThreadProcess();
        } catch (Exception e) {
            // Releases the stream, connection and file before the retry below; part's
            // currentLength keeps the bytes already written, so the next attempt requests only the
            // rest of the range.
            isFinish = false;
            closeStream(is, urlConnection, raf);
            // 下载失败
            e.printStackTrace();
            print(e.toString());
        } finally {
            // A pause ends the thread with no retry and no failure, whatever exceptionType holds.
            if (resource.getState() instanceof Pause) {
                print("target status changed and pause download process!!!!!!!!!!!!!!!!");
            } else {
                // Types 0 to 7 other than 1 and 3 retry after 8 s; 1 and 3 retry after 10 s; HTTP
                // error types 11 to 16 fail the task at once, with no retry; 8 falls to default.
                switch (exceptionType) {
                    case 0:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        otherErrorRetryNum++;
                        print("Other Error Exception Happens in" + " downloadThreadProcess(), exceptionType is "
                                + exceptionType + ",otherErrorRetryNum is" + otherErrorRetryNum);
                        // Three retries are allowed per counter; the fourth failure of the same
                        // kind ends the part and marks the whole task failed.
                        if (otherErrorRetryNum > 3) {
                            // 标识下载流程发生了未知异常！导致下载异常终止,下载失败
                            if (!(resource.getState() instanceof Pause)) {
                                downloadErrProcess();
                            }
                            break;
                        } // 出现异常要进行重试
                        try {
                            print("...wait for 8s to try again(Other Error Retry)!!!");
                            Thread.sleep(8000L);
                        } catch (InterruptedException e) {
                            print(e.toString());
                        }
                        // The retry runs inside this finally block, so each retry adds a stack
                        // level and its own finally logs the thread-finished line again.
                        download();
                        break;
                    case 1: // connect网络错误
                    case 3: // 读取网络数据出错
                        networkErrorRetryNum++;
                        print("Network Error Exception Happens in downloadThreadProcess(), exceptionType is "
                                + exceptionType + ",networkErrorRetryNum is" + networkErrorRetryNum);
                        if (networkErrorRetryNum > 3) {
                            // 标识下载流程是网络连接方面的问题导致异常终止,下载失败
                            if (!(resource.getState() instanceof Pause)) {
                                downloadErrProcess();
                            }
                            break;
                        }
                        try {
                            print("...wait for 10s to try again(NetWork Error Retry)!!!");
                            Thread.sleep(10000L);
                        } catch (InterruptedException e) {
                            print(e.toString());
                        }
                        download();
                        break;
                    default:
                        if (exceptionType >= 11) {
                            downloadErrProcess();
                        }
                        break;
                }// end switch(exceptionType)
            }// end else if(status is not pause)
            print("--------------????????DownloadTask(appName:" + resource.getAppName()
                    + ") thread finished!!!!____________________?????????");
        }

    }

    /**
     * Makes one attempt for the part's remaining range and updates exceptionType before each step
     * so that download can classify a throw. It returns normally on a pause, when the range is
     * done, or when the range was already full. It throws IOException for a response other than
     * 200 or 206 after setting the matching HTTP marker.
     */
    private void downloadThreadProcess() throws IOException {
        int resPonseCode;
        print("**********=========downloadThreadProcess work......  NetWork Error RetryNum:" + networkErrorRetryNum
                + "; Other Error RetryNum:" + otherErrorRetryNum);

        // Checked before connecting so that a paused task opens no connection.
        if (resource.getState() instanceof Pause) {
            // 如果用户点了暂停下载,退出
            closeStream(is, urlConnection, raf);
            print("******!!!!!!!!!downloadTask(appName:" + resource.getAppName()
                    + ")'s status is PAUSE, return from downloadThreadProcess!");
            return;
        }
        // 计算线程开始下载的位置和结束的位置
        long begin = part.getBegin() + part.getCurrentLength();
        long end = part.getBegin() + part.getLength() - 1;
        if (begin <= end) {
            print("==================DownloadThread begin to connect to the remoteServer!=====================");
            // 连接阶段出错按网络错误处理
            exceptionType = 1;
            // The 6 s connect and 8 s read timeouts turn a stalled server into an exception, which
            // download then retries as a network error.
            urlConnection = (HttpURLConnection) url.openConnection();
            // 设置连接服务器超时时间
            urlConnection.setConnectTimeout(6 * 1000);
            // 设置从服务器读取数据超时
            urlConnection.setReadTimeout(8 * 1000);
            // 设置请求方式
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Accept-Language", "zh-CN");
            urlConnection.setRequestProperty("Referer", url.toString());
            urlConnection.setRequestProperty("Charset", "UTF-8");
            // 设置当前线程下载数据块的位置
            urlConnection.setRequestProperty("Range", "bytes=" + begin + "-" + end);
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            // 连接服务器
            urlConnection.connect();
            printResponseHeader(urlConnection);
            resPonseCode = urlConnection.getResponseCode();
            print("***!!!!!ResponseCode from server when connect to download!!!!! resPonseCode:" + resPonseCode);
            // 200 is accepted too; its body starts at offset zero, so the bytes before begin are skipped.
            if (resPonseCode == HttpURLConnection.HTTP_PARTIAL
                    || resPonseCode == HttpURLConnection.HTTP_OK) { // 执行Get方法返回的状态码为200，表示请求全部资源成功            
                is = urlConnection.getInputStream();
                exceptionType = 2;
                // Buffer size and save-unit size both depend on the app size; the first comes from
                // the environment service instance, the second from a static helper.
                int bufferSize = downloadService.getEnvironmentService().getDownloadBufferSize(resource.getAppSize());
                byte[] buffer = new byte[bufferSize];// 缓冲数组
                int saveUnitSize = EnvironmentService.getDownloadSaveUnitSize(resource.getAppSize());
                int perRead = 0;
                int downloadSizeUnit = 0;
                // Mode rw creates the file if it is missing and keeps bytes already there, which
                // resuming depends on.
                if (raf == null) {
                    raf = new RandomAccessFile(resource.getSaveFile(), "rw");
                    print("***创建RandomAccessFile:" + resource.getSaveFile().getName());
                }
                print("begin seek: begin(" + begin + ")");
                // Each part thread opens its own RandomAccessFile and seeks to its own offset, so
                // several parts can fill the same file.
                raf.seek(begin);
                print("seek end!");
                exceptionType = 3;
                // skipFully throws if the body ends before begin bytes have passed; with
                // exceptionType at 3 that counts as a network read failure.
                if (resPonseCode == HttpURLConnection.HTTP_OK) {
                    skipFully(is, begin);
                }
                // remaining stops reading at the range end, so a full 200 body is not written past
                // this part into the next part's bytes.
                long remaining = end - begin + 1;
                int rnum = 1;
                int saveNum = 1;
                long beginTime = CalculateDate.today().getTime();

                if (resource.getState() instanceof Pause) {
                    print("target status changed while read data from Internet111!!!!!!!!!!!!!!!!");
                    closeStream(is, urlConnection, raf);
                    return;
                }

                // Each read asks for at most the smaller of the buffer size and the bytes left,
                // which also keeps the int cast in range.
                while (remaining > 0 && (perRead = is.read(buffer, 0, (int) Math.min(buffer.length, remaining))) != -1) {

                    exceptionType = 4;
                    // A successful read shows the network works again, so the network retry budget
                    // starts over; the other-error count is left as it is.
                    if (networkErrorRetryNum > 0) {
                        networkErrorRetryNum = 0;
                        print("is.read() succ, clear retryNum to 0!");
                    }

                    // Pause is polled before the write, after the write and after the save, so a
                    // paused part stops within one buffer and returns without throwing, which
                    // download's finally then treats as a pause.
                    if (resource.getState() instanceof Pause) {
                        print("target status changed while read data from Internet222!!!!!!!!!!!!!!!!");
                        closeStream(is, urlConnection, raf);
                        return;
                    }
                    exceptionType = 5;
                    raf.write(buffer, 0, perRead);

                    exceptionType = 6;
                    // currentLength is updated in memory after every write, while the database
                    // copy trails it by up to one save unit; a crash resumes from the last saved
                    // offset and writes those bytes again.
                    part.setCurrentLength(part.getCurrentLength() + perRead);
                    remaining -= perRead;
                    if (resource.getState() instanceof Pause) {
                        print("target status changed while read data from Internet333!!!!!!!!!!!!!!!!");
                        closeStream(is, urlConnection, raf);
                        return;
                    }

                    downloadSizeUnit += perRead;
                    // Example: with a 100 KB save unit and 32 KB reads, the fourth read brings 128
                    // KB, triggers a save and leaves 28 KB toward the next one, because the unit
                    // is subtracted rather than reset.
                    if (downloadSizeUnit >= saveUnitSize) {
                        // 每下载满一个保存单元才做一次断点保存
                        downloadService.updateDownloadingThreadSize(part.getTaskId(), part.getBegin(), part.getCurrentLength());
                        print("******Download Broken position save succ!(saveNum:" + saveNum + ",currentLength:"
                                + part.getCurrentLength() + ")");
                        downloadSizeUnit -= saveUnitSize;
                        saveNum++;
                    }

                    rnum++;
                    if (resource.getState() instanceof Pause) {
                        print("target status changed while read data from Internet333!!!!!!!!!!!!!!!!");
                        closeStream(is, urlConnection, raf);
                        return;
                    }
                    exceptionType = 3;
                }
                exceptionType = 7;
                closeStream(is, urlConnection, raf);
                print("______________ReadNum:" + rnum + "          saveNum:" + saveNum);
                // Marker 8 means success, so if a later step throws, download's switch does
                // nothing.
                exceptionType = 8;
                print("______________BufferSize:" + bufferSize);
                long endTime = CalculateDate.today().getTime();
                print("______________download spend time:" + (endTime - beginTime));
                isFinish = true;// 表明当前线程已经下载完毕
                print("-------part:" + part.getPartName() + " download finish!");

                // Saves the full part length as the offset, so a later run computes begin past end
                // and goes straight to the completion check without connecting.
                downloadService.updateDownloadingThreadSize(part.getTaskId(), part.getBegin(), part.getLength());
                // 将本线程的下载位置更新为数据块的末尾
                if (isFinished(resource.getAppSize())) {
                    // 表示该程序已经下载完毕
                    downloadFinishProcess();
                } else if (resource.getThreadSize() == 1) {
                    // A single part covers the whole app, so an unfinished total here means the
                    // app size and the bytes received disagree; with several threads, other parts
                    // may still be running.
                    print("*****!!! Download process haven't finished yet!!! Maybe App Size Error!");
                }// end else if(thread is finished)
            } else {
                // 按服务器返回的响应码细分错误
                switch (resPonseCode) {
                    // Each HTTP error status gets its own marker from 11 to 16; downloadErrProcess
                    // maps all of them to the network connect error code.
                    case 401:
                        exceptionType = 12;
                        print("-----get authenticationFail response from server when connect to download");
                        break;
                    case 404:
                        exceptionType = 11;
                        print("-----get requestFileNotExist response from server when connect to download");
                        break;
                    case 416:
                        exceptionType = 13;
                        print("-----get fileOverSize response from server when connect to download");
                        break;
                    case 500:
                        exceptionType = 14;
                        print("-----get serviceInternalError response from server when connect to download");
                        break;
                    case 503:
                        exceptionType = 15;
                        print("-----get serviceTemporailynouse response from server when connect to download");
                        break;
                    default:
                        exceptionType = 16;
                        print("-----get httpResponseOtherError response from server when connect to download");
                        break;
                }
                // Thrown after exceptionType is set to 11 to 16, which the retry switch turns
                // into a failed task.
                throw new IOException("ErrorResponse:" + resPonseCode);
            }
        } else {
            // The range is already full, for example a part completed in an earlier run, so
            // nothing is fetched, but this part may still be the one that finds the whole task
            // complete.
            closeStream(is, urlConnection, raf);
            exceptionType = 8;
            isFinish = true;
            if (isFinished(resource.getAppSize())) {
                // 表示该程序已经下载完毕
                downloadFinishProcess();
                print("------------DownloadTask finished, exit!(appName:" + resource.getAppName() + ")");
                print("------------DownloadTask status:" + resource.getState().getStateValue());
            } else if (resource.getThreadSize() == 1) {
                print("*****!!! Download process haven't finished yet!!! Maybe App Size Error!");
            }
        }

    }

    /**
     * Finishes the whole task: it marks it finished under the task lock, stores the completion,
     * saves the APK version read from the saved file, broadcasts the task's details and reports
     * the finish. Any exception is logged and kept here, so it never reaches download's retry
     * logic.
     */
    private void downloadFinishProcess() {
        try {
            // Parts that end at the same moment each find the task complete; the first one
            // finishes it.
            synchronized (resource) {
                if (resource.getState() instanceof Finished) {
                    return;
                }
                resource.setState(DownloadContext.FINISHED);
            }
            print("******The whole download process finished!");
            print("DownloadTask appid:" + resource.getAppId() + " appName:" + resource.getAppName()
                    + " download Finish!");
            print("Its DownloadStatusValue is:" + resource.getState().getStateValue());

            downloadService.finishDownloadDbProcess(resource.getTaskId());
            print("******!!!!!!!!update downloadStatus to " + resource.getState().getStateValue()
                    + " in db of downloadTask(" + resource.getAppName() + ") successfully!");
            print("******!!!!!!!!!delete downloadTask(" + resource.getAppName()
                    + ")'s thread record in db succ!");

            // The version comes from the file on disk at savePath plus fileName; a null or empty
            // result leaves the stored version unchanged.
            String downloadFinishedApkVersion = downloadService.getAppService().getVersionCodeFromApkFile(downloadService.getContext(),
                    resource.getSavePath() + File.separator + resource.getFileName());
            if ((downloadFinishedApkVersion != null) && (!downloadFinishedApkVersion.equals(""))) {
                print("***!!!get downloaded app's apkVersion:" + downloadFinishedApkVersion);
                downloadService.updateDownloadApkVersion(resource.getTaskId(), downloadFinishedApkVersion);
                print("*****!!!!!!!!!update downloadTask(" + resource.getAppName()
                        + ") apkversion to " + downloadFinishedApkVersion + " successfully!");
            }

            // 发送下载完成的广播
            Intent downloadFinishedIntent = new Intent();
            downloadFinishedIntent.setAction(DownloadContext.DOWNLOADFINISHEDBROADCAST);
            downloadFinishedIntent.putExtra("TaskId", resource.getTaskId());
            downloadFinishedIntent.putExtra("AppId", resource.getAppId());
            downloadFinishedIntent.putExtra("AppName", resource.getAppName());
            downloadFinishedIntent.putExtra("AppVersion", resource.getAppVersion());
            downloadFinishedIntent.putExtra("AppSize", resource.getAppSize());
            downloadFinishedIntent.putExtra("AppPackName", resource.getAppPackName());
            downloadFinishedIntent.putExtra("ApkVersion", resource.getApkVersion());
            downloadFinishedIntent.putExtra("AppIconUrl", resource.getAppIconUrl());
            downloadFinishedIntent.putExtra("AppSavePath", resource.getSavePath());
            downloadFinishedIntent.putExtra("AppFileName", resource.getFileName());
            downloadFinishedIntent.putExtra("Developer", resource.getDeveloper());
            downloadFinishedIntent.putExtra("SubscriberId", resource.getSubscriberId());
            downloadFinishedIntent.putExtra("GenreInfo", resource.getGenreInfo());
            // Any download type other than 1 goes into the broadcast as 0.
            if (resource.getDownloadType() == 1) {
                downloadFinishedIntent.putExtra("AppDownloadType", 1);
            } else {
                downloadFinishedIntent.putExtra("AppDownloadType", 0);
            }
            downloadService.getContext().sendBroadcast(downloadFinishedIntent);
            print("********************SEND DOWNLOAD FINISHED BROADCAST!!!*************");
            downloadService.reportDownloadFinish(resource);

        } catch (Exception e) {
            e.printStackTrace();
            print("******!!!!!!!!!Exception happened in downloadFinishProcess function! " + e.toString());
        }
    }

    /**
     * Marks the task failed and maps the final stage marker to an error code: connect, read and
     * HTTP error markers give a network error, 2 a local file error, 5 a write error, 0, 4, 6 and
     * 7 a resource-free code, and anything else the other-error code. The state value, that code
     * and a null error time then go to the service.
     */
    private void downloadErrProcess() {
        resource.setState(DownloadContext.FAILED);
        switch (exceptionType) {
            case 0:
                resource.setErrorCode(DownloadTask.RESOURCEFREE);
                break;
            case 1:
                resource.setErrorCode(DownloadTask.NETWORKCONNECTERROR);
                break;
            case 2:
                resource.setErrorCode(DownloadTask.LOCALFILEERROR);
                break;
            case 3:
                resource.setErrorCode(DownloadTask.NETWORKCONNECTERROR);
                break;
            case 4:
                resource.setErrorCode(DownloadTask.RESOURCEFREE);
                break;
            case 5:
                resource.setErrorCode(DownloadTask.FILEWRITEERROR);
                break;
            case 6:
                resource.setErrorCode(DownloadTask.RESOURCEFREE);
                break;
            case 7:
                resource.setErrorCode(DownloadTask.RESOURCEFREE);
                break;
            case 11:
                resource.setErrorCode(DownloadTask.NETWORKCONNECTERROR);
                break;
            case 12:
                resource.setErrorCode(DownloadTask.NETWORKCONNECTERROR);
                break;
            case 13:
                resource.setErrorCode(DownloadTask.NETWORKCONNECTERROR);
                break;
            case 14:
                resource.setErrorCode(DownloadTask.NETWORKCONNECTERROR);
                break;
            case 15:
                resource.setErrorCode(DownloadTask.NETWORKCONNECTERROR);
                break;
            case 16:
                resource.setErrorCode(DownloadTask.NETWORKCONNECTERROR);
                break;
            default:
                resource.setErrorCode(DownloadTask.OTHERERROR);
        }
        downloadService.updateDownloadStatus(resource.getTaskId(), resource.getState().getStateValue(), resource.getErrorCode(),
                null);
        print("***retry 3 times and download fail, change downloadTask state to failed! ErrorCode:"
                + resource.getErrorCode());
    }

    /**
     * Closes the given stream and connection, then closes the raf field and sets it to null so the
     * next attempt reopens the file; an IOException is logged, not thrown.
     */
    private void closeStream(InputStream is, HttpURLConnection urlConnection, RandomAccessFile raf) {
        try {
            if (is != null) {
                is.close();
                is = null;
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
                urlConnection = null;
            }
            if (this.raf != null) {
                this.raf.close();
                this.raf = null;
            }
        } catch (IOException io) {
            print("!!!!!!!!******Error happened in close Stream function in exception handler process!");
            print(io.toString());
        }
    }

    /**
     * Discards exactly count bytes. skip may return 0 before the end of the stream, so a single
     * read is then used to make progress or detect the end. Example: count 1200 with a skip of
     * 1000 and then a skip of 0 reads one byte and leaves 199 for the next pass.
     */
    public static void skipFully(InputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                if (in.read() == -1) {
                    throw new IOException("Unexpected end of stream");
                }
                skipped = 1;
            }
            count -= skipped;
        }
    }

    // 判断当前下载是否已经完成(realDownloadSize is greater than totalSize)
    private boolean isFinished(long fileLength) {
        // Adds the in-memory currentLength of every part of the task, including parts owned by
        // other threads, and compares the total with the expected size. Example: parts at 300 and
        // 700 with app size 1000 give 1000 >= 1000, so the result is true.
        List<Part> parts = resource.getParts();
        long downCount = 0;
        for (Part part : parts) {
            // 累计每个线程完成的长度
            downCount += part.getCurrentLength();
        }
        print("******!!! RealDownload Size:" + downCount);
        print("******!!! AppSize from EpgService:" + fileLength);
        return downCount >= fileLength;

    }

    // 文件合并方法
    private void uniteParts() throws IOException {
        List<Part> parts = resource.getParts();
        OutputStream bos = new FileOutputStream(resource.getSaveFile(), false);
        for (Part part : parts) {
            InputStream is;
            File partFile = new File(FileUtil.getPartFilePath(resource, part));
            is = new FileInputStream(partFile);
            byte[] buffer = new byte[1024];
            int temp = 0;
            int tc = 0;
            while ((temp = is.read(buffer)) != -1) {
                tc += temp;
                bos.write(buffer, 0, temp);
            }
            is.close();
        }
        bos.close();
        print("******UniteParts successfully! download finished!");
        resource.setState(DownloadContext.FINISHED);
    }

    public static void main(String[] args) throws Exception {
    }

    private static void print(String msg) {
        HiLog.i(TAG, msg);
    }

    /**
     * 获取HTTP响应头字段
     */
    public static Map<String, String> getHttpResponseHeader(HttpURLConnection http) {
        // Walks header fields by index until getHeaderField returns null, keeping server order in
        // a LinkedHashMap; a field with no key is stored under a null key, and a repeated key
        // keeps only its last value.
        Map<String, String> header = new LinkedHashMap<String, String>();
        for (int i = 0; ; i++) {
            String mine = http.getHeaderField(i);
            if (mine == null) {
                break;
            }
            header.put(http.getHeaderFieldKey(i), mine);
        }
        return header;
    }

    public static void printResponseHeader(HttpURLConnection http) {
        Map<String, String> header = getHttpResponseHeader(http);
        for (Map.Entry<String, String> entry : header.entrySet()) {
            // A field with a null key is printed as the bare value, with no colon.
            String key = entry.getKey() != null ? entry.getKey() + ":" : "";
            print(key + entry.getValue());
        }
    }
}
