package com.zalmevik.hitv.appstore.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Error answer of the SNS portal: error_code and error_name.
 */
public class ErrorInfo implements Parcelable,Serializable {
	
	private static final long serialVersionUID = 8227737776235567829L;
	private String errorCode;
	private String errorName;
	
	public ErrorInfo(){
	}
	
	/**
	 * Fields are read in the order writeToParcel writes them.
	 */
	private ErrorInfo(Parcel in){
		errorCode = in.readString();
		errorName = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(errorCode);
		dest.writeString(errorName);
	}

	public static final Parcelable.Creator<ErrorInfo> CREATOR = new Creator<ErrorInfo>() {
		@Override
		public ErrorInfo createFromParcel(Parcel source) {
			return new ErrorInfo(source);
		}

		@Override
		public ErrorInfo[] newArray(int size) {
			return new ErrorInfo[size];
		}
	};

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorName() {
		return errorName;
	}

	public void setErrorName(String errorName) {
		this.errorName = errorName;
	}

}
