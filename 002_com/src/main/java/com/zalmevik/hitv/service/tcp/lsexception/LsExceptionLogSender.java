/*
 * Serializes a crash-log upload. The layout is the parent's 2-byte flag, 2 reserved bytes and
 * 4-byte content length, followed by a 32-byte MD5 hex field, a 128-byte file name field and the
 * content.
 */
package com.zalmevik.hitv.service.tcp.lsexception;

import com.zalmevik.hitv.service.c2j.ToBytes;
import com.zalmevik.hitv.service.c2j.cTypes.U16;
import com.zalmevik.hitv.service.c2j.cTypes.U32;
import com.zalmevik.hitv.service.common.AbstractStruct;
import com.zalmevik.hitv.service.common.CommonHeader;
import com.zalmevik.hitv.service.tcp.lsterminalfile.LsTerminalFileLogSender;

import java.io.IOException;

public class LsExceptionLogSender extends LsTerminalFileLogSender {
	
	/**
	 * Fixed part: 8 bytes of flag, reserved bytes and length, plus 32 for the MD5 field and 128
	 * for the name. For example, 1000 bytes of content give a sizeOf of 1168.
	 */
	private static final int size = 8 + 32 + 128;
	public static final CommonHeader HEADER = new CommonHeader(0x03, 0x09, 0x22, "ExceptionHeader");
	
	public String fileName;
	private final int FILE_NAME_MAX_LEN = 128;
	
	public LsExceptionLogSender(){
		
	}
	
	@Override
	public byte[] toBytes() {
		ToBytes tb = new ToBytes(sizeOf());
		U16 u16 = new U16(zipFlag);
		tb.next(u16);
		
		tb.next(_reserved);
		
		int buffSize = this.getBufferSize();
		
		U32 u32 = new U32(buffSize);
		tb.next(u32);
		
		if(buffSize > 0){
			byte buff[] = new byte[buffSize];
			try {
				// On an IOException only the stack trace is printed. The buffer, zero-filled where
				// nothing was read, is still hashed and sent.
				dataBuffer.read(buff);
			} catch (IOException e){
				e.printStackTrace();
			}
			
			byte[] md5Value = md5(buff);
			
			//MD5
			tb.next(string2Bytes(AbstractStruct.bytes2HexString(md5Value), 32));
			
			//文件名
			tb.next(string2Bytes(fileName, FILE_NAME_MAX_LEN));
			
			//日志文件内容
			tb.next(buff);
		}
		
		return tb.next();
	}

	@Override
	public int sizeOf() {
		return size + this.getBufferSize();
	}
}
