package com.zalmevik.hitv.c2j.overlaypeer;

import com.zalmevik.hitv.c2j.cTypes.U32;

public class SOLDefine   {
	
	/**
	 * These values are wire sizes and ports that must match the peer's layout.
	 */
	public static final int  IP_ADDR_LEN = 16;	
	public static final int  MAX_SUBDOMAIN_ADDR = 0xffff;	
	public static final int  SN_TCP_PORT = 7801;	
	public static final int  SN_UDP_PORT = 7800;
	
	//control msg type
	public static final int  SOL_CTRL_MSG = 1;	
	public static final int  SOL_DATA_MSG = 2;
	
	//control msg operation
	public static final int  SOL_JOIN_OVERLAY = 1;	
	public static final int  SOL_FETCH_SNS 	  = 2;	
	public static final int  SOL_PEER_HEARTBEAT 	  = 3;
	
	//control msg reply code
	public static final int  SOL_REPLY_OK 	= 1;	
	public static final int  SOL_REPLY_ERROR = 2;
	
	//control msg peer type
	public static final int  SOL_PEER_TERMINAL = 1;

	//control msg nat type
	public static final int  SOL_PING_STUN = 1;

	// SOL_CtrlMsgHeader total fixed size
	public static final int  SOL_TMSG_HDR = 200;	
	// security features in header
	public static final int  SOL_SECURITY_HDR = 64;
	
	//reservation space
	public static final int  SOL_UMSG_RESV = 128;
	
	//SOL max ttl
	public static final int  SOL_MAX_TTL = 7;
	
	/**
	 * Here (128-16)/4 = 28 when U32.size() is 4.
	 */
	public static final int max_sns = (SOL_UMSG_RESV-IP_ADDR_LEN)/U32.size();
}
