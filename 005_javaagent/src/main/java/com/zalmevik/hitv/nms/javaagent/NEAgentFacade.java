/*
 * Builds and sends UDP messages between a network element and its management agent. The public
 * methods fill a PacketHead, a MsgHead carrying the message id, and a typed body. They then pass
 * the message to one of two private senders. The reply senders fire one datagram and return. Alarm
 * and config sends wait for a ReplyMsg and treat a timeout or a non-zero error code as failure.
 * Config parameters go out either one per message or in batches of up to five. The agent links a
 * split sequence through each body's sendIndex flag.
 */
package com.zalmevik.hitv.nms.javaagent;

import com.zalmevik.hitv.nms.javaagent.dto.Alarm;
import com.zalmevik.hitv.nms.javaagent.dto.Param;
import com.zalmevik.hitv.nms.javaagent.msg.AgentMsg;
import com.zalmevik.hitv.nms.javaagent.msg.body.AlarmMsgBody;
import com.zalmevik.hitv.nms.javaagent.msg.body.ConfigItem;
import com.zalmevik.hitv.nms.javaagent.msg.body.ConfigMsgBody;
import com.zalmevik.hitv.nms.javaagent.msg.body.ReplyMsgBody;
import com.zalmevik.hitv.nms.javaagent.msg.head.MsgHead;
import com.zalmevik.hitv.nms.javaagent.msg.head.PacketHead;
import com.zalmevik.hitv.nms.javaagent.msg.message.AlarmMsg;
import com.zalmevik.hitv.nms.javaagent.msg.message.ConfigMsg;
import com.zalmevik.hitv.nms.javaagent.msg.message.ReplyMsg;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.List;

import org.apache.log4j.Logger;

public class NEAgentFacade {
	
	private static Logger log = Logger.getLogger(NEAgentFacade.class);
	
	/**
	 * Destination port for alarm messages; config traffic in this class goes to CONFIG_SEND_PORT
	 * instead.
	 */
	public static final int ALARM_SEND_PORT = 6020;

	public static final int CONFIG_SEND_PORT = 9001;

	public static final int PARAM_SEND_PORT = 9001;
	
	public static final int HEARTBEAT_REPLY_PORT = 9001;

	
	/**
	 * Milliseconds sendMsgToAgent waits for the agent's reply before giving up and returning
	 * false.
	 */
	public static final int REPLY_TIME_OUT = 10000;
	
	/**
	 * Upper bound on how many params sendConfigParamsWithMaxCount sends; entries past this index
	 * are not sent at all.
	 */
	public static final int MAX_CONFIG_NUM = 10;
	
