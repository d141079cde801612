/*
 * Encodes a batch of per-app behavior records into one fixed-layout binary message for the UDP
 * sender framework built on AbstractSender. A 40-byte header (session id, subscriber id, app
 * count, type, timestamp and reserved entries) is followed by one 40-byte record per HiPadApp, so
 * sizeOf and the write order in toBytes must change together. The apps list must be non-null
 * before sizeOf or toBytes is called; only toString handles null.
 */
package com.zalmevik.hitv.service.udp.psbehavior;

import com.zalmevik.hitv.appstore.service.aidl.HiPadApp;
import com.zalmevik.hitv.service.c2j.ToBytes;
import com.zalmevik.hitv.service.c2j.cTypes.U16;
import com.zalmevik.hitv.service.c2j.cTypes.U32;
import com.zalmevik.hitv.service.c2j.cTypes.U64;
import com.zalmevik.hitv.service.c2j.cTypes.U8;
import com.zalmevik.hitv.service.common.AbstractSender;
import com.zalmevik.hitv.service.log.LogManager;

import java.util.List;

public class PsBehaviorGroupSender extends AbstractSender{
	public static final long BEHAVIOR_APP_ACTION_IN_USE = 1;
	public static final long BEHAVIOR_APP_ACTION_DOWNLOAD = 2;
	public static final long BEHAVIOR_TYPE_APP_ACTION = 7;
	public static final long BEHAVIOR_TYPE_STOP = 1;

    public static final int size = 40;
    /**
     * Each record is 4 + 4 + 8 + 4 bytes of fields plus the 20 entries of _reserved1, which makes
     * 40.
     */
    public static final int appUnitSize = 40;
    public static final int MAXAPPSIZE = 30;
    
    public Long subscriberId;
    public int type;
    public Long timestamp;
    public List<HiPadApp> apps;

    /**
     * Built once in the static initializer and shared by every instance, so all messages write the
     * same reserved entries.
     */
    private static final U8[] _reserved = new U8[20];
    private static final U8[] _reserved1 = new U8[20];
    
    /** 新提交的完整的行为数据（主服务器） */
    public static final int TYPE_FULL_PRIMARY = 0; 
    /** 新提交的完整的行为数据（从服务器） */
    public static final int TYPE_FULL_SLAVE = 1;
    /** 代理收集汇总后的新增数据 */
    public static final int TYPE_INCREMENTAL = 2;
    /** 代理在指定的时间间隔内没有增量数据需要合并提交时，又再次提交的保活数据 */
    public static final int TYPE_DECREMENTAL = 3;
    
    public PsBehaviorGroupSender(){
    	
    }
    
    public PsBehaviorGroupSender(Long subscriberId, int type, List<HiPadApp> apps) {
        this.subscriberId = subscriberId;
        this.type = type;
        this.apps = apps;
    }
    
    static {
    	fillReserved(_reserved);
    	fillReserved(_reserved1);
    }

    public String toString() {
        return new StringBuffer("PsBehaviorGroupSender").append("@")
                .append(hashCode())
                .append("[sessionId=")
                .append(sessionId)
                .append(";subscriberId=")
                .append(subscriberId)
                .append(", type=")
                .append(type)
                .append(", timestamp=")
                .append(timestamp)
                .append(", apps.size=")
                .append(apps == null ? -1 : apps.size())
                .append("]")
                .toString();
    }

    public int sizeOf() {
        // Total length is the header plus one record per app: with 3 apps, 3 * 40 + 40 = 160
        // bytes. A null apps list makes this throw NullPointerException.
        return apps.size() * appUnitSize + size;
    }

    public byte[] toBytes() {
        ToBytes toByteClass = new ToBytes(sizeOf());
        U64 u64 = new U64(sessionId);
        toByteClass.next(u64);
        
        U32 u32 = new U32(subscriberId);
        toByteClass.next(u32);
        
        // The count comes from apps.size() at encode time, so it matches the number of records the
        // loop writes.
        U16 u16 = new U16(apps.size());
        toByteClass.next(u16);
        
        U8 u8 = new U8(type);
        toByteClass.next(u8);
        
        toByteClass.next(_u8);
        
        // One U32 holder is reused, so each value is written with next before setValue changes it
        // again. Neither constructor sets timestamp, so callers assign it before encoding.
        u32.setValue(timestamp);
        toByteClass.next(u32);
        
        toByteClass.next(_reserved);
        U64 u64_appId = new U64();
        for(int i = 0;i < apps.size();i++){
 
        	HiPadApp option = apps.get(i);                       
        	LogManager.debug("PsBehaviorGroupSender", option.toString());
        	u32.setValue(option.behaviorType);
        	toByteClass.next(u32);
        	u32.setValue(option.behavior);
        	toByteClass.next(u32);
        	u64_appId.setValue(option.appId);
        	toByteClass.next(u64_appId);
        	// The fourth field of every record is written as zero.
        	u32.setValue(0);
        	toByteClass.next(u32);
        	toByteClass.next(_reserved1);
        }
        
        byte[] ret = toByteClass.next();
        return ret;
    }
}
