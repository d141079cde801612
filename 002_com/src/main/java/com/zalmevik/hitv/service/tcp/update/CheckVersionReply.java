/*
 * Parses the fixed 536-byte check-version answer: a 16-byte version string, a 4-byte strategy, 4
 * skipped bytes and a 512-byte description. It can format the result for logs or as a script-style
 * object string.
 */
package com.zalmevik.hitv.service.tcp.update;

import com.zalmevik.hitv.service.c2j.FromBytes;
import com.zalmevik.hitv.service.c2j.cTypes.U32;
import com.zalmevik.hitv.service.c2j.cTypes.U8;
import com.zalmevik.hitv.service.common.AbstractReply;

import java.net.URLEncoder;

/**
 * CheckVersion返回结构体定义
 */
public class CheckVersionReply extends AbstractReply {
	public static final int size = 16 + 4 + 4 + 512;
	public String version;// 执行更新目标版本
	public int strategy;// 更新策略
	public String desc;// 更新说明

	private static final U8[] _reserved = new U8[4];
	static {
		fillReserved(_reserved);
	}

	@Override
	public void fromBytes(byte[] buffer) {
		FromBytes fb = new FromBytes(buffer);
		byte[] b = new byte[16];
		fb.next(b);
		version = byteToString(b);

		U32 u32 = new U32();
		fb.next(u32);
		strategy = (int) u32.getValue();

		// These 4 bytes are read into the same U32 and discarded; the read is still needed to keep
		// the stream aligned so desc starts at offset 24.
		fb.next(u32);

		b = new byte[512];
		fb.next(b);
		desc = byteToString(b);

	}

	@Override
	public int sizeOf() {
		return size;
	}

	@Override
	public String toString() {
		// desc is left out of this log form.
		StringBuffer sb = new StringBuffer();
		sb.append("CheckVersionReply").append("@")
				.append(hashCode());
		sb.append("[");
		sb.append("version:").append(version);
		sb.append("; strategy:").append(strategy);
		sb.append("]");
		return sb.toString();
	}

	public String toJsonString() {
		// Only desc is URL-encoded, using the one-argument URLEncoder.encode and its default
		// charset. A null desc becomes an empty string. status is always 0, keys are unquoted and
		// strings use single quotes.
		String descStr = desc == null ?  "" : URLEncoder.encode(desc);
		
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append("strategy:").append(strategy);
		sb.append(", status:0");
		sb.append(", version:'").append(version).append("'");
		sb.append(", desc:'").append(descStr).append("'");
		sb.append("}");
		return sb.toString();
	}
}
