/*
 * When run, deletes either one file or a list of files by calling FileUtil.deleteDownloadFile, and
 * logs each step under the FileUtil tag. The constructor fixes the mode and stores only the
 * argument that mode uses, and run follows the same mode.
 */
package com.zalmevik.hitv.util;

import com.zalmevik.hitv.logging.HiLog;

import java.io.File;
import java.util.List;

public class FileDeleteThread extends Thread {

	private static final String TAG = "FileUtil";
	public static final int DELETESINGLEFILE = 0;
	public static final int DELETEMULTIPLEFILES = 1;

	private File delFile;
	private List<File> delFileList;
	private int delMode;

	public void setDelFile(File delFile) {
		this.delFile = delFile;
	}

	public File getDelFile() {
		return this.delFile;
	}

	public void setDelFileList(List<File> delFileList) {
		this.delFileList = delFileList;
	}

	public List<File> getDelFileList() {
		return this.delFileList;
	}

	public void setDelMode(int delMode) {
		this.delMode = delMode;
	}

	public int getDelMode() {
		return this.delMode;
	}

	/**
	 * In single mode delFile must be non-null, and in multiple mode delFileList must be non-null,
	 * because each is dereferenced for logging. Any other mode stores neither, so run does
	 * nothing.
	 */
	public FileDeleteThread(File delFile, List<File> delFileList, int delMode) {
		this.setDelMode(delMode);
		if (delMode == DELETESINGLEFILE) {
			this.print("FileDeleteThread Constructor:Single File_"
					+ delFile.getPath());
			this.setDelFile(delFile);
		} else if (delMode == DELETEMULTIPLEFILES) {
			this.print("FileDeleteThread Constructor:Multiple File, ListSize:"
					+ delFileList.size());
			this.setDelFileList(delFileList);
		}
	}

	@Override
	public void run() {
		if (this.delMode == DELETESINGLEFILE) {
			if (this.delFile != null) {
				this.print("FileUtil.deleteDownloadFile Single:"
						+ this.delFile.getPath());
				FileUtil.deleteDownloadFile(delFile);
			}
		} else if (this.delMode == DELETEMULTIPLEFILES) {
			// Null or empty lists are skipped, and null entries inside the list are passed over.
			if (this.delFileList != null && this.delFileList.size() > 0) {
				for (File file : this.delFileList) {
					if (file != null) {
						print("FileUtil.deleteDownloadFile exec:"
								+ file.getPath());
						FileUtil.deleteDownloadFile(file);
					}
				}
			}
		}

	}

	private static void print(String log) {
		HiLog.i(TAG, log);
	}
}
