/*
 * Keeps decoded bitmaps in memory keyed by path, each held only through a SoftReference so the
 * garbage collector may reclaim them under memory pressure. Cleared references are enqueued on a
 * shared ReferenceQueue, and cleanCache drains that queue to drop their stale map entries before
 * each insert. getImage also removes an entry whose bitmap was already cleared. One shared
 * instance is handed out by getInstance.
 */
package com.zalmevik.hitv.cache;

import android.graphics.Bitmap;

import com.zalmevik.hitv.logging.HiLog;
import com.zalmevik.hitv.util.LRULinkedHashMap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

/**
 * 图片缓存类。
 * 
 *
 */
public class ImageCache {
	/**
	 * The default of 50 is always replaced in the constructor by the value passed to getInstance.
	 */
	private int maxCapacity = 50;//define the number
	
    private LRULinkedHashMap<String, ImageRef> imageRefs;
    private ReferenceQueue<Bitmap> referenceQueue;
    
    private static ImageCache cache = null;

    /**
     * The ImageRef subclass stores its key so that an entry polled from the reference queue can be
     * removed from the map.
     */
    private class ImageRef extends SoftReference<Bitmap> {
        
     private String _key = "";

     public ImageRef(String path, Bitmap data, ReferenceQueue<Bitmap> q) {
         super(data, q);
         _key = path;
     }
    }
    /**
     * Private constructor with cache amount arg
     * @param cachedItemCount maximum number of cached items
     */
    private ImageCache(int cachedItemCount) {
     
     maxCapacity = cachedItemCount;
           
     imageRefs = new LRULinkedHashMap<String, ImageRef>(maxCapacity);
     referenceQueue = new ReferenceQueue<Bitmap>();
    }
    
    /**
     * Singleton instance method with cache amount arg
     * @param cachedItemCount maximum number of cached items, used only on first creation
     * @return the shared cache instance
     */
    public static ImageCache getInstance(int cachedItemCount) {
     // Double-checked creation means only the first call's count matters. getInstance(50) followed
     // by getInstance(100) still leaves a capacity of 50.
     if (cache == null) {
      synchronized (ImageCache.class) {
       if (cache == null) {
        cache = new ImageCache(cachedItemCount);
       }
      }
 }
     
 return cache;
    }

    public void removeDownloadingTask(String key) {
    }

    public void addDownloadingTask(String key) {
    }
    
    public boolean validateTask(String key) {
       return false;
    }

    public void cacheImage(Bitmap data, String path) {
     // A null or empty path, or a null bitmap, is ignored without caching anything.
     if(path==null||path.equals("")){
      return;
     }
     if(data==null){return ;}
     
     cleanCache();
     ImageRef imageRef = new ImageRef(path, data, referenceQueue);
     // Putting a path that is already cached replaces the earlier ImageRef for it.
     imageRefs.put(path, imageRef); 
    }

    public Bitmap getImage(String ID) {
     if(ID == null || ID.equals("")){
      return null;
     }

     Bitmap bitmap = null;
     ImageRef ref = imageRefs.get(ID);
     
     if (ref != null) {
          bitmap = ref.get();
          // A cleared soft reference means the bitmap was reclaimed, so the entry is dropped and
          // null tells the caller to reload it.
          if (bitmap == null) {
              imageRefs.remove(ID);
          }
      }
     
     return bitmap;
    }
    
    private void cleanCache() {
     ImageRef ref = null;
     try {
      
         // poll does not block and returns null once the queue is empty, which ends the loop.
         while ((ref = (ImageRef) referenceQueue.poll()) != null) {
             imageRefs.remove(ref._key);
         }
         
     } catch (Exception ex) {
         ex.printStackTrace();
         HiLog.e("error on cleaning referenceQueue");
     }

    }
   
    public void clearCache() {
     cleanCache();
     imageRefs.clear();
     // System.gc is only a request to the runtime, so bitmaps are not guaranteed to be freed
     // immediately.
     System.gc();
     System.runFinalization();
    }
}
