/*
 * Serializable record for one stored object. It holds string ids for the object, its meta entry
 * and its folder, plus a nested FileBaseInfo, FolderBaseInfo, list of FileMediaInfo and
 * FileExternInfo. The file and folder descriptions sit side by side. Nothing here ties objectType
 * to which of them is filled; that is left to whoever populates the bean.
 */
package com.zalmevik.hitv.hicloud.bean.storage;

import java.io.Serializable;
import java.util.List;

public class FileInfo implements Serializable {
	private static final long serialVersionUID = 5740498535273694416L;
	private String objectType;
	private String objectMetaId;
	private String objectId;
	private String folderId;
	private FileBaseInfo fileBaseInfo;
	private FolderBaseInfo folderBaseInfo;
	/**
	 * The media list is kept by reference and is null until set, so code that iterates it must
	 * check for null first.
	 */
	private List<FileMediaInfo> mediaInfos;
	private FileExternInfo fileExternInfo;

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public String getObjectMetaId() {
		return objectMetaId;
	}

	public void setObjectMetaId(String objectMetaId) {
		this.objectMetaId = objectMetaId;
	}

	public List<FileMediaInfo> getMediaInfos() {
		return mediaInfos;
	}

	public void setMediaInfos(List<FileMediaInfo> mediaInfos) {
		this.mediaInfos = mediaInfos;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getFolderId() {
		return folderId;
	}

	public void setFolderId(String folderId) {
		this.folderId = folderId;
	}

	public FileBaseInfo getFileBaseInfo() {
		return fileBaseInfo;
	}

	public void setFileBaseInfo(FileBaseInfo fileBaseInfo) {
		this.fileBaseInfo = fileBaseInfo;
	}

	public FolderBaseInfo getFolderBaseInfo() {
		return folderBaseInfo;
	}

	public void setFolderBaseInfo(FolderBaseInfo folderBaseInfo) {
		this.folderBaseInfo = folderBaseInfo;
	}

	public FileExternInfo getFileExternInfo() {
		return fileExternInfo;
	}

	public void setFileExternInfo(FileExternInfo fileExternInfo) {
		this.fileExternInfo = fileExternInfo;
	}
}
