package com.zalmevik.hitv.service.upgrade.download.bean;

import com.zalmevik.hitv.download.bean.Part;

/**
 * One byte range of an upgrade file, fetched by one download thread: the library's Part.
 */
public class UpgradePart extends Part {

	public UpgradePart(long begin, long length, long currentLength, long taskId, int partNo) {
		super(begin, length, currentLength, taskId, partNo);
	}
}
