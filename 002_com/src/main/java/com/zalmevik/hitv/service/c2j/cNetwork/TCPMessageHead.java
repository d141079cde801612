/*
 * Builds and parses a fixed 24-byte header carrying a version, a data length and a session id, and
 * wraps outgoing payloads with it. The length field is written in reversed byte order and counts
 * the header itself.
 */
package com.zalmevik.hitv.service.c2j.cNetwork;

import com.zalmevik.hitv.c2j.cSecurity.SecurityHeader;
import com.zalmevik.hitv.service.c2j.Bytable;
import com.zalmevik.hitv.service.c2j.FromBytes;
import com.zalmevik.hitv.service.c2j.ToBytes;
import com.zalmevik.hitv.service.c2j.cTypes.U16;
import com.zalmevik.hitv.service.c2j.cTypes.U32;
import com.zalmevik.hitv.service.c2j.cTypes.U8;

public class TCPMessageHead implements Bytable {
	static final int size = 24;
	U16 ver = new U16(0x0);
	U8 reserved[] = { new U8(0), new U8(0) };
	U32 data_len = new U32(0);
	U32 session_id = new U32(0);
	U32 reserve = new U32(0);
	/**
	 * padding is neither written by toBytes nor read by fromBytes, and bytes the fields leave
	 * uncovered stay zero.
	 */
	U8 padding[] = new U8[8];

	@Override
	public void fromBytes(byte[] bss) {
		FromBytes fb = new FromBytes(bss);

		fb.next(ver);
		fb.next(reserved);

		fb.next(data_len);
		fb.next(session_id);
		fb.next(reserve);
		// The length travels in reversed (network) byte order and is flipped back here.
		data_len.fromBytes(data_len.htonl());
	}

	public void setLen(int len) {
		data_len.setValue(len);
	}

	public void setVer(int ver) {
		this.ver.setValue(ver);
	}

	@Override
	public int sizeOf() {
		return size;
	}

	@Override
	public byte[] toBytes() {
		ToBytes tb = new ToBytes(size);

		tb.next(ver);
		tb.next(reserved);
	
		tb.next(data_len, true);
		tb.next(session_id);
		tb.next(reserve);
	
		return tb.next();
	}

	/**
	 * Returns the parsed length, which includes the 24 header bytes when the sender used wrap.
	 */
	public int getSize() {
		return (int) data_len.getValue();
	}

	/**
	 * A 100-byte payload gives a data_len of 124; the parts are returned in send order, header
	 * first.
	 */
	public static byte[][] wrap(byte[] toSend) {
		TCPMessageHead tHead = new TCPMessageHead();
		tHead.data_len.setValue(size + toSend.length);
		byte[][] ret = new byte[][] { tHead.toBytes(), toSend };
		return ret;
	}
	
	/**
	 * Sets version 1 and puts a SecurityHeader for the given address between head and payload;
	 * data_len counts only the 24-byte head and the payload.
	 */
	public static byte[][] wrap(byte[] toSend,byte[] ip,int port) {
		TCPMessageHead tHead = new TCPMessageHead();
		tHead.data_len.setValue(size + toSend.length);
		tHead.ver.setValue(1);
		SecurityHeader sh=new SecurityHeader();
		sh.setRecv_port(port);
		sh.setRecvIp(ip);
		sh.encryptMsg(toSend);
		byte[][] ret = new byte[][] { tHead.toBytes(),sh.toBytes(), toSend };
		return ret;
	}
}
