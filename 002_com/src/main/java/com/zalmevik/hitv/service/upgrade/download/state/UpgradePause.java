package com.zalmevik.hitv.service.upgrade.download.state;

import com.zalmevik.hitv.service.upgrade.download.bean.UpgradeDownloadTask;

public class UpgradePause implements UpgradeTaskState {
	private static final long serialVersionUID = 1L;

	public void init(UpgradeDownloadTask task) {
	}

	public void destory(UpgradeDownloadTask task) {
	}

	public int getStateValue() {
		return 1;
	}

}
