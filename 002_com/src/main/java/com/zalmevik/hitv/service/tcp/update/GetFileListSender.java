/*
 * Builds the file-list request by reusing CheckVersionSender's fields but writing its own fixed
 * 360-byte layout. The device type is always 32 bytes and no set-top box IP is written. The 4-byte
 * subscriber id is followed by 12 reserved bytes. toBytes and sizeOf are fully overridden, so the
 * parent's version-0x133 sizing never applies here.
 */
package com.zalmevik.hitv.service.tcp.update;

import com.zalmevik.hitv.service.c2j.ToBytes;
import com.zalmevik.hitv.service.c2j.cTypes.U32;
import com.zalmevik.hitv.service.c2j.cTypes.U64;
import com.zalmevik.hitv.service.c2j.cTypes.U8;
import com.zalmevik.hitv.service.common.CommonHeader;

public class GetFileListSender extends CheckVersionSender {
	/**
	 * The terms follow toBytes field by field: three 8-byte values, three 4-byte values, 260
	 * reserved bytes, 32 for the device type, 16 for the version, 4 for the subscriber id and 12
	 * reserved bytes, giving 360.
	 */
	public static final int size = 8 + 8 + 8 + 4 + 4 + 4 + 260 + 32 + 16 + 4
			+ 12;
	public static final CommonHeader UP_GETFILELIST_HEADER = new CommonHeader(
			0x04, 0x101, 0x33, "GetFileListHeader");

	/**
	 * These shadow the parent's reserved arrays; _reserved2 here is 12 bytes rather than 16.
	 */
	private static final U8[] _reserved1 = new U8[260];
	private static final U8[] _reserved2 = new U8[12];

	static {
		fillReserved(_reserved1);
		fillReserved(_reserved2);
	}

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
		tb.next(string2Bytes(deviceType, 32));
		tb.next(string2Bytes(this.version, 16));

		u32.setValue(subscriberId);
		tb.next(u32);
		tb.next(_reserved2);
		return tb.next();
	}

	@Override
	public int sizeOf() {
		return size;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("GetFileListSender").append("@")
				.append(hashCode());
		sb.append("[");
		sb.append("version:").append(version);
		sb.append("; deviceType:").append(deviceType);
		sb.append("]");
		return sb.toString();
	}

}
