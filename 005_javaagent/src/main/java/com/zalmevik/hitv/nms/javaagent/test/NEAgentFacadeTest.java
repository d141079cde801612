/*
 * JUnit tests that drive the agent facade rather than check results. One starts an
 * NMSSocketListener on port 9014 with a TestNE, one sends a single alarm, and the rest send
 * parameter lists of different sizes and value lengths through sendConfigParamsWithMaxCount. Every
 * send passes AGENT_IP as its last argument. No test asserts anything, so each passes unless a
 * call throws.
 */
package com.zalmevik.hitv.nms.javaagent.test;

import com.zalmevik.hitv.nms.javaagent.NEAgentFacade;
import com.zalmevik.hitv.nms.javaagent.NMSSocketListener;
import com.zalmevik.hitv.nms.javaagent.TestNE;
import com.zalmevik.hitv.nms.javaagent.dto.Alarm;
import com.zalmevik.hitv.nms.javaagent.dto.Param;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class NEAgentFacadeTest {
	
	/**
	 * Shared by every send test; changing it changes the address argument of all of them.
	 */
	String AGENT_IP = "10.0.64.18";
	
	@Test
	public void testReviceTest(){
		// Only starts the listener; nothing is sent to it or checked, so the test ends once start
		// returns.
		NMSSocketListener  server =
				new NMSSocketListener(9014, new TestNE());
		server.start();
	}
	@Test
	public void sendAlarmTest(){
		// Builds one alarm with fixed sample values and sends it once.
		Alarm alarm=new Alarm();
		
		alarm.setNeId(200);
		alarm.setAlarmId(123456);
		alarm.setAlarmState((short)1);
		alarm.setAlarmLevel((short)1);
		alarm.setAlarmContent("dddddddddddddddddddddddddd");
		alarm.setAlarmTime(12345567890L);
		
		NEAgentFacade.sendAlarm(alarm,AGENT_IP);
	}
	
	@Test
	public void sendConfigParamTest(){
		String neName="CRC";
		int port=9014;
		String neVersion="1";
		
		List<Param> params=new ArrayList<Param>();
		
		
		// Twenty parameters, named ip1110 to ip11119 because the index is appended to "ip111", all
		// with type "s" and the same value.
		for(int i=0;i<20;i++){
			Param param1=new Param();
			param1.setParamName("ip111"+i);
			param1.setParamType("s");
			param1.setParamValue("10.0.0.9");
			params.add(param1);
		}
		
		NEAgentFacade.sendConfigParamsWithMaxCount(neName,port,neVersion,params,AGENT_IP);
	}
	
	@Test
	public void sendOneRegisterTest(){
		String neName="OSS";
		int port=9301;
		String neVersion="1";
		
		List<Param> params=new ArrayList<Param>();
		
		// Reused for every entry; each block assigns a new Param before add, so the list holds
		// distinct objects.
		Param param=null;
		
		param=new Param();
		param.setParamName("DatabaseIP");
		param.setParamType("String");
		param.setParamValue("10.0.64.16");
		params.add(param);
		
		param=new Param();
		param.setParamName("DatabasePort");
		param.setParamType("Number");
		param.setParamValue("1521");
		params.add(param);
		
		param=new Param();
		param.setParamName("SID");
		param.setParamType("String");
		param.setParamValue("hitv");
		params.add(param);
		
		param=new Param();
		param.setParamName("FileServerIP");
		param.setParamType("String");
		param.setParamValue("10.0.64.167");
		params.add(param);
		
		param=new Param();
		param.setParamName("TmpMediaDir");
		param.setParamType("String");
		param.setParamValue("/data/Content/tmpmedia");
		params.add(param);
		
		NEAgentFacade.sendConfigParamsWithMaxCount(neName,port,neVersion,params,AGENT_IP);
		
	}
	
	@Test
	public void sendManyRegisterTest(){
		String neName="OSS";
		int port=9301;
		String neVersion="1";
		
		List<Param> params=new ArrayList<Param>();
		
		Param param=null;
		
		// The same five entries as sendOneRegisterTest followed by four more, nine in all.
		param=new Param();
		param.setParamName("DatabaseIP");
		param.setParamType("String");
		param.setParamValue("10.0.64.16");
		params.add(param);
		
		param=new Param();
		param.setParamName("DatabasePort");
		param.setParamType("Number");
		param.setParamValue("1521");
		params.add(param);
		
		param=new Param();
		param.setParamName("SID");
		param.setParamType("String");
		param.setParamValue("hitv");
		params.add(param);
		
		param=new Param();
		param.setParamName("FileServerIP");
		param.setParamType("String");
		param.setParamValue("10.0.64.167");
		params.add(param);
		
		param=new Param();
		param.setParamName("TmpMediaDir");
		param.setParamType("String");
		param.setParamValue("/data/Content/tmpmedia");
		params.add(param);
		
		param=new Param();
		param.setParamName("RAC");
		param.setParamType("String");
		param.setParamValue("FALSE");
		params.add(param);
		
		param=new Param();
		param.setParamName("DatabaseIP1");
		param.setParamType("String");
		param.setParamValue("10.0.64.1");
		params.add(param);
		
		param=new Param();
		param.setParamName("DatabasePort1");
		param.setParamType("Number");
		param.setParamValue("1521");
		params.add(param);
		
		
		param=new Param();
		param.setParamName("ServiceName");
		param.setParamType("String");
		param.setParamValue("hitv");
		params.add(param);
		
		NEAgentFacade.sendConfigParamsWithMaxCount(neName,port,neVersion,params,AGENT_IP);
		
	}
	
	@Test
	public void testConfigParamWithMaxCount(){
		// Seven entries, port1 to port7 with values "1" to "7", sent under the name CRC and port
		// 9014.
		String neName="CRC";
		int port=9014;
		String neVersion="1";
		
		List<Param> params=new ArrayList<Param>();
		
		Param param1=new Param();
		param1.setParamName("port1");
		param1.setParamType("s");
		param1.setParamValue("1");
		params.add(param1);
		
		Param param2=new Param();
		param2.setParamName("port2");
		param2.setParamType("s");
		param2.setParamValue("2");
		params.add(param2);
		
		Param param3=new Param();
		param3.setParamName("port3");
		param3.setParamType("s");
		param3.setParamValue("3");
		params.add(param3);
		
		Param param4=new Param();
		param4.setParamName("port4");
		param4.setParamType("s");
		param4.setParamValue("4");
		params.add(param4);
		
		Param param5=new Param();
		param5.setParamName("port5");
		param5.setParamType("s");
		param5.setParamValue("5");
		params.add(param5);
		
		Param param6=new Param();
		param6.setParamName("port6");
		param6.setParamType("s");
		param6.setParamValue("6");
		params.add(param6);
		
		Param param7=new Param();
		param7.setParamName("port7");
		param7.setParamType("s");
		param7.setParamValue("7");
		params.add(param7);
		
		NEAgentFacade.sendConfigParamsWithMaxCount(neName,port,neVersion,params,AGENT_IP);
	}
	
	@Test
	public void sendLongRegisterTest(){
		String neName="OSS";
		int port=9301;
		String neVersion="1";
		
		// A 512-character run of 'b' that the loop cuts into 128-character values.
		StringBuffer sb=new StringBuffer();
		for(int i=0;i<512;i++){
			sb.append("b");
		}
		
		List<Param> params=new ArrayList<Param>();
		
		Param param=null;
		int startIndex=0;
		// Each pass moves startIndex by 128. The loop stops once startIndex 512 reaches the
		// string's length.
		for(int i=0;i<5 && startIndex<sb.length();i++){
			param=new Param();
			// Every entry shares the name DatabaseIP, so the list carries duplicate names.
			param.setParamName("DatabaseIP");
			param.setParamType("String");
			// startIndex takes 0, 128, 256 and 384, so the end index never passes 512, four
			// entries are added, and the i<5 bound never ends the loop.
			param.setParamValue(sb.substring(startIndex, startIndex+128));
			params.add(param);
			
			startIndex=startIndex+128;
		}
		
		NEAgentFacade.sendConfigParamsWithMaxCount(neName,port,neVersion,params,AGENT_IP);
		
	}
}
