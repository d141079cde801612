package com.zalmevik.hitv.service.util;

import com.zalmevik.hitv.service.upgrade.download.bean.UpgradeDownloadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the service: log copies, text dumps and removal of upgrade downloads.
 */
public class FileUtil {

	/** Copies from to to; 0 when done, -1 on any error. */
	public static int copyFile(File from, File to) {
		try {
			InputStream in = new FileInputStream(from);
			try {
				OutputStream out = new FileOutputStream(to);
				try {
					byte[] buf = new byte[8192];
					int n;
					while ((n = in.read(buf)) > 0) {
						out.write(buf, 0, n);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/** Writes content to file, replacing what was there. */
	public static void saveContent(String content, File file) {
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				out.write(content.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Deletes the task's downloaded file, if any. */
	public static void deleteUpgradeDownloadFile(UpgradeDownloadTask task) {
		File f = task.getSaveFile();
		if (f == null && task.getSavePath() != null && task.getFileName() != null) {
			f = new File(task.getSavePath(), task.getFileName());
		}
		if (f != null && f.exists()) {
			f.delete();
		}
	}
}
