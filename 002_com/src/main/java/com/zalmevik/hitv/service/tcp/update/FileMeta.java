/*
 * Plain holder for one file's metadata. GetFileListReply.read sets only fileName, fileType,
 * filePath and version, and leaves the rest at their defaults. The constants are the values for
 * fileType and downloadType.
 */
package com.zalmevik.hitv.service.tcp.update;

public class FileMeta {
	public static final int DOWNLOAD_TYPE_HTTP = 0;
	public static final int DOWNLOAD_TYPE_FTP = 1;
	public static final int DOWNLOAD_TYPE_BT = 2;

	public static final int FILE_TYPE_NORMAL = 0;
	public static final int FILE_TYPE_BOOT = 1;
	public static final int FILE_TYPE_OS = 2;
	public static final int FILE_TYPE_APP = 3;

	public String fileName;
	public String platform;
	public String version;
	public String creationDate;
	public String pubDate;
	public String updateDate;
	public String author;
	public String summary;
	public String desc;
	public int fileSize;
	public String checkSum;
	public String downloadURL;
	public String title;
	public String filePath;

	public int fileType;
	public int downloadType;

}
