package com.zalmevik.hitv.appstore.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's cloud files with the total count.
 */
public class FileList implements Parcelable,Serializable {
	
	private static final long serialVersionUID = 2761358175497691396L;
	private String totalCount;
	private String maxSeqId;
	private List<FileInfo> fileInfos = new ArrayList<FileInfo>();
	private ErrorInfo errorInfo;
	
	public FileList(){
	}
	
	/**
	 * Fields are read in the order writeToParcel writes them.
	 */
	@SuppressWarnings("unchecked")
	private FileList(Parcel in){
		totalCount = in.readString();
		maxSeqId = in.readString();
		fileInfos = (List<FileInfo>) in.readSerializable();
		errorInfo = (ErrorInfo) in.readSerializable();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(totalCount);
		dest.writeString(maxSeqId);
		dest.writeSerializable((Serializable) fileInfos);
		dest.writeSerializable(errorInfo);
	}

	public static final Parcelable.Creator<FileList> CREATOR = new Creator<FileList>() {
		@Override
		public FileList createFromParcel(Parcel source) {
			return new FileList(source);
		}

		@Override
		public FileList[] newArray(int size) {
			return new FileList[size];
		}
	};

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public String getMaxSeqId() {
		return maxSeqId;
	}

	public void setMaxSeqId(String maxSeqId) {
		this.maxSeqId = maxSeqId;
	}

	public List<FileInfo> getFileInfos() {
		return fileInfos;
	}

	public void setFileInfos(List<FileInfo> fileInfos) {
		this.fileInfos = fileInfos;
	}

	public ErrorInfo getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(ErrorInfo errorInfo) {
		this.errorInfo = errorInfo;
	}

}
