/*
 * Bundles a count, a list of ProfileInfo and an ErrorInfo into one Parcelable reply. Each field is
 * written with writeSerializable and read back in the same order by the private constructor that
 * CREATOR calls, so the whole list travels as one serialized object rather than as separate
 * parcelables.
 */
package com.zalmevik.hitv.appstore.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProfilePictureList implements Parcelable {
	
	/**
	 * Kept apart from profileInfos, and nothing here keeps it equal to the list size. The getter
	 * unboxes it, so it throws NullPointerException if the count was never set.
	 */
	private Integer userProfilePictureCount;
	/**
	 * writeToParcel casts this list to Serializable, so any list passed to the setter must be
	 * serializable; the default ArrayList is.
	 */
	private List<ProfileInfo> profileInfos = new ArrayList<ProfileInfo>();
	private ErrorInfo errorInfo;
	
	public ProfilePictureList(){
		
	}
	
	private ProfilePictureList(Parcel in){
		userProfilePictureCount = (Integer) in.readSerializable();
		profileInfos = (List<ProfileInfo>) in.readSerializable();
		errorInfo = (ErrorInfo) in.readSerializable();	
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(userProfilePictureCount);
		dest.writeSerializable((Serializable) profileInfos);
		dest.writeSerializable(errorInfo);
	}
	
	public static final Parcelable.Creator<ProfilePictureList> CREATOR = new Creator<ProfilePictureList>() {
		@Override
		public ProfilePictureList createFromParcel(Parcel source) {
			return new ProfilePictureList(source);
		}

		@Override
		public ProfilePictureList[] newArray(int size) {
			return new ProfilePictureList[size];
		}
	};

	public int getUserProfilePictureCount() {
		return userProfilePictureCount;
	}
	public void setUserProfilePictureCount(int userProfilePictureCount) {
		this.userProfilePictureCount = userProfilePictureCount;
	}
	public List<ProfileInfo> getProfileInfos() {
		return profileInfos;
	}
	public void setProfileInfos(List<ProfileInfo> profileInfos) {
		this.profileInfos = profileInfos;
	}
	public ErrorInfo getErrorInfo() {
		return errorInfo;
	}
	public void setErrorInfo(ErrorInfo errorInfo) {
		this.errorInfo = errorInfo;
	}
}
