package com.zalmevik.hitv.service.tvms.c2j.cTypes;

/**
 * Unsigned 32-bit alias; value and byte handling come from uint32_t.
 */
public class U32 extends uint32_t {

	public U32(long value) {
		super(value);
	}

	/**
	 * The no-argument form starts at zero.
	 */
	public U32() {
		super(0);
	}

	/**
	 * Takes the 4 address bytes in network order (as InetAddress.getAddress gives them), so
	 * toBytes gives them back in the same order.
	 */
	public void fromIp(byte[] ip) {
		fromBytes(ip, 0);
	}
}