	/**
	 * 发送回复消息到agent，采用UDP协议，不等待应答
	 * @param msg
	 * @param agentIp
	 * @param port
	 */
    private static boolean sendReplyMsgToAgent(ReplyMsg msg, String agentIp, int port){
		// Returns true once the datagram is handed to the socket; nothing is read back, so
		// delivery is not confirmed.
		DatagramSocket sendSocket = null;
		try {
	        // The local socket is bound to the same number as the destination port, so the reply
	        // leaves from that port; if the port is already bound locally the constructor throws
	        // and the method returns false.
	        sendSocket = new DatagramSocket(port);
	        byte[] buf = null;
	        buf = msg.getBytes();

	        InetAddress ip = InetAddress.getByName(agentIp);
	        
	        DatagramPacket sendPacket = new DatagramPacket(buf, buf.length, ip, port);
	                        
			sendSocket.send(sendPacket);
		} catch (Exception ex){
			log.error(ex.getMessage());
			return false;
		} finally {
			if (sendSocket != null) {
				sendSocket.close();
			}
		}
		return true;
    }
	
	
	/**
	 * 发送消息到agent，采用UDP协议，并等待应答
	 * @param msg
	 * @param agentIp
	 * @param port
	 */
    private static boolean sendMsgToAgent(AgentMsg msg, String agentIp, int port){
    	// Returns true only if a reply arrives within REPLY_TIME_OUT, parses, and carries error
    	// code 0; any exception, including the receive timeout, yields false.
    	DatagramSocket sendSocket = null;
    	try {
	        // An unbound ephemeral port is used so the agent's reply comes back to this same
	        // socket for the receive below.
	        sendSocket = new DatagramSocket();
	        byte[] buf = null;
	        buf = msg.getBytes();

	        InetAddress ip = InetAddress.getByName(agentIp);
	        
	        DatagramPacket sendPacket = new DatagramPacket(buf, buf.length, ip, port);
	        
			sendSocket.send(sendPacket);
			// A reply longer than 1024 bytes is cut to the buffer size by DatagramSocket, so
			// ReplyMsg would see a truncated message.
			byte[] getBuf = new byte[1024];
	        DatagramPacket getPacket = new DatagramPacket(getBuf, getBuf.length);
	        sendSocket.setSoTimeout(REPLY_TIME_OUT);
	        sendSocket.receive(getPacket);
	        
	        // getData returns the whole 1024-byte buffer, so only the first getLength bytes are
	        // copied out before parsing.
	        byte[] replyBytes = new byte[getPacket.getLength()];
	        System.arraycopy(getPacket.getData(), 0, replyBytes, 0, getPacket.getLength());
	        ReplyMsg reply = new ReplyMsg(replyBytes);
	        String content = reply.getMsgBody().getContent();
	        log.info("Reply:"+content);
	        if (reply.getMsgHead().getErrorCode() != 0) {
	        	return false;
	        }
		} catch (Exception ex){
			log.error(ex.getMessage());
			return false;
		} finally {
			if (sendSocket != null) {
				sendSocket.close();
			}
		}
		return true;
    }

	/**
	 * 回复获取网元状态的命令
	 * @param msgNo
	 * @param agentIp
	 * @param port
	 * @return
	 */
	public static boolean replyAgentGetStat(long msgNo, String agentIp, int port){
		// The request's message number is echoed so the agent can match this heartbeat answer to
		// its query; the reply goes back to the caller-given port.
		PacketHead head = new PacketHead();
		head.setMsgNo(msgNo);
		MsgHead msgHead = new MsgHead();
		msgHead.setMsgId(MsgHead.MSG_ID_HEART_BEAT);
		ReplyMsgBody msgBody = new ReplyMsgBody();
		msgBody.setContent("hi, I'm online");
		ReplyMsg retMsg = new ReplyMsg();
		retMsg.setPacketHead(head);
		retMsg.setMsgHead(msgHead);
		retMsg.setMsgBody(msgBody);
		return sendReplyMsgToAgent(retMsg, agentIp, port);
	}
	
	/**
	 * Only acknowledges the request; no config items are included in this reply.
	 */
	public static boolean replyAgentGetConfig (long msgNo, String agentIp) {
		PacketHead head = new PacketHead();
		head.setMsgNo(msgNo);
		MsgHead msgHead = new MsgHead();
		msgHead.setMsgId(MsgHead.MSG_ID_CONFIG_GET);
		ReplyMsgBody msgBody = new ReplyMsgBody();
		msgBody.setContent("hi, I'm online, and will send the config later!");
		ReplyMsg reply = new ReplyMsg();
		reply.setPacketHead(head);
		reply.setMsgHead(msgHead);
		reply.setMsgBody(msgBody);
		return sendReplyMsgToAgent(reply, agentIp, CONFIG_SEND_PORT);
	}
	
	/**
	 * Argument order is (agentIp, msgNo), the reverse of replyAgentGetConfig, so callers must not
	 * swap them.
	 */
	public static boolean replyAgentSetConfig(String agentIp, long msgNo){
		PacketHead head = new PacketHead();
		head.setMsgNo(msgNo);
		MsgHead msgHead = new MsgHead();
		msgHead.setMsgId(MsgHead.MSG_ID_CONFIG);
        ReplyMsgBody msgBody = new ReplyMsgBody();
        msgBody.setContent("set config ok");
        ReplyMsg reply = new ReplyMsg();
        reply.setPacketHead(head);
        reply.setMsgHead(msgHead);
        reply.setMsgBody(msgBody);
        return sendReplyMsgToAgent(reply, agentIp, CONFIG_SEND_PORT);
	}

