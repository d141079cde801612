/*
 * Loads images for display, looking first in an in-memory ImageCache keyed by file name and target
 * size, then in a file under the given directory, and only then over HTTP with the shared client
 * from HttpClientPool. A downloaded image is decoded at full size and queued for saving to disk
 * through DownloadThreadPool. It is then scaled to the target size when both dimensions are
 * positive, whereas an image read from disk is subsampled while decoding. The constructors create
 * the directory with a .nomedia marker and fix the cache capacity and whether the memory cache is
 * used.
 */
package com.zalmevik.hitv.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.zalmevik.hitv.cache.ImageCache;
import com.zalmevik.hitv.logging.HiLog;
import com.zalmevik.hitv.util.DownloadThreadPool;
import com.zalmevik.hitv.util.ImageSaveTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Http/Https file downloader.
 * 
 * 
 */
public class HttpFileDownloader {

	DefaultHttpClient client = null;
	/**
	 * Capacity passed to ImageCache.getInstance; the two- and three-argument constructors replace
	 * the default 50 with itemCount.
	 */
	private int maxCapacity = 50;
	ImageCache imageCache = null;
	/**
	 * When false, downloadBinaryFile skips the memory cache for both lookups and stores.
	 */
	private boolean cachable = true;

	public HttpFileDownloader(String path) {
		super();
		this.client = HttpClientPool.getHttpClient();
		checkDirs(path);
		imageCache = ImageCache.getInstance(maxCapacity);
	}

	public HttpFileDownloader(String path, int itemCount) {
		super();
		this.client = HttpClientPool.getHttpClient();

		checkDirs(path);
		maxCapacity = itemCount;
		imageCache = ImageCache.getInstance(maxCapacity);
	}

	public HttpFileDownloader(String path, int itemCount, boolean isCache) {
		super();
		this.client = HttpClientPool.getHttpClient();

		checkDirs(path);
		maxCapacity = itemCount;
		imageCache = ImageCache.getInstance(maxCapacity);
		cachable = isCache;
	}

	/**
	 * 
	 * @param url
	 *            Download picture URL.
	 * @param dir
	 *            Save Path for downloading이미지 저장 경로
	 * @param fileName
	 *            Image file name.이미지 파일명
	 * @return Bitmap instance.트트맵 객체를 return
	 */
	public Bitmap downloadBinaryFile(String url, String dir, String fileName) {
		return downloadBinaryFile(url, dir, fileName, 0, 0);
	}

	/**
	 * rw and rh of 0 mean no resizing; they are also part of the cache key, so one file cached at
	 * two sizes takes two entries.
	 */
	public Bitmap downloadBinaryFile(String url, String dir, String fileName,
			int rw, int rh) {
		Bitmap result = null;

		// Returns null up front only when both url and fileName are empty; with a file name alone
		// the disk copy can still be found.
		if (TextUtils.isEmpty(url) && TextUtils.isEmpty(fileName)) {
			HiLog.w("can't get null bitmap");
			result = null;
		} else {

			if (!cachable) {
				result = downloadImageFile(url, dir, fileName, rw, rh);
			} else {
				// Key example: fileName "a.png" with rw 120 and rh 90 gives "a.png_120_90", and
				// the unsized variant is "a.png_0_0".
				result = imageCache.getImage(fileName + "_" + rw + "_" + rh);
				if (result == null) {
					result = downloadImageFile(url, dir, fileName, rw, rh);
					imageCache.cacheImage(result, fileName + "_" + rw + "_"
							+ rh);
				}
			}

		}
		return result;
	}

