/*
 * Fetches images by trying, in order, an in-memory ImageCache, a copy on disk at
 * targetDir/fileName and finally an HTTP GET on the shared HttpClientPool client. A downloaded
 * image is decoded at full size and queued on DownloadThreadPool as a CustomizeImageSaveTask,
 * which writes that full-size bitmap to the file. The bitmap is then scaled if a size was asked
 * for. Memory cache keys join file name, width and height. Constructors create the cache folder
 * with a .nomedia marker and set the cache capacity and whether the memory cache is used.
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

public class HttpFileDownloader {
    ImageCache imageCache = null;
    /**
     * Taken from the pool when the object is built; getClient fetches it again only when it is
     * null.
     */
    DefaultHttpClient client = HttpClientPool.getHttpClient();
    
    /**
     * Capacity passed to ImageCache.getInstance; 50 unless a constructor supplies cachedItemCount.
     */
    private int maxCapacity = 50;
    /**
     * When false, downloadBinaryFile skips the memory cache for both lookup and storage.
     */
    private boolean cachable = true;

    public HttpFileDownloader(String cacheDir) {
        checkDirs(cacheDir);
        imageCache = ImageCache.getInstance(maxCapacity);
    }
    
    public HttpFileDownloader(String cacheDir, int cachedItemCount) {
        checkDirs(cacheDir);
        maxCapacity = cachedItemCount;
        imageCache = ImageCache.getInstance(maxCapacity);
    }
    
    public HttpFileDownloader(String cacheDir, int cachedItemCount, boolean isCached) {
        checkDirs(cacheDir);
        maxCapacity = cachedItemCount;
        imageCache = ImageCache.getInstance(maxCapacity);
        cachable = isCached;
    }

    public Bitmap downloadBinaryFile(String source, String targetDir, final String fileName) {
        // Width and height 0 mean full size: getImageFromFile skips sampling and downloadImageFile
        // skips resizeImage.
        return downloadBinaryFile(source, targetDir, fileName, 0, 0);  //don't resize the image
    }
    
    public Bitmap downloadBinaryFile(String source, String targetDir, final String fileName,int width, int height) {
        
        // Stops only when both source and fileName are empty; a call with just one of them empty
        // still goes ahead.
        if (TextUtils.isEmpty(source) && TextUtils.isEmpty(fileName)) {
            HiLog.w("can't get null bitmap");
            return null;
        } 
        
        Bitmap result = null;
        
        if (!cachable) {
            result = downloadImageFile(source, targetDir, fileName, width, height);
        } else {
            //from cache
            result = imageCache.getImage(fileName + "_" + width + "_" + height);
            if (result == null) {
                result = downloadImageFile(source, targetDir, fileName, width, height);
                // Result may be null here when neither disk nor network produced a bitmap.
                imageCache.cacheImage(result, fileName + "_" + width + "_" + height);               
            }
            
        }
        return result;
    }
    
    private Bitmap downloadImageFile(String source, String targetDir, final String fileName, int width, int height) {
        
        if (TextUtils.isEmpty(source) && TextUtils.isEmpty(fileName)) {
            HiLog.w("can't get null bitmap");
            return null;
        } 
        
        // The same path is read as a disk copy and written by the background save after a
        // download.
        final String targetFile = targetDir + "/" + fileName;
        
        //check if exists in sdcard
        Bitmap result = null;
       
        File dir = new File(targetDir);
        // Created on each call so the later background save has a directory to write into.
        dir.mkdirs();
        dir = null;
        File file = new File(targetFile);
        if(file.exists()) {
            try {
                // A failed decode leaves result null, which sends the request on to the network.
                result = getImageFromFile( file, width, height);
            } catch (Exception e) {
                e.printStackTrace();
                HiLog.e("get bitmap from file:"+fileName+"failed!");
            }
        }
        file = null;
        if(result==null) {//just read from network
            getClient();
            HttpGet request = null;
            try {
                request = new HttpGet(source); 
                HttpResponse response = client.execute(request);
                int code = response.getStatusLine().getStatusCode();
                // Only 200 is accepted; any other status aborts to free the connection and returns
                // null.
                if (code != HttpStatus.SC_OK) {
                    HiLog.e("error in downloading pic ,errorcode:" + code);
                    request.abort();
                    return null;
                }

                HttpEntity entity = response.getEntity();  
                
                if (entity != null) {
                    
                    InputStream inputStream = null;
                    ByteArrayOutputStream outputBuffer = null;

                    try {
                        inputStream = entity.getContent();
                        outputBuffer = new ByteArrayOutputStream();
                        // The whole body is buffered in memory in 8 KB reads before decoding, so
                        // peak use is the encoded bytes plus the bitmap.
                        byte[] buffer = new byte[8192];
                        int len = 0;
                        while ((len = inputStream.read(buffer)) != -1) {
                            outputBuffer.write(buffer, 0, len);
                        }
                        byte[] binaries = outputBuffer.toByteArray();
                       
                        // decodeByteArray returns null for bytes it cannot decode. The save task
                        // queued below gets this full-size bitmap, so the disk copy keeps the
                        // source dimensions and later reads are scaled in getImageFromFile
                        // instead.
                        result = BitmapFactory.decodeByteArray(binaries, 0, binaries.length);
                        buffer = null;
                        binaries = null;                        
                        //save to file

                        DownloadThreadPool.addTinyTask(new CustomizeImageSaveTask(result, targetFile));
                        
                        //resize the image to specified size.
                        if (width > 0 && height > 0) {
                            // If resizeImage fails it returns null, and the unscaled bitmap is
                            // kept.
                            Bitmap tmp = resizeImage(result, width, height);
                            if (tmp != null) {
                                result = null;
                                result = tmp;
                            }
                        }
                        
                    } finally { 
                        if (inputStream != null) {     
                            inputStream.close();
                            inputStream = null;
                        }
                        if( null != outputBuffer ){
                            try{
                                outputBuffer.flush(); 
                                outputBuffer.close(); 
                                outputBuffer = null;
                            }catch (Exception e) {
                                e.printStackTrace();
                                HiLog.e("error in finalized outputStream");
                            }
                            
                        }
                        
                        // Reached even when reading or decoding throws, so the connection is
                        // released to the pool.
                        entity.consumeContent();
                    }
                }
                
                
            } catch(Exception e){
                if(null != request) {
                    request.abort();
                }
                e.printStackTrace(); 
                HiLog.e("error in get request from downloadpic："+source + " file:" + fileName);
                // Returns whatever result already holds, which is a decoded bitmap if only a later
                // step, such as closing the stream, failed.
                return result;
            } finally {
                // Runs on every exit, including success after the entity was consumed.
                if(null != request) {
                    request.abort();
                }                
            }
        }
        return result;
    }

    /**
     * The empty .nomedia file tells Android's media scanner not to index the images in this
     * folder.
     */
    private void checkDirs(String dir) {
        File dirs = new File(dir);
        dirs.mkdirs();
        File nomedia = new File(dir + "/.nomedia");
        
        if(!nomedia.exists()) {
            try {
                nomedia.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                HiLog.e("error in create .nomedia");
            }
        }
        nomedia = null;
        dirs = null;
    }

    /**
     * 缩放图像
     * 
     * @param src
     *            Bitmap 源图像
     * @param new_width
     *            int 缩略图宽度
     * @param new_height
     *            int 缩略图高度
     */
    private Bitmap resizeImage(Bitmap src, int new_width, int new_height){
        Bitmap nbmp = null;
        try{
            int width = src.getWidth(); // 获得图象的宽高
            int height = src.getHeight(); 
            // Scales each axis on its own, so aspect ratio is not kept: 400 by 300 to 100 by 100
            // uses factors 0.25 and about 0.333. Returns null if createBitmap throws.
            float scaleWidth = (float) new_width / width;
            float scaleHeight = (float) new_height / height;

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            nbmp = Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
        }catch(Exception e){
            e.printStackTrace();
            HiLog.e("error in create new bitmap...");
        }
        return nbmp;
    }
    


    private Bitmap getImageFromFile(File file, int width, int height) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap result = null;
       
        if (file != null && file.exists()) {
            if (width > 0 && height > 0) {
                // The first decode only fills outWidth and outHeight, without allocating pixels.
                options.inJustDecodeBounds = true;

                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                final int rawWidth = options.outWidth;
                final int rawHeight = options.outHeight;
                
                
                if (rawWidth == 0 || rawHeight == 0 || width == 0 || height == 0) {
                    ;
                } else {
                    // Averages the two integer ratios: an 800 by 600 file asked for at 200 by 100
                    // gives (4 + 6) / 2 = 5, which the decoder rounds down to a power of two, 4. A
                    // file smaller than the request gives 0 and is decoded at full size.
                    final int sample = (rawWidth / width + rawHeight / height) / 2;
                    if (sample > 0 ) {
                        options.inSampleSize = sample;                    
                    }
                }
            }
            
            options.inDither = false;
            // RGB_565 stores 2 bytes per pixel and no alpha, half the size of ARGB_8888;
            // purgeable, shareable input lets older Android releases reclaim the pixel memory.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            // Must be false again, or the second decode would also return only bounds and a null
            // bitmap.
            options.inJustDecodeBounds = false;

            try {
                result = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                long modifyTime = System.currentTimeMillis();
                // Every read that does not throw stamps the file with the current time, so its
                // modified time reflects the last read rather than the last write.
                file.setLastModified(modifyTime);
            } catch (Exception e) {   
              e.printStackTrace();
              HiLog.e("error in get image from file:");
            }
            return result;
        } else {
            HiLog.w("can't get image from an unexists file.");
            return null;
        }
    }

    class FlushedInputStream extends FilterInputStream {
        public FlushedInputStream(InputStream inputStream) {
            super(inputStream);
        }

        @Override
        public long skip(long n) throws IOException {
            // Keeps calling the wrapped skip until n bytes are passed. When a call skips nothing,
            // reading one byte tells a stall from end of stream, and -1 stops the loop.
            long totalBytesSkipped = 0L;
            while (totalBytesSkipped < n) {
                long bytesSkipped = in.skip(n - totalBytesSkipped);
                if (bytesSkipped == 0L) {
                    int bytes = read();
                    if (bytes < 0) {
                        break; 
                    } else {
                        bytesSkipped = 1; 
                    }
                }
                totalBytesSkipped += bytesSkipped;
            }
            return totalBytesSkipped;
        }
    }
    
    private void getClient() {
        if(null == client) {
            client = HttpClientPool.getHttpClient();
        }
    }
    
    /**
     * Always true here; each CustomizeImageSaveTask.checkStatus returns this value.
     */
    public boolean checkSaveStatus() {
        return true;
    }
    
    /**
     * An inner, non-static class, so each task reaches checkSaveStatus on the downloader that
     * created it.
     */
    class CustomizeImageSaveTask extends ImageSaveTask
    { 
        @Override
        public boolean checkStatus() {
            return checkSaveStatus();
        }
        
        public CustomizeImageSaveTask(Bitmap image, String targetFileName) { 
            super(image, targetFileName);
        }
    }  
}
