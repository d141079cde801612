package com.zalmevik.hitv.appstore.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Count of all or of the latest blogs of one type.
 */
public class LatestBlogInfo implements Parcelable,Serializable {
	
	private static final long serialVersionUID = 2635694023994656880L;
	private Integer blogCount;
	private String blogSeparate;
	private ErrorInfo errorInfo;
	
	public LatestBlogInfo(){
	}
	
	/**
	 * Fields are read in the order writeToParcel writes them.
	 */
	private LatestBlogInfo(Parcel in){
		blogCount = (Integer) in.readSerializable();
		blogSeparate = in.readString();
		errorInfo = (ErrorInfo) in.readSerializable();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(blogCount);
		dest.writeString(blogSeparate);
		dest.writeSerializable(errorInfo);
	}

	public static final Parcelable.Creator<LatestBlogInfo> CREATOR = new Creator<LatestBlogInfo>() {
		@Override
		public LatestBlogInfo createFromParcel(Parcel source) {
			return new LatestBlogInfo(source);
		}

		@Override
		public LatestBlogInfo[] newArray(int size) {
			return new LatestBlogInfo[size];
		}
	};

	/**
	 * Throws NullPointerException if the value was never set.
	 */
	public int getBlogCount() {
		return blogCount;
	}

	public void setBlogCount(int blogCount) {
		this.blogCount = blogCount;
	}

	public String getBlogSeparate() {
		return blogSeparate;
	}

	public void setBlogSeparate(String blogSeparate) {
		this.blogSeparate = blogSeparate;
	}

	public ErrorInfo getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(ErrorInfo errorInfo) {
		this.errorInfo = errorInfo;
	}

}
