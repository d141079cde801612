/*
 * Holds seven profile values (two ids, a picture URL and picture number, a name, a flag and a list
 * of PictureInfo) and carries them between processes, either as an Android Parcelable or as a Java
 * Serializable object. writeToParcel writes the values, and CREATOR reads them back through the
 * private Parcel constructor. A Parcel stores no field names, so those two methods must visit the
 * fields in the same order.
 */
package com.zalmevik.hitv.appstore.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProfileInfo implements Parcelable,Serializable {
	
	private static final long serialVersionUID = 901969909821105061L;
	/**
	 * The boxed Integer fields go through writeSerializable, so a null value survives the trip.
	 * The int getters below unbox them, so calling one on a field that was never set throws
	 * NullPointerException.
	 */
	private Integer userProfileID;
	private Integer userProfileSeq;
	private String pictureURL;
	private Integer pictureSeq;
	private String profileName;
	private Integer defaultFlag;
	/**
	 * Starts as an empty ArrayList. The setter may replace it with any List, but writeToParcel
	 * casts it to Serializable, so a list that is not serializable fails there with
	 * ClassCastException.
	 */
	private List<PictureInfo> pictureInfos = new ArrayList<PictureInfo>();
	
	
	public ProfileInfo(){
	}

	/**
	 * Reads in exactly the order writeToParcel writes: ID, seq, URL, picture seq, name, flag, then
	 * the list. Swapping any two lines here or there would shift every later value into the wrong
	 * field.
	 */
	private ProfileInfo(Parcel in){
		userProfileID = (Integer) in.readSerializable();
		userProfileSeq = (Integer) in.readSerializable();
		pictureURL = in.readString();
		pictureSeq = (Integer) in.readSerializable();
		profileName = in.readString();
		defaultFlag = (Integer) in.readSerializable();
		pictureInfos =  (List<PictureInfo>) in.readSerializable();
	}
	
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(userProfileID);
		dest.writeSerializable(userProfileSeq);
		dest.writeString(pictureURL);
		dest.writeSerializable(pictureSeq);
		dest.writeString(profileName);
		dest.writeSerializable(defaultFlag);
		dest.writeSerializable((Serializable) pictureInfos);
	}
	 

	public static final Parcelable.Creator<ProfileInfo> CREATOR = new Creator<ProfileInfo>() {
		@Override
		public ProfileInfo createFromParcel(Parcel source) {
			return new ProfileInfo(source);
		}

		@Override
		public ProfileInfo[] newArray(int size) {
			return new ProfileInfo[size];
		}
	};

	public int getUserProfileID() {
		return userProfileID;
	}
	public void setUserProfileID(int userProfileID) {
		this.userProfileID = userProfileID;
	}
	public int getUserProfileSeq() {
		return userProfileSeq;
	}
	public void setUserProfileSeq(int userProfileSeq) {
		this.userProfileSeq = userProfileSeq;
	}
	public String getPictureURL() {
		return pictureURL;
	}
	public void setPictureURL(String pictureURL) {
		this.pictureURL = pictureURL;
	}
	public int getPictureSeq() {
		return pictureSeq;
	}
	public void setPictureSeq(int pictureSeq) {
		this.pictureSeq = pictureSeq;
	}
	public String getProfileName() {
		return profileName;
	}
	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}
	public int getDefaultFlag() {
		return defaultFlag;
	}
	public void setDefaultFlag(int defaultFlag) {
		this.defaultFlag = defaultFlag;
	}
	public List<PictureInfo> getPictureInfos() {
		return pictureInfos;
	}
	public void setPictureInfos(List<PictureInfo> pictureInfos) {
		this.pictureInfos = pictureInfos;
	}
}
