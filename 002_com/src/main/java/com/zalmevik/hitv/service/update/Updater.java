/*
 * Checks for, downloads and hands over for install the update packages of three modules (appstore,
 * whole and this service itself) from an update server reached over TCP. doUpdateCheck sends the
 * device's built-in version, and when the server answers with a nonzero strategy it fetches the
 * file list and keeps it in memory as bigVersion. doUpdateDownload reads only that in-memory
 * bigVersion, so it returns 0 until a check has found an update. Downloads run on DownloadThread,
 * which hands the task to the upgrade download service and then drives a progress notification or
 * a broadcast receiver; the newest task per module is kept in the static tasks map for
 * getUpdateDownloadProcess. doHiTVServiceUpdate chains check and download for self-update,
 * directly on a smart TV or through a notification and dialogs elsewhere, and appstore updates are
 * withheld while this service's own listed version is not yet installed.
 */
package com.zalmevik.hitv.service.update;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.zalmevik.hitv.service.pslog.PsLogService;
import com.zalmevik.hitv.appstore.service.aidl.ServerInfo;
import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.R;
import com.zalmevik.hitv.service.aaa.Global;
import com.zalmevik.hitv.service.common.SimpleThread;
import com.zalmevik.hitv.service.db.DatabaseUtil;
import com.zalmevik.hitv.service.exception.PsException;
import com.zalmevik.hitv.service.log.LogManager;
import com.zalmevik.hitv.service.tcp.TcpMessenger;
import com.zalmevik.hitv.service.tcp.update.CheckVersionReply;
import com.zalmevik.hitv.service.tcp.update.CheckVersionSender;
import com.zalmevik.hitv.service.tcp.update.FileMeta;
import com.zalmevik.hitv.service.tcp.update.GetFileListReply;
import com.zalmevik.hitv.service.tcp.update.GetFileListSender;
import com.zalmevik.hitv.service.update.ui.ActivityTask;
import com.zalmevik.hitv.service.update.ui.BroadcastTask;
import com.zalmevik.hitv.service.upgrade.download.bean.UpgradeDownloadTask;
import com.zalmevik.hitv.service.upgrade.download.util.AndroidUtil;
import com.zalmevik.hitv.service.upgrade.download.util.HiConstants;
import com.zalmevik.hitv.service.upgrade.download.util.HibernateUtil;
import com.zalmevik.hitv.service.util.AppUtil;
import com.zalmevik.hitv.util.CalculateDate;
import com.zalmevik.hitv.service.util.FileUtil;
import com.zalmevik.hitv.service.util.UpgradeContextHolder;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 升级模块
 */
public class Updater {
  final static String TAG = "Updater";

  /**
   * Module keys accepted as the who argument; each selects one ModuleConfig from modules.
   */
  public static final String KEY_APPSTORE = "appstore";

  public static final String KEY_WHOLE = "whole";

  public static final String KEY_HITVSERVICE = "hitvservice";

  /**
   * File types compare against FileItem.fileType from the server's file list; the appstore gate
   * also tests the literal 3, which equals FILE_TYPE_HITVSERVICE.
   */
  public static final int FILE_TYPE_APPSTORE = 1;

  public static final int FILE_TYPE_WHOLE = 2;

  public static final int FILE_TYPE_HITVSERVICE = 3;

  /**
   * Registry of module configurations keyed by module key, filled once by the static block and
   * only read afterwards.
   */
  private static final Map<String, ModuleConfig> modules = new HashMap<String, ModuleConfig>();

  /**
   * Newest download task per module, written by doUpdateDownload and read by
   * getUpdateDownloadProcess; one entry per ModuleConfig, so a later task replaces an earlier one.
   */
  private static final Map<ModuleConfig, UpgradeDownloadTask> tasks = new HashMap<ModuleConfig, UpgradeDownloadTask>();

  static {
    // Only these three keys are registered, so any other who makes doUpdateCheck and
    // doUpdateDownload throw PsException.
    modules.put(KEY_APPSTORE, new ModuleConfig(KEY_APPSTORE,
        R.string.moduleconfig_appstore, FILE_TYPE_APPSTORE,
        1, 1326985));
    modules.put(KEY_WHOLE, new ModuleConfig(KEY_WHOLE,
        R.string.moduleconfig_whole, FILE_TYPE_WHOLE,
        0, 1326986));
    modules.put(KEY_HITVSERVICE, new ModuleConfig(KEY_HITVSERVICE,
        R.string.moduleconfig_hitvservice, FILE_TYPE_HITVSERVICE,
        -1, 1326987));
  }

  /**
   * Returns null for an unregistered key; doHiTVServiceUpdate uses the result only for its
   * notification id.
   */
  public static ModuleConfig getModuleConfig(String who) {
    return modules.get(who);
  }

  /**
   * Lazily created singleton; see getInstance.
   */
  private static Updater instance = null;

  HiTVServiceContext ctx = HiTVServiceContext.getInstance();

  DatabaseUtil du = null;

  AppUtil au = null;

  /**
   * Installed version name of this package, compared against the file list in checkUpdateFinished;
   * stays null if the package lookup fails.
   */
  String myVersionName = null;

