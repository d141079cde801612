package com.zalmevik.hitv.appstore.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Result of saving a file's meta data: its object id and the operation status.
 */
public class MetaInfo implements Parcelable,Serializable {
	
	private static final long serialVersionUID = 3288022588629210936L;
	private String objectId;
	private String operationStatus;
	private ErrorInfo errorInfo;
	
	public MetaInfo(){
	}
	
	/**
	 * Fields are read in the order writeToParcel writes them.
	 */
	private MetaInfo(Parcel in){
		objectId = in.readString();
		operationStatus = in.readString();
		errorInfo = (ErrorInfo) in.readSerializable();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(objectId);
		dest.writeString(operationStatus);
		dest.writeSerializable(errorInfo);
	}

	public static final Parcelable.Creator<MetaInfo> CREATOR = new Creator<MetaInfo>() {
		@Override
		public MetaInfo createFromParcel(Parcel source) {
			return new MetaInfo(source);
		}

		@Override
		public MetaInfo[] newArray(int size) {
			return new MetaInfo[size];
		}
	};

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getOperationStatus() {
		return operationStatus;
	}

	public void setOperationStatus(String operationStatus) {
		this.operationStatus = operationStatus;
	}

	public ErrorInfo getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(ErrorInfo errorInfo) {
		this.errorInfo = errorInfo;
	}

}
