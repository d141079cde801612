/*
 * Encodes the device registration request as a fixed 584-byte message: session id, subscriber id,
 * device type, fixed-width device id and version strings, NAT address and mask, language and
 * device ability strings, then reserved entries. toBytes writes the fields in layout order into a
 * buffer of exactly size bytes, so the field widths and the reserved length must stay consistent.
 */
package com.zalmevik.hitv.service.udp.psregister;

import com.zalmevik.hitv.service.c2j.Bytable;
import com.zalmevik.hitv.service.c2j.ToBytes;
import com.zalmevik.hitv.service.c2j.cTypes.U32;
import com.zalmevik.hitv.service.c2j.cTypes.U64;
import com.zalmevik.hitv.service.c2j.cTypes.U8;
import com.zalmevik.hitv.service.common.AbstractSender;

public class PsRegisterSender extends AbstractSender {

    public Long subscriberId; // 服务端下发用户ID
    /**
     * The same for every instance and written as a 32-bit value.
     */
    public final Long deviceType = 6L; // 设备类型
    public String deviceId;
    public String stbVersion = ""; // 发送空值
    public String natIp;
    public String natMask;
    /**
     * Default kept by the first two constructors; toBytes writes it into a 16-byte field.
     */
    public String languageAbility = "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
    /**
     * Default kept by the first two constructors; toBytes writes it into a 256-byte field.
     */
    public String deviceAbility = "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF" +
    							  "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF" +
    							  "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF" +
								  "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF" +
								  "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF" +
								  "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF" +
								  "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF" +
								  "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";

    public static int size = 584;
    
    /**
     * The fields before the reserved part take 8 + 4 + 4 + 16 + 16 + 4 + 4 + 16 + 256 = 328 bytes,
     * leaving 584 - 328 = 256 reserved entries; changing any field width means changing this
     * count.
     */
    private static U8[] _reserved = new U8[size - 328];


    static {
    	fillReserved(_reserved);
    }
    
    public PsRegisterSender(){
    	
    }
    
    /**
     * Keeps the empty stbVersion and the default ability strings.
     */
    public PsRegisterSender(Long subscriberId, String deviceId, String natIp, String natMask) {
        this.subscriberId = subscriberId;
        this.deviceId = deviceId;
        this.natIp = natIp;
        this.natMask = natMask;
    }

    public PsRegisterSender(Long subscriberId, String deviceId, String stbVersion, String natIp, String natMask, String languageAbility, String deviceAbility) {
        this.subscriberId = subscriberId;
        this.deviceId = deviceId;
        this.stbVersion = stbVersion;
        this.natIp = natIp;
        this.natMask = natMask;
        this.languageAbility = languageAbility;
        this.deviceAbility = deviceAbility;
    }

    public byte[] toBytes() {

    	ToBytes toByteClass = new ToBytes(size);
        // sessionId is not declared here; it comes from AbstractSender.
        Bytable sessionIdValue = new U64(sessionId);
        toByteClass.next(sessionIdValue);
        
        Bytable u32Value = new U32(subscriberId);
        toByteClass.next(u32Value);

        u32Value = new U32(deviceType);
        toByteClass.next(u32Value);
        
        // The second argument is the field width; widths of 16, 16, 16 and 256 make up the 328
        // bytes counted for _reserved.
        toByteClass.next(string2ByteArray(deviceId, 16));
        toByteClass.next(string2ByteArray(stbVersion, 16));
 
        // natIp and then natMask go through the inherited ip2U32 to 32-bit values, address first
        // and mask second.
        u32Value = ip2U32(natIp);
        toByteClass.next(u32Value);
        
        u32Value = ip2U32(natMask);
        toByteClass.next(u32Value);

        toByteClass.next(string2ByteArray(languageAbility, 16));
        toByteClass.next(string2ByteArray(deviceAbility, 256));

        toByteClass.next(_reserved);

        return toByteClass.next();
    }

    public int sizeOf() {
        return size;
    }

    public String toString() {
        return new StringBuffer("PsRegisterSender").append("@")
                                                   .append(hashCode())
                                                   .append("[sessionId=")
                                                   .append(sessionId)
                                                   .append(";subscriberId=")
                                                   .append(subscriberId)
                                                   .append(", deviceType=")
                                                   .append(deviceType)
                                                   .append(", deviceId=")
                                                   .append(deviceId)
                                                   .append(", stbVersion=")
                                                   .append(stbVersion)
                                                   .append(", natIp=")
                                                   .append(natIp)
                                                   .append(", natMask=")
                                                   .append(natMask)
                                                   .append(", languageAbility=")
                                                   .append(languageAbility)
                                                   .append(", deviceAbility=")
                                                   .append(deviceAbility)
                                                   .append("]")
                                                   .toString();
    }
}
