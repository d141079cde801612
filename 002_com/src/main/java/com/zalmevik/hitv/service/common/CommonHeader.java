/*
 * Fixed 40-byte message header. toBytes writes ver and type as 16-bit values, id as 32-bit, ttl
 * and reply as 16-bit, errorCode as 32-bit, then 24 reserved bytes. fromBytes reads the same first
 * 16 bytes back and ignores the reserved area. The static instances preset version, type and id
 * for each known message kind. The reverse flag only changes how toBytes writes numbers.
 */
package com.zalmevik.hitv.service.common;

import com.zalmevik.hitv.service.c2j.FromBytes;
import com.zalmevik.hitv.service.c2j.ToBytes;
import com.zalmevik.hitv.service.c2j.cTypes.U16;
import com.zalmevik.hitv.service.c2j.cTypes.U32;
import com.zalmevik.hitv.service.c2j.cTypes.U8;

/**
 *
 *
 * @Title : CommonHeader
 * @Description : 一般的消息头模板 该模板为调用默认构造函数生成，请根据实际内容设置成员值
 *
 */
@SuppressWarnings("unused")
public class CommonHeader extends AbstractStruct {

	/**
	 * 2+2+4+2+2+4 = 16 bytes of fields plus the 24 reserved bytes.
	 */
	public final static int size = 40; // 消息头长度

	/**
	 * These shared instances have public mutable fields, so setting ttl, reply or errorCode on
	 * one, or parsing into it with fromBytes, changes it for every message that uses it.
	 */
	public static final CommonHeader PS_REGISTER_HEADER = new CommonHeader(4, 2, 1, "RegisterHeader");
	public static final CommonHeader PS_BEHAVIOR_HEADER = new CommonHeader(4, 2, 6, "BehaviorHeader");
	public static final CommonHeader PS_HEARTBEAT_HEADER = new CommonHeader(4, 2, 3, "HeartbeatHeader");
	public static final CommonHeader PS_STATISTIC_HEADER = new CommonHeader(4, 2, 4, "StatisticHeader");
	public static final CommonHeader LS_TERMINAL_FILE_LOG_HEADER = new CommonHeader(3, 9, 32, "TerminalLogHeader");
	public static final CommonHeader LS_APP_LOG_HEADER = new CommonHeader(3, 9, 33, "3rdAppLogHeader");
	public static final CommonHeader LS_EXCEPTION_LOG_HEADER = new CommonHeader(3, 9, 34, "ExceptionHeader");

	/**
	 * Filled once in the static block with the shared _u8 and written as the reserved tail.
	 */
	private static final U8[] _reserved = new U8[24];

	static {
		fillReserved(_reserved);
	}

	public short ver = 2; // 版本号
	public short type = 2;

	/**
	 * 32 – LS Terminal Log
	 * 33 – Third Party Application Protocol Mapping ID
	 * 34 – Exception Protocol Mapping ID - 0x22
	 */
	public int id = 1; // 标识
	public short ttl = 0; // 消息的有效时间
	public short reply = 0; // 是否需要服务器回复消息
	public int errorCode = 0; // 错误代码，在每个包模板具体描述当中有具体说明，这里只是给出值的类型

	private boolean reverse = false;

	// 自定义名称，在构造类内部赋值，可以由外部获取，只读属性
	public final String name;


	/**
	 * 根据消息头类别和消息编号创建对应的消息头对象
	 *
	 * @param type
	 *            消息类别
	 * @param id
	 *            消息编号
	 */
	public CommonHeader(int ver, int type, int id, String name) {
		// The narrowing casts keep only the low 16 bits, so a ver or type above 65535 wraps.
		this.ver = (short) ver;
		this.type = (short) type;
		this.id = id;
		this.name = name;
	}

	public CommonHeader(String name) {
		this.name = name;
	}

	public CommonHeader() {
		this("unkown");
	}

	public CommonHeader(int ver, int type, int id, String name, boolean reverse) {
		this(ver, type, id, name);
		this.reverse = reverse;
	}

	@Override
	public byte[] toBytes() {
		ToBytes tb = new ToBytes(size);

		// One U16 and one U32 are reused, with setValue before each write; the order of the next
		// calls fixes the wire layout.
		U16 u16 = new U16(ver);
		tb.next(u16, reverse);
		u16.setValue(type);
		tb.next(u16, reverse);

		U32 u32 = new U32(id);
		tb.next(u32, reverse);
		u16.setValue(ttl);
		tb.next(u16, reverse);
		u16.setValue(reply);
		tb.next(u16, reverse);
		u32.setValue(errorCode);
		tb.next(u32, reverse);

		tb.next(_reserved); // 预留部分

		return tb.next();
	}

	@Override
	public void fromBytes(byte[] bs) {
		FromBytes fb = new FromBytes(bs);

		U16 u16 = new U16();
		fb.next(u16);
		// The short cast keeps the low 16 bits, so a received 65535 becomes -1.
		ver = (short) (int) u16.getValue();
		fb.next(u16);
		type = (short) (int) u16.getValue();
		U32 u32 = new U32();
		fb.next(u32);
		id = (int) u32.getValue();
		fb.next(u16);
		ttl = (short) (int) u16.getValue();
		fb.next(u16);
		reply = (short) (int) u16.getValue();
		fb.next(u32);
		errorCode = (int) u32.getValue();
	}

	@Override
	public int sizeOf() {
		return size;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer(name).append("@").append(hashCode())
				.append("[ver:").append(ver)
				.append(";type:").append(type)
				.append(";id:").append(id)
				.append(";ttl:").append(ttl)
				.append(";reply:").append(reply)
				.append(";errorCode:").append(errorCode)
				.append("]");
		return sb.toString();
	}
}
