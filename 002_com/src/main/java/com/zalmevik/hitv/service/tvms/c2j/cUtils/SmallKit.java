package com.zalmevik.hitv.service.tvms.c2j.cUtils;

import com.zalmevik.hitv.service.tvms.c2j.cTypes.U32;

/**
 * Small helpers for the overlay peer.
 */
public class SmallKit {

	/**
	 * Dotted text of an address held in a U32, its bytes in the order toBytes gives them.
	 */
	public static String U32_Ip(U32 nip_n) {
		byte[] bs = nip_n.toBytes();
		StringBuilder ip_sb = new StringBuilder();
		for (int i = 0; i < bs.length; i++) {
			ip_sb.append((bs[i] & 0xFF) + ".");
		}
		ip_sb.setLength(ip_sb.length() - 1);
		return ip_sb.toString();
	}
}
