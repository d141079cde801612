/*
 * Holds a fixed 40-byte security header (version, status, receive port, receive IP and two 16-byte
 * signature fields) and signs or checks message bodies with it. Senders call encryptMsg, which
 * MD5-hashes the body, encrypts the hash with HiAes, stores 16 bytes of it in sigMd5 and sets the
 * version to 100. Receivers call decryptMsg, which proceeds only when the version is 100 and
 * compares the decrypted signature with a fresh MD5 of the body. fromBytes and toBytes must keep
 * the same field order.
 */
package com.zalmevik.hitv.service.tvms.c2j.cSecurity;

import com.zalmevik.hitv.c2j.cSecurity.HiAes;
import com.zalmevik.hitv.c2j.cSecurity.Md5;
import com.zalmevik.hitv.service.tvms.c2j.Bytable;
import com.zalmevik.hitv.service.tvms.c2j.FromBytes;
import com.zalmevik.hitv.service.tvms.c2j.Struct;
import com.zalmevik.hitv.service.tvms.c2j.ToBytes;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.U16;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.U32;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.U8;

import java.util.ArrayList;

public class SecurityHeader extends Struct implements Bytable{

	/**
	 * 1 + 1 + 2 + 4 + 16 + 16 = 40 bytes.
	 */
	public static final int size= 8*5;
	private U8 ver = new U8();
	private U8 stat = new U8();
	private U16 recvPort = new U16();
	private U32 recvIp = new U32();
	private byte[] sigMd5 = new byte[16];
	private byte[] sigSecrete = new byte[16];
	
	public static final int security_ver = 100;

	@Override
	public int sizeOf() {
		return size;
	}

	@Override
	public void init() {
		
	}

	@Override
	public void fromBytes(byte[] bytes) {
		FromBytes fb = new FromBytes(bytes);
		fb.next(ver);
		fb.next(stat);
		fb.next(recvPort);
		fb.next(recvIp);
		fb.next(sigMd5);
		fb.next(sigSecrete);
	}

	@Override
	public byte[] toBytes() {
		ToBytes tb = new ToBytes(this.sizeOf());
		tb.next(ver);
		tb.next(stat);
		tb.next(recvPort);
		tb.next(recvIp);
		tb.next(sigMd5);
		tb.next(sigSecrete);
		return tb.next();
	}
	
	public void setVer(U8 ver){
		this.ver.setValue(ver);
	}
	public void setVer(int ver){
		this.ver.setValue(ver);
	}
	public U8 getVer(){
		return this.ver;
	}
	
	/**
	 * Stores the given object itself, unlike setVer which copies the value, so later changes to
	 * that object show here.
	 */
	public void setStat(U8 state){
		this.stat = state;
	}
	public U8 getStat(){
		return this.stat;
	}
	public void setRecv_port(int port){
		this.recvPort.setValue(port);
	}
	
	public U16 getRecv_port(){
		return this.recvPort;
	}
	public void setRecvIp(byte[] ip){
		recvIp.fromIp(ip);
	}
	public U32 getRecvIp(){
		return this.recvIp;
	}
	
	public byte[] getSignature(){
		return this.sigMd5;
	}
	public byte[] getSigSecrete(){
		return this.sigSecrete;
	}
	
	public void encryptMsg(byte[] buf){
		byte[] md5_data = Md5.digest(buf);
		byte[] scrt_data = HiAes.encrypt(md5_data);
		System.arraycopy(scrt_data, 0, this.sigMd5, 0, 16);
		this.ver.setValue(security_ver);
	}
	/**
	 * Parts are appended in list order, so the receiving decryptMsg must get them in the same
	 * order to match.
	 */
	public void encryptMsg(ArrayList<byte[]>list){
		Md5 md5 =new Md5();
	
		for(int i=0;i<list.size();i++){
			md5.append(list.get(i));
		}
		byte[] scrt_data = md5.finish();
		scrt_data = HiAes.encrypt(scrt_data);
		System.arraycopy(scrt_data, 0, this.sigMd5, 0, 16);
		this.ver.setValue(security_ver);
	}
	
	public boolean decryptMsg(byte[] buf){
		
		if(this.ver.getValue() == security_ver){
		byte[] md5_data = Md5.digest(buf);
		byte[] deced = HiAes.decrypt(sigMd5);
		// Only the first 16 bytes are compared, and any mismatch fails at once.
		for(int i=0;i<16;i++){
			if(md5_data[i] != deced[i])
				return false;
		}
		return true;
		}
		else{
			System.out.println("errors decrypt_msg invaild ver="+this.ver);
			return false;
		}
	}
	public boolean decryptMsg(ArrayList<byte[]> list){
		
		if(this.ver.getValue() == security_ver){
		Md5 md5 = new Md5();
	
		for(int i=0;i<list.size();i++){
			md5.append(list.get(i));
		}
		byte[] md5_data = md5.finish();
		byte[] deced = HiAes.decrypt(sigMd5);
		for(int i=0;i<16;i++){
			if(deced[i] != md5_data[i])
				return false;
		}
		return true;
		}
		else{
			System.out.println("errors decrypt_msg invaild ver="+this.ver);
			return false;
		}
	}
	
}
