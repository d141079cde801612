/*
 * Used as the filter of File.listFiles to total a cache directory's size and order its files by
 * age. Every non-null file is accepted: its length is added to a running total and it is stored in
 * a TreeMap keyed by lastModified, so ascending keys run from oldest to newest. After listing, the
 * caller reads getImageCacheSize and getTm.
 */
package com.zalmevik.hitv.cache;

import com.zalmevik.hitv.logging.HiLog;

import java.io.File;
import java.io.FileFilter;
import java.util.TreeMap;

/**
 * 图片缓存评估过滤器
 * 
 *
 */
public class ImageCacheFilter implements FileFilter {
	/**
	 * 图片缓存总大小
	 */
	private long imageCacheSize;
	/**
	 * 已添加图片列表，按照最后修改时间来排序
	 * 
	 */
	private TreeMap<Long, File> tm;

	/**
	 * 缺省构造器，仅作初始化工作。
	 */
	public ImageCacheFilter() {
		HiLog.i("****!!!!!!Create TreeMap!!!");
		tm = new TreeMap<Long, File>();
	}

	/**
	 * 得到图片缓存总大小。
	 * 
	 * @return 图片缓存总大小
	 */
	public long getImageCacheSize() {
		return imageCacheSize;
	}

	/**
	 * 设置图片缓存总大小。
	 * 
	 * @param imageCacheSize
	 *            图片缓存总大小
	 */
	public void setImageCacheSize(long imageCacheSize) {
		this.imageCacheSize = imageCacheSize;
	}

	/**
	 * 得到已添加图片列表。
	 * 
	 * @return 已添加图片列表
	 */
	public TreeMap<Long, File> getTm() {
		return tm;
	}

	/**
	 * 设置已添加图片列表。
	 * 
	 * @param tm
	 *            已添加图片列表
	 */
	public void setTm(TreeMap<Long, File> tm) {
		this.tm = tm;
	}

	/**
	 * 实现过滤器。
	 * 
	 * @return 是否有file对象
	 */
	public boolean accept(File file) {

		if (file != null) {
			HiLog.i("-------" + file.getName() + "       length:"
					+ file.length());

			// The total keeps growing across listings and is never reset here, so reuse needs
			// setImageCacheSize(0) first.
			this.imageCacheSize += file.length();
			// Two files with the same lastModified share a key, so only the later one stays in the
			// map while both lengths remain counted.
			tm.put(file.lastModified(), file);
			return true;
		}
		return false;
	}

	/**
	 * 清除已添加图片列表中的所有数据。
	 * 
	 */
	public void cleanTreeMap() {
		this.tm.clear();
		// After this call tm is null, and setTm must supply a new map before accept is used again.
		this.tm = null;
	}

}
