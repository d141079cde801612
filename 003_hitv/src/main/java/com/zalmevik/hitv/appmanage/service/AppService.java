package com.zalmevik.hitv.appmanage.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zalmevik.hitv.download.bean.DownloadTask;

import java.io.File;

/**
 * 对APP进行操作的相关服务接口，主要分两类： 1，压缩包处理的服务 2，APK安装的服务
 * 
 */
public interface AppService {

	/**
	 * 给定具体下载任务，对其完成的下载进行安装
	 * 
	 * @param ctx
	 *            上下文环境，一般为AppStore
	 * @param downloadTask
	 *            下载任务
	 */
	public int appInstall(Context ctx, DownloadTask downloadTask);

	/**
	 * 根据给定APK文件路径，安装或升级此APK
	 * 
	 * @param ctx上下文环境
	 * @param apkFileName
	 *            APK文件路径
	 * @return 操作状态，有如下几种情况 APKINSTALL_NORMAL int APKINSTALL_NORMAL = 0;
	 *         //操作正常 APKINSTALL_FILEPATHERROR int APKINSTALL_FILEPATHERROR = 1;
	 *         //文件路径为NULL或空，出错 APKINSTALL_FILENOTEXIST int APKINSTALL_FILENOTEXIST = 2;
	 *         //文件不存在，出错 APKINSTALL_EXCEPTION int APKINSTALL_EXCEPTION = 3;
	 *         //发生异常，出错
	 */
	public int installOrUpdateApkByApkPath(Context ctx, String apkFileName);

	/**
	 * 根据给定APK文件，安装或升级此APK
	 * 
	 * @param ctx上下文环境
	 * @param apkFile
	 *            APK文件对象
	 * @return 无
	 * 
	 */
	public void installOrUpdateApkByApkFile(Context ctx, File apkFile);

	/**
	 * 根据给定包名卸载APK
	 * 
	 * @param ctx上下文环境
	 * @param packName
	 *            包名
	 * @return 操作状态，有如下几种情况 APKUNINSTALL_NORMAL int APKUNINSTALL_NORMAL = 0;
	 *         //操作正常 APKUNINSTALL_PACKAGENAMEERROR int APKUNINSTALL_PACKAGENAMEERROR
	 *         = 1; //包名为NULL APKUNINSTALL_EXCEPTION int APKUNINSTALL_EXCEPTION
	 *         = 2; //异常，出错
	 */
	public int uninstallApkByPackName(Context ctx, String packName);

	/**
	 * 根据APK文件方式，卸载APK
	 * 
	 * @param ctx上下文环境
	 * @param apkFilePath
	 *            APK文件路径
	 * @return 无
	 */
	public void uninstallApkByApkPath(Context ctx, String apkFilePath);

	/**
	 * 根据给定APK包名运行APK
	 * 
	 * @param ctx上下文环境
	 * @param packName
	 *            包名
	 * @return 操作状态，有如下几种情况 APKRUN_NORMAL int APKRUN_NORMAL = 0; //运行成功
	 *         APKRUN_NOPACKNAME int APKRUN_NOPACKNAME = 1; //包名没找到 APKRUN_FAIL int
	 *         APKRUN_FAIL = 2; //失败，其它原因
	 */
	public int runApk(Context ctx, String packName);

	/**
	 * 根据给定的包名返回PackageInfo
	 * 
	 * @param ctx
	 *            上下文环境
	 * @param packName
	 *            包名
	 * @return PackageInfo
	 */
	public PackageInfo getPackageInfoByPackageName(Context ctx, String packName);

	/**
	 * 根据给定的APK文件路径获取PackageInfo
	 * 
	 * @param ctx
	 *            上下文
	 * @param apkFilePath
	 *            给定的APK文件路径
	 * @return PackageInfo
	 */
	public PackageInfo getPackageInfoFromApkFile(Context ctx, String apkFilePath);

	/**
	 * 
	 * @param ctx
	 *            上下文
	 * @param apkFilePath
	 *            给定的APK文件路径
	 * @return versionCode
	 */
	public String getVersionCodeFromApkFile(Context ctx, String apkFilePath);
	
	/**
	 * 获取给定上下文环境的应用包相关管理器
	 * @param ctx 上下文环境
	 * @return PackageManager
	 */
	public PackageManager getPackageManager(Context ctx);

}
