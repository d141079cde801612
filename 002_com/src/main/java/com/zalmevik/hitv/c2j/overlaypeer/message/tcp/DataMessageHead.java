/*
 * Body of a data message: a 64-bit message id, then the source and destination addresses. Each
 * address is 32 bytes followed by subdomain and then domain as U32s, 88 bytes in all. Setters copy
 * values out of SOLAddress objects, and getters build a new SOLAddress from the stored bytes on
 * every call.
 */
package com.zalmevik.hitv.c2j.overlaypeer.message.tcp;

import com.zalmevik.hitv.c2j.FromBytes;
import com.zalmevik.hitv.c2j.ToBytes;
import com.zalmevik.hitv.c2j.cTypes.U32;
import com.zalmevik.hitv.c2j.cTypes.U64;
import com.zalmevik.hitv.c2j.cTypes.U8;
import com.zalmevik.hitv.c2j.overlaypeer.SOLAddress;

public class DataMessageHead extends SolTcpMsgBody {	
	U64 msgid = new U64();
	U8 src [] = new U8[32];
	U32 src_sdomain = new U32();
	U32 src_domain= new U32();
	
	U8 dst [] = new U8[32];
	U32 dst_sdomain = new U32();
	U32 dst_domain = new U32();
	
	@Override
	public void init(){
		// Fills both address arrays, which start out holding nulls. SolTcpMsg.reInit calls init
		// before fromBytes.
		for(int i=0;i<this.src.length;i++)
			this.src[i]=new U8();
		for(int i=0;i<this.dst.length;i++){
			this.dst[i]=new U8();
		}
	}
	public SOLAddress getDst(){
		return new SOLAddress(this.dst);
	}
	
	public long getSeqId(){
		return this.msgid.getValue();
	}

	public long getId(){
		return this.msgid.getValue();
	}
	
	public SOLAddress getSrc(){
		return new SOLAddress(this.src); 
	}
	
	/**
	 * Shares the address's own U8 array rather than copying it, so later changes to either one
	 * show in both.
	 */
	public void setDst(SOLAddress dst) throws Exception{
		this.dst = dst.U8Addr();
		this.dst_domain.setValue( dst.getDomain());
		this.dst_sdomain.setValue( dst.getSubDomain());
	}
	public void setSeqId(long seqId){
		this.msgid.setValue(seqId);
	}
	
	public void setSrc(SOLAddress src){
		this.src= src.U8Addr();
		this.src_domain.setValue( src.getDomain());
		this.src_sdomain.setValue( src.getSubDomain());	
	}
	
	@Override
	public void fromBytes( byte[] bytesafter) {
		FromBytes fb = new FromBytes(bytesafter);
		fb.next(msgid);//8
		fb.next(src);//32
		fb.next(src_sdomain);//4
		fb.next(src_domain);//4
		fb.next(dst);//32
		fb.next(dst_sdomain);//4
		fb.next(dst_domain);//4
	}
	//total=88

	@Override
	public byte[] toBytes(){
		// The buffer is sized by the inherited sizeOf, 200 bytes, while these fields take 88.
		ToBytes tb = new ToBytes(this.sizeOf());
		tb.next(msgid);//8
		tb.next(src);//32
		tb.next(src_sdomain);//4
		tb.next(src_domain);//4
		tb.next(dst);//32
		tb.next(dst_sdomain);//4
		tb.next(dst_domain);//4

		return tb.next();
		//total=88
	}
}
