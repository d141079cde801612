/*
 * Builds the check-version request body. It writes the subscriber id, session id and creation time
 * as 8-byte values, then expiry, client IP and session key as 4-byte values. After that come 260
 * reserved bytes, the device type, a 16-byte version, 16 reserved bytes, the subscriber id again
 * as a 4-byte value and the set-top box IP. Both the device type width and sizeOf depend on
 * whether UP_UPDATE_HEADER.ver is 0x133, so they change together with that header constant.
 */
package com.zalmevik.hitv.service.tcp.update;

import com.zalmevik.hitv.service.c2j.ToBytes;
import com.zalmevik.hitv.service.c2j.cTypes.U32;
import com.zalmevik.hitv.service.c2j.cTypes.U64;
import com.zalmevik.hitv.service.c2j.cTypes.U8;
import com.zalmevik.hitv.service.common.AbstractSender;
import com.zalmevik.hitv.service.common.CommonHeader;

/**
 * UPDATE 发送结构
 */
public class CheckVersionSender extends AbstractSender {
	
	/**
	 * Base length of 368 bytes; sizeOf may add to it.
	 */
	public static final int size = 8 + 8 + 8 + 4 + 4 + 4 + 260 + 32 + 16 + 16 + 4 + 4;
	public static final CommonHeader UP_UPDATE_HEADER = new CommonHeader(
			0x133, 0x101, 0x63, "UpdateHeader");

	// 类变量定义
	public String ip;
	private static final U8[] _reserved1 = new U8[260];
	public int sessionKey;
	public String deviceType;
	public String version;// 升级起始版本
	public long subscriberId; // 用户ID
	public String stbIp; // 机顶盒IP

	public long createTime = 0;
	public int expiredTime = 0;

	private static final U8[] _reserved2 = new U8[16];

	static {
		fillReserved(_reserved1);
		fillReserved(_reserved2);
	}

	/**
	 * Convert object to bytes
	 */
	@Override
	public byte[] toBytes() {
		ToBytes tb = new ToBytes(this.sizeOf());

		U64 u64 = new U64(subscriberId);
		tb.next(u64);
		u64.setValue(sessionId);
		tb.next(u64);
		u64.setValue(createTime);
		tb.next(u64);
		U32 u32 = new U32(expiredTime);
		tb.next(u32);
		tb.next(ip2U32(ip));
		u32.setValue(sessionKey);
		tb.next(u32);
		tb.next(_reserved1);
		// The header's ver chooses the device type field width: 56 bytes for 0x133, otherwise 32.
		int devTypeSize = (UP_UPDATE_HEADER.ver == 0x133) ? 56 : 32; // 分别对应两个版本的devicetype大小
		tb.next(string2Bytes(deviceType, devTypeSize));
		tb.next(string2Bytes(this.version, 16));
		tb.next(_reserved2);
		// subscriberId is written twice: as an 8-byte value first and here in a 4-byte field.
		u32.setValue(subscriberId);
		tb.next(u32);

		tb.next(ip2U32(stbIp));

		return tb.next();
	}

	@Override
	public int sizeOf() {
		// For header ver 0x133 the base 368 grows by 24 to 392; for any other ver it stays 368.
		int extra = (UP_UPDATE_HEADER.ver == 0x133) ? 16 + 8 : 0;
		return size + extra;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("CheckVersionSender").append("@")
				.append(hashCode());
		sb.append("[");
		sb.append("version:").append(version);
		sb.append("; deviceType:").append(deviceType);
		sb.append("]");
		return sb.toString();
	}
}
