/*
 * Subclasses HttpFileDownloader so that checkSaveStatus always returns true. Its main method
 * builds one with a single cached item and calls downloadBinaryFile once.
 */
package com.zalmevik.hitv.test;

import com.zalmevik.hitv.http.HttpFileDownloader;

public class CustomizeHttpFileDownloader extends HttpFileDownloader {
    public CustomizeHttpFileDownloader(String cacheDir, int cachedItemCount){
        super(cacheDir, cachedItemCount);
    }

    @Override
    public boolean checkSaveStatus(){
        return true;
    }

    public static void main(String[] args) {
        CustomizeHttpFileDownloader c = new CustomizeHttpFileDownloader("aa", 1);
        c.downloadBinaryFile("url", "targetDir", "fileName");
    }
}
