/*
 * Holds a video type number, an extra value string and a name, and moves them through a Parcel or
 * through Java serialization. writeToParcel and the private Parcel constructor used by CREATOR
 * must keep the same field order: type, extra value, name.
 */
package com.zalmevik.hitv.appstore.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class VideoBlogInfo implements Parcelable,Serializable {
	
	private static final long serialVersionUID = 2730197109901993608L;
	/**
	 * Written with writeSerializable, so a null type survives the Parcel. getThirdPartyVideoType
	 * unboxes it and throws NullPointerException if it is null.
	 */
	private Integer thirdPartyVideoType;
	private String thirdVideoExtraValue;
	private String videoName;
	
	public VideoBlogInfo(){
	}
	
	private VideoBlogInfo(Parcel in){
		thirdPartyVideoType = (Integer) in.readSerializable();
		thirdVideoExtraValue = in.readString();
		videoName = in.readString();
		
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(thirdPartyVideoType);
		dest.writeString(thirdVideoExtraValue);
		dest.writeString(videoName);
	}
	 

	public static final Parcelable.Creator<VideoBlogInfo> CREATOR = new Creator<VideoBlogInfo>() {
		@Override
		public VideoBlogInfo createFromParcel(Parcel source) {
			return new VideoBlogInfo(source);
		}

		@Override
		public VideoBlogInfo[] newArray(int size) {
			return new VideoBlogInfo[size];
		}
	};

	public int getThirdPartyVideoType() {
		return thirdPartyVideoType;
	}

	public void setThirdPartyVideoType(int thirdPartyVideoType) {
		this.thirdPartyVideoType = thirdPartyVideoType;
	}

	public String getThirdVideoExtraValue() {
		return thirdVideoExtraValue;
	}

	public void setThirdVideoExtraValue(String thirdVideoExtraValue) {
		this.thirdVideoExtraValue = thirdVideoExtraValue;
	}

	public String getVideoName() {
		return videoName;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}
	
	

}
