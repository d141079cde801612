package com.zalmevik.hitv.nms.javaagent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Test;

import com.zalmevik.hitv.nms.javaagent.dto.Alarm;
import com.zalmevik.hitv.nms.javaagent.dto.Param;
import com.zalmevik.hitv.nms.javaagent.msg.body.ReplyMsgBody;
import com.zalmevik.hitv.nms.javaagent.msg.head.PacketHead;
import com.zalmevik.hitv.nms.javaagent.msg.message.ReplyMsg;

import stubs.NmsNetns;

/** The NE agent's two jobs against the stand-in NMS agent, which runs in its own network namespace. */
public class NEAgentJobsTest {

	private Process agent;
	private final BlockingQueue<String> agentSays = new LinkedBlockingQueue<String>();

	private void startAgent(String... args) throws Exception {
		agent = NmsNetns.start(args);
		final BufferedReader in = new BufferedReader(new InputStreamReader(agent.getInputStream()));
		Thread t = new Thread() {
			public void run() {
				try {
					for (String line; (line = in.readLine()) != null;) {
						agentSays.add(line);
					}
				} catch (Exception e) {
					agentSays.add(e.toString());
				}
			}
		};
		t.setDaemon(true);
		t.start();
		awaitAgent("listening");
	}

	private String awaitAgent(String part) throws InterruptedException {
		List<String> other = new ArrayList<String>();
		for (String line; (line = agentSays.poll(15, TimeUnit.SECONDS)) != null; other.add(line)) {
			if (line.contains(part)) {
				return line;
			}
		}
		fail("the stand-in never said " + part + ", only " + other);
		return null;
	}

	@After
	public void stopAgent() throws Exception {
		if (agent != null) {
			agent.destroy();
			agent.waitFor(5, TimeUnit.SECONDS);
		}
	}

	@Test
	public void listenerAnswersHeartbeatGetAndSetConfig() throws Exception {
		final BlockingQueue<String> logged = new LinkedBlockingQueue<String>();
		Logger.getLogger(NEAgentFacade.class).addAppender(new AppenderSkeleton() {
			protected void append(LoggingEvent e) {
				logged.add(String.valueOf(e.getMessage()));
			}
			public void close() {
			}
			public boolean requiresLayout() {
				return false;
			}
		});
		NEConstant.main(new String[0]);
		startAgent(NmsNetns.HOST_IP, "9014", "logLevel:S=debug", "interval:N=30");
		assertTrue(awaitAgent("heartbeat (5)").endsWith("errorCode=0 \"" + ReplyMsgBody.NE_REPLY_AGENT_HEART_BEAT + "\""));
		assertTrue(awaitAgent("get-config (6)").endsWith("errorCode=0 \"" + ReplyMsgBody.NE_REPLY_AGENT_CONFIG_GET + "\""));
		assertTrue(awaitAgent("set-config (4)").endsWith("errorCode=0 \"" + ReplyMsgBody.NE_REPLY_AGENT_CONFIG_SET + "\""));
		for (String m = ""; !"begin set config".equals(m);) {
			m = logged.poll(5, TimeUnit.SECONDS);
			assertTrue("TestNE.setConfig was not reached", m != null);
		}
	}

	@Test
	public void facadeCallsAreAcknowledged() throws Exception {
		startAgent();
		Alarm alarm = new Alarm();
		alarm.setNeId(3);
		alarm.setAlarmId(41);
		alarm.setAlarmState((short) NE.NEW_ALARM);
		alarm.setAlarmLevel((short) NE.ALARM_LEVEL_WARNING);
		alarm.setAlarmContent("disk almost full");
		assertTrue(NEAgentFacade.sendAlarm(alarm, NmsNetns.AGENT_IP));
		assertTrue(awaitAgent("alarm").startsWith("alarm neId=3 alarmId=41 state=1 level=4 \"disk almost full\""));

		List<Param> params = new ArrayList<Param>();
		for (int i = 0; i < 7; i++) {
			Param p = new Param();
			p.setParamName("p" + i);
			p.setParamType("S");
			p.setParamValue("v" + i);
			params.add(p);
		}
		assertTrue(NEAgentFacade.sendConfigParamsWithMaxCount("ne1", 9014, "1.0", params, NmsNetns.AGENT_IP));
		assertTrue(awaitAgent("config").contains("sendIndex=1 items=[p0:S=v0, p1:S=v1, p2:S=v2, p3:S=v3, p4:S=v4]"));
		assertTrue(awaitAgent("config").contains("sendIndex=0 items=[p5:S=v5, p6:S=v6]"));

		assertTrue(NEAgentFacade.sendConfigParamsOneByOne("ne1", 9014, "1.0", params.subList(0, 2), NmsNetns.AGENT_IP));
		assertTrue(awaitAgent("config").contains("config ne=ne1 port=9014 version=1.0 sendIndex=1 items=[p0:S=v0]"));
		assertTrue(awaitAgent("config").contains("sendIndex=0 items=[p1:S=v1]"));
	}

	@Test
	public void aReplyWithAnErrorCodeMakesTheCallFail() throws Exception {
		final DatagramSocket agentHere = new DatagramSocket(NEAgentFacade.ALARM_SEND_PORT, InetAddress.getByName("127.0.0.1"));
		try {
			new Thread() {
				public void run() {
					try {
						DatagramPacket p = new DatagramPacket(new byte[1024], 1024);
						agentHere.receive(p);
						ReplyMsg reply = new ReplyMsg(new byte[128]);
						reply.getPacketHead().setMsgNo(new PacketHead(p.getData()).getMsgNo());
						reply.getMsgHead().setErrorCode(5);
						agentHere.send(new DatagramPacket(reply.getBytes(), 128, p.getSocketAddress()));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();
			assertFalse(NEAgentFacade.sendAlarm(new Alarm(), "127.0.0.1"));
		} finally {
			agentHere.close();
		}
	}
}
