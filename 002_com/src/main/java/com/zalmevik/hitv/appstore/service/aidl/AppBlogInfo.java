package com.zalmevik.hitv.appstore.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The application a blog shares: whether it is known, and its name.
 */
public class AppBlogInfo implements Parcelable,Serializable {
	
	private static final long serialVersionUID = 632301580098783069L;
	private Integer applicationFlag;
	private String applicationName;
	
	public AppBlogInfo(){
	}
	
	/**
	 * Fields are read in the order writeToParcel writes them.
	 */
	private AppBlogInfo(Parcel in){
		applicationFlag = (Integer) in.readSerializable();
		applicationName = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(applicationFlag);
		dest.writeString(applicationName);
	}

	public static final Parcelable.Creator<AppBlogInfo> CREATOR = new Creator<AppBlogInfo>() {
		@Override
		public AppBlogInfo createFromParcel(Parcel source) {
			return new AppBlogInfo(source);
		}

		@Override
		public AppBlogInfo[] newArray(int size) {
			return new AppBlogInfo[size];
		}
	};

	/**
	 * Throws NullPointerException if the value was never set.
	 */
	public int getApplicationFlag() {
		return applicationFlag;
	}

	public void setApplicationFlag(int applicationFlag) {
		this.applicationFlag = applicationFlag;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

}
