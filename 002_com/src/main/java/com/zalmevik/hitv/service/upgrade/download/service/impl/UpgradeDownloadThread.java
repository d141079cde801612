/*
 * Downloads one byte range (a part) of an upgrade file over HTTP on its own thread and writes it
 * into the save file at the matching offset. run calls download, which wraps
 * downloadThreadProcess. The exceptionType field records how far the current attempt got, and on
 * failure it decides whether to sleep and call download again or to mark the task failed with a
 * mapped error code. Progress goes to UpgradeDownloadService each time a save unit of bytes has
 * been read, and again when the part ends. When the current lengths of all the task's parts add up
 * to the file size, the thread finishes the task, checks the MD5 if one is given, and broadcasts
 * the result.
 */
package com.zalmevik.hitv.service.upgrade.download.service.impl;

import com.zalmevik.hitv.service.aaa.Global;
import com.zalmevik.hitv.service.upgrade.download.URLException;
import com.zalmevik.hitv.service.upgrade.download.bean.UpgradeDownloadContext;
import com.zalmevik.hitv.service.upgrade.download.bean.UpgradeDownloadTask;
import com.zalmevik.hitv.service.upgrade.download.bean.UpgradePart;
import com.zalmevik.hitv.service.upgrade.download.service.UpgradeDownloadService;
import com.zalmevik.hitv.service.upgrade.download.state.UpgradePause;
import com.zalmevik.hitv.download.service.impl.DownloadThread;
import com.zalmevik.hitv.util.CalculateDate;
import com.zalmevik.hitv.service.util.FileUtil;
import com.zalmevik.hitv.logging.HiLog;
import com.zalmevik.hitv.service.util.Md5;
import com.zalmevik.hitv.service.util.UpgradeContextHolder;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each instance owns its connection and input stream. The RandomAccessFile may be handed in by the
 * caller or opened lazily, and closeStream closes it and sets it to null.
 */
public class UpgradeDownloadThread extends Thread {

    private static final String TAG                        = "UpgradeDownloadDebug";

    /**
     * Kept in fields so the catch path in download can close whatever the failed attempt opened.
     */
    private InputStream          is;
    private HttpURLConnection    urlConnection;

    private URL                  url;
    private UpgradeDownloadTask             resource;
    private UpgradeDownloadService          upgradeDownloadService;
    private UpgradePart                     upgradePart;
    /**
     * A null value makes the next attempt reopen the save file in read-write mode.
     */
    private RandomAccessFile     raf;
    // Stage of the download where an error occurred:
    // 0-7 I/O stages, 8 after a finished part, 11-16 HTTP error responses
    private int                  exceptionType             = 0;
    /**
     * Reset to zero after any successful read, so only an unbroken run of network failures counts
     * towards the limit of five retries.
     */
    int                          networkErrorRetryNum      = 0;
    /**
     * Never reset, so this thread gets at most three retries for non-network errors over its whole
     * life, however far apart they are.
     */
    int                          otherErrorRetryNum        = 0;
    /**
     * Set true once the part's range is fully read or was already empty, and cleared on any
     * exception, so the finally block in download only runs retry or error handling when it is
     * false.
     */
    boolean                      isFinish                  = false;
    private String               broadCastAction;
    
    /**
     * The URL is built first, so a malformed download URL throws URLException out of the
     * constructor before any field is assigned.
     */
    public UpgradeDownloadThread(UpgradeDownloadService upgradeDownloadService,
            UpgradeDownloadTask resource, RandomAccessFile raf, UpgradePart upgradePart,String  broadCastActionTemp) {
        url = createURL(resource.getDownloadUrl());

        print("******!!!!!!!!!UpgradeDownloadingThread   downloadUrl:" + resource.getDownloadUrl());
        this.raf = raf;
        this.upgradePart = upgradePart;
        this.resource = resource;
        this.upgradeDownloadService = upgradeDownloadService;
        this.broadCastAction = broadCastActionTemp;
    }
    
    private URL createURL(String urlPath) {
        URL url = null;
        try {
            url = new URL(urlPath);
        } catch (Exception e) {
            print("*******!!!!!!!!!!"+e.toString());
            throw new URLException("create url error");
        }
        return url;
    }


    @Override
    public void run() {
        download();
    }


