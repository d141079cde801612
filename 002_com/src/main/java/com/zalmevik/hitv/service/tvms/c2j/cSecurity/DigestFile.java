/*
 * Computes a chunked MD5 fingerprint of an in-memory byte array and formats digests as hex.
 * digest() pulls 512 KiB chunks through getBytes, which advances stPos. It hashes each chunk with
 * the static digest and feeds each 16-byte result into one shared MD5 instance, whose output it
 * returns. The read position is never reset, so each instance yields its data's fingerprint once.
 */
package com.zalmevik.hitv.service.tvms.c2j.cSecurity;

import com.zalmevik.hitv.service.tvms.c2j.Struct;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.U8;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestFile {

	static final char[] hexDigits = {'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};


	private byte[] data ;
	/**
	 * Chunk size, 524288 bytes; digest() treats any shorter chunk as the last one.
	 */
	int suitableSizetoRead = 512*1024;
	int stPos = 0;
	
	private MessageDigest digestor;
	
	public DigestFile(byte[] data) {
		this.data  = data;
		try {
			digestor = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
		}
	}
	
	public static byte[] digest(byte[] data) {
	    byte[] bytes = null;
	    MessageDigest md ;
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(data) ;
            bytes = md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return bytes;
	}
	
	// Digests the data chunk by chunk and then digests the chunk digests together.
	public byte[] digest() {
	    byte[] md5Data ;
	    // Example: 1,200,000 bytes give chunks of 524288, 524288 and 151424, so 48 digest bytes
	    // feed the final MD5; empty data yields the MD5 of no input.
	    while((md5Data = getBytes())!= null && md5Data.length != 0){
	        digestor.update(digest(md5Data)) ;
	        if(md5Data.length<suitableSizetoRead){
	            break ;
	        }
	    }
	     
	    md5Data = digestor.digest();
	    return md5Data;
	}
	public U8[] digestU8(){
	    byte[] md5 = digest();
	    U8[] rsp = new U8[md5.length] ;
	    Struct.arraySwitch(md5, rsp);
	    return rsp;
	}
	private byte[] getBytes(){
	    byte[] bytes = null;
	    // A short final chunk still advances stPos by a full chunk, so left goes negative and
	    // later calls return null.
	    int left  = data.length-stPos;
	    if(left >= suitableSizetoRead){
	        bytes = new byte[suitableSizetoRead];
	        System.arraycopy(data, stPos, bytes, 0, suitableSizetoRead) ;
	        stPos+=suitableSizetoRead;
	    }else if(left >0){
	        bytes = new byte[left];
	      System.arraycopy(data, stPos, bytes, 0, left) ;
	      stPos+=suitableSizetoRead;
	    }
	    return bytes;
	}
	public static String toString(U8[] data){
	    byte[] b = new byte[data.length];
	    Struct.arrayCopy(data, b) ;
	    return new String(toString(b));
	}
	
	public static String toString(byte[] data) {
        final int l = data.length;
        final StringBuilder s = new StringBuilder(l*2+3);

        for (int i = 0; i < l; i++) {
            final byte b = data[i];
            // A dash goes before every fourth byte after the first: a 16-byte MD5 becomes 32 hex
            // digits and 3 dashes, matching the capacity l*2+3.
            if(i != 0 && i % 4 == 0)
                s.append('-');
            s.append(hexDigits[(b >>> 4) & 0xf]);
            s.append(hexDigits[b & 0xf]);

        }

        return s.toString();
    }
	public static void main(String[] args) throws IOException {
		final File file = new File(args[0]); // the file to digest
		final BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
		final byte[] bt = new byte[(int) file.length()];

		bufferedInputStream.read(bt);
		DigestFile df = new DigestFile(bt) ;
		System.out.println(toString(df.digest())) ;
	}
}