	public static boolean sendAlarm(Alarm alarm, String agentIp) {
		PacketHead head = new PacketHead();
		// The message number is the current time in milliseconds, so two alarms sent in the same
		// millisecond share a number.
		head.setMsgNo(System.currentTimeMillis());
		MsgHead msgHead = new MsgHead();
		msgHead.setMsgId(MsgHead.MSG_ID_ALARM);
		AlarmMsgBody msgBody = new AlarmMsgBody();
		msgBody.setNeId(alarm.getNeId());
		msgBody.setAlarmId(alarm.getAlarmId());
		msgBody.setAlarmState(alarm.getAlarmState());
		msgBody.setAlarmLevel(alarm.getAlarmLevel());
		msgBody.setAlarmContent(alarm.getAlarmContent());
		msgBody.setAlarmTime(alarm.getAlarmTime());
		msgBody.setAlarmClearTime(alarm.getAlarmClearTime());

		AlarmMsg alarmMsg = new AlarmMsg();
		alarmMsg.setPacketHead(head);
		alarmMsg.setMsgHead(msgHead);
		alarmMsg.setMsgBody(msgBody);
		// Unlike the reply methods, this waits for the agent's acknowledgement and reports failure
		// if none arrives.
		return sendMsgToAgent(alarmMsg, agentIp, ALARM_SEND_PORT);
	}
	
	/**
	 * Send config params to nms agent
	 * @return
	 */
	public static boolean sendConfigParamsOneByOne(String neName,int port,String neVersion,List<Param> params, String agentIp) {
		// The same PacketHead, MsgHead and ConfigMsgBody objects are reused and mutated for every
		// message, so each message's fields are set just before its send.
		log.info("ne =" + neName +" ,params num==" + params.size() + " and send params with 1 item per ");
		PacketHead head = new PacketHead();
		MsgHead msgHead = new MsgHead();
		msgHead.setMsgId(MsgHead.MSG_ID_CONFIG);
		ConfigMsgBody msgBody = new ConfigMsgBody();
		msgBody.setNeName(neName);
		msgBody.setPrivatePort(port);
		msgBody.setNeVersion(neVersion);
		msgBody.setNeIp(agentIp);
		
		// 没有参数需要配置，也发一个命令
		if (params.size() == 0) {
			ConfigMsg config = new ConfigMsg();
			config.setPacketHead(head);
			config.setMsgHead(msgHead);
			config.setMsgBody(msgBody);
			// An empty list still produces one message with zero items and sendIndex 0, so the
			// agent learns the element's name, port, version and IP.
			msgBody.setConfigContentCount((short)0);
			msgBody.setSendIndex((short)0);
			return sendMsgToAgent(config, agentIp, CONFIG_SEND_PORT);
		} else {
			// 每1个param循环发送一次命令
			msgBody.setConfigContentCount((short)1);
			// Sending stops at the first failed send and returns false, so later params are never
			// sent; with three params where the second fails, only the first reaches the agent.
			for (int i = 0; i < params.size(); i++){
				Param param = params.get(i);
				ConfigItem[] configContents = new ConfigItem[1];
				configContents[0] = new ConfigItem();
				configContents[0].setName(neName);
				configContents[0].setItemName(param.getParamName());
				configContents[0].setItemType(param.getParamType());
				configContents[0].setItemValue(param.getParamValue());
				configContents[0].setSendIndex((short)0);
                //TODO item len needs calulates, if item len < 128 then value of the item len the content length
                //else if item len = 128 then its len maybe more than the max int len of 127
				short itemLen = 128  < configContents[0].getItemLength() ? 128 :  configContents[0].getItemLength();
				configContents[0].setItemLength(itemLen);
				msgBody.setConfigItems(configContents);
				ConfigMsg config = new ConfigMsg();
				// Adding the loop index keeps message numbers distinct within one call even when
				// sends happen in the same millisecond.
				head.setMsgNo(System.currentTimeMillis()+i);
				config.setPacketHead(head);
				config.setMsgHead(msgHead);
				config.setMsgBody(msgBody);
				
				// 分割消息,如果是最后一个，设置分割标志位为0，如果不是最后一个，那么分割标志位为1
				if (i == (params.size() - 1)) {
					msgBody.setSendIndex((short)0);
				} else {
					msgBody.setSendIndex((short)1);
				}
				
				if (!sendMsgToAgent(config, agentIp, CONFIG_SEND_PORT)) {
					return false;
				}
			}
		}
		return true;

	}
	
