/*
 * Reply bean extending BaseInfo that wraps a list of FileCountInfo entries. The setter keeps the
 * caller's list reference, so later changes made through either side show up in both.
 */
package com.zalmevik.hitv.hicloud.bean.storage;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;
import java.util.List;

public class FileCountInfos extends BaseInfo implements Serializable {

	private static final long serialVersionUID = -6886221300190931129L;
	private List<FileCountInfo> fileCountInfos;

	public List<FileCountInfo> getFileCountInfos() {
		return fileCountInfos;
	}

	public void setFileCountInfos(List<FileCountInfo> fileCountInfos) {
		this.fileCountInfos = fileCountInfos;
	}
}
