package com.zalmevik.hitv.appstore.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One picture of a profile: its order and URL.
 */
public class PictureInfo implements Parcelable,Serializable {
	
	private static final long serialVersionUID = 1996642372036848775L;
	private Integer pictureSeq;
	private String pictureURL;
	
	public PictureInfo(){
	}
	
	/**
	 * Fields are read in the order writeToParcel writes them.
	 */
	private PictureInfo(Parcel in){
		pictureSeq = (Integer) in.readSerializable();
		pictureURL = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(pictureSeq);
		dest.writeString(pictureURL);
	}

	public static final Parcelable.Creator<PictureInfo> CREATOR = new Creator<PictureInfo>() {
		@Override
		public PictureInfo createFromParcel(Parcel source) {
			return new PictureInfo(source);
		}

		@Override
		public PictureInfo[] newArray(int size) {
			return new PictureInfo[size];
		}
	};

	/**
	 * Throws NullPointerException if the value was never set.
	 */
	public int getPictureSeq() {
		return pictureSeq;
	}

	public void setPictureSeq(int pictureSeq) {
		this.pictureSeq = pictureSeq;
	}

	public String getPictureURL() {
		return pictureURL;
	}

	public void setPictureURL(String pictureURL) {
		this.pictureURL = pictureURL;
	}

}
