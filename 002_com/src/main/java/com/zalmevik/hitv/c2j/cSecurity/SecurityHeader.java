/*
 * Holds a fixed-size security header, written field by field through ToBytes and read back in the
 * same order through FromBytes. Signing hashes a message with MD5, encrypts the digest with
 * HiAes's default key into sigMd5, and sets the version to security_ver. Verification checks that
 * version, decrypts sigMd5 and compares it byte by byte with a fresh digest. The list overloads
 * hash the arrays in list order, so they agree with the single-array forms applied to the
 * concatenated bytes.
 */
package com.zalmevik.hitv.c2j.cSecurity;

import com.zalmevik.hitv.c2j.Bytable;
import com.zalmevik.hitv.c2j.FromBytes;
import com.zalmevik.hitv.c2j.Struct;
import com.zalmevik.hitv.c2j.ToBytes;
import com.zalmevik.hitv.c2j.cTypes.U16;
import com.zalmevik.hitv.c2j.cTypes.U32;
import com.zalmevik.hitv.c2j.cTypes.U8;

import java.util.ArrayList;

public class SecurityHeader extends Struct implements Bytable {

	private U8 ver=new U8();	//通讯加密协议版本信息

	private U8 stat=new U8();;  		//当前状态

	private U16  recvPort=new U16();     //消息接收端口

	private U32  recvIp=new U32();		//消息接收Ip
	
	private byte sigMd5[]=new byte[16];

	private byte[]  sigSecrete=new byte[16];
	
	/**
	 * Passed to ToBytes as the buffer size, so it must equal the combined width of the six fields
	 * written in toBytes.
	 */
	final public static int size=40;
	final public static int security_ver=100;
	@Override
	public int sizeOf() {
		return size;
	}

	@Override
	public void init() {
	}

	@Override
	public void fromBytes(byte[] buf) {
		FromBytes reader=new FromBytes(buf);
		reader.next(ver);
		reader.next(stat);
		reader.next(recvPort);
		reader.next(recvIp);
		reader.next(sigMd5);
		reader.next(sigSecrete);
	}

	@Override
	public byte[] toBytes() {
		ToBytes writer=new ToBytes(sizeOf());
		writer.next(ver);
		writer.next(stat);
		writer.next(recvPort);
		writer.next(recvIp);
		writer.next(sigMd5);
		writer.next(sigSecrete);
		return writer.next();
	}

	public void setVer(U8 ver) {

		this.ver.setValue(ver);
	}
	public void setVer(int version) {

		this.ver.setValue(version);
	}
	public U8 getVer() {
		return ver;
	}

	/**
	 * Unlike setVer, which copies into the existing field, this keeps the caller's object, so
	 * later changes to it appear in the header.
	 */
	public void setStat(U8 stat) {
		this.stat = stat;
	}

	public U8 getStat() {
		return stat;
	}

	public void setRecv_port(int port) {
		this.recvPort.setValue(port);
	}

	public U16 getRecv_port() {
		return recvPort;
	}

	public void setRecvIp(byte[] ip) {
		this.recvIp.fromIp(ip);
	}

	public U32  getRecvIp() {
		return recvIp;
	}

	public byte[] getSignature() {
		return sigMd5;
	}

	public  byte[]  getSigSecrete() {
		return sigSecrete;
	}
	// 消息签名
	public void encryptMsg(byte[] msg){
		
		byte []encrypted=HiAes.encrypt(Md5.digest(msg));
		System.arraycopy(encrypted, 0, sigMd5, 0, 16);
		ver.setValue(security_ver);
	}
	public void encryptMsg(ArrayList<byte[]> msgArr){
		Md5 md5=new Md5();
		for(int i=0;i<msgArr.size();i++){
			md5.append(msgArr.get(i));
		}
		byte []encrypted=HiAes.encrypt(md5.finish());
		System.arraycopy(encrypted, 0, sigMd5, 0, 16);
		ver.setValue(security_ver);
	}
	

	// 消息签名校验
	public boolean decryptMsg(byte[] msg){
		// A header never signed by encryptMsg fails here before any hashing.
		if(ver.getValue()!=security_ver){
			System.out.println("errors decrypt_msg invaild ver="+ver);
			return false;
		}
		byte[] digest=Md5.digest(msg);
		byte[] decrypted=HiAes.decrypt(sigMd5);
		
		for(int i=0;i<16;i++){
			if(digest[i]!=decrypted[i]){
				return false;
			}
		}
		return true;
	}
	public boolean decryptMsg(ArrayList<byte[]> msgArr){
		if(ver.getValue()!=security_ver){
			System.out.println("errors decrypt_msg invaild ver="+ver);
			return false;
		}
		byte []digest;
		Md5 md5=new Md5();
		for(int i=0;i<msgArr.size();i++){
			md5.append(msgArr.get(i));
		}
		digest=md5.finish();
		byte[] decrypted=HiAes.decrypt(sigMd5);
		for(int i=0;i<16;i++){
			if(decrypted[i]!=digest[i]){
				return false;
			}
		}
		return true;
	}
}
