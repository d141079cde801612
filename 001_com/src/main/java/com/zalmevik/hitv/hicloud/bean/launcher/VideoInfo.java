package com.zalmevik.hitv.hicloud.bean.launcher;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

/** The detail of one video. */
public class VideoInfo extends BaseInfo {
	private static final long serialVersionUID = 1L;

	private long videoId;
	private String videoName;
	private String videoPicUrl;
	private String videoDesc;
	private String onLineVideoUrl;
	private String videoScore;

	public long getVideoId() {
		return videoId;
	}

	public void setVideoId(long videoId) {
		this.videoId = videoId;
	}

	public String getVideoName() {
		return videoName;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public String getVideoPicUrl() {
		return videoPicUrl;
	}

	public void setVideoPicUrl(String videoPicUrl) {
		this.videoPicUrl = videoPicUrl;
	}

	public String getVideoDesc() {
		return videoDesc;
	}

	public void setVideoDesc(String videoDesc) {
		this.videoDesc = videoDesc;
	}

	public String getOnLineVideoUrl() {
		return onLineVideoUrl;
	}

	public void setOnLineVideoUrl(String onLineVideoUrl) {
		this.onLineVideoUrl = onLineVideoUrl;
	}

	public String getVideoScore() {
		return videoScore;
	}

	public void setVideoScore(String videoScore) {
		this.videoScore = videoScore;
	}
}
