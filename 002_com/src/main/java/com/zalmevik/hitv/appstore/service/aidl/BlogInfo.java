package com.zalmevik.hitv.appstore.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One blog: content, creator, picture, flags, media and the video or app it shares.
 */
public class BlogInfo implements Parcelable,Serializable {
	
	private static final long serialVersionUID = 6571271296577289498L;
	private String objectId;
	private String blogContent;
	private String blogType;
	private String blogDesc;
	private String blogCreateTime;
	private String blogCreater;
	private String blogCreaterUrl;
	private String blogContentUrl;
	private String blogPicUrl;
	private Integer ownFlag;
	private Integer blogCollectionFlag;
	private String blogComeFrom;
	private List<MediaInfo> mediaInfos = new ArrayList<MediaInfo>();
	private VideoBlogInfo videoBlogInfo;
	private AppBlogInfo appBlogInfo;
	
	public BlogInfo(){
	}
	
	/**
	 * Fields are read in the order writeToParcel writes them.
	 */
	@SuppressWarnings("unchecked")
	private BlogInfo(Parcel in){
		objectId = in.readString();
		blogContent = in.readString();
		blogType = in.readString();
		blogDesc = in.readString();
		blogCreateTime = in.readString();
		blogCreater = in.readString();
		blogCreaterUrl = in.readString();
		blogContentUrl = in.readString();
		blogPicUrl = in.readString();
		ownFlag = (Integer) in.readSerializable();
		blogCollectionFlag = (Integer) in.readSerializable();
		blogComeFrom = in.readString();
		mediaInfos = (List<MediaInfo>) in.readSerializable();
		videoBlogInfo = (VideoBlogInfo) in.readSerializable();
		appBlogInfo = (AppBlogInfo) in.readSerializable();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(objectId);
		dest.writeString(blogContent);
		dest.writeString(blogType);
		dest.writeString(blogDesc);
		dest.writeString(blogCreateTime);
		dest.writeString(blogCreater);
		dest.writeString(blogCreaterUrl);
		dest.writeString(blogContentUrl);
		dest.writeString(blogPicUrl);
		dest.writeSerializable(ownFlag);
		dest.writeSerializable(blogCollectionFlag);
		dest.writeString(blogComeFrom);
		dest.writeSerializable((Serializable) mediaInfos);
		dest.writeSerializable(videoBlogInfo);
		dest.writeSerializable(appBlogInfo);
	}

	public static final Parcelable.Creator<BlogInfo> CREATOR = new Creator<BlogInfo>() {
		@Override
		public BlogInfo createFromParcel(Parcel source) {
			return new BlogInfo(source);
		}

		@Override
		public BlogInfo[] newArray(int size) {
			return new BlogInfo[size];
		}
	};

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getBlogContent() {
		return blogContent;
	}

	public void setBlogContent(String blogContent) {
		this.blogContent = blogContent;
	}

	public String getBlogType() {
		return blogType;
	}

	public void setBlogType(String blogType) {
		this.blogType = blogType;
	}

	public String getBlogDesc() {
		return blogDesc;
	}

	public void setBlogDesc(String blogDesc) {
		this.blogDesc = blogDesc;
	}

	public String getBlogCreateTime() {
		return blogCreateTime;
	}

	public void setBlogCreateTime(String blogCreateTime) {
		this.blogCreateTime = blogCreateTime;
	}

	public String getBlogCreater() {
		return blogCreater;
	}

	public void setBlogCreater(String blogCreater) {
		this.blogCreater = blogCreater;
	}

	public String getBlogCreaterUrl() {
		return blogCreaterUrl;
	}

	public void setBlogCreaterUrl(String blogCreaterUrl) {
		this.blogCreaterUrl = blogCreaterUrl;
	}

	public String getBlogContentUrl() {
		return blogContentUrl;
	}

	public void setBlogContentUrl(String blogContentUrl) {
		this.blogContentUrl = blogContentUrl;
	}

	public String getBlogPicUrl() {
		return blogPicUrl;
	}

	public void setBlogPicUrl(String blogPicUrl) {
		this.blogPicUrl = blogPicUrl;
	}

	/**
	 * Throws NullPointerException if the value was never set.
	 */
	public int getOwnFlag() {
		return ownFlag;
	}

	public void setOwnFlag(int ownFlag) {
		this.ownFlag = ownFlag;
	}

	/**
	 * Throws NullPointerException if the value was never set.
	 */
	public int getBlogCollectionFlag() {
		return blogCollectionFlag;
	}

	public void setBlogCollectionFlag(int blogCollectionFlag) {
		this.blogCollectionFlag = blogCollectionFlag;
	}

	public String getBlogComeFrom() {
		return blogComeFrom;
	}

	public void setBlogComeFrom(String blogComeFrom) {
		this.blogComeFrom = blogComeFrom;
	}

	public List<MediaInfo> getMediaInfos() {
		return mediaInfos;
	}

	public void setMediaInfos(List<MediaInfo> mediaInfos) {
		this.mediaInfos = mediaInfos;
	}

	public VideoBlogInfo getVideoBlogInfo() {
		return videoBlogInfo;
	}

	public void setVideoBlogInfo(VideoBlogInfo videoBlogInfo) {
		this.videoBlogInfo = videoBlogInfo;
	}

	public AppBlogInfo getAppBlogInfo() {
		return appBlogInfo;
	}

	public void setAppBlogInfo(AppBlogInfo appBlogInfo) {
		this.appBlogInfo = appBlogInfo;
	}

}
