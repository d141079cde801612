/*
 * Serializes an app-statistics report into one binary buffer: sizeOf sizes the buffer from the app
 * count, and toBytes writes a header followed by one record per entry in apps. The header is the
 * inherited sessionId as 64 bits, then subscriberId, the app count, type and timestamp as 32 bits
 * each. Each record is the 64-bit appId, the version text in 20 bytes and 4 reserved bytes. apps
 * must be non-null before toBytes or sizeOf is called.
 */
package com.zalmevik.hitv.service.udp.psstatistic;

import com.zalmevik.hitv.appstore.service.aidl.HiPadApp;
import com.zalmevik.hitv.service.c2j.Struct;
import com.zalmevik.hitv.service.c2j.ToBytes;
import com.zalmevik.hitv.service.c2j.cTypes.U32;
import com.zalmevik.hitv.service.c2j.cTypes.U64;
import com.zalmevik.hitv.service.c2j.cTypes.U8;
import com.zalmevik.hitv.service.common.AbstractSender;
import com.zalmevik.hitv.service.log.LogManager;

import java.util.List;

public class PsAppStatisticSender extends AbstractSender {
	
	public static final int TYPE_FULL_PRIMARY = 0;//全量监控（主）
	public static final int TYPE_FULL_SLAVE = 1;//全量监控(辅)
	public static final int TYPE_INCREMENTAL = 2;//增量监控
	public static final int TYPE_DECREMENTAL = 3;//减量监控
	
	public List<HiPadApp> apps; //应用信息列表,不能超过sizeof(appUnit)*43的大小。
	public Long subscriberId;	//用户ID
	public int type; 			//上报类型（0：全量主，1：全量辅，2：增量，3：减量）
	public Long timestamp;		//时间戳
	private final static U8[] _reserved = new U8[4];
	/**
	 * Header bytes: one 64-bit field plus four 32-bit fields, 8 + 16 = 24.
	 */
	public final static int size = 1*8+4*4;
	/**
	 * Bytes per app record: 8 + 20 + 4 = 32, so three apps make a 24 + 3*32 = 120 byte buffer.
	 */
	public final static int appUnitSize = 1*8+1*20+1*4;
	public static final int MAXAPPSIZE = 43;
	static{
		fillReserved(_reserved);
	}
	@Override
	public byte[] toBytes() {
		ToBytes tb = new ToBytes(sizeOf());
		U64 u64 = new U64(sessionId);
		tb.next(u64);
		
		U32 u32 = new U32(subscriberId);
		tb.next(u32);
		
		// The count written here comes from apps.size(), the same value sizeOf uses, so the header
		// count and the record loop below agree.
		u32.setValue(apps.size());
		tb.next(u32);
		
		u32.setValue(type);
		tb.next(u32);
		
		u32.setValue(timestamp);
		tb.next(u32);
		
		
		for(int i=0;i<apps.size();i++){
			HiPadApp app = apps.get(i);
			LogManager.debug("PsAppStatisticSender", app.toString());
			u64 = new U64(app.appId);
			tb.next(u64);
			tb.next(getVersion(app.appVersion));
			tb.next(_reserved);
		}
		
		return tb.next();
	}
	
	/**
	 * Builds the fixed 20-slot version field; each slot gets its own U8 before Struct.arrayCopy
	 * copies the version characters in.
	 */
	private U8[] getVersion(String version){
		int versionSize = 20;
		U8[] versionBytes = new U8[versionSize];
		for(int i=0;i<versionSize;i++){
			versionBytes[i] = new U8();
		}
		Struct.arrayCopy(version.toCharArray(), versionBytes);
		return versionBytes;
	}
	
	@Override
	public int sizeOf() {
		return size + appUnitSize*apps.size();
	}
	@Override
	public String toString(){
		return new StringBuffer("PsAppStatisticSender@").append(hashCode()).
				append("[sessionId=").append(sessionId).append(";subscriberId=").append(subscriberId)
				.append(", type=").append(type).append(", timestamp").append(timestamp)
				.append(", apps.size=").append(apps==null? -1:apps.size()).append("]").toString();
	}
}
