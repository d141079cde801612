/*
 * Carries one comment-permission flag in an app-store reply, and the flag stays false until it is
 * set.
 */
package com.zalmevik.hitv.hicloud.bean.appstore;

public class AppStoreSettingsReply extends AppStoreDataReply {

	private static final long serialVersionUID = -7348118928679602082L;
	private boolean isCanComment = false;
	public boolean isCanComment() {
		return isCanComment;
	}
	public void setCanComment(boolean isCanComment) {
		this.isCanComment = isCanComment;
	}
}
