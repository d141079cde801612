/*
 * Saves a bitmap as a PNG file when run, for example on a worker thread, while subclasses decide
 * through checkStatus whether saving may go ahead. The image is written to the target path with a
 * .tmp suffix, and that file is then renamed to the target name after any old target is deleted.
 */
package com.zalmevik.hitv.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.zalmevik.hitv.logging.HiLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class ImageSaveTask implements Runnable {
    String fileName;
    Bitmap bitmap;
    
    public ImageSaveTask(Bitmap image,String filename){
        this.fileName = filename;
        this.bitmap = image;
    }
    
    /**
     * Called only after the bitmap and file name pass their null and empty checks; returning false
     * skips the save without touching any file.
     */
    public abstract boolean checkStatus();

    @Override
    public void run() {
        saveBitmapToFile(bitmap, fileName);
    }

    private void saveBitmapToFile(Bitmap bitmap, String fileName) {
        if (bitmap == null || TextUtils.isEmpty(fileName)) {
            HiLog.w("trying to save null bitmap");
            return;
        }

        if (!checkStatus()) {
            HiLog.w("Low free space onsd, do not cache " + fileName);
            return;
        }
        File file = new File(fileName);
        OutputStream outStream = null;
        try {
            if (file.exists()) {
                // The old file is removed first, so the rename below can take the target name.
                file.delete();
            }
            file = null;
            file = new File(fileName + ".tmp");
            outStream = new FileOutputStream(file);
            // Checked after the stream is opened, so a recycled bitmap returns here and the
            // finally block still closes the stream.
            if (bitmap.isRecycled()) {
                return;
            }
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            file.renameTo(new File(fileName));
            HiLog.i("Image saved.");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            HiLog.w("Image saved failed! FileNotFoundException");
        } finally {
            file = null;
            if (outStream != null) {
                try {
                    outStream.flush();
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                outStream = null;
            }
        }
    }
}
