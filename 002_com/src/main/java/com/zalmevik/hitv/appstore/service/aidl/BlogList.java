package com.zalmevik.hitv.appstore.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of blogs with the total count.
 */
public class BlogList implements Parcelable,Serializable {
	
	private static final long serialVersionUID = 5061607958499600394L;
	private Integer blogCount;
	private Long maxSeqId;
	private List<BlogInfo> blogInfos = new ArrayList<BlogInfo>();
	private ErrorInfo errorInfo;
	
	public BlogList(){
	}
	
	/**
	 * Fields are read in the order writeToParcel writes them.
	 */
	@SuppressWarnings("unchecked")
	private BlogList(Parcel in){
		blogCount = (Integer) in.readSerializable();
		maxSeqId = (Long) in.readSerializable();
		blogInfos = (List<BlogInfo>) in.readSerializable();
		errorInfo = (ErrorInfo) in.readSerializable();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(blogCount);
		dest.writeSerializable(maxSeqId);
		dest.writeSerializable((Serializable) blogInfos);
		dest.writeSerializable(errorInfo);
	}

	public static final Parcelable.Creator<BlogList> CREATOR = new Creator<BlogList>() {
		@Override
		public BlogList createFromParcel(Parcel source) {
			return new BlogList(source);
		}

		@Override
		public BlogList[] newArray(int size) {
			return new BlogList[size];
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

	/**
	 * Throws NullPointerException if the value was never set.
	 */
	public long getMaxSeqId() {
		return maxSeqId;
	}

	public void setMaxSeqId(long maxSeqId) {
		this.maxSeqId = maxSeqId;
	}

	public List<BlogInfo> getBlogInfos() {
		return blogInfos;
	}

	public void setBlogInfos(List<BlogInfo> blogInfos) {
		this.blogInfos = blogInfos;
	}

	public ErrorInfo getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(ErrorInfo errorInfo) {
		this.errorInfo = errorInfo;
	}

}
