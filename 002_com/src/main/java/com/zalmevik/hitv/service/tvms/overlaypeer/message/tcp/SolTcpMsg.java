/*
 * Frames overlay TCP messages: one-byte header fields, a padding word, a data length, a security
 * header padded by a 64-byte Stuffer, then a body. fromBytes decodes only the frame and keeps the
 * remaining bytes. The body is decoded later by reInit once its type is chosen, as getDataHead
 * does for data messages. toBytes writes the frame and then the current body into one 280-byte
 * buffer.
 */
package com.zalmevik.hitv.service.tvms.overlaypeer.message.tcp;

import com.zalmevik.hitv.service.tvms.c2j.Bytable;
import com.zalmevik.hitv.service.tvms.c2j.FromBytes;
import com.zalmevik.hitv.service.tvms.c2j.Struct;
import com.zalmevik.hitv.service.tvms.c2j.Stuffer;
import com.zalmevik.hitv.service.tvms.c2j.ToBytes;
import com.zalmevik.hitv.service.tvms.c2j.cLogger.HiLogger;
import com.zalmevik.hitv.service.tvms.c2j.cLogger.LogLevel;
import com.zalmevik.hitv.service.tvms.c2j.cSecurity.SecurityHeader;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.U32;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.U8;
import com.zalmevik.hitv.service.tvms.overlaypeer.SOLDefine;

public class SolTcpMsg extends Struct implements Bytable {
	SolTcpMsgBody msg;
	U8 ver = new U8();
	U8 peertype = new U8();
	U8 msgtype = new U8();
	U8 msgop = new U8();
	U8 reply = new U8();
	U8 errcode = new U8();
	U8 ttl = new U8();
	U8 peermode = new U8();
	U32 padding2 = new U32();
	/**
	 * 280 bytes is the whole encoded message; SolTcpMsgBody.size is 200, which leaves 80 bytes for
	 * everything written before the body.
	 */
	public static final int size = 280;
	U32 data_len = new U32();
	SecurityHeader scrhdr = new SecurityHeader();
	Stuffer stf = new Stuffer(64, scrhdr);
	/**
	 * Undecoded body bytes left over after fromBytes; null until fromBytes runs.
	 */
	byte[] msgBytes;

	public DataMessageHead getDataHead() {
		// Decodes msgBytes as a data head only when the body is absent or of another type, so
		// repeated calls reuse the same object. If decoding fails, reInit returns null, msg
		// becomes null, and the next call tries again.
		if (msg == null || !(msg instanceof DataMessageHead)) {
			this.msg = reInit(DataMessageHead.class);
		}
		return (DataMessageHead) msg;
	}

	public void setMsg(SolTcpMsgBody header) {
		this.msg = header;
	}

	public int getMsgType() {
		return (int) msgtype.getValue();
	}

	public void setPeerType(int type) {
		this.peertype.setValue(type);
	}

	public void setMsgType(int type) {
		this.msgtype.setValue(type);
	}

	public void setMSGOp(int op) {
		this.msgop.setValue(op);
	}

	public int getReply() {
		return (int) reply.getValue();
	}

	public SecurityHeader secrityHeader() {
		return scrhdr;
	}

	@Override
	public void init() {
	}

	@Override
	public int sizeOf() {
		return size;
	}

	@Override
	public void fromBytes(byte[] bss) {
		FromBytes byter = new FromBytes(bss);
		byter.next(ver);
		byter.next(peertype);
		byter.next(msgtype);
		byter.next(msgop);
		byter.next(reply);
		byter.next(errcode);
		byter.next(ttl);
		byter.next(peermode);
		byter.next(padding2);
		byter.next(data_len);

		byter.next(scrhdr);
		byter.next(stf);
		// The body stays as raw bytes here because its type is not known yet.
		this.msgBytes = byter.getBytesLeft();
	}

	@Override
	public byte[] toBytes() {
		ToBytes byter = new ToBytes(sizeOf());
		byter.next(ver);
		byter.next(peertype);
		byter.next(msgtype);
		byter.next(msgop);
		byter.next(reply);
		byter.next(errcode);
		byter.next(ttl);
		byter.next(peermode);
		byter.next(padding2);
		byter.next(data_len);

		byter.next(scrhdr);
		byter.next(stf);
		// The body written here is the current msg, set by setMsg or reInit, and its bytes follow
		// the Stuffer.
		byter.next(msg);
		return byter.next();
	}

	public SolTcpMsgBody reInit(Class cls) {
		SolTcpMsgBody body = null;
		try {
			// The class needs a public no-argument constructor and must extend SolTcpMsgBody;
			// otherwise the exception is caught and null is returned.
			SolTcpMsgBody newBody = (SolTcpMsgBody) cls.newInstance();
			// msg is assigned before decoding, so if init or fromBytes throws, msg still holds
			// this new body while the method returns null.
			this.msg = newBody;

			newBody.init();

			// Uses the bytes kept by the last fromBytes; without a prior fromBytes there are no
			// bytes to decode.
			newBody.fromBytes(msgBytes);
			body = newBody;

		} catch (Exception e) {
			HiLogger.instance().add("sol",
					"SolTcpMsgBody reInit: exception:" + e, LogLevel.Warning);
			body = null;
		}
		return body;
	}

	public boolean isOkReply() {
		return reply.getValue() == SOLDefine.SOL_REPLY_OK;
	}

	public int getDataLen() {
		return (int) data_len.getValue();
	}

	public byte[] getMsgbytes() {
		return msgBytes;
	}

	public void setDataLen(int length) {
		this.data_len.setValue(length);
	}

	public void setOKReply() {
		this.reply.setValue(SOLDefine.SOL_REPLY_OK);
	}

	public void setMaxTTL(int solMaxTtl) {
		this.ttl.setValue(solMaxTtl);
	}
}
