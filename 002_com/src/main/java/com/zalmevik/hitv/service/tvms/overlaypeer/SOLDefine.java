/*
 * Protocol constants shared by the overlay messages. Codes with equal values, such as 1 for reply
 * OK, control message, join and ping, are told apart by the header field they are written to.
 */
package com.zalmevik.hitv.service.tvms.overlaypeer;

import com.zalmevik.hitv.service.tvms.c2j.cTypes.U32;

public class SOLDefine {
	public static final int IP_ADDR_LEN=16;
	public static final int MAX_SUBDOMAIN_ADDR=0xffff;
	public static final int SN_TCP_PORT=7801;
	public static final int SN_UDP_PORT=7800;
	
	public static final int SOL_PEER_TERMINAL=1;
	/**
	 * Matches the 64-byte Stuffer around the security header in SolTcpMsg.
	 */
	public static final int SOL_SECURITY_HDR=64;
	
	public static final int SOL_REPLY_OK=1;
	
	public static final int SOL_DATA_MSG=2;
	
	public static final int SOL_JOIN_OVERLAY=1;
	
	public static final int SOL_PEER_HEARTBEAT=3;
	
	/**
	 * Number of U32 values that fit in 112 bytes.
	 */
	public static final int max_sns=(112/U32.size());
	
	public static final int SOL_MAX_TTL=7;
	
	public static final int SOL_CTRL_MSG=1;
	
	public static final int SOL_PING_STUN=1;
	
	public static final int SOL_FETCH_SNS=2;
	
	public static final int SOL_REPLY_ERROR=2;
	
	/**
	 * Equals SolTcpMsgBody.size, the fixed body length.
	 */
	public static final int SOL_TMSG_HDR=200;
	
	public static final int SOL_UMSG_RESV=128;
}
