package com.zalmevik.hitv.appstore.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Result of a file upload: the object id and path the uploader gave the file.
 */
public class UploaderInfo implements Parcelable,Serializable {
	
	private static final long serialVersionUID = 6971772600214673378L;
	private String objectId;
	private String filePath;
	private ErrorInfo errorInfo;
	
	public UploaderInfo(){
	}
	
	/**
	 * Fields are read in the order writeToParcel writes them.
	 */
	private UploaderInfo(Parcel in){
		objectId = in.readString();
		filePath = in.readString();
		errorInfo = (ErrorInfo) in.readSerializable();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(objectId);
		dest.writeString(filePath);
		dest.writeSerializable(errorInfo);
	}

	public static final Parcelable.Creator<UploaderInfo> CREATOR = new Creator<UploaderInfo>() {
		@Override
		public UploaderInfo createFromParcel(Parcel source) {
			return new UploaderInfo(source);
		}

		@Override
		public UploaderInfo[] newArray(int size) {
			return new UploaderInfo[size];
		}
	};

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public ErrorInfo getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(ErrorInfo errorInfo) {
		this.errorInfo = errorInfo;
	}

}
