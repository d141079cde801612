package com.zalmevik.hitv.service.upgrade.download.state;

import com.zalmevik.hitv.service.upgrade.download.bean.UpgradeDownloadTask;

import java.io.Serializable;

/**
 * State of an upgrade download task, stored as its number: 0 downloading, 1 pause, 2 failed,
 * 6 finished. Mirrors the download library's task states.
 */
public interface UpgradeTaskState extends Serializable {
	public void init(UpgradeDownloadTask task);

	public void destory(UpgradeDownloadTask task);

	public int getStateValue();
}
