/*
 * Declares what a managed network element must provide: integer codes for alarm state, alarm type
 * and alarm level, and the config hooks that NMSSocketListener calls when the agent pushes
 * configuration.
 */
package com.zalmevik.hitv.nms.javaagent;

import com.zalmevik.hitv.nms.javaagent.dto.Param;

import java.util.List;

/**
 * 该接口是待被管网元需要实现的接口
 *
 */
public interface NE {
	
	public static final int CLEAR_ALARM = 0;// 告警清除
	
	public static final int NEW_ALARM = 1;// 新告警
	
    public static final int ALARM_TYPE_EQUPMENT = 1;
	
	public static final int ALARM_TYPE_SERVICE = 2;
	
	public static final int ALARM_TYPE_ERROR = 3;
	
	public static final int ALARM_TYPE_COMMUNICATION = 4;
	
	public static final int ALARM_TYPE_ENVIROMENT = 5;
	
	public static final int ALARM_LEVEL_CRITICAL = 1;
	
	public static final int ALARM_LEVEL_PRIMARY = 2;
	
	public static final int ALARM_LEVEL_SECONDARY = 3;
	
	public static final int ALARM_LEVEL_WARNING = 4;
	
	public static final int ALARM_LEVEL_UNCHECK = 5;

    /**
     * Receives one Param per ConfigItem of a single incoming config message, in item order, with
     * name, type and value copied across.
     */
    public void setConfig(List<Param> paramsList);
    
    public void getConfig();

}