	private Bitmap downloadImageFile(String url, String dir, String fileName,
			int rw, int rh) {
		Bitmap result = null;
		if (TextUtils.isEmpty(url) && TextUtils.isEmpty(fileName)) {
			HiLog.w("can't get null bitmap");
			result = null;
		} else {

			String savePath = dir + "/" + fileName;
			result = null;

			File targetDir = new File(dir);
			// Creates the directory so the save task queued later can write into it.
			targetDir.mkdirs();

			File file = new File(savePath);
			if (file.exists()) {
				try {
					result = getImageFromFile(file, rw, rh);
				} catch (Exception e) {
					e.printStackTrace();
					HiLog.e("get bitmap from file:" + fileName + "failed!");
				}
			}

			// Reached when no file exists or it could not be decoded, so an unreadable file is
			// replaced by a fresh download.
			if (result == null) {
				getClient();
				HttpGet httpGet = null;
				InputStream in = null;
				ByteArrayOutputStream out = null;
				try {
					httpGet = new HttpGet(url);
					HttpResponse httpResponse;

					httpResponse = client.execute(httpGet);

					int statusCode;

					statusCode = httpResponse.getStatusLine().getStatusCode();
					// A non-200 status returns null; the outer finally still aborts the request.
					if (statusCode != HttpStatus.SC_OK) {
						HiLog.e("error in downloading pic ,errorcode:"
								+ statusCode);
						httpGet.abort();
						return null;
					}

					HttpEntity entity = httpResponse.getEntity();

					if (entity != null) {
						try {
							in = entity.getContent();
							out = new ByteArrayOutputStream();
							byte[] b = new byte[8192];
							int len = -1;
							// Buffers the whole body in memory because
							// BitmapFactory.decodeByteArray needs the complete byte array.
							while ((len = in.read(b)) != -1) {
								out.write(b, 0, len);
							}
							b = null;
							byte[] data = out.toByteArray();

							result = BitmapFactory.decodeByteArray(data, 0,
									data.length);
							data = null;

							// The full-size bitmap is what gets saved, so later disk reads can
							// subsample it to any target size.
							DownloadThreadPool
									.addTinyTask(new CustomizeImageSaveTask(
											result, savePath));

							// Resizing only happens when both dimensions are positive. The
							// original is left to the save task queued above, not recycled.
							if (rw > 0 && rh > 0) {
								Bitmap dest = resizeImage(result, rw, rh);
								if (dest != null) {
									result = dest;

								}
							}

						} finally {
							if (in != null) {
								in.close();
								in = null;
							}
							if (out != null) {
								try {
									out.flush();
									out.close();
									out = null;
								} catch (Exception e) {

									e.printStackTrace();
									HiLog.e("error in finalized outputStream");

								}

							}
							// Runs after both streams are closed so the entity is consumed even
							// when decoding throws.
							entity.consumeContent();
							entity = null;
						}
					}

				} catch (Exception e) {
					if (httpGet != null)
						httpGet.abort();
					e.printStackTrace();
					HiLog.e("error in get request from downloadpic："
							+ url + " file:" + fileName);
				} finally {
					// Aborting in finally covers every exit path, including the early return on a
					// bad status.
					if (httpGet != null) {
						httpGet.abort();
						httpGet = null;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Check upper folder.
	 * 
	 * @param path
	 *            Folder path to check.
	 */
	private void checkDirs(String path) {
		File targetDir = new File(path);
		targetDir.mkdirs();

		// A .nomedia file makes Android's media scanner leave the images in this folder out of
		// media listings.
		File nomedia = new File(path + "/.nomedia");
		if (!nomedia.exists()) {
			try {
				nomedia.createNewFile();
			} catch (IOException e) {

				e.printStackTrace();
				HiLog.e("error in create .nomedia");
			}
		}
	}

	private Bitmap resizeImage(Bitmap bm, int newWidth, int newHeight) {
		Bitmap dest = null;
		try {
			int width = bm.getWidth();
			int height = bm.getHeight();
			// The two scale factors are set independently, so the result takes the target's aspect
			// ratio; for example, 400x300 to 200x200 scales by 0.5 and about 0.667.
			float scaleWidth = (float) newWidth / width;
			float scaleHeight = (float) newHeight / height;

			Matrix matrix = new Matrix();

			matrix.postScale(scaleWidth, scaleHeight);

			// With filter true the scaled bitmap is smoothed; on failure null is returned and the
			// caller keeps the unscaled image.
			dest = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
		} catch (Exception e) {

			e.printStackTrace();
			HiLog.e("error in create new bitmap...");
		}

		return dest;
	}

	/**
	 * Decodes an image from a file, subsampled when a target size is given.
	 * 
	 * @param file
	 *            Image file.
	 * @param rw
	 *            Target width, or 0.
	 * @param rh
	 *            Target height, or 0.
	 * @return Decoded bitmap, or null.
	 */

	private Bitmap getImageFromFile(File file, int rw, int rh) {

		Bitmap bitmap = null;

		BitmapFactory.Options option = new BitmapFactory.Options();

		if (file == null || !file.exists()) {
			HiLog.w("can't get image from an unexists file.");
			return null;
		}
		if (rw > 0 && rh > 0) {
			// The first pass reads only the dimensions into outWidth and outHeight, without
			// allocating pixels.
			option.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getAbsolutePath(), option);

			int w = option.outWidth;
			int h = option.outHeight;
			// Example: an 800x600 file for a 200x100 target gives (4 + 6) / 2 = 5, while an image
			// smaller than the target gives 0 and keeps the default sample size of 1.
			if (w != 0 && h != 0 && rw != 0 && rh != 0) {
				// 计算最接近需要的比例
				int val = (w / rw + h / rh) / 2;
				if (val > 0)
					option.inSampleSize = val;
			}

		}
		option.inDither = false;
		// RGB_565 uses half the memory of ARGB_8888 but drops transparency.
		option.inPreferredConfig = Bitmap.Config.RGB_565;
		option.inPurgeable = true;
		option.inInputShareable = true;
		option.inJustDecodeBounds = false;

		try {
			bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), option);
			// update file modified timestamp
			long now = System.currentTimeMillis();
			file.setLastModified(now);

		} catch (Exception e) {
			e.printStackTrace();
			HiLog.e("error in get image from file:");
		}

		return bitmap;

	}

	/**
	 * Fetches the shared client again only when the field set by the constructor is null.
	 */
	private void getClient() {
		if (client == null) {
			client = HttpClientPool.getHttpClient();
		}

	}

	class FlushedInputStream extends FilterInputStream {
		public FlushedInputStream(InputStream inputStream) {
			super(inputStream);
		}

		public long skip(long n) throws IOException {
			long totalBytesSkipped = 0L;
			// When the wrapped stream skips nothing, one byte is read to tell a stall from end of
			// stream; for example, skipping 10 from a stream that skips 0 and has 3 bytes left
			// returns 3.
			while (totalBytesSkipped < n) {
				long bytesSkipped = in.skip(n - totalBytesSkipped);
				if (bytesSkipped == 0L) {
					int b = read();
					if (b < 0) {
						break; // we reached EOF
					} else {
						bytesSkipped = 1; // we read one byte
					}
				}
				totalBytesSkipped += bytesSkipped;
			}
			return totalBytesSkipped;
		}
	}

	class CustomizeImageSaveTask extends ImageSaveTask {

		public CustomizeImageSaveTask(Bitmap src, String targetFile) {
			super(src, targetFile);

		}

		/**
		 * Delegates to the outer downloader's checkSaveStatus, so a subclass of HttpFileDownloader
		 * can change the result the save task sees.
		 */
		@Override
		public boolean checkStatus() {

			return checkSaveStatus();
		}

	}

	/**
	 * Returns true here; it is public and non-final, so subclasses can override it.
	 */
	public boolean checkSaveStatus() {
		return true;
	}

}