    /**
     * Each retry calls download again from inside the finally block after sleeping. The retry
     * counters therefore carry over between attempts, and the stack grows by one frame per retry.
     */
    private void download() {
        try {
           
            downloadThreadProcess();
        } catch (Exception e) {
           
            // Marks the attempt unfinished so the finally block classifies it by the stage stored
            // in exceptionType.
            isFinish = false;
           
            // Closes and nulls raf so the retried attempt reopens the save file.
            closeStream(is, urlConnection, raf);
            e.printStackTrace();
            print(e.toString());

        } finally {

            // Checked first, so a paused task is neither retried nor reported as failed, whatever
            // stage it stopped at.
            if (resource.getState() instanceof UpgradePause) {
                print("target status changed and pause download process!!!!!!!!!!!!!!!!");
                // do nothing here
            } else if (!isFinish) {
               
                // For example, a read timeout inside the loop leaves exceptionType at 3, so it
                // counts as a network error: the thread waits 12 seconds and retries, up to five
                // times in a row.
                switch (exceptionType) {
                    case 0:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        otherErrorRetryNum++;
                        print("Other Error Exception Happens in downloadThreadProcess(), exceptionType is "
                                + exceptionType+",otherErrorRetryNum is"+otherErrorRetryNum);
                        // The first failure makes the counter 1, so there are three retries and
                        // four attempts in all; the fourth failure reports the error.
                        if (otherErrorRetryNum <= 3) {
                            try {
                                print("...wait for 10s to try again(Other Error Retry)!!!");
                                Thread.sleep(10000);
                            } catch (InterruptedException e2) {
                                print(e2.toString());
                            }
                            download();// Retry or Resume
                        } else {
                            if (resource.getState() instanceof UpgradePause) {
                                // do nothing
                            } else {
                                downloadErrProcess();
                            }
                        }
                        break;
                        
                    case 1:
                    case 3:
                        networkErrorRetryNum++;
                        print("Network Error Exception Happens in downloadThreadProcess(), exceptionType is "
                                + exceptionType+",networkErrorRetryNum is"+networkErrorRetryNum);
                        if (networkErrorRetryNum <= 5) {
                            try {
                                print("...wait for 12s to try again(NetWork Error Retry)!!!");
                                Thread.sleep(12000);
                            } catch (InterruptedException e2) {
                                print(e2.toString());
                            }
                            download();// Retry or Resume
                        } else {
                            if (resource.getState() instanceof UpgradePause) {
                                // do nothing
                            }else{
                                downloadErrProcess();
                            }
                        }

                        break;
                    // HTTP error responses are reported straight away and never retried.
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                        downloadErrProcess();
                        break;
                    // Stage 8 means the part's data was already complete, so a failure after that
                    // point, such as in the final progress save, is neither retried nor reported.
                    default:
                        break;
                }
            }

            print("--------------????????UpgradeDownloadTask(fileVersion:"
                    + resource.getFileVersion() + ",downloadUrl:"
                    + resource.getDownloadUrl() + ",upgradeType:" + resource.getUpgradeType()
                    + ") thread finished!!!!____________________?????????");
        }
    }

