/*
 * Decodes the server's heartbeat reply from a raw byte buffer into public fields: subscriber id,
 * next heartbeat delay, standard time, microseconds, time zone and three two-bit report modes.
 * fromBytes logs the buffer as hex, then reads the values in wire order, so the read sequence must
 * match the sender's layout exactly.
 */
package com.zalmevik.hitv.service.udp.psheart;

import com.zalmevik.hitv.service.c2j.FromBytes;
import com.zalmevik.hitv.service.c2j.cTypes.S32;
import com.zalmevik.hitv.service.c2j.cTypes.U16;
import com.zalmevik.hitv.service.c2j.cTypes.U32;
import com.zalmevik.hitv.service.common.AbstractReply;
import com.zalmevik.hitv.service.common.AbstractStruct;
import com.zalmevik.hitv.service.log.LogManager;

public class PsHeartBeatReply extends AbstractReply{

    /**
     * Fixed reply length reported by sizeOf; fromBytes reads 22 bytes from its start (four U32,
     * one S32, one U16).
     */
    public static final int size = 124;
    public Long subscriberId;	/** 服务端下发用户ID */
    public Long nextHeartTime;	/** 服务方限制体验端第一次上行心跳的最小时延，单位毫秒 */
    public Long standartTime;	/** 标准时间 */
    public Long microSecond;	/** 微妙 */
    public Long timeZone;	/** 时区 */
    //以下字段为：日志上报（2bit）、行为统计上报（2bit）、状态统计上报（2bit）
    public int reportLogMode;//日志上报参数 0 不上报，1每天进行汇总上报，2即时上报
    public int reportBehaviorMode;//行为统计上报参数0 不上报，1每天进行汇总上报，2即时上报
    public int reportStatisticsMode;//状态统计上报参数 0不上报，1每天进行汇总上报，2即时上报

    public void fromBytes(byte[] buffer) {
        LogManager.debug("PsHeartBeatReply", AbstractStruct.bytes2HexString(buffer));
    	FromBytes fromBytes = new FromBytes(buffer);
    	
    	// One U32 holder is refilled by each next call, so each value is copied out with getValue
    	// before the following read.
    	U32 u32 = new U32();
    	fromBytes.next(u32);
    	subscriberId = u32.getValue();
    	
    	fromBytes.next(u32);
    	nextHeartTime = u32.getValue();
    	
    	fromBytes.next(u32);
    	standartTime = u32.getValue();

    	fromBytes.next(u32);
    	microSecond = u32.getValue();

    	// The time zone is read as signed, so negative offsets keep their sign.
    	S32 s32 = new S32();
    	fromBytes.next(s32);
    	timeZone = s32.getValue();
    	
    	U16 u16 = new U16();
    	fromBytes.next(u16);
    	// The flag word packs three two-bit fields from the low end: log mode in bits 0-1,
    	// behavior mode in bits 2-3, statistics mode in bits 4-5; higher bits are ignored. For
    	// example 0x26 (binary 100110) gives log 2, behavior 1, statistics 2.
    	int temp = (int) u16.getValue();
    	reportLogMode = temp & 3;
    	reportBehaviorMode = (temp >> 2) & 3;
    	reportStatisticsMode = (temp >> 4) & 3;
    }

    public int sizeOf() {
        return size;
    }

    public String toString() {
        StringBuffer sb=new StringBuffer("PsHeartBeatReply").append("@")
                                        .append(hashCode())
                                        .append("[subscriberId:")
                                        .append(subscriberId)
                                        .append(";nextHeartTime:")
                                        .append(nextHeartTime)
                                        .append(";standartTime:")
                                        .append(standartTime)
                                        .append(";microSecond:")
                                        .append(microSecond)
                                        .append(";timeZone:")
                                        .append(timeZone)
                                        .append(";reportLogMode:")
                                        .append(reportLogMode)
                                        .append(";reportBehaviorMode:")
                                        .append(reportBehaviorMode)
                                        .append(";reportStatisticsMode:")
                                        .append(reportStatisticsMode)
                                        .append("]");
        
        return sb.toString();
    }

}
