/*
 * Decodes the server's registration reply: a 32-byte overlay address string, domain id, subdomain
 * id, channel validity time and the packed report-mode word. Fields are read strictly in wire
 * order from the start of the buffer.
 */
package com.zalmevik.hitv.service.udp.psregister;

import com.zalmevik.hitv.service.c2j.FromBytes;
import com.zalmevik.hitv.service.c2j.cTypes.U16;
import com.zalmevik.hitv.service.c2j.cTypes.U32;
import com.zalmevik.hitv.service.common.AbstractReply;

public class PsRegisterReply extends AbstractReply {
	private static int paddingsize = 132;
	/**
	 * sizeOf reports 44 + 132 = 176 bytes as the reply length.
	 */
	private static int size = 44 + paddingsize;
	public String overlayAddress; // inet_pton 当前源NAT转换ip在PS的KAD网络上的ip
	public Long domainId; // 域ID
	public Long subDomainId; // 子域ID
	public Long channelValidTime; // 通道有效时间
	public int reportLogMode;
	public int reportBehaviorMode;
	public int reportStatisticsMode;

	public void fromBytes(byte[] buffer) {
		FromBytes fromBytes = new FromBytes(buffer);

		// overlayAddress
		byte[] overlayAddressTemp = new byte[32];
		// Exactly 32 bytes are taken here, so the integer fields that follow start at offset 32.
		fromBytes.next(overlayAddressTemp);
		overlayAddress = byteToString(overlayAddressTemp);

		// domainId
		U32 u32 = new U32();
		fromBytes.next(u32);
		domainId = u32.getValue();

		// subDomainId
		fromBytes.next(u32);
		subDomainId = u32.getValue();

		// channelValidTime
		fromBytes.next(u32);
		channelValidTime = u32.getValue();

		// ctrlOper
		U16 u16 = new U16();
		fromBytes.next(u16);
		// Same packing as the heartbeat reply: bits 0-1 log mode, 2-3 behavior mode, 4-5
		// statistics mode; temp = 5 (binary 101) gives 1, 1 and 0.
		int temp = (int) u16.getValue();
		reportLogMode = temp & 3;
		reportBehaviorMode = (temp >> 2) & 3;
		reportStatisticsMode = (temp >> 4) & 3;
	}

	public int sizeOf() {
		return size;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("PsRegisterReply").append("@")
				.append(hashCode()).append("[overlayAddress:")
				.append(overlayAddress).append(";domainId=").append(domainId)
				.append(";subDomainId=").append(subDomainId)
				.append(";channelValidTime=").append(channelValidTime)
				.append(";reportLogMode:").append(reportLogMode)
				.append(";reportBehaviorMode:").append(reportBehaviorMode)
				.append(";reportStatisticsMode:").append(reportStatisticsMode)
				.append("]");
		return sb.toString();
	}
}
