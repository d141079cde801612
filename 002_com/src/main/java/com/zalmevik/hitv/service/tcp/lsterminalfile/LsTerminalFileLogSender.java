/*
 * Serializes a log file upload. The wire form is a 2-byte compression flag, 2 reserved bytes, a
 * 4-byte content length and then the content bytes read from dataBuffer. Both sizeOf and toBytes
 * take the length from dataBuffer.available(). Reading in toBytes consumes the stream, so sizeOf
 * must be taken first, which exchange does. dataBuffer must be set before either call; a null
 * stream throws NullPointerException from getBufferSize.
 */
package com.zalmevik.hitv.service.tcp.lsterminalfile;

import com.zalmevik.hitv.service.c2j.ToBytes;
import com.zalmevik.hitv.service.c2j.cTypes.U16;
import com.zalmevik.hitv.service.c2j.cTypes.U32;
import com.zalmevik.hitv.service.c2j.cTypes.U8;
import com.zalmevik.hitv.service.common.AbstractSender;
import com.zalmevik.hitv.service.common.CommonHeader;
import com.zalmevik.hitv.service.log.LogManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * 日志文件上报的数据内容部分，该部分由日志文件内容组成  ,功能为客户端向LogServer发送日志
 */
public class LsTerminalFileLogSender extends AbstractSender {

	public LsTerminalFileLogSender() {
		// Fixed part of the layout: 2-byte flag, 2 reserved bytes and 4-byte length.
		size = 8;
		zipFlag = COMPRESS_FLAG_PLAIN;
	}

	public static final CommonHeader HEADER = new CommonHeader(0x03, 0x09,
			0x20, "TerminalLogHeader");
	public final static int COMPRESS_FLAG_ZIP = 1;
	public final static int COMPRESS_FLAG_PLAIN = 2;
	protected static boolean useZippedContent = false;
	/**
	 * Static and shared by every instance and by subclasses, filled once by fillReserved.
	 */
	protected final static U8[] _reserved = new U8[2];

	static {
		fillReserved(_reserved);
	}

	public InputStream dataBuffer;
	public short zipFlag;
	public final int size;

	/**
	 * Changes nothing unless the static useZippedContent is true. Call it before sizeOf so the
	 * length reflects the converted stream.
	 */
	public void useZippedStream() throws IOException {
		if (useZippedContent) {
			zipFlag = COMPRESS_FLAG_ZIP;
			dataBuffer = gzipConvert(dataBuffer);
		}
	}

	@Override
	public byte[] toBytes() {
		int buffSize = getBufferSize();

		// Buffer size is content plus the fixed 8 bytes; 500 bytes of content make a 508-byte
		// array.
		ToBytes tb = new ToBytes(buffSize + 8);
		U16 u16 = new U16(zipFlag);
		tb.next(u16);

		tb.next(_reserved);

		U32 u32 = new U32(buffSize);
		tb.next(u32);

		if (buffSize > 0) {
			byte buff[] = new byte[buffSize];
			try {
				dataBuffer.read(buff);
				LogManager.debug("LsTerminalFileLogSender", bytes2HexString(buff));
			} catch (IOException e) {
				e.printStackTrace();
				LogManager.debug("LsTerminalFileLogSender", e);
			}
			tb.next(buff);
		}

		byte next[] = tb.next();
		LogManager.debug("LsTerminalFileLogSender", bytes2HexString(next));

		return next;
	}

	@Override
	public int sizeOf() {
		int buffSize = this.getBufferSize();
		return buffSize + 8;
	}

	protected int getBufferSize() {
		int buffSize = 0;
		try {
			// available() is taken as the whole content length. An IOException leaves it at 0, so
			// only the 8-byte fixed part is sent.
			buffSize = dataBuffer.available();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return buffSize;
	}
}