  /**
   * Private so that getInstance is the only way in; the download URL prefix and version name are
   * fixed here once for the life of the singleton.
   */
  private Updater() {
    du = DatabaseUtil.getConnection(ctx.serviceContext);
    au = AppUtil.getInstance();
    if (ctx.BC_SERVERS.size() > 0) {
      ServerInfo server = ctx.BC_SERVERS.get(0);
      BC_PREFIX = "http://" + server.getServerip() + ":"
          + server.getServerport();
    } else
      BC_PREFIX = null;
    // A lookup failure is only printed, leaving myVersionName null.
    try {
      myVersionName = ctx.serviceContext.getPackageManager().getPackageInfo(
          ctx.serviceContext.getPackageName(),
          16384).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
  }

  public String getMyVersionName() {
    return myVersionName;
  }

  /**
   * Synchronized so that concurrent first calls still build a single instance.
   */
  public static synchronized Updater getInstance() {
    if (instance == null) {
      instance = new Updater();
    }
    return instance;
  }

  /**
   * Writes one comma-separated line per installed package, with its label, package name, version
   * fields and a boolean that is true when FLAG_SYSTEM is not set, to a fixed file on external
   * storage.
   */
  private void logApps(PackageManager pkMgr) {
    String path = "/mnt/sdcard/apps.txt";
    File file = new File(path);

    StringBuffer sb = new StringBuffer();
    List<PackageInfo> apps = pkMgr.getInstalledPackages(0);
    for (PackageInfo app : apps) {
      sb.append(app.applicationInfo.loadLabel(pkMgr)).append(",").append(
          app.packageName).append(",").append(app.versionCode).append(",")
          .append(app.versionCode).append(",").append(
              ((app.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM
                  ) == 0)).append("\r\n");
    }
    // The whole list is built in memory first and saved in one write.
    FileUtil.saveContent(sb.toString(), file);
  }

  /**
   * 检查升级
   * 
   * @param who 升级模块，可以有：appstore、whole等，将通过ModuleConfig加载模块的配置
   * @param version 调用方当前版本
   * @return 升级检查结果，{"strategy":0--2,"version":""}
   * @throws PsException
   */
  public String doUpdateCheck(String who, String version) throws PsException {
    LogManager.debug(TAG, "=======>doUpdateCheck(\"" + who + "\", \"" + version
        + "\")@" + new Date());
    // 获取当前模块的升级信息类型
    ModuleConfig mc = modules.get(who);
    if (mc == null) {
      throw new PsException("who are you? --" + who);
    }
    // 首先检查升级，获取升级相关信息
    String bv = getCurrentBigVersion();
    CheckVersionReply cvReply = checkVersion(bv);
    // Strategy 0 means the server has no update, so the reply goes back unchanged and bigVersion
    // keeps its previous value.
    if (cvReply.strategy != 0) {
      // 发现有更新，先获取详细版本更新信息
      GetFileListReply gfReply = getFileList(cvReply.version);
      // bigVersion is replaced in memory on every check that finds an update; doUpdateDownload
      // relies on it.
      bigVersion = saveBigVersion(cvReply, gfReply);
      // 检查升级是否已经完成：
      FileItem fileItem = null;
      // Appstore gate: when the list also holds a HiTVService item whose version differs from
      // myVersionName, the appstore caller is told strategy 0 so the service updates first.
      // Example: installed "1.0", listed "1.1", appstore check returns strategy 0.
      if (mc.fileType == FILE_TYPE_APPSTORE) {
        for (FileItem fi : bigVersion.fileItems) {
          if (fi.fileType == 3) {
            // 注意：当请求升级AppStore时，如果HiTVService没有升级成功，一律告诉客户端不用升级
            fileItem = fi;
            break;
          }
        }
        if (fileItem != null) {
          // 检查HiTVService是否已经升级完成：
          if (checkUpdateFinished(fileItem)) {
            // 不需要HiTVService升级
            fileItem = null;
          } else {
            // 需要HiTVService升级，直接将strategy置为0，返回！
            cvReply.strategy = 0;
            String ret = cvReply.toJsonString();
            LogManager.debug(TAG,
                "=======>HiTVService update not complete, doUpdateCheck returns "
                    + ret);
            return ret;
          }
        }
      }
      // Picks the first listed item of the caller's own file type; with none the caller gets
      // strategy 0.
      for (FileItem fi : bigVersion.fileItems) {
        if (fi.fileType == mc.fileType) {
          fileItem = fi;
          break;
        }
      }
      if (fileItem != null) {
        // Only an exact string mismatch counts as an update. Example: caller "2.0", listed "2.1"
        // returns the server's strategy; caller "2.1" gets 0.
        if (!fileItem.version.equals(version)) {
          // 需要升级
          String ret = cvReply.toJsonString();
          LogManager.debug(TAG, "=======>doUpdateCheck returns " + ret);
          return ret;
        } else {
          // 不需要升级
          cvReply.strategy = 0;
          String ret = cvReply.toJsonString();
          LogManager.debug(TAG, "=======>doUpdateCheck returns " + ret);
          return ret;
        }
      } else {
        // 不需要升级
        cvReply.strategy = 0;
        String ret = cvReply.toJsonString();
        LogManager.debug(TAG, "=======>doUpdateCheck returns " + ret);
        return ret;
      }
    } else {
      String ret = cvReply.toJsonString();
      LogManager.debug(TAG, "=======>doUpdateCheck returns " + ret);
      return ret;
    }
  }

  /**
   * 下载某个更新文件
   * 
   * @param who 升级模块，可以有：appstore、whole等，将通过ModuleConfig加载模块的配置
   * @param version 要下载的目标版本
   * @return 返回码含义：<br>
   * -1：路径格式错误或未知状态<br>
   * 0：更新版本不存在，需要先调用doUpdateCheck来检查是否有新版本<br>
   * 1：更新包正在下载<br>
   * 2：更新包已经下载<br>
   * 3：更新包处于部分下载状态，调用doUpdateDownload(who,version,true)将会进行后续下载<br>
   * @throws PsException
   */
  public int doUpdateDownload(String who, String version) throws PsException {
    // The default repository is a directory path ending in "/", so the file name is taken from the
    // download URL.
    return doUpdateDownload(who, version, "/mnt/sdcard/", null, false);
  }

  public int doUpdateDownload(String who, String version, boolean restore)
      throws PsException {
    return doUpdateDownload(who, version, "/mnt/sdcard/", null, restore);
  }

  public int doUpdateDownload(String who, String version, String broadcast)
      throws PsException {
    return doUpdateDownload(who, version, "/mnt/sdcard/", broadcast, false);
  }

  /**
   * Returns the codes documented above, plus 1 when a new task is created; the who and version
   * must match an item of the bigVersion kept by the last successful doUpdateCheck.
   */
  public int doUpdateDownload(String who, String version, String localrepos,
      String broadcast, boolean restore) throws PsException {
    LogManager.debug(TAG, "=======>doUpdateDownload()@" + new Date());
    // 获取当前模块的升级信息类型
    ModuleConfig mc = modules.get(who);
    if (mc == null) {
      throw new PsException("who are you? --" + who);
    }
    // Without a prior check that found an update there is nothing to download, so 0 is returned.
    if (bigVersion != null) {
      // Same gate as doUpdateCheck: an appstore download is refused with 0 while the listed
      // HiTVService version is not installed.
      if (mc.fileType == FILE_TYPE_APPSTORE) {
        FileItem hitvserviceFileItem = null;
        for (FileItem fi : bigVersion.fileItems) {
          if (fi.fileType == 3) {
            // 注意：当请求升级AppStore时，如果HiTVService没有升级成功，一律告诉客户端不用升级
            hitvserviceFileItem = fi;
            break;
          }
        }
        if (hitvserviceFileItem != null) {
          // 检查HiTVService是否已经升级完成：
          if (!checkUpdateFinished(hitvserviceFileItem)) {
            // 需要HiTVService升级，但是，还没有升级完成，直接返回不用下载AppStore
            return 0;
          }
        }
      }
      FileItem fileItem = null;
      for (FileItem fi : bigVersion.fileItems) {
        if (fi.fileType == mc.fileType) {
          fileItem = fi;
          break;
        }
      }
      // The requested version must equal the listed one exactly, so a stale version from an older
      // check returns 0.
      if (fileItem == null || !fileItem.version.equals(version)) {
        LogManager.debug(TAG,
            "====>doUpdateDownload: fileItem not found, return 0");
        // 不存在指定版本
        return 0;
      }
      // 检查下载任务是否存在
      int status = fileItem.status;
      String url_part = fileItem.fileName;
      String url = fileItem.filePath;
      // A full http address in filePath is used as is; otherwise the file name is appended to the
      // server prefix built in the constructor.
      if (url == null || !url.startsWith("http")) {
        url = new StringBuilder(String.valueOf(BC_PREFIX)).append(url_part).toString();
      }
      LogManager.debug(TAG, "----doUpdateDownload: downloadURI: " + url);
      // Existing tasks are found by version, URL and download type, so repeated calls reuse one
      // task instead of starting another.
      UpgradeDownloadTask downloadTask = UpgradeContextHolder.upgradeDownloadContext
          .getUpgradeDownloadTaskByUnitKey(fileItem.version, url,
              mc.downloadType);
      if (downloadTask == null) {
        LogManager.debug(TAG,
            "----doUpdateDownload: downloadTask not found, create it!");
        // 任务不存在，创建新任务
        int path_prepos = localrepos.lastIndexOf("/");
        // A repository path without any "/" cannot be split into directory and file name.
        if (path_prepos == -1) {
          LogManager.debug(TAG,
              "----doUpdateDownload: localPath format error! localPath=\""
                  + localrepos + "\"");
          return -1;
        }
        // Example: "/a/b/HiTVService.apk" gives directory "/a/b" and file "HiTVService.apk";
        // "/mnt/sdcard/" gives "/mnt/sdcard" and an empty name that is replaced from the URL.
        String path = localrepos.substring(0, localrepos.lastIndexOf("/"));
        String fileName = localrepos.substring(path_prepos + 1);
        if (fileName.length() == 0) {
          // 只给出目录时，使用下载地址中的文件名
          fileName = url.substring(url.lastIndexOf("/") + 1);
        }
        // The new task is stamped with today's date and has no state until its thread runs it,
        // which getUpdateDownloadProcess treats as waiting.
        downloadTask = new UpgradeDownloadTask(fileItem.version, -1, url,
            fileName, path, 0, 1, mc.downloadType, "",
            CalculateDate.today().getTime(), null, null);
        LogManager
            .debug(TAG, "----doUpdateDownload: new downloadTask to start!");
        // The thread is started and 1 returned at once; the download result is reported later by
        // the thread's broadcast or notification.
        new DownloadThread("new-update-download", downloadTask, who,
            broadcast).start();
        LogManager
            .debug(TAG,
                "====>doUpdateDownload: new downloadTask started, return 1");
        // Recorded so progress can be queried by module key.
        tasks.put(mc, downloadTask);
        return 1;
      } else {
        // The reused task becomes this module's current task even if it was created by an earlier
        // call.
        tasks.put(mc, downloadTask);
        int downloadTaskStatus = downloadTask.getState().getStateValue();
        LogManager.debug(TAG, "----doUpdateDownload: status="
            + downloadTaskStatus);
        // State values handled here: 0 downloading, 1 pending, 2 paused, 6 finished; anything else
        // is reported as -1.
        switch (downloadTaskStatus) {
          case 1:
            LogManager.debug(TAG,
                "----doUpdateDownload: task pending, start it!");
            // 任务已创建，处于等待状态，启动它
            new DownloadThread("continue-update-download", downloadTask,
                who, broadcast).start();
            LogManager.debug(TAG,
                "====>doUpdateDownload: task pending, started!");
            return 1;
          case 0:
            // 任务正在下载。。。
            LogManager.debug(TAG,
                "====>doUpdateDownload: downloadTask exists and started, return 1");
            return 1;
          case 2:
            // A paused task resumes only when the caller asks for restore; otherwise 3 tells the
            // caller to ask again with restore true.
            if (restore) {
              LogManager.debug(TAG,
                  "----doUpdateDownload: user command: restore, start it!");
              // 任务已经被暂停，需要手动重启
              new DownloadThread("continue-update-download", downloadTask,
                  who, broadcast).start();
              LogManager.debug(TAG,
                  "----doUpdateDownload: user command: restore, started!");
              return 1;
            } else {
              LogManager.debug(TAG,
                  "====>doUpdateDownload: user command: not restore, return 3!");
              // 部分下载完成，还没有完成下载，需要用户通过调用doUpdateDownload(who,version,true)手动重启后续下载！
              return 3;
            }
          case 6:
            // A finished task is trusted only if its file still exists with the recorded size;
            // otherwise the same task is downloaded again and 1 returned.
            File saveFile = downloadTask.getSaveFile();
            if (saveFile == null || !saveFile.exists()
                || saveFile.length() != downloadTask.getFileSize()) {
              LogManager.debug(TAG,
                  "----doUpdateDownload: file not exists, or file error, restart!");
              // 任务已经下载完成，但是文件不存在或大小不对，需要重新下载
              new DownloadThread("continue-update-download", downloadTask,
                  who, broadcast).start();
              LogManager.debug(TAG,
                  "----doUpdateDownload: file not exists, or file error, restart complete!");
              LogManager.debug(TAG,
                  "====>doUpdateDownload: downloadTask restarted, return 1");
              return 1;
            } else {
              LogManager
                  .debug(TAG,
                      "====>doUpdateDownload: downloadTask finished, return 2");
              // 任务已经下载完成
              return 2;
            }
          default:
            LogManager.debug(TAG,
                "====>doUpdateDownload: unkown status(" + downloadTaskStatus
                    + "), return -1!");
            return -1;
        }
      }
    } else {
      LogManager
          .debug(TAG, "====>doUpdateDownload: bigVersion is null, return 0");
      return 0;
    }
  }

  /**
   * 获取当前大版本号
   * 
   * @return
   */
  public String getCurrentBigVersion() {
    // The same built-in version is sent to the server by doUpdateCheck and compared for
    // whole-package items in checkUpdateFinished.
    return HiConstants.BUILD_IN_DEVICE_VERSION();
  }

  /**
   * 检查升级是否已经完成
   * 
   * @param fi
   * @return
   */
  private boolean checkUpdateFinished(FileItem fi) {
    // Decides whether the installed version already equals the listed one; unknown file types and
    // empty data give false.
    switch (fi.fileType) {
      case FILE_TYPE_APPSTORE: {// AppStore升级
        String appStoreVersion = au.getHiTVAppStoreVersion();
        boolean ret = fi.version.equals(appStoreVersion);
        return ret;
      }
      case FILE_TYPE_WHOLE:// 整包升级，比较设备内置版本
        String wholeVersion = HiConstants.BUILD_IN_DEVICE_VERSION();
        // An empty or missing built-in version counts as not finished; otherwise the comparison
        // ignores case.
        if (wholeVersion != null && wholeVersion.length() > 0) {
          LogManager.debug(TAG, "checkUpdateFinished: read whole version="
              + wholeVersion);
          boolean ret = wholeVersion.equalsIgnoreCase(fi.version);
          return ret;
        }
        break;
      case FILE_TYPE_HITVSERVICE:// HiTVService升级，比较本应用的版本名
        // Exact comparison with this package's own version name read in the constructor.
        if (myVersionName.equals(fi.version)) {
          return true;
        }
        break;
    }
    return false;
  }

  /**
   * Logs each listed file name and version; a reply with no file array logs nothing.
   */
  private void processGetFileListReply(GetFileListReply gfr) {
    if (gfr.files != null) {
      for (FileMeta fm : gfr.files) {
        LogManager.debug(TAG, "=========file=" + fm.fileName + "@" + fm.version);
      }
    }
  }

  /**
   * 打印数据库中已完成和计划中的升级策略
   */
  private void testDB() {
    // Logs both the completed and the planned big version stored in the database, using its own
    // connection that is closed at the end.
    LogManager.debug(TAG, "查询当前升级策略：testDB");
    DatabaseUtil du = DatabaseUtil.getConnection(ctx.serviceContext);
    BigVersion bv = du.getBigVersion();
    if (bv != null) {
      LogManager.debug(TAG, "当前已经完成的升级策略是：" + bv.version + ", id=" + bv.id);
      for (FileItem fi : bv.fileItems) {
        LogManager.debug(TAG, "----" + fi);
      }
    } else {
      LogManager.debug(TAG, "当前没有已经完成的升级策略！");
    }
    bv = du.getUnsatisfiedBigVersion();
    if (bv != null) {
      LogManager.debug(TAG, "当前计划的升级策略是：" + bv.version + ", strategy="
          + bv.strategy + ", id=" + bv.id);
      for (FileItem fi : bv.fileItems) {
        LogManager.debug(TAG, "----" + fi);
      }
    } else {
      LogManager.debug(TAG, "当前没有计划中的升级策略！");
    }
    du.close();
    LogManager.debug(TAG, "查询当前升级策略过程结束：testDB");
  }

  /**
   * Builds the in-memory big version from the check reply and file list, with every item's status
   * set to 0; nothing is written to the database here.
   */
  private BigVersion saveBigVersion(CheckVersionReply cvr, GetFileListReply gfr) {
    LogManager.debug(TAG, "保存当前升级策略：saveBigVersion()");
    BigVersion bv = new BigVersion();
    bv.strategy = cvr.strategy;
    bv.version = cvr.version;
    LogManager.debug(TAG, "---saveBigVersion:" + bv);
    // Cleared so that only the items of this file list remain.
    bv.fileItems.clear();
    for (FileMeta fm : gfr.files) {
      FileItem fi = new FileItem();
      fi.version = fm.version;
      fi.fileName = fm.fileName;
      fi.filePath = fm.filePath;
      fi.fileType = fm.fileType;
      fi.status = 0;
      bv.fileItems.add(fi);
    }
    return bv;
  }

  /**
   * Persists a big version through a fresh database connection, closed right after the write.
   */
  private void saveBigVersion(BigVersion bv) {
    DatabaseUtil du = DatabaseUtil.getConnection(ctx.serviceContext);
    du.saveBigVersion(bv);
    du.close();
    LogManager.debug(TAG, "保存当前升级策略结束：saveBigVersion()");
  }

  /**
   * Fills the request with subscriber, session, NAT address, device type and version, and
   * TcpMessenger fills the reply object in place; network failures surface as PsException.
   */
  private CheckVersionReply checkVersion(String bigVersion) throws PsException {
    CheckVersionSender sender = new CheckVersionSender();
    sender.subscriberId = ctx.subscriberId;
    LogManager.debug(TAG, "--subscriberId=" + sender.subscriberId);
    sender.sessionId = Global.sessionid;
    // The session id is masked in the log: 0 shows as "null", any other value as "***".
    LogManager.debug(TAG, "--sessionId="
        + (sender.sessionId == 0 ? "null" : "***"));
    sender.ip = ctx.natIP;
    sender.deviceType = ctx.DEVICE_TYPE;
    sender.version = bigVersion;
    sender.stbIp = ctx.natIP;
    CheckVersionReply reply = new CheckVersionReply();
    TcpMessenger.doUpdateCheckVersion(ctx.TMP_IP, ctx.UPDATE_PORT, sender,
        reply);
    return reply;
  }

  /**
   * Same request fields as checkVersion but asks for the file list of the given target version.
   */
  private GetFileListReply getFileList(String version) throws PsException {
    GetFileListSender sender = new GetFileListSender();
    sender.subscriberId = ctx.subscriberId;
    LogManager.debug(TAG, "--subscriberId=" + sender.subscriberId);
    sender.sessionId = Global.sessionid;
    LogManager.debug(TAG, "--sessionId="
        + (sender.sessionId == 0 ? "null" : "***"));
    sender.ip = ctx.natIP;
    sender.deviceType = ctx.DEVICE_TYPE;
    sender.version = version;
    GetFileListReply reply = new GetFileListReply();
    TcpMessenger.doGetFileList(ctx.TMP_IP, ctx.UPDATE_PORT, sender, reply);
    return reply;
  }

  /**
   * Only logs the meaning of the strategy: 0 none, 1 normal, 2 forced, anything else an error.
   */
  private void processCheckVersionReply(CheckVersionReply reply) {
    int strategy = reply.strategy;
    String version = reply.version;
    if (strategy == 0) {
      LogManager.debug(TAG, "不用升级！");
    } else if (strategy == 1) {
      LogManager.debug(TAG, "普通升级！目标版本：" + version);
    } else if (strategy == 2) {
      LogManager.debug(TAG, "强制升级！目标版本：" + version);
    } else {
      LogManager.debug(TAG, "升级策略错误（" + strategy + "）！目标版本：" + version);
    }
  }

  private static final int NOTIFICATION_ID = 1326985;

  /**
   * 安装升级包。
   * 
   * @param context
   * @param mApkPath
   */
  private void installUpdateApk(Context context, String mApkPath) {
    // 正常安装升级
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // NEW_TASK is required because the activity is started from a non-activity context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setDataAndType(Uri.fromFile(new File(mApkPath)),
        "application/vnd.android.package-archive");
    context.startActivity(intent);
  }

