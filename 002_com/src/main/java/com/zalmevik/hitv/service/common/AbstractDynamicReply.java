/*
 * Base for replies whose later fields depend on values already read. Subclasses implement read to
 * pull fields straight from a TCPClient in order: readInt reads a 32-bit value, readString reads a
 * fixed byte count cut at its first zero byte, and readPadding consumes bytes and drops them.
 * fromBytes does nothing, so these replies are filled only through read.
 */
package com.zalmevik.hitv.service.common;

import android.util.Log;

import com.zalmevik.hitv.service.c2j.cNetwork.TCPClient;
import com.zalmevik.hitv.service.c2j.cTypes.U32;
import com.zalmevik.hitv.service.exception.PsException;

import java.io.IOException;

/**
 * @타      이도 : AbstractDynamicReply
 * @설      명 : 根据包中某项值来指定后续数据项的回复模板
 * @사용방법 : 该类所有方法均为协助完成包模板内容而设置的支持方法，除包的固定内容（如消息头）之外，可根据需要使用它们建立消息体
 *
 */
public abstract class AbstractDynamicReply extends AbstractReply {

	public void fromBytes(byte[] bs) {
		;
	}

	public abstract void read(TCPClient client) throws PsException, IOException;

	protected int readInt(TCPClient client) throws PsException, IOException {
		U32 u32 = new U32();
		client.read(u32);
		int result = (int) u32.getValue();
		Log.i("AbstractDynamicReply", "------readInt=" + result);
		return result;
	}

	protected String readString(TCPClient client, int length) throws PsException, IOException {
		checkLength(length);
		byte[] bs = new byte[length];
		client.read(bs);
		String result = byteToString(bs);
		Log.i("AbstractDynamicReply", "------readString=" + result);
		return result;
	}

	protected void readPadding(TCPClient client, int length) throws PsException, IOException {
		checkLength(length);
		byte[] bs = new byte[length];
		client.read(bs);
		Log.i("AbstractDynamicReply", "------readPadding=" + length);
	}

	/**
	 * A negative count would fail at array allocation, so it is reported here as an IOException
	 * instead; zero passes.
	 */
	private static void checkLength(int length) throws IOException {
		if (length < 0) {
			throw new IOException("invalid length: " + length);
		}
	}
}
