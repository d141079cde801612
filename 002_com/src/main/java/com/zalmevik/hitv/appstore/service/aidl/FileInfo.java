package com.zalmevik.hitv.appstore.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One cloud file: name, type, upload time, picture and its media.
 */
public class FileInfo implements Parcelable,Serializable {
	
	private static final long serialVersionUID = 663183137941629072L;
	private String objectId;
	private String fileName;
	private String fileType;
	private String fileUploaderTime;
	private String filePicURL;
	private Integer shareFlag;
	private List<MediaInfo> mediaInfos = new ArrayList<MediaInfo>();
	
	public FileInfo(){
	}
	
	/**
	 * Fields are read in the order writeToParcel writes them.
	 */
	@SuppressWarnings("unchecked")
	private FileInfo(Parcel in){
		objectId = in.readString();
		fileName = in.readString();
		fileType = in.readString();
		fileUploaderTime = in.readString();
		filePicURL = in.readString();
		shareFlag = (Integer) in.readSerializable();
		mediaInfos = (List<MediaInfo>) in.readSerializable();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(objectId);
		dest.writeString(fileName);
		dest.writeString(fileType);
		dest.writeString(fileUploaderTime);
		dest.writeString(filePicURL);
		dest.writeSerializable(shareFlag);
		dest.writeSerializable((Serializable) mediaInfos);
	}

	public static final Parcelable.Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
		@Override
		public FileInfo createFromParcel(Parcel source) {
			return new FileInfo(source);
		}

		@Override
		public FileInfo[] newArray(int size) {
			return new FileInfo[size];
		}
	};

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getFileUploaderTime() {
		return fileUploaderTime;
	}

	public void setFileUploaderTime(String fileUploaderTime) {
		this.fileUploaderTime = fileUploaderTime;
	}

	public String getFilePicURL() {
		return filePicURL;
	}

	public void setFilePicURL(String filePicURL) {
		this.filePicURL = filePicURL;
	}

	/**
	 * Throws NullPointerException if the value was never set.
	 */
	public int getShareFlag() {
		return shareFlag;
	}

	public void setShareFlag(int shareFlag) {
		this.shareFlag = shareFlag;
	}

	public List<MediaInfo> getMediaInfos() {
		return mediaInfos;
	}

	public void setMediaInfos(List<MediaInfo> mediaInfos) {
		this.mediaInfos = mediaInfos;
	}

}
