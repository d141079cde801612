package com.zalmevik.hitv.appstore.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The signed-on user and the profile picture the portal has set for him.
 */
public class UserInfo implements Parcelable,Serializable {
	
	private static final long serialVersionUID = 2246601862381409225L;
	private String userName;
	private String status;
	private String userProfileID;
	private String userNickName;
	private String pictureURL;
	private ErrorInfo errorInfo;
	
	public UserInfo(){
	}
	
	/**
	 * Fields are read in the order writeToParcel writes them.
	 */
	private UserInfo(Parcel in){
		userName = in.readString();
		status = in.readString();
		userProfileID = in.readString();
		userNickName = in.readString();
		pictureURL = in.readString();
		errorInfo = (ErrorInfo) in.readSerializable();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userName);
		dest.writeString(status);
		dest.writeString(userProfileID);
		dest.writeString(userNickName);
		dest.writeString(pictureURL);
		dest.writeSerializable(errorInfo);
	}

	public static final Parcelable.Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
		@Override
		public UserInfo createFromParcel(Parcel source) {
			return new UserInfo(source);
		}

		@Override
		public UserInfo[] newArray(int size) {
			return new UserInfo[size];
		}
	};

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUserProfileID() {
		return userProfileID;
	}

	public void setUserProfileID(String userProfileID) {
		this.userProfileID = userProfileID;
	}

	public String getUserNickName() {
		return userNickName;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}

	public String getPictureURL() {
		return pictureURL;
	}

	public void setPictureURL(String pictureURL) {
		this.pictureURL = pictureURL;
	}

	public ErrorInfo getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(ErrorInfo errorInfo) {
		this.errorInfo = errorInfo;
	}

}
