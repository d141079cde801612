package com.zalmevik.hitv.hicloud.bean.sns;

import java.io.Serializable;

/**
 * One comment on a design.
 */
public class DesignCommentInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String commentId;
	private String content;
	private String createTime;
	private String userName;
	private String userProfilePic;
	private String commentResource;
	private int commentByme;

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserProfilePic(String userProfilePic) {
		this.userProfilePic = userProfilePic;
	}

	public void setCommentResource(String commentResource) {
		this.commentResource = commentResource;
	}

	public void setCommentByme(int commentByme) {
		this.commentByme = commentByme;
	}
}
