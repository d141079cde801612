/*
 * Models a 24-byte message header. ver (2 bytes), reserved (2), data_len, session_id and reserve
 * (4 each) fill 16 bytes, and the last 8 stay zero because padding is never written. toBytes
 * byte-reverses ver and data_len through htonl, and fromBytes reverses them back. Both wrap
 * methods set data_len to payload length plus 24 and return the parts as separate arrays to send
 * in order.
 */
package com.zalmevik.hitv.service.tvms.c2j.cNetwork;

import com.zalmevik.hitv.service.tvms.c2j.Bytable;
import com.zalmevik.hitv.service.tvms.c2j.FromBytes;
import com.zalmevik.hitv.service.tvms.c2j.ToBytes;
import com.zalmevik.hitv.service.tvms.c2j.cSecurity.SecurityHeader;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.U16;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.U32;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.U8;

public class TCPMessageHead implements Bytable {
	static final int size = 24;
	 U16 ver = new U16(0L);
	 U8[] reserved = {new U8(0L),new U8(0L)};
	 U32 data_len = new U32(0L);
	 U32 session_id = new U32(0L);
	 U32 reserve = new U32(0L);
     U8[] padding = new U8[8];
     
     /**
      * Padding is not read; only the first 16 bytes are parsed, and ver and data_len are
      * byte-reversed after parsing, as toBytes reverses them, while the other fields are kept as read.
      */
     public void fromBytes(byte[] bss) {
      FromBytes fb = new FromBytes(bss);
      fb.next(ver);
      fb.next(reserved);
      fb.next(data_len);
      fb.next(session_id);
      fb.next(reserve);
      ver.fromBytes(ver.htonl());
      data_len.fromBytes(data_len.htonl());
     }
     
     public void setLen(int len) {    	 
    	 data_len.setValue(len);
     }

     public void setVer(int ver) {    	 
       this.ver.setValue(ver);
     }

     public int sizeOf() {
    	 return size;
     }
    
     public byte[] toBytes() {
       ToBytes tb = new ToBytes(size);
       tb.next(ver.htonl());
       tb.next(reserved);
       tb.next(data_len.htonl());
       tb.next(session_id);
       tb.next(reserve);
       return tb.next();
     }
     
     /**
      * Returns data_len, which wrap sets to payload plus header length, e.g. 124 for a 100-byte
      * payload.
      */
     public int getSize() {
    	 return (int)data_len.getValue();
     }
     public static byte[][] wrap(byte[] toSend){
		TCPMessageHead tHead = new TCPMessageHead();
		tHead.data_len.setValue(toSend.length+TCPMessageHead.size);
		byte[][] ret = {tHead.toBytes(),toSend};
		return ret;
     }
  
     /**
      * Sets ver to 1 and puts a SecurityHeader between head and payload. The payload is encrypted
      * in place, and data_len counts only payload plus the 24-byte head.
      */
     public static byte[][] wrap(byte[] toSend,byte[] ip,int port){
		TCPMessageHead tHead = new TCPMessageHead();
		tHead.data_len.setValue(toSend.length+TCPMessageHead.size);
		tHead.ver.setValue(1L);
		SecurityHeader sh = new SecurityHeader();
		sh.setRecv_port(port);
		sh.setRecvIp(ip);
		sh.encryptMsg(toSend);
		byte[][] ret = {tHead.toBytes(),sh.toBytes(),toSend};
		return ret;
  }

}
