/*
 * Wraps an MD5 MessageDigest: append feeds bytes incrementally and finish returns the 16-byte
 * hash, while the static digest hashes one array in a single call.
 */
package com.zalmevik.hitv.c2j.cSecurity;

import com.zalmevik.hitv.c2j.Struct;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 extends Struct {
	private long count=0;
	private byte []ret;
	MessageDigest digest;
	
	public Md5(){
		try {
			digest=MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
		}
		init();
	}
	
	@Override
	protected void init() {
	}

	public void append(byte[] b){
		digest.update(b);
		count+=b.length;
	}
	public void append(byte[] b,int offset,int len){
		digest.update(b,offset,len);
		count+=1;
	}
	public void append(byte b){
		digest.update(b);
		count++;
	}
	/**
	 * The first call computes and caches the hash, which also resets the digest; later calls
	 * return that same array even after more appends.
	 */
	public byte[] finish(){
		if(ret==null){
			ret=digest.digest();
		}
		return ret;
	}
	public static  byte[] digest(byte[] b){
		MessageDigest digest=Md5.getInstance();
		digest.update(b);
		return digest.digest();
	}
	public static MessageDigest getInstance(){
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			
		}
		return null;
	}
}
