/*
 * Keeps decoded bitmaps in memory keyed by URL, holding each through a soft reference so the
 * garbage collector can reclaim it under memory pressure. Cleared references land on a shared
 * queue. cleanCache drains that queue before each insert and removes the matching map entries, and
 * getImage drops any entry it finds already cleared. getInstance creates one shared instance, and
 * the task-related methods do nothing.
 */
package com.zalmevik.hitv.cache;

import android.graphics.Bitmap;

import com.zalmevik.hitv.logging.HiLog;
import com.zalmevik.hitv.util.LRULinkedHashMap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

public class ImageCache {
	/**
	 * Stores the URL so that a reference pulled from the queue can be mapped back to its map
	 * entry.
	 */
	private class ImageRef extends SoftReference<Bitmap> {
		private String _key        = "";
		public ImageRef(String key, Bitmap image, ReferenceQueue<Bitmap> queue) {
			super(image, queue);
			// Remember which object to remove
			_key = key;
		}
	}
	private static ImageCache   cache              = null;
	private ReferenceQueue<Bitmap>              referenceQueue;
	private int                 maxCapacity        = 50;
	private LRULinkedHashMap<String, ImageRef> imageRefs;
	// ====================================================================================
	private ImageCache(int size) {
		maxCapacity = size;
		imageRefs = new LRULinkedHashMap<String, ImageRef>(maxCapacity);
		referenceQueue = new ReferenceQueue<Bitmap>();
	}
	/**
	 * The size argument only matters on the first call; later calls return the existing instance
	 * unchanged.
	 */
	public static ImageCache getInstance(int size) {
		if (cache == null) {
			synchronized (ImageCache.class) {
				if (cache == null)
					cache = new ImageCache(size);
			}
		}

		return cache;
	}

	public void addDownloadingTask(String taskID) {
	}

	public void cacheImage(Bitmap img, String url) {
		if ((url == null) || url.equals("") || (img == null))
			return;

		cleanCache();
		ImageRef imageRef = new ImageRef(url, img, referenceQueue);
		imageRefs.put(url, imageRef);
	}
	public Bitmap getImage(String url) {
		Bitmap result = null;
		if ((url == null) || url.equals(""))
			return result;

		ImageRef imageRef = imageRefs.get(url);

		if (imageRef != null) {
			// Try to get the Bitmap from the reference
			result = imageRef.get();
			// If the Bitmap was freed, remove the reference
			if (result == null) {
				imageRefs.remove(url);
			}
		}

		return result;
	}

	public boolean validateTask(String taskID) {
		return false;
	}

	public void removeDownloadingTask(String taskID) {

	}

	/**
	 * 清理已被回收的软引用
	 */
	private void cleanCache() {

		ImageRef ref = null;
		try {
			// The cast holds because only ImageRef objects are registered with this queue.
			while ((ref = (ImageRef) referenceQueue.poll()) != null) {
				imageRefs.remove(ref._key);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			HiLog.e("error on cleaning referenceQueue");
		}
	}

	/**
	 * 清空cache
	 */
	public void clearCache() {
		cleanCache();
		imageRefs.clear();
		System.gc();
		System.runFinalization();
	}
}
