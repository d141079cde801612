package com.zalmevik.hitv.hicloud.bean.storage;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * A page of cloud files.
 */
public class FileList extends BaseInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int fileCount;
	private List<FileInfo> fileInfos;

	public int getFileCount() {
		return fileCount;
	}

	public void setFileCount(int fileCount) {
		this.fileCount = fileCount;
	}

	public List<FileInfo> getFileInfos() {
		return fileInfos;
	}

	public void setFileInfos(List<FileInfo> fileInfos) {
		this.fileInfos = fileInfos;
	}
}
