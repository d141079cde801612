package com.zalmevik.hitv.util;

import com.zalmevik.hitv.download.bean.DownloadTask;
import com.zalmevik.hitv.download.bean.Part;
import com.zalmevik.hitv.logging.HiLog;

import java.io.File;
import java.util.List;

/**
 * Static helpers for download files: part-file cleanup, retried deletion, directory sizes, chmod
 * and save-path classification.
 */
public class FileUtil {
	private static final String TAG = "FileUtil";

	/**
	 * delete Part files occurs error during download
	 */
	public static void deletePartFiles(DownloadTask resource) {
		// wholefile.tmp.small 子文件
		List<Part> parts = resource.getParts();
		for (Part part : parts) {
			File partFile = new File(
					FileUtil.getPartFilePath(resource, part));
			if (partFile.exists()) {
				// When one part cannot be deleted, deletion of that part is retried a bounded
				// number of times before moving on to the next part.
				if(partFile.delete()){//如果某个分文件删除不成功，就重试删除
				}else{
					deleteDownloadFile(partFile);
				}
			}
		}
	}

    /**
     * 删除文件，如果delFile.delete返回false, 则会尝试删除6次
     * @param delFile
     */
	public static void deleteDownloadFile(File delFile){
		if(!delFile.exists()){
			return;
		}
		try {
			// i runs from 0 to 5, so there are up to six delete attempts 600 ms apart, blocking
			// the calling thread for about 3.6 s at worst.
			for(int i = 0; i <= 5; i++){
				if(delFile.delete()==true){
					print("******delFile.delete() exec successfully! DelteFile:"+delFile.getAbsolutePath());
					return;
				}else {
					print("******delFile.delete() return false! RetryTimes:"+(i + 1)+"**********");
					Thread.sleep(600);
				}
			}
			print("*******delFile.delete() return false and try 3 times! Delete Failed!");
		} catch (Exception e) {
			e.printStackTrace();
			print("--------Exception happans in deleteDownloadFile function! Reason:"+e.toString());
			print("--------Quit for deleteDownloadFile------------");
		}
	}
	
    /**
     * 删除文件，如果delFile.delete返回false, 则会尝试删除6次
     * @param delFile
     */
	public static boolean deleteDownloadFileWithResult(File delFile){
		boolean result = false;
		// A file that is already absent counts as successfully deleted.
		if(!delFile.exists()){
			result = true;
			return result;
		}
		try {
			for(int i = 0; i <= 5; i++){
				if(delFile.delete() == true){
					print("******delFile.delete() exec successfully! DelteFile:"+delFile.getAbsolutePath());
					result = true;
					return result;
				}else {
					print("******delFile.delete() return false! RetryTimes:"+(i + 1)+"**********");
					Thread.sleep(600);
				}
			}
			print("*******delFile.delete() return false and try 3 times! Delete Failed!");
		} catch (Exception e) {
			e.printStackTrace();
			print("--------Exception happans in deleteDownloadFile function! Reason:"+e.toString());
			print("--------Quit for deleteDownloadFile------------");
		}
		return result;
	}

	public static String getFileName(String address) {
		if (address.indexOf("/") != -1) {
			return address.substring(address.lastIndexOf("/") + 1,
					address.length());
		} else {
			return null;
		}
	}

	/**
	 * The appId digits are followed directly by today's getTime() value with no separator.
	 */
	public static String getFileName(long appId) {
		String ret = String.valueOf(appId)
				+ String.valueOf(CalculateDate.today().getTime());
		return ret;
	}

	/**
	 * 得到临时part文件的下载路径
	 * 
	 * @return
	 */
	public static String getPartFilePath(DownloadTask resource, Part part) {
		StringBuilder sb = new StringBuilder();
		sb.append(resource.getSavePath()).append(File.separator)
				.append(part.getPartName());
		return sb.toString();
	}

	/**
	 * get size of dir(including sub files of dir), unit byte
	 */
	public static long getFileSizeInDir(File file) {
		// Returns -1 only when the top-level path does not exist. Otherwise a file gives its
		// length and a directory gives the sum over all its entries.
		long totalSize = 0;
		if (file.exists()) {
			if (file.isFile()) {
				totalSize = file.length();
			} else {
				for (File f : file.listFiles()) {
					totalSize += getFileSizeInDir(f);
				}
			}
		} else {
			return -1;
		}
		return totalSize;
	}

	/**
	 * return size of dir computed recursively, skipping entries with an
	 * empty name; -1 if the file does not exist
	 */
	public static long getAppDownloadSizeInDir(File file) {
		long totalSize = 0;
		if (file.exists()) {
			if (file.isFile()) {
				totalSize = file.length();
			} else {
				for (File f : file.listFiles()) {
					// Entries whose name is null or empty are left out of the total.
					if (f.getName() != null && !f.getName().equals("")) {
						totalSize += getAppDownloadSizeInDir(f);
					}
				}
			}
		} else {
			return -1;
		}
		return totalSize;
	}

	/**
	 * change mode({@code chmodCmd}) of file or dir(file path:({@code destDir})
	 */
	public static void changeMode(String destDir, String chmodCmd) {
		print("==================chmod dir path: " + destDir);
		File destFile = new File(destDir);
		if (destFile != null && destFile.exists()) {
			Process p;
			try {
				// The command and the path are joined by a single space into one string, which
				// exec splits on whitespace.
				p = Runtime.getRuntime().exec(chmodCmd + " " + destDir);
				// Blocks until chmod exits. A non-zero status is only logged and never reported to
				// the caller.
				int status = p.waitFor();
				if (status == 0) {
					print("==================chmod " + destDir + "("
							+ chmodCmd + ") succ!!!");
				} else {
					print("==================chmod " + destDir + "("
							+ chmodCmd + ") failed!!!");
				}
			} catch (Exception e) {
				e.printStackTrace();
				print("===============chmod " + destDir + "("
						+ chmodCmd + ") exception! Reason:"
						+ e.toString());
			}
		} else {
			print("================changeMode dir(" + destDir
					+ ") failed, File/Dir not exist!");
		}
	}

	/**
	 * get download mode(situated download app sdcard or internal ROM)
	 * 
	 * @param appSavePath
	 *            absolute download path of app
	 * @return
	 */
	public static int getAppDownloadMode(String appSavePath) {
		int ret = -1;// -1: Invalid path,1: SDCard mode,0: ROM mode
		// The path is lower-cased so the checks ignore case. "/data/data/" is tested first, so a
		// path containing both markers maps to 0.
		appSavePath = appSavePath.toLowerCase();
		if (appSavePath.indexOf("/data/data/") >= 0) {
			ret = 0;
		} else if (appSavePath.indexOf("sdcard/") >= 0) {
			ret = 1;
		}

		return ret;
	}

	private static void print(String msg) {
		HiLog.i("FileUtil",msg);
	}

}