	/**
	 * Send config params to nms agent
	 * @return
	 */
	public static boolean sendConfigParamsWithMaxCount(String neName,int port,String neVersion,List<Param> params, String agentIp) {
		// The log text says five per message; the loop below indeed groups params five at a time,
		// after capping the list at MAX_CONFIG_NUM.
		log.info("ne =" + neName +" ,params num==" + params.size() + " and send params with 5 items per ");

		PacketHead head = new PacketHead();
		MsgHead msgHead = new MsgHead();
		msgHead.setMsgId(MsgHead.MSG_ID_CONFIG);
		ConfigMsgBody msgBody = new ConfigMsgBody();
		msgBody.setNeName(neName);
		msgBody.setPrivatePort(port);
		msgBody.setNeVersion(neVersion);
		msgBody.setNeIp(agentIp);
		
		// 没有参数需要配置，也发一个命令
		if (params.size() == 0) {
			ConfigMsg config = new ConfigMsg();
			config.setPacketHead(head);
			config.setMsgHead(msgHead);
			config.setMsgBody(msgBody);
			msgBody.setConfigContentCount((short)0);
			msgBody.setSendIndex((short)0);
			return sendMsgToAgent(config, agentIp, CONFIG_SEND_PORT);
		} else {
			// 每5个param循环发送一次命令
			int index = 1;
			ConfigItem[] configContents = null;
			Param param = null;
			// With 12 params only the first 10 are sent; with 7 params all 7 are sent.
			final int paramsSize = params.size() > MAX_CONFIG_NUM?MAX_CONFIG_NUM:params.size(); 
			// Each pass covers the window [i, i+5); the last window may be shorter.
			for (int i = 0; i < paramsSize; i=i+5) {
				if (i+5 > paramsSize) {
					// For 7 params the second window starts at i=5 and gets an array of 7-5=2
					// items.
					configContents = new ConfigItem[paramsSize-i];
				} else {
					configContents = new ConfigItem[5];
				}
				for (int j = i; j < i+configContents.length; j++) {
					param = params.get(j);
					// j%5 maps the global param index to its slot in the current batch: for j=5
					// and 6 the slots are 0 and 1.
					configContents[j%5] = new ConfigItem();
					configContents[j%5].setName(neName);
					configContents[j%5].setItemName(param.getParamName());
					configContents[j%5].setItemType(param.getParamType());
					configContents[j%5].setItemValue(param.getParamValue());
					configContents[j%5].setSendIndex((short)0);
                    //TODO item len needs calulates, if item len < 128 then value of the item len the content length
                    //else if item len = 128 then its len maybe more than the max int len of 127
					configContents[j % 5].setItemLength((short)0);
				}	
				// The count is the batch's array length, so the last short batch reports its own
				// size, e.g. 2.
				msgBody.setConfigContentCount((short)configContents.length);
				msgBody.setConfigItems(configContents);
				
				// 分割消息,如果是最后一个，设置分割标志位为0，如果不是最后一个，那么分割标志位为1
				if (i+5>paramsSize-1) {
					msgBody.setSendIndex((short)0);
				} else {
					msgBody.setSendIndex((short)index++);
				}
				
				ConfigMsg config = new ConfigMsg();
				// Base time plus window start (0, 5) gives each batch its own message number
				// within a call.
				head.setMsgNo(System.currentTimeMillis()+i);
				config.setPacketHead(head);
				config.setMsgHead(msgHead);
				config.setMsgBody(msgBody);
				
				if (!sendMsgToAgent(config, agentIp, CONFIG_SEND_PORT)) {
					return false;
				}
			}
		}
		return true;
	}

}
