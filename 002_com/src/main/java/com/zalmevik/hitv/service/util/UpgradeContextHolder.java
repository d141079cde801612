package com.zalmevik.hitv.service.util;

import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.upgrade.dataBase.service.UpgradeDbService;
import com.zalmevik.hitv.service.upgrade.dataBase.service.impl.UpgradeDbServiceImpl;
import com.zalmevik.hitv.service.upgrade.download.bean.UpgradeDownloadContext;
import com.zalmevik.hitv.service.upgrade.download.service.UpgradeDownloadService;
import com.zalmevik.hitv.service.upgrade.download.service.impl.UpgradeDownloadServiceImpl;

/**
 * The upgrade download's service, task list and database, made when first used (after the
 * application has set the service context), and its buffer sizes.
 */
public class UpgradeContextHolder {

	public static UpgradeDownloadContext upgradeDownloadContext = new UpgradeDownloadContext();
	public static UpgradeDbService upgradeDbService = new UpgradeDbServiceImpl(HiTVServiceContext.getInstance().serviceContext);
	public static UpgradeDownloadService upgradeDownloadService = new UpgradeDownloadServiceImpl();

	/** Read buffer: 8 KB, 32 KB for files over 10 MB. */
	public static int getUpgradeDownloadBufferSize(long fileSize) {
		return fileSize > 10L * 1024 * 1024 ? 32 * 1024 : 8 * 1024;
	}

	/** Progress is saved to the database after this many bytes: a hundredth of the file, 64 KB to 1 MB. */
	public static int getUpgradeDownloadSaveUnitSize(long fileSize) {
		long unit = fileSize / 100;
		return (int) Math.max(64 * 1024, Math.min(1024 * 1024, unit));
	}
}
