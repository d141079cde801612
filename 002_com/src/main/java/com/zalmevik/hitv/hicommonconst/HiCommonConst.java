/*
 * Holds shared constants for downloading and storage: HTTP status codes for download results,
 * retry counts and intervals for network and other errors, connect and read timeouts, folder
 * paths, pool and task sizes, the two download-mode values and the database file name.
 */
package com.zalmevik.hitv.hicommonconst;

public class HiCommonConst {

	public static final int REQUESTFILENOTEXIST = 404;// 文件路径不存在
	public static final int SERVICETEMPORAILYNOUSE = 503;// 资源不可用
	public static final int SUCCESSCONTINUE = 206;//断点重新下载
	public static final int SUCCESSCONNECT = 200;//下载成功
	public static final int SERVICEINTERNALERROR = 500;//非网络异常
	public static final int AUTHENTICATIONFAIL = 401;//鉴权失败
	/**
	 * Equals HTTP 416, the status a server sends when a requested byte range cannot be satisfied.
	 */
	public static final int FILEOVERSIZE = 416;
	public static final int DOWNLOADNETWORKERRORRETRYTIMES = 3;	//下载中网络异常重试的次数
	public static final int DOWNLOADNETWORKERRORRETRYINTERVAL = 10000;	//下载中网络异常重试的时间间隔
	public static final int DOWNLOADOTHERERRORRETRYTIMES = 3;			//下载中其他异常重试的次数
	public static final int DOWNLOADOTHERERRORRETRYINTERVAL = 8000;		//下载中其他异常重试的时间间隔
	public static final int LOGINSTATUSWAITINTERVAL = 15;
	public static final int DOWNLOADPROGRESSINTERVAL = 600;
	public static final int DOWNLOADCONNECTTIMEOUT = 6000; //下载连接超时时间
	public static final int DOWNLOADREADDATATIMEOUT = 8000; //下载读取数据超时时间
	/**
	 * Relative, with no leading slash, unlike the data path below.
	 */
	public static final String ANDROIDSDCARDPATH = "sdcard/";
	public static final String ANDROIDDATAPATH = "/data/data/";
	public static final String APPDOWNPATH = "/HitvAppStore/download";
	public static final String UPGRADEPATH = "/HitvAppStore/upgrade";
	public static final String PICDOWNPATH = "/HitvAppStore/images";
	public static final int THREADPOOLSIZE = 5;
	public static final int DOWNLOADMODEFLASH = 0;
	public static final int DOWNLOADMODESDCARD = 1;
	public static final int TINYDOWNLOADTASKNUM = 5;
	public static final int FILEDELETETASKNUM = 5;
	public static final String APPSTOREDBNAME = "hitvappstore.db";
}