    /**
     * Requests only the bytes the part still lacks, so a resumed part carries on from its saved
     * current length.
     */
    private void downloadThreadProcess() throws IOException {
        print("**********=========downloadThreadProcess work......  NetWork Error RetryNum:"
                + networkErrorRetryNum + "; Other Error RetryNum:" + otherErrorRetryNum);


        if (raf == null) {
            raf = new RandomAccessFile(resource.getSaveFile(), "rw");
            print("***创建RandomAccessFile:" + resource.getSaveFile().getName());
        }

        if (resource.getState() instanceof UpgradePause) {
            closeStream(is, urlConnection, raf);
            
            
            print("******!!!!!!!!!upgradeDownloadTask(fileVersion:"
                    + resource.getFileVersion()
                    + ", downloadUrl:"+ resource.getDownloadUrl()+ ", upgradeType:"
                    + resource.getUpgradeType()+ ")'s status is UPGRADEPAUSE, return from upgradeDownloadThreadProcess!");
        } else {

            // Example: a part with begin 1000, length 500 and current length 200 gives begin 1200
            // and end 1499, which is sent as Range bytes=1200-1499.
            long begin = upgradePart.getBegin() + upgradePart.getCurrentLength();// 下载起点位置
            print("!!!!!!********begin download pos:" + begin);

            long end = upgradePart.getBegin() + upgradePart.getLength() - 1;// 下载终点位置
            print("!!!!!!********end downloadpos:" + end);

            // A range is requested only while at least two bytes remain. Otherwise the part is
            // treated as done and only the whole-file check runs.
            if (begin < end) {

                // From here on, a failure to connect or get a response counts as a network error.
                exceptionType = 1;
                urlConnection = (HttpURLConnection) url.openConnection();
                // A read that stalls longer than 10 seconds throws inside the read loop, where
                // exceptionType is 3, and so is retried as a network error.
                urlConnection.setConnectTimeout(6 * 1000);
                urlConnection.setReadTimeout(10 * 1000);
                urlConnection.setRequestMethod("GET");
                urlConnection.setRequestProperty("Accept-Language", "zh-CN");
                urlConnection.setRequestProperty("Referer", url.toString());
                urlConnection.setRequestProperty("Charset", "UTF-8");
                // The session id from Global is sent as a cookie with each range request.
                urlConnection.setRequestProperty("Cookie", "jsessionid=" + Global.sessionid);
                print("Cookie field: jsessionid=<hidden>");
                urlConnection.setRequestProperty("Range", "bytes=" + begin + "-" + end);
                urlConnection.setRequestProperty("Connection", "Keep-Alive");
                urlConnection.connect();
                printResponseHeader(urlConnection);
                int resPonseCode = urlConnection.getResponseCode();
                print("***!!!!!ResponseCode from server when connect to download!!!!! resPonseCode:"
                        + resPonseCode);

                // Only 200 and 206 are accepted. Other codes map to stages 11 to 16, and the
                // thrown IOException goes to the catch in download, which reports them without
                // retrying.
                if (resPonseCode != 200 && resPonseCode != 206) {
                    switch (resPonseCode) {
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
                    throw new IOException("ErrorResponse:" + resPonseCode);
                }

                is = urlConnection.getInputStream();
                // Set only after getInputStream returns, so a failure opening the stream still
                // counts as a network error. Failures while sizing the buffer, seeking or skipping
                // count as other errors.
                exceptionType = 2;
                // Both the buffer size and the save unit are derived from the total file size, not
                // from the part length.
                int BufferSize = UpgradeContextHolder.getUpgradeDownloadBufferSize(resource.getFileSize());
               
                print("******!!!!!!!BufferSize:" + BufferSize);
                byte[] buffer = new byte[BufferSize];
                int DownloadSaveUnitSize = UpgradeContextHolder.getUpgradeDownloadSaveUnitSize(resource.getFileSize());
                print("******!!!!!!!DownloadSaveUnitSize:" + DownloadSaveUnitSize);
                int downloadSizeUnit = 0;
                int len = 0;
                // Both counters start at 1, so the totals logged after the loop are one higher
                // than the number of saves and reads performed.
                int saveNum = 1;
                int readNum = 1;
                print("begin seek: begin(" + begin + ")");
                // Moves the file pointer to the start of the requested range, so the part's bytes
                // land at their own offset in the save file.
                raf.seek(begin);
                print("seek end!");
                if (resPonseCode == 200) {
                    // A 200 reply carries the whole file from offset zero, so the bytes before begin are skipped.
                    DownloadThread.skipFully(is, begin);
                }

                // Stage 3 covers each call to read, so a dropped connection or timeout
                // mid-transfer counts as a network error.
                exceptionType = 3;
                long beginTime = CalculateDate.today().getTime();
                while ((len = is.read(buffer)) != -1) {
                    exceptionType = 4;
                    // A successful read proves the network is back, so earlier network failures
                    // stop counting towards the limit.
                    if (networkErrorRetryNum > 0) {
                        networkErrorRetryNum = 0;
                        print("is.read() succ, clear retryNum to 0!");
                    }
                    // Checked after every buffer. The return leaves isFinish false, and the
                    // finally block in download then sees the pause and does nothing.
                    if (resource.getState() instanceof UpgradePause) {
                        print("target status changed while read data from Internet!!!!!!!!!!!!!!!!");
                        closeStream(is, urlConnection, raf);
                        return;
                    } else {
                        // A failed file write is stage 5 and ends as error code 12. A failure
                        // while updating the in-memory length or saving progress is stage 6.
                        exceptionType = 5;
                        raf.write(buffer, 0, len);
                        exceptionType = 6;
                        upgradePart.setCurrentLength(upgradePart.getCurrentLength() + len);
                        downloadSizeUnit = downloadSizeUnit + len;
                        // Example: with a save unit of 100 and reads of 64 bytes, the second read
                        // brings the total to 128, so progress is saved and 28 is carried into the
                        // next unit.
                        if (downloadSizeUnit >= DownloadSaveUnitSize) {// 每满DownloadSaveUnitSize存一次信息到DB
                            upgradeDownloadService.updateUpgradeDownloadingThreadSize(
                                    upgradePart.getTaskId(), upgradePart.getBegin(),
                                    upgradePart.getCurrentLength());
                            print("******Download Broken position save succ!(saveNum:" + saveNum
                                    + ",currentLength:" + upgradePart.getCurrentLength() + ")");
                            downloadSizeUnit = downloadSizeUnit - DownloadSaveUnitSize;// 减去已经存入数据库的长度
                            saveNum++;
                        }
                        readNum++;
                    }
                    // Returns to stage 3 before the next read, so a failure in read is again
                    // treated as a network error.
                    exceptionType = 3;
                }// while END
               
                
                // A failure while closing is stage 7, an other-error that is retried.
                exceptionType = 7;
                closeStream(is, urlConnection, raf);

                print("______________ReadNum:" + readNum + ";    saveNum:" + saveNum);

                // From this point the part's data is complete, and any later failure falls into
                // the default branch in download.
                exceptionType = 8;
                print("______________BufferSize:" + BufferSize);
                long endTime = CalculateDate.today().getTime();
                print("______________download spend time:" + (endTime - beginTime));
                isFinish = true;
                print("-------part:" + upgradePart.getPartName() + " download finish!");

                // 把下载的各区块信息信息更新到数据库当中
                upgradeDownloadService.updateUpgradeDownloadingThreadSize(upgradePart.getTaskId(),
                        upgradePart.getBegin(), upgradePart.getLength());
                // If the total is still short of the file size, this thread just ends. The
                // file-size hint is logged only for a single-thread task.
                if (isFinished(resource.getFileSize())) {
                    downloadFinishProcess();
                } else {
                    if (resource.getThreadSize() == 1) {
                        print("!!!!!!!!! UpgradeDownload process haven't finished yet!!! Maybe Upgrade File Size Error!");
                    }
                }
            } else {

                //发现没有任何数据取出来方式，先关闭流。
                closeStream(is, urlConnection, raf);
                // An empty remaining range counts as a finished part, so a resumed task whose
                // parts are already complete still reaches the finish step.
                isFinish = true;
                
                if (isFinished(resource.getFileSize())) {
                    downloadFinishProcess();
                    print("------------UpgradeDownloadTask finished, exit!(fileVersion:"
                            + resource.getFileVersion() + ", downloadUrl:"
                            + resource.getDownloadUrl() + ", upgradeType:"
                            + resource.getUpgradeType() + ")");
                    print("------------UpgradeDownloadTask status:"
                            + resource.getState().getStateValue());
                } else {
                    if (resource.getThreadSize() == 1) {
                        print("********UpgradeDownload process haven't finished yet!!! Maybe Upgrade File Size Error Or Session Error!");
                    }
                }
            }
        }
    }


    /**
     * Sets the state to finished and saves it before the MD5 check. A mismatch deletes the file,
     * sets error code 6 and broadcasts result 0. Exceptions here are only logged, so a failure in
     * this step is never reported as a download failure.
     */
    private void downloadFinishProcess() {
        try {
            print("******The whole download process finished!");
            resource.setState(UpgradeDownloadContext.UPGRADEFINISHED);
            upgradeDownloadService.finishUpgradeDownloadDbProcess(resource.getTaskId());

            print("******!!!!!!!!update upgradeDownloadStatus to "
                    + resource.getState().getStateValue() + " in db of upgradeDownloadTask(fileversoin:"
                    + resource.getFileVersion() + ",downloadUrl:" +resource.getDownloadUrl()+",upgradeType:"
                    + resource.getUpgradeType() + ") successfully!");
            print("******!!!!!!!!!delete upgradeDownloadTask(fileversion:"
                    + resource.getFileVersion() + ",downloadUrl:" +resource.getDownloadUrl()+",upgradeType:"
                    + resource.getUpgradeType() + ")'s thread record in db succ!");

            boolean checkResult = false;
            String md5 = resource.getMd5Value();
            // A null or blank MD5 value skips the check and counts as success.
            if (md5 != null && md5.trim().length() != 0) {
            	checkResult = Md5.checkMD5info(md5, resource.getSaveFile());
            }else{          	
            	 checkResult = true;
            }
            if (checkResult) {
                print("******!!!!!!!!!MD5 check Success!!! ");
                upgradeDownloadService.sendDownloadResultBroadCast(this.broadCastAction,resource, 1);
            } else {
                print("******!!!!!!!!!MD5 check Error!!!! ");
              FileUtil.deleteUpgradeDownloadFile(resource);
             
              resource.setErrorCode(6);
            upgradeDownloadService.sendDownloadResultBroadCast(this.broadCastAction,resource, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            print("******!!!!!!!!!Exception happened in downloadFinishProcess function! " + e.toString());
        }
    }


    /**
     * Marks the task failed, maps the stage in exceptionType to an error code, saves the state and
     * code with no saved size, and broadcasts result 0. Example: an HTTP 404 sets stage 11, which
     * maps to error code -5.
     */
    private void downloadErrProcess() {
        int errorCode = 0;

        resource.setState(UpgradeDownloadContext.UPGRADEFAILED);

        switch (exceptionType) {
            case 0:
            case 4:
            case 7:
                errorCode = 7;
                break;
            case 1:
            case 3:
                // network error
                errorCode = -8;
                break;
            case 2:
                errorCode = 5;
                break;
            case 5:
                // writing to the file failed
                errorCode = 12;
                break;
            case 6:
                errorCode = 8;
                break;
            case 11:
                // HTTP 404
                errorCode = -5;
                break;
            case 12:
                // HTTP 401
                errorCode = -4;
                break;
            case 13:
                // HTTP 416
                errorCode = -3;
                break;
            case 14:
                // HTTP 500
                errorCode = -2;
                break;
            case 15:
                // HTTP 503
                errorCode = -1;
                break;
            case 16:
                // other HTTP error response
                errorCode = -6;
                break;
            default:
                errorCode = 15;
        }
        resource.setErrorCode(errorCode);

        upgradeDownloadService.updateUpgradeDownloadStatus(resource.getTaskId(),
                resource.getState().getStateValue(),resource.getErrorCode(), null);
        print("***retry 3 times and download fail, change downloadTask state to failed! ErrorCode:"
                + resource.getErrorCode() + ",ExceptionType:" + exceptionType);
        upgradeDownloadService.sendDownloadResultBroadCast(this.broadCastAction,resource, 0);
    }


    /**
     * Closes the given stream and connection and the raf field, then sets only raf to null so the
     * next attempt reopens the file. An IOException from one close skips the closes after it and
     * is only logged.
     */
    private void closeStream(InputStream is, HttpURLConnection urlConnection,
            RandomAccessFile raf) {
        try {
            if (is != null) {
                is.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            if (this.raf != null) {
                this.raf.close();
                this.raf = null;
            }
        } catch (IOException e) {
            print("!!!!!!!!******Error happened in close Stream function in exception handler process!");
            print(e.toString());
        }
    }


    /**
     * Adds up the in-memory current lengths of all the task's parts and compares the sum with the
     * file size. Example: parts at 600 and 400 for a 1000-byte file return true, and a sum above
     * the size also counts as finished.
     */
    private boolean isFinished(long fileLength) {
        long downCount = 0;
        
        List<UpgradePart> mylist = resource.getParts();
        
        for (UpgradePart upgradingThread : mylist) {
            downCount += upgradingThread.getCurrentLength();
        }

        print("******!!! RealDownload Size:" + downCount);
        print("******!!! Upgrade download file size from Service:" + fileLength);
        if (downCount >= fileLength) {
            return true;
        }
        return false;
    }
    
    public static void main(String[] args) throws Exception {

    }
    
    /**
     * Every log line from this class goes through HiLog under the same tag.
     */
    private static void  print(String msg){
        HiLog.i(TAG, msg);
    }

    /**
     * 获取HTTP响应头字段
     * @param http
     * @return 由map类型返回响应头
     */
    public static Map<String, String> getHttpResponseHeader(HttpURLConnection http) {
        // A LinkedHashMap keeps the headers in the server's order. A repeated header name keeps
        // only its last value.
        Map<String, String> header = new LinkedHashMap<String, String>();

        // Reads headers by index until getHeaderField returns null, which marks the end of the
        // header list.
        for (int i = 0;; i++) {
            String mine = http.getHeaderField(i);
            if (mine == null)
                break;
            header.put(http.getHeaderFieldKey(i), mine);
        }

        return header;
    }

    /**
     * 以固定格式打印Header
     * @param http
     */
    public static void printResponseHeader(HttpURLConnection http) {
        Map<String, String> header = getHttpResponseHeader(http);

        for (Map.Entry<String, String> entry : header.entrySet()) {
            // A header without a key, such as the HTTP status line that HttpURLConnection returns
            // at index 0, is printed without a name prefix.
            String key = entry.getKey() != null ? entry.getKey() + ":" : "";
            print(key + entry.getValue());
        }
    }

}
