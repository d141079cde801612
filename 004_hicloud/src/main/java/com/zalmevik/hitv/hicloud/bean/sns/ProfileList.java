package com.zalmevik.hitv.hicloud.bean.sns;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The profile pictures on offer.
 */
public class ProfileList extends BaseInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int profilePicCount;
	private List<ProfilePicture> profilePictures;

	public int getProfilePicCount() {
		return profilePicCount;
	}

	public void setProfilePicCount(int profilePicCount) {
		this.profilePicCount = profilePicCount;
	}

	public List<ProfilePicture> getProfilePictures() {
		return profilePictures;
	}

	public void setProfilePictures(List<ProfilePicture> profilePictures) {
		this.profilePictures = profilePictures;
	}
}
