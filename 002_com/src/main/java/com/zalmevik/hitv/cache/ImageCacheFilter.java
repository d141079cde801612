/*
 * Serves as a directory listing filter. It accepts every non-null file, adds its length to a
 * running total and indexes it by modification time.
 */
package com.zalmevik.hitv.cache;

import com.zalmevik.hitv.logging.HiLog;

import java.io.File;
import java.io.FileFilter;
import java.util.TreeMap;

/**
 * 遍历缓存图片文件。使用TreeMap对图片按缓存时间升序排序。
 */
public class ImageCacheFilter implements FileFilter
{
	private long ImageCacheSize;
	private TreeMap<Long, File> tm; //Key为图片文件的LastModifyTime, Value为图片文件File

	public ImageCacheFilter()
	{
		HiLog.i("****!!!!!!Create TreeMap!!!");
		tm = new TreeMap<Long, File>();
	}

	public long getImageCacheSize()
	{
		return ImageCacheSize;
	}
	public void setImageCacheSize(long imageCacheSize)
	{
		ImageCacheSize = imageCacheSize;
	}
	public TreeMap<Long, File> getTm()
	{
		return tm;
	}
	public void setTm(TreeMap<Long, File> tm)
	{
		this.tm = tm;
	}
	@Override
	public boolean accept(File file)
	{
		if(file != null){
			HiLog.i("-------" + file.getName()
					+"       length:" + file.length());

			ImageCacheSize += file.length();    //动态更新ImageCacheSize
			// Two files with the same timestamp share a key, so only the later one stays in the
			// map, while both sizes are still counted.
			tm.put(file.lastModified(), file);
			return true;
		}
		return false;
	}

	/**
	 * After this call tm is null, and accept fails until setTm supplies a new map.
	 */
	public void cleanTreeMap()
	{
		tm.clear();
		tm = null;
	}

}
