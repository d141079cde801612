/*
 * Installs, uninstalls, launches and inspects Android apps by building system intents and querying
 * PackageManager. Installing starts the system installer with an ACTION_VIEW intent on the APK
 * file, and uninstalling starts ACTION_DELETE with a "package:" URI. Launching tries the package's
 * launch intent first and falls back to its first declared activity. appInstall first reports the
 * install start to the remote service, then records install status 1 in the database, then hands
 * the joined file path to installOrUpdateApkByApkPath. Results are plain int codes defined per
 * operation, with 0 meaning success in each group.
 */
package com.zalmevik.hitv.appmanage.service.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.zalmevik.hitv.appmanage.service.AppService;
import com.zalmevik.hitv.download.bean.DownloadTask;
import com.zalmevik.hitv.logging.HiLog;
import com.zalmevik.hitv.util.HiCommonServiceUtil;

import java.io.File;

/**
 * 对APP进行操作的相关服务实现
 *
 */
public class AppServiceImpl implements AppService {

    /**
     * Tag for every log line, since all logging in this class goes through print and so through
     * HiLog.i.
     */
    private final static String TAG = "AppManageDebug";

    /**
     * Return codes of installOrUpdateApkByApkPath and appInstall. The groups reuse the same
     * numbers, so 1 means a bad path here, a bad package name for uninstall, and a missing package
     * for run.
     */
    private final static int APKINSTALL_NORMAL            = 0;                    //操作正常
    private final static int APKINSTALL_FILEPATHERROR     = 1;                    //文件路径为NULL或空，出错
    private final static int APKINSTALL_FILENOTEXIST      = 2;                    //文件不存在，出错
    private final static int APKINSTALL_EXCEPTION         = 3;                    //发生异常，出错

    private final static int APKUNINSTALL_NORMAL          = 0;                    //操作正常
    private final static int APKUNINSTALL_PACKAGENAMEERROR= 1;                    //包名为NULL
    private final static int APKUNINSTALL_EXCEPTION       = 2;                    //发生异常，出错

    /**
     * Return codes of runApk. APKRUN_NOPACKNAME can only come from the fallback path, because a
     * found launch intent returns earlier.
     */
    private final static int APKRUN_NORMAL                = 0;                    //运行成功
    private final static int APKRUN_NOPACKNAME            = 1;                    //包名没找到
    private final static int APKRUN_FAIL                  = 2;                    //失败，其它原因

    /**
     * @param ctx 上下文环境
     * @param downloadTask 下载任务
     * 给定具体下载任务，对其完成的下载进行安装
     * 成功安装或失败后，都要给HitvService传消息
     */
    @Override
    public int appInstall(Context ctx, DownloadTask downloadTask) {
        int    returnType;
        String fileName;

        print("appInstall begin......");

        /**向服务器发送开始挂装的消息**/
        HiCommonServiceUtil.getRemoteService().reportAppInstallStart(downloadTask);
        print("send begin install message to HitvService succ!");
                
        // The database status is written before the installer is started, so it is already 1 even
        // if the later call returns an error code. Database errors are logged and swallowed, so
        // installation still proceeds.
        this.updateDownloadTaskInstallStatus(downloadTask.getTaskId(), 1);
        print("update downloadTask install status succ!");

        /**对下载下来的APK进行安装**/
        fileName   = downloadTask.getSavePath() + File.separator + downloadTask.getFileName();
        // The path is savePath, a separator and fileName, for example "/sdcard/dl" and "a.apk"
        // give "/sdcard/dl/a.apk". The result is passed back unchanged as one of the codes 0 to 3.
        returnType = this.installOrUpdateApkByApkPath(ctx, fileName);

        return returnType;
    }

    /**
     * @param ctx         上下文环境
     * @param apkFile     APK文件对象
     * 根据给定APK文件，安装或升级此APK
     */
    @Override
    public void installOrUpdateApkByApkFile(Context ctx, File apkFile) {
        // Unlike the path variant, nothing is checked here, and any exception from startActivity
        // reaches the caller.
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK is required by Android when ctx is not an Activity, for example
        // an application or service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // The APK MIME type makes the system package installer handle the VIEW intent.
        String type = "application/vnd.android.package-archive";
        intent.setDataAndType(Uri.fromFile(apkFile), type);
        // Returns as soon as the installer screen is launched and does not wait for installation
        // to finish.
        ctx.startActivity(intent);
    }