  /**
   * Broadcast action passed to the download for HiTVService self-update results.
   */
  public static final String BROADCAST_HITVSERVICE_UPDATE = "com.zalmevik.hitv.service.update.BROADCAST";

  /**
   * Remaining smart-TV retries for doHiTVServiceUpdate; it must be set above 1 by callers, since
   * the first call decrements it before testing.
   */
  public int updateCounter = 0;

  /**
   * Latest update list found by doUpdateCheck; null until a check returns a nonzero strategy.
   */
  private BigVersion bigVersion = null;

  private final HiTVServiceContext hsCtx = HiTVServiceContext.getInstance();

  /**
   * Download URL prefix from the first broadcast server, or null when none was known at
   * construction.
   */
  private final String BC_PREFIX;

  /**
   * Runs a self-update check and, when an update exists, downloads it at once on a smart TV or
   * posts a notification whose dialog lets the user start it elsewhere.
   */
  public void doHiTVServiceUpdate() {
    LogManager.debug(TAG, "=====>doHiTVServiceUpdate");
    boolean isSmartTV = AndroidUtil.isSmartTV();
    if (isSmartTV) {
      LogManager.debug(TAG, "=====>doHiTVServiceUpdate, isSmartTV!");
      // Example: with updateCounter 3, calls go on with 2 and 1 remaining, and the third call
      // reaches 0 and returns; other devices never touch the counter.
      updateCounter--;
      LogManager.debug(TAG, "=====>doHiTVServiceUpdate, retry remains:"
          + updateCounter);
      if (updateCounter <= 0) {
        // 重试次数已经用完，不需要再升级HiTVService了
        LogManager.debug(TAG, "=====>doHiTVServiceUpdate, no need to retry, return.");
        return;
      }
    }
    try {
      // The check uses this package's version, so strategy is nonzero only when the listed
      // HiTVService version differs.
      String strategy = doUpdateCheck(KEY_HITVSERVICE, getMyVersionName());
      LogManager.debug(TAG, "=====>doHiTVServiceUpdate, strategy=" + strategy);
      JSONObject json = new JSONObject(strategy);
      String stra = json.getString("strategy");
      // A strategy beginning with "0" means no update; JSON errors fall through to the outer catch
      // and are only printed.
      if (strategy != null && !stra.startsWith("0")) {
        String tarVersion = json.getString("version");
        // The package is saved under the appstore upgrade path as HiTVService.apk, the same path
        // the install intent later opens.
        String localPath = AndroidUtil.getAppStoreUpgradePath()
            + "/HiTVService.apk";
        if (isSmartTV) {
          // smartTV上直接下载
          try {
            // Restore is true so a paused earlier download resumes instead of returning 3.
            int updateStatus = doUpdateDownload(KEY_HITVSERVICE, tarVersion,
                localPath, BROADCAST_HITVSERVICE_UPDATE, true);
            LogManager
                .debug(
                    TAG,
                    "=====>doHiTVServiceUpdate, smartTV update, doUpdateDownload()="
                        + updateStatus);
          } catch (PsException e) {
            e.printStackTrace();
          }
        } else {
          // 非smartTV上显示通知栏，通过弹出对话框来控制是否下载安装
          Log.i("StubActivity", "====================================1");
          // The dialog flow is wrapped in a BroadcastTask whose id travels in the notification's
          // broadcast, so nothing is shown until that broadcast leads to fire().
          int taskid = BroadcastTask.addTask(new BroadcastTask() {
            @Override
            protected void fire() {
              Log.i("StubActivity", "====================================2");
              String title = "HiTVService升级";
              String content = ctx.serviceContext
                  .getString(R.string.update_hitvservice_dialog_content);
              content = String.format(content, tarVersion, getMyVersionName());
              // The confirm button starts the download and then shows a dialog chosen by the
              // returned code.
              ActivityTask.showDialog(title, content, 2,
                  new View.OnClickListener[] { new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      Log.i("StubActivity", "====================================3");
                      Log.i("StubActivity", "检查到HiTVService升级！确定按钮被按下！");
                      int updateStatus = 0;
                      try {
                        updateStatus = doUpdateDownload(KEY_HITVSERVICE,
                            tarVersion, localPath, BROADCAST_HITVSERVICE_UPDATE,
                            true);
                      } catch (PsException e) {
                        e.printStackTrace();
                      }
                      String title = ctx.serviceContext
                          .getString(R.string.update_hitvservice_title);
                      // Codes follow doUpdateDownload: 0 missing version, 1 downloading, 2
                      // downloaded and ready to install, 3 paused, anything else an error.
                      switch (updateStatus) {
                        default:
                          String content = ctx.serviceContext
                              .getString(R.string.update_hitvservice_download_error);
                          ActivityTask.showDialog(title, content, 1);
                          break;
                        case 0:
                          content = ctx.serviceContext
                              .getString(R.string.update_hitvservice_not_exist);
                          ActivityTask.showDialog(title, content, 1);
                          break;
                        case 1:
                          content = ctx.serviceContext
                              .getString(R.string.update_hitvservice_downloading);
                          ActivityTask.showDialog(title, content, 1000, 1);
                          break;
                        case 2:
                          content = ctx.serviceContext
                              .getString(R.string.update_hitvservice_downloaded);
                          // Confirming opens the package installer on the downloaded file and then
                          // tries to kill the appstore's background processes, with any failure
                          // only printed.
                          View.OnClickListener ok = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                              Intent intent = new Intent(
                                  Intent.ACTION_VIEW);
                              intent.setDataAndType(Uri
                                  .fromFile(new File(localPath)),
                                  "application/vnd.android.package-archive");
                              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                              ctx.serviceContext.startActivity(intent);
                              try {
                                ActivityManager activityManager = (ActivityManager) ctx.serviceContext
                                    .getSystemService(Context.ACTIVITY_SERVICE);
                                activityManager
                                    .killBackgroundProcesses("com.zalmevik.hitv.appstore");
                              } catch (Exception e) {
                                e.printStackTrace();
                              }
                            }
                          };
                          ActivityTask.showDialog(title, content, 2,
                              new View.OnClickListener[] { ok });
                          break;
                        case 3:
                          content = ctx.serviceContext
                              .getString(R.string.update_hitvservice_download_fail);
                          // For a paused download, confirming reruns the whole check and download
                          // from the start.
                          ok = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                              doHiTVServiceUpdate();
                            }
                          };
                          ActivityTask.showDialog(title, content, 2,
                              new View.OnClickListener[] { ok });
                          break;
                      }
                    }
                  } });
            }
          });
          Log.i("BroadcastTask", "====================================addTask=" + taskid);
          // The task id is carried as the "id" extra so the receiver can find the BroadcastTask
          // added above.
          Intent commonIntent = new Intent("com.zalmevik.hitv.service.update.BROADCASTA_TASK_CTION");
          commonIntent.putExtra("id", taskid);
          // Using the task id as request code gives each task its own PendingIntent, and
          // FLAG_UPDATE_CURRENT replaces the extras of one that already exists.
          PendingIntent pIntent = PendingIntent.getBroadcast(ctx.serviceContext,
              taskid, commonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
          Notification notification = new Notification();
          notification.icon = R.drawable.icon;
          String title = ctx.serviceContext
              .getString(R.string.update_hitvservice_title);
          notification.tickerText = title;
          String content = ctx.serviceContext
              .getString(R.string.update_hitvservice_content);
          notification.setLatestEventInfo(ctx.serviceContext, title, content,
              pIntent);
          // 添加Notification的消失方式
          notification.flags = Notification.FLAG_AUTO_CANCEL;
          NotificationManager manager = (NotificationManager) ctx.serviceContext
              .getSystemService(Context.NOTIFICATION_SERVICE);
          // The HiTVService module's notification id is reused by the download progress
          // notification, which therefore replaces this one.
          ModuleConfig mc = getModuleConfig(KEY_HITVSERVICE);
          manager.notify(mc.notificationId, notification);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Runs one download task off the caller's thread and reports its outcome by notification,
   * broadcast receiver or result broadcast depending on the result and device type.
   */
  class DownloadThread extends SimpleThread {
    UpgradeDownloadTask task = null;

    String broadcast = "";

    String who = "unkown";

    public DownloadThread(String name, UpgradeDownloadTask task,
        String who, String broadcast) {
      super(name);
      this.task = task;
      this.broadcast = broadcast;
      this.who = who;
    }

    @Override
    public void run() {
      LogManager.debug(TAG, "----DownloadThread: 开始下载任务线程！");
      boolean isSmartTV = AndroidUtil.isSmartTV();
      // who is expected to be a registered key; its ModuleConfig supplies the title, notification
      // id and file type.
      ModuleConfig mc = modules.get(who);
      String title = ctx.serviceContext.getString(mc.nameid);
      // The download service returns 0 when the download is running, 1 when it was already
      // complete, and any other value on failure.
      int downloadResult = UpgradeContextHolder.upgradeDownloadService
          .doUpgradeDownloadTask(task, broadcast);
      LogManager.debug(TAG, "----DownloadThread: downloadResult="
          + downloadResult);
      switch (downloadResult) {
        case 0: // 0，正在下载，不用管它。
          LogManager.debug(TAG,
              "----DownloadThread: downloadResult=0，正在下载，不用管它！");
          // Off a smart TV this thread stays inside notificationBeforeDownLoad polling progress;
          // on a smart TV only a receiver for the result broadcast is registered.
          if (!isSmartTV) {// 创建带进度条的Notification
            LogManager.debug(TAG,
                "----doUpdateDownload: 创建带进度条的Notification！！");
            notificationBeforeDownLoad(ctx.serviceContext, broadcast, task,
                mc.notificationId, title, mc.fileType);
          } else {// 初始化广播通知
            DownloadTaskFinishBroadcastReceiver mReceiver = new DownloadTaskFinishBroadcastReceiver(
                this, ctx.serviceContext);
            IntentFilter filter = new IntentFilter();
            filter.addAction(broadcast);
            ctx.serviceContext.registerReceiver(mReceiver, filter);
          }
          break;
        case 1:// 1，已经下载完成，直接发一次下载成功广播！
          LogManager.debug(TAG,
              "----DownloadThread: downloadResult=1，已经下载完成，直接发一次下载成功广播！");
          UpgradeContextHolder.upgradeDownloadService.sendDownloadResultBroadCast(
              broadcast, task, 1);
          // Only HiTVService downloads off a smart TV get a finished notification, at 100 on
          // success and 0 on failure.
          if (FILE_TYPE_HITVSERVICE == mc.fileType && !isSmartTV) {
            // 弹出Notification
            DownloadTaskFinishBroadcastReceiver.showDownloadFinishedNotification(
                mc.notificationId, 1, BROADCAST_HITVSERVICE_UPDATE,
                task.getSaveFile().toString(), title, 100);
          }
          break;
        default:// 其他结果，下载失败，直接发一次下载失败广播！！
          LogManager.debug(TAG, "----DownloadThread: downloadResult="
              + downloadResult + "，下载失败，直接发一次下载失败广播！！");
          UpgradeContextHolder.upgradeDownloadService.sendDownloadResultBroadCast(
              broadcast, task, 0);
          if (FILE_TYPE_HITVSERVICE == mc.fileType && !isSmartTV) {
            // 弹出Notification
            DownloadTaskFinishBroadcastReceiver.showDownloadFinishedNotification(
                mc.notificationId, 0, BROADCAST_HITVSERVICE_UPDATE,
                task.getSaveFile().toString(), title, 0);
          }
          break;
      }

    }

    /**
     * Shows a progress notification, registers a receiver for the given broadcast action, and then
     * blocks the calling thread until progress reaches 100 or runningFlag turns false.
     */
    public void notificationBeforeDownLoad(Context context, String broadcast,
        UpgradeDownloadTask download, int notifyID, String title,
        int downloadFlag) {
      // Set before the receiver is registered; nothing in this method clears it, so the loop ends
      // only on 100 percent or when something else clears the flag.
      runningFlag = true;
      // 禁止休眠
      HibernateUtil.getInstance().disableSleep();
      NotificationManager nm = (NotificationManager) context
          .getSystemService(Context.NOTIFICATION_SERVICE);
      Notification notification = new Notification();

      // The receiver gets this thread and the same Notification object, so it can update the
      // notification this loop draws.
      DownloadTaskFinishBroadcastReceiver mReceiver = new DownloadTaskFinishBroadcastReceiver(
          this, title, notifyID, context, notification);

      IntentFilter filter = new IntentFilter();
      filter.addAction(broadcast);
      context.registerReceiver(mReceiver, filter);

      notification.icon = R.drawable.icon;
      // Custom layout with a title, a bar of 0 to 100 and a percentage text.
      notification.contentView = new RemoteViews(context.getPackageName(),
          R.layout.progressbar_notification);
      String downloading = context.getString(R.string.downloadingMessage);
      notification.contentView.setTextViewText(R.id.upgradename, String.format(
          downloading, title));
      notification.contentView.setProgressBar(R.id.progressBar1, 100, 0, false);
      String progress = context.getString(R.string.downloadProgress);
      notification.contentView.setTextViewText(R.id.textView1, String.format(
          progress, 0));
      Intent notifyIntent = null;
      // Tapping the notification starts PsLogService.
      notifyIntent = new Intent(context, PsLogService.class);
      notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      notification.contentIntent = PendingIntent.getService(context, 0,
          notifyIntent, 0);
      nm.notify(notifyID, notification);
      LogManager.debug(TAG, "----doUpdateDownload: 带进度条的Notification已经发出！");
      int tempSize = 0;
      // Polls every 500 ms and notifies only when progress rises, so repeated equal values cost
      // nothing. Example: 37 then 37 sends one update; 42 next sends another.
      while (tempSize < 100 && runningFlag) {
        try {
          Thread.sleep(500);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
        // Progress is cut to an int, so 99.9 shows as 99 and the loop needs a real 100 to end by
        // itself.
        int tempSizeCurrent = (int) download.getProgress();
        if (tempSize < tempSizeCurrent) {
          LogManager.debug(TAG, "----doUpdateDownload: 当前下载进度："
              + tempSizeCurrent);
          notification.contentView.setProgressBar(R.id.progressBar1, 100,
              tempSizeCurrent, false);
          notification.contentView.setTextViewText(R.id.textView1, String
              .format(progress, tempSizeCurrent));
          nm.notify(notifyID, notification);
          tempSize = tempSizeCurrent;
        }
      }
      // Reaching 100 switches the title to the verifying message; a stop through runningFlag
      // leaves the last percentage shown.
      if (tempSize == 100) {
        String success = context.getString(R.string.downloadVarifying);
        notification.contentView.setTextViewText(R.id.upgradename, String
            .format(success, title));
        nm.notify(notifyID, notification);
      }
    }

  }

  /**
   * 获取HiTVService的单个模块的下载进度信息，字符串格式为"status:progress"<br>
   * 1：下载中<br>
   * 2：已经下载<br>
   * 3：未下载完成<br>
   * 4：等待下载<br>
   * -1：文件丢失<br>
   * -2(状态值)：未知状态<br>
   * progress：0-100，表示进度<br>
   * 
   * @param who
   * @return
   * @see doUpdateDownload(...)
   */
  public String getUpdateDownloadProcess(String who) {
    // Returns null for an unknown key or for a module that doUpdateDownload has not yet given a
    // task.
    String ret = null;
    ModuleConfig mc = modules.get(who);
    if (mc != null) {
      UpgradeDownloadTask task = tasks.get(mc);
      if (task != null) {
        // a new task has no state until its thread starts it: waiting (as pause, 1)
        int downloadTaskStatus = task.getState() == null ? 1 : task.getState().getStateValue();
        int progress = (int) task.getProgress();
        // Task states map to the codes above. Example: state 0 at 42 percent gives "1:42"; state 1
        // gives "4:42"; state 2 gives "3:42".
        switch (downloadTaskStatus) {
          case 0:
            ret = "1:" + progress;
            break;
          case 1:
            ret = "4:" + progress;
            break;
          case 2:
            ret = "3:" + progress;
            break;
          // A finished task whose file is missing or has the wrong size reports -1, matching the
          // re-download rule in doUpdateDownload.
          case 6:
            File saveFile = task.getSaveFile();
            if (saveFile == null || !saveFile.exists()
                || saveFile.length() != task.getFileSize()) {
              ret = "-1:" + progress;
            } else {
              ret = "2:" + progress;
            }
            break;
          default:
            // Unknown states keep their raw value. Example: state 5 at 42 percent gives
            // "-2(5):42".
            ret = "-2(" + downloadTaskStatus + "):" + progress;
            break;
        }
      }
    }
    return ret;
  }

}
