package com.zalmevik.hitv.hicloud.bean.sns;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Comments of a blog.
 */
public class CommentList extends BaseInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<CommentInfo> commentList;

	public List<CommentInfo> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<CommentInfo> commentList) {
		this.commentList = commentList;
	}
}