    /**
     * @param apkFilePath 应用包的路径
     * @param ctx         上下文环境
     * 根据给定APK文件路径，安装或升级此APK
     * 操作返回有如下几种情况：
     * APKINSTALL_NORMAL     = 0//操作正常
     * APKINSTALL_FILEPATHERROR = 1//文件路径为NULL或空，出错
     * APKINSTALL_FILENOTEXIST = 2//文件不存在，出错
     * APKINSTALL_EXCEPTION     = 3//发生异常，出错
     */
    @Override
    public int installOrUpdateApkByApkPath(Context ctx, String apkFilePath) {
        File apkFile = null;

        print("installOrUpdateApkByApkPath execute!!!");

        if (apkFilePath != null) {
            print("apkFilePath:" + apkFilePath);
        } else {
            print("apkFilePath is null!");
        }

        // A null or empty path returns 1 before the file system is touched.
        if (apkFilePath == null || apkFilePath.equals("")) {
            return APKINSTALL_FILEPATHERROR;
        }

        print(" install start!!! ");

        apkFile = new File(apkFilePath);
        // A missing file and a zero-length file both return 2, so an empty placeholder of 0 bytes
        // counts as not existing.
        if (apkFile == null || !apkFile.exists() || apkFile.length() <= 0) {
            return APKINSTALL_FILENOTEXIST;
        }

        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            print("begin to start install activity!");

            // Success (0) only means the installer activity started. Any exception, such as no
            // activity handling the intent, is logged and returns 3.
            ctx.startActivity(intent);
        } catch (Exception e) {
            print("!!!!!!!!!!!!!!" + e.toString());
            return APKINSTALL_EXCEPTION;
        }

