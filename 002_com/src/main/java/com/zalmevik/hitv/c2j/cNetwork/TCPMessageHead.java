/*
 * Fixed 24-byte header placed in front of a payload, carrying a version, a length and a session
 * id, with the length written in network byte order. wrap builds the header for a payload and
 * returns header and payload as separate arrays, to be written in order; the three-argument form
 * also sets version 1 and puts a SecurityHeader for the destination between them.
 */
package com.zalmevik.hitv.c2j.cNetwork;

import com.zalmevik.hitv.c2j.Bytable;
import com.zalmevik.hitv.c2j.FromBytes;
import com.zalmevik.hitv.c2j.ToBytes;
import com.zalmevik.hitv.c2j.cSecurity.SecurityHeader;
import com.zalmevik.hitv.c2j.cTypes.U16;
import com.zalmevik.hitv.c2j.cTypes.U32;
import com.zalmevik.hitv.c2j.cTypes.U8;

public class TCPMessageHead implements Bytable {
	U16 ver = new U16(0L);
	U8[] reserved = new U8[] { new U8(0L), new U8(0L) };
	U32 data_len = new U32(0L);
	U32 session_id = new U32(0L);
	U32 reserve = new U32(0L);
	U8[] padding = new U8[8];
	static final int size = 24;

	public static byte[][] wrap(byte[] data) {
		TCPMessageHead tCPMessageHead = new TCPMessageHead();
		// The length counts the header too: a 100-byte payload gives 124.
		tCPMessageHead.data_len.setValue(data.length + TCPMessageHead.size);
		return new byte[][] { tCPMessageHead.toBytes(), data };
	}

	public static byte[][] wrap(byte[] data, byte[] recvIp, int port) {
		TCPMessageHead tCPMessageHead = new TCPMessageHead();
		tCPMessageHead.data_len.setValue(data.length + TCPMessageHead.size);
		tCPMessageHead.ver.setValue(1L);
		SecurityHeader SecheadPacket = new SecurityHeader();
		SecheadPacket.setRecv_port(port);// 设置接收端口号
		SecheadPacket.setRecvIp(recvIp);
		SecheadPacket.encryptMsg(data);
		return new byte[][] { tCPMessageHead.toBytes(),
				SecheadPacket.toBytes(), data };
	}

	@Override
	public void fromBytes(byte[] fromBytes) {
		FromBytes bytiter = new FromBytes(fromBytes);
		bytiter.next(this.ver);
		bytiter.next(this.reserved);
		bytiter.next(this.data_len);
		bytiter.next(this.session_id);
		bytiter.next(this.reserve);
		// data_len arrives in network order, so it is converted back after reading; the other
		// fields keep the order they were read in.
		this.data_len.fromBytes(data_len.htonl());
	}

	public int getSize() {
		// Returns the length field, which includes the header when set by wrap.
		return (int) this.data_len.getValue();
	}

	public void setLen(int len) {
		this.data_len.setValue(len);
	}

	public void setVer(int ver) {
		this.ver.setValue(ver);
	}

	@Override
	public int sizeOf() {
		return TCPMessageHead.size;
	}

	@Override
	public byte[] toBytes() {
		ToBytes toBytes = new ToBytes(TCPMessageHead.size);
		toBytes.next(this.ver);
		toBytes.next(this.reserved);
		// Network byte order, as fromBytes expects.
		toBytes.next(this.data_len.htonl());
		toBytes.next(this.session_id);
		toBytes.next(this.reserve);
		return toBytes.next();
	}

}
