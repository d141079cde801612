/*
 * Repeats NE's alarm state, type and level codes as a class, so callers can use them without
 * implementing NE. Its main method starts a listener on port 9014 with a TestNE handler.
 */
package com.zalmevik.hitv.nms.javaagent;

public class NEConstant {
	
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

	
	public NEConstant(){
		
	}
	
	public static void main(String[] args) {
		// The listener thread runs until the process ends, so main returns while the JVM keeps
		// serving.
		NMSSocketListener server = new NMSSocketListener(9014,new TestNE());  
		server.start();
	}

}
