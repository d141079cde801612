/*
 * Shared helpers for fixed-layout message structs. They turn strings into fixed-width, zero-padded
 * byte fields and back, dotted IPv4 text into unsigned numeric types, and bytes into hex text, and
 * they take MD5 digests. A shared U8 fills reserved slots. Subclasses such as CommonHeader build
 * their toBytes and fromBytes on these.
 */
package com.zalmevik.hitv.service.common;

import com.zalmevik.hitv.c2j.cSecurity.ByteUtils;
import com.zalmevik.hitv.c2j.cSecurity.Md5;
import com.zalmevik.hitv.service.c2j.Bytable;
import com.zalmevik.hitv.service.c2j.Struct;
import com.zalmevik.hitv.service.c2j.cTypes.U32;
import com.zalmevik.hitv.service.c2j.cTypes.U64;
import com.zalmevik.hitv.service.c2j.cTypes.U8;

public abstract class AbstractStruct extends Struct implements Bytable {

	final static private String[] HEX_DIGITS = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F" };

	protected static final U8 _u8 = new U8();

	static public void fillReserved(U8[] reserved) {
		for (int i = 0; i < reserved.length; i++) {
			// Every slot gets the same _u8 instance, so all reserved entries share one object.
			reserved[i] = _u8;
		}
	}

	/**
	 * MD5加密
	 */
	public static byte[] md5(byte[] bb) {
		return Md5.digest(bb);
	}

	public static byte[] string2ByteArray(String str) {
		return ByteUtils.string2ByteArray(str);
	}

	public static byte[] string2ByteArray(String str, int max) {
		// Keeps at most max bytes of the ByteUtils encoding and leaves the rest zero. For example,
		// 3 encoded bytes with max 5 give those 3 and then 0, 0, while 7 bytes with max 4 keep
		// only the first 4.
		byte[] padded = new byte[max];
		byte[] raw = ByteUtils.string2ByteArray(str);
		int len = raw.length;
		if (len > max) {
			len = max;
		}
		System.arraycopy(raw, 0, padded, 0, len);

		if (len < max) {
			for (int i = len; i < max; i++) {
				padded[i] = 0;
			}
		}
		return padded;
	}

	/**
	 * 空余用补零方式填充
	 */
	public static byte[] string2Bytes(String str, int max) {
		byte[] padded = new byte[max];
		// Unlike string2ByteArray, this encodes with the platform default charset; truncation and
		// zero padding work the same way.
		byte[] raw = str.getBytes();
		int len = raw.length;
		if (len > max) {
			len = max;
		}
		System.arraycopy(raw, 0, padded, 0, len);

		if (len < max) {
			for (int i = len; i < max; i++) {
				padded[i] = 0;
			}
		}
		return padded;
	}

	public static String bytes2HexString(byte[] b) {
		return ByteUtils.byteArr2Str(b, 16);
	}

	/**
	 * IP地址转换为U32
	 *
	 * @param strIPAddr
	 * @return U32 ip地址
	 */
	public static U32 ip2U32(String strIPAddr) {
		String[] sipInfo = strIPAddr.split("\\."); // 将IP地址分离出来
		if (sipInfo.length != 4) {
			return null;
		}
		long ip = Integer.parseInt(sipInfo[3]);
		for (int i = 2; i >= 0; i--) {
			int octet = Integer.parseInt(sipInfo[i]);
			// shift is done on int, then widened
			ip |= (long) (octet << ((3 - i) * 8));
		}
		return new U32(ip);
	}

	/**
	 * IP地址转换为U64
	 *
	 * @param strIPAddr
	 * @return U64 ip地址
	 */
	public static U64 ip2U64(String strIPAddr) {
		String[] sipInfo = strIPAddr.split("\\."); // 将IP地址分离出来
		if (sipInfo.length != 4) {
			return null;
		}
		// Same walk as ip2U32, but each octet moves 16 bits per position.
		long ip = Integer.parseInt(sipInfo[3]);
		for (int i = 2; i >= 0; i--) {
			int octet = Integer.parseInt(sipInfo[i]);
			// widened to long first, then shifted
			ip |= ((long) octet) << ((3 - i) * 16);
		}
		return new U64(ip);
	}

	protected void init() {
		;
	}


	public static String byteToHex(byte[] bts){
		StringBuffer sb = new StringBuffer("bytes:");
		for(byte bt:bts){
			// The byte is promoted to int with its sign, but masking with 0xf0 keeps only the high
			// nibble, so 0xFF gives index 15 twice and prints "FF".
			sb.append(HEX_DIGITS[(bt&0xf0)>>4]);
			sb.append(HEX_DIGITS[bt&0x0f]);
		}
		return sb.toString();
	}
	
	public static String byteToString(byte[] bs) {
		// Counts bytes up to the first zero, or the whole array if there is none, and decodes only
		// those with the default charset. For example, {'a','b',0,'c'} gives "ab", and an empty
		// array gives "".
		int size=0;
		for(int i=0;i<bs.length;i++){
			if(bs[i]!=0)
				size++;
			else
				break;
		}
		byte[] bytes = new byte[size];
		System.arraycopy(bs, 0, bytes, 0, bytes.length);
		return new String(bytes);
	}
}
