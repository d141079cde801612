package com.zalmevik.hitv.environment;

import java.io.File;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.zalmevik.hitv.hicommonconst.HiCommonConst;

/**
 * What the download service asks of the device: where files go, the free space there and the
 * space to keep free, and the buffer sizes of a download. The library's caller creates it and
 * hands it to HiCommonService.getInstance.
 */
public class EnvironmentService {
	private static final long MB = 1024L * 1024L;
	/** space kept free on the storage that holds the downloads */
	private static final long STORAGE_LEFT_SIZE = 10 * MB;
	/** most the download dir may hold, and the room kept free in it */
	private static final long DOWNLOAD_DIR_MAX_SIZE = 1024 * MB;
	private static final long DOWNLOAD_DIR_LEFT_SIZE = 0;

	private final Context context;

	public EnvironmentService(Context context) {
		this.context = context;
	}

	/** Whether external storage (the sdcard) is mounted and writable. */
	public static boolean externalMemoryAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Bytes a download thread fetches between two saves of its progress: a twentieth of the file, 64 KB at least. */
	public static int getDownloadSaveUnitSize(long appSize) {
		return (int) Math.min(Integer.MAX_VALUE, Math.max(appSize / 20, 64 * 1024));
	}

	/** Read buffer of a download thread: 8 KB, or 32 KB for files over 10 MB. */
	public int getDownloadBufferSize(long appSize) {
		return appSize > 10 * MB ? 32 * 1024 : 8 * 1024;
	}

	/** A TV device (the system's leanback feature) downloads to flash or sdcard, whichever has room. */
	public boolean isSmartTVDevice() {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
	}

	/** Downloads go to the app's files dir when no sdcard is mounted. */
	public boolean isDownloadToDataFiles() {
		return !externalMemoryAvailable();
	}

	public long getAvailableStorageSizeForAppDownload() {
		return isDownloadToDataFiles() ? getAndroidDataAvailableMemorySize() : getMntSdcardAvailableMemorySize();
	}

	public long getAppDownloadStorageLeftSize() {
		return STORAGE_LEFT_SIZE;
	}

	public long getAppDownloadDirMaxSize() {
		return DOWNLOAD_DIR_MAX_SIZE;
	}

	public long getAppDownloadDirLeftSize() {
		return DOWNLOAD_DIR_LEFT_SIZE;
	}

	public long getAndroidDataAvailableMemorySize() {
		return context.getFilesDir().getUsableSpace();
	}

	public long getAndroidDataStorageLeftSize() {
		return STORAGE_LEFT_SIZE;
	}

	public long getMntSdcardAvailableMemorySize() {
		return externalMemoryAvailable() ? Environment.getExternalStorageDirectory().getUsableSpace() : 0;
	}

	public long getMntSdcardStorageLeftSize() {
		return STORAGE_LEFT_SIZE;
	}

	/** The download dir on the sdcard: HiCommonConst.APPDOWNPATH under the external storage dir. */
	public String getAppDownloadPathInSdcard() {
		return new File(Environment.getExternalStorageDirectory(), HiCommonConst.APPDOWNPATH).getPath();
	}
}