        return APKINSTALL_NORMAL;
    }

    /**
     * @param packName     给定包名
     * @param ctx          上下文环境
     * 根据给定包名卸载APK
     * 返回操作状态，有如下几种情况：
     * APKUNINSTALL_NORMAL       = 0;//操作正常
     * APKUNINSTALL_PACKAGENAMEERROR = 1;//包名为NULL
     * APKUNINSTALL_EXCEPTION     = 2;//异常，出错
     */
    @Override
    public int uninstallApkByPackName(Context ctx, String packName) {
        try {
            // Only a null or empty name returns 1. Whether the package is installed is not
            // checked, and the system uninstall screen handles that case.
            if (packName == null || packName.equals("")) {
                return APKUNINSTALL_PACKAGENAMEERROR;
            }

            // The "package:" scheme identifies the app that ACTION_DELETE should remove.
            Uri packageURI = Uri.parse("package:" + packName);
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE,
                    packageURI);

            // Any exception while starting the uninstall screen is caught and turned into 2.
            ctx.startActivity(uninstallIntent);

        } catch (Exception e) {
            print("!!!!!!!!!!!!! " + e.toString());
            return APKUNINSTALL_EXCEPTION;
        }

        return APKUNINSTALL_NORMAL;
    }

    /**
     * @param ctx          上下文环境
     * @param apkFilePath     APK文件路径
     * 根据APK文件方式，卸载APK
     * 无
     */
    @Override
    public void uninstallApkByApkPath(Context ctx, String apkFilePath) {
        // The package name is read from the archive itself, so the APK file must still exist. An
        // unparsable file is logged and the method returns silently.
        PackageManager pm = ctx.getPackageManager();
        //此方法用来获取尚未安装的apk的PackageInfo  
        PackageInfo info = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
        if (info == null) {
            print("Get NULL PackInfo From " + apkFilePath);
            return;
        }
        ApplicationInfo appInfo = info.applicationInfo;

        // The target is whatever installed app has the package name found in the archive,
        // regardless of its installed version.
        Uri packageURI = Uri.parse("package:" + appInfo.packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);

        // This call is not wrapped in try, so exceptions reach the caller.
        ctx.startActivity(uninstallIntent);
    }

    /**
     * @param packName     给定包名
     * @param ctx          上下文环境
     * 根据给定APK包名运行APK
     * 返回状态码如下几种情况：
     * APKRUN_NORMAL      = 0;//运行成功
     * APKRUN_NOPACKNAME  = 1;//包名没找到
     * APKRUN_FAIL        = 2;//失败，其它原因
     */
    @Override
    public int runApk(Context ctx, String packName) {
        PackageManager pm     = ctx.getPackageManager();
        // This returns null when the package has no launcher activity or is not installed, which
        // sends control to the fallback below.
        Intent         intent = pm.getLaunchIntentForPackage(packName);

        //如果Intent启动执行成功的话，直接可以返回了
        if (intent != null) {
            ctx.startActivity(intent);
            print("Run APK("+packName+") By Lanucher Intent Mode Succ!");
            return APKRUN_NORMAL;
        }

        //第一个Intent启动模式执行失败后，第2种方法就获取此Apk包的第一个Activity来执行
        try {
            // Throws NameNotFoundException when the package is not installed, and that exception
            // maps to 1. Exceptions thrown later by startActivity are not caught and propagate.
            PackageInfo packageInfo = pm.getPackageInfo(packName, PackageManager.GET_ACTIVITIES);
            ActivityInfo[] activitys = packageInfo.activities;
            if (activitys != null && activitys.length > 0) {
                // The fallback takes the first entry of the activities array, which need not be a
                // launcher screen.
                ActivityInfo firstActivityInfo = activitys[0];
                if (firstActivityInfo == null) {
                    print("Run APK("+packName+") By First Activity Mode Fail! activityInfo is null!");
                    return APKRUN_FAIL;
                }

                String className = firstActivityInfo.name;
                intent = new Intent();
                // An explicit component of package plus activity class name starts that exact
                // activity.
                intent.setComponent(new ComponentName(packName, className));
                ctx.startActivity(intent);

                print("Run APK("+packName+") By First Activity Mode Succ!");
                return APKRUN_NORMAL;
            } else {
                print("Run APK("+packName+") By First Activity Mode Fail! activitys[] is null or length is 0!");
                return APKRUN_FAIL;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return APKRUN_NOPACKNAME;
        }
    }

    /**
     * @param packName     给定包名
     * @param ctx          上下文环境
     * 根据给定包名返回PackageInfo
     * 返回PackageInfo对象，没有返回null
     */
    @Override
    public PackageInfo getPackageInfoByPackageName(Context ctx, String packName){
        PackageInfo packInfo = null;
        PackageManager pm = ctx.getPackageManager();
        try {
            // GET_ACTIVITIES also fills the activities array. An uninstalled package gives null
            // instead of throwing.
            packInfo = pm.getPackageInfo(packName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            packInfo = null;
        }

        return packInfo;
    }

    /**
     * @param ctx          上下文环境
     * @param apkFilePath     给定APK文件路径
     * 根据给定的APK文件路径，获取PackageInfo对象
     * 返回PackageInfo对象，没有返回null
     */
    @Override
    public PackageInfo getPackageInfoFromApkFile(Context ctx, String apkFilePath) {
        PackageManager packageManager = ctx.getPackageManager();

        PackageInfo packInfo = null;
        try {
            // Returns null for an unreadable archive, and exceptions are also mapped to null, so
            // callers only need a null check.
            packInfo = packageManager.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
        } catch (Exception exception) {
            print("!!!!!!***Cannot get packInfo from APK, exception:" + exception.toString());
            packInfo = null;
        }

        return packInfo;
    }

    /**
     * @param ctx          上下文环境
     * @param apkFilePath     给定APK文件路径
     * 根据给定的APK文件路径，获取该应用包的VersionCode
     * 返回VersionCode，整型数，为String类型表示
     */
    @Override
    public String getVersionCodeFromApkFile(Context ctx, String apkFilePath) {
        // An unreadable APK gives "", and a versionCode of 42 gives "42". Callers therefore
        // compare strings and must handle the empty case.
        String versionCode = "";
        PackageInfo packInfo = getPackageInfoFromApkFile(ctx, apkFilePath);
        if (packInfo != null) {
            print("!!!!!!*** Get PackInfo From " + apkFilePath + ", VersionCode is:" + packInfo.versionCode);
            versionCode = String.valueOf(packInfo.versionCode);
        } else {
            print("!!!!!!*** Get NULL PackInfo From " + apkFilePath);
            versionCode = "";
        }

        return versionCode;
    }
    
    /**
     * 获取PackageManager对象
     * @param ctx 上下文环境
     * @return PackageManager
     */
    @Override
    public PackageManager getPackageManager(Context ctx){
    	return ctx.getPackageManager();
    }

    /* private method */
    private static void print(final String msg) {
        HiLog.i(TAG, msg);
    }
    
    /**
     * Synchronized on this instance, so concurrent installs through the same object write their
     * status one at a time. Failures are logged and not rethrown.
     */
    synchronized private void updateDownloadTaskInstallStatus(long taskId, int installStaus){
    	try {
    	    HiCommonServiceUtil.getDbService().updateDownloadTaskInstallStaus(taskId, installStaus);
    	    print("!!!!*****updateDownloadTaskInstallStatus succ! taskId:"+taskId+"   installStatus:"+installStaus);
        } catch (Exception e) {
    		e.printStackTrace();
    		print("********!!!!!!!!Sqlite update downloadTask installStatus error! Reason:"+ e.toString());
    	} 
    }

}
