/*
 * ThemeBaseReply subclass for a comment listing: result code, update flag, last update time, count
 * and a list of Comment entries.
 */
package com.zalmevik.hitv.hicloud.bean.wallpaper;

import java.util.List;

public class ThemeCommentReply extends ThemeBaseReply {
	private static final long serialVersionUID = -3795150357268350912L;

	/**
     * 返回码
     */
    private int resultCode;

	/**
     * 标示描述：1: 有更新, 0:无更新
     */
    private int updateFlag;

    /**
     * 最后一次更新的时间，取值为UTC时间数值
     */
    private long lastUpdateTime;
    
    /**
     * 对象总数目
     */
    private int count;
    
    /**
     * 评论列表
     * Comment
     */
    private List<Comment> comments;

    
	/**
	 * This overrides the inherited accessor to return this class's own resultCode field. Reads
	 * made through a ThemeBaseReply reference therefore see the value stored here.
	 */
	@Override
	public int getResultCode() {
		return resultCode;
	}

	public int getUpdateFlag() {
		return updateFlag;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public int getCount() {
		return count;
	}

	public List<Comment> getComments() {
		return comments;
	}

	/**
	 * This pairs with the getter override. Both use the local field, so for this class the
	 * inherited implementation is bypassed.
	 */
	@Override
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setUpdateFlag(int updateFlag) {
		this.updateFlag = updateFlag;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}
}
