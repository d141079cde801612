/*
 * Encodes and decodes the fixed data-message head: a 64-bit message id, then source and
 * destination addresses, each stored as 32 U8 bytes plus subdomain and domain numbers. fromBytes
 * and toBytes walk the fields in the same order, and that order is the wire layout. setSrc and
 * setDst fill the fields from SOLAddress objects, and getSrc and getDst rebuild addresses from the
 * bytes.
 */
package com.zalmevik.hitv.service.tvms.overlaypeer.message.tcp;

import com.zalmevik.hitv.service.tvms.c2j.FromBytes;
import com.zalmevik.hitv.service.tvms.c2j.ToBytes;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.U32;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.U64;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.U8;
import com.zalmevik.hitv.service.tvms.overlaypeer.SOLAddress;

public class DataMessageHead extends SolTcpMsgBody {
	U64 msgid = new U64();
	U8[] src = new U8[32];
	/**
	 * Subdomain comes before domain on the wire; keep this order in both fromBytes and toBytes.
	 */
	U32 src_sdomain = new U32();
	U32 src_domain = new U32();
	U8[] dst = new U8[32];
	U32 dst_sdomain = new U32();
	U32 dst_domain = new U32();

	public void setDst(SOLAddress sola) throws Exception {
		// Shares the address's U8 array rather than copying it.
		this.dst = sola.U8Addr();
		this.dst_domain.setValue(sola.getDomain());
		this.dst_sdomain.setValue(sola.getSubDomain());
	}

	@Override
	public void init() {
		// SolTcpMsg.reInit calls init before fromBytes, so src and dst hold U8 objects when
		// decoding starts.
		for (int i = 0; i < src.length; i++)
			src[i] = new U8();
		for (int i = 0; i < dst.length; i++)
			dst[i] = new U8();
	}

	@Override
	public void fromBytes(byte[] bss) {
		FromBytes byter = new FromBytes(bss);
		byter.next(msgid);
		byter.next(src);
		byter.next(src_sdomain);
		byter.next(src_domain);
		byter.next(dst);
		byter.next(dst_sdomain);
		byter.next(dst_domain);
	}

	@Override
	public byte[] toBytes() {
		// The buffer size comes from the inherited SolTcpMsgBody.size of 200 bytes.
		ToBytes byter = new ToBytes(sizeOf());
		byter.next(msgid);
		byter.next(src);
		byter.next(src_sdomain);
		byter.next(src_domain);
		byter.next(dst);
		byter.next(dst_sdomain);
		byter.next(dst_domain);
		return byter.next();
	}

	public SOLAddress getSrc() {
		// A bad address in the bytes is logged by SOLAddress, not thrown.
		return new SOLAddress(src);
	}

	public long getId() {
		return msgid.getValue();
	}

	public void setSeqId(long seqId) {
		this.msgid.setValue(seqId);
	}

	public long getSeqId() {
		return this.msgid.getValue();
	}

	public void setSrc(SOLAddress solAddr) {
		this.src = solAddr.U8Addr();
		this.src_domain.setValue(solAddr.getDomain());
		this.src_sdomain.setValue(solAddr.getSubDomain());
	}

	public SOLAddress getDst() {
		SOLAddress addr = new SOLAddress(dst);
		return addr;
	}
}
