package com.zalmevik.hitv.appstore.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One media item of a file or blog: its type and URL.
 */
public class MediaInfo implements Parcelable,Serializable {
	
	private static final long serialVersionUID = 8366971255791575938L;
	private Integer mediaType;
	private String mediaURL;
	
	public MediaInfo(){
	}
	
	/**
	 * Fields are read in the order writeToParcel writes them.
	 */
	private MediaInfo(Parcel in){
		mediaType = (Integer) in.readSerializable();
		mediaURL = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(mediaType);
		dest.writeString(mediaURL);
	}

	public static final Parcelable.Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
		@Override
		public MediaInfo createFromParcel(Parcel source) {
			return new MediaInfo(source);
		}

		@Override
		public MediaInfo[] newArray(int size) {
			return new MediaInfo[size];
		}
	};

	/**
	 * Throws NullPointerException if the value was never set.
	 */
	public int getMediaType() {
		return mediaType;
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	public String getMediaURL() {
		return mediaURL;
	}

	public void setMediaURL(String mediaURL) {
		this.mediaURL = mediaURL;
	}

}
