/*
 * Runs a thread that receives UDP datagrams from the management agent on a fixed local port and
 * dispatches them by message id. Heartbeat and config-get requests are answered through
 * NEAgentFacade. A config message is acknowledged first, then its items are turned into Params and
 * passed to the NE handler given at construction.
 */
package com.zalmevik.hitv.nms.javaagent;

import com.zalmevik.hitv.nms.javaagent.dto.Param;
import com.zalmevik.hitv.nms.javaagent.msg.body.ConfigItem;
import com.zalmevik.hitv.nms.javaagent.msg.body.ConfigMsgBody;
import com.zalmevik.hitv.nms.javaagent.msg.head.MsgHead;
import com.zalmevik.hitv.nms.javaagent.msg.message.ConfigMsg;
import com.zalmevik.hitv.nms.javaagent.msg.message.ReplyMsg;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class NMSSocketListener extends Thread {
	
	public static final int REPLY_TIME_OUT = 10000;
	
	private int privatePort;
	
	private NE ne;
	
	private DatagramSocket server;
	
	public NMSSocketListener(int privatePort, NE neHander) {
		this.privatePort = privatePort;
		ne = neHander;
	}
	
	public void run(){
		while(true){
			// Each call handles at most one datagram, so the loop serves requests one at a time.
			revice();
		}
	}
	
	public void revice(){
		try {
			// The socket is created lazily and recreated after an IOException reset it to null
			// below.
			if (server == null) {
				server = new DatagramSocket(privatePort);
			}
	        byte[] getBuf = new byte[1024];
	        DatagramPacket getPacket = new DatagramPacket(getBuf, getBuf.length);
	        
			// Blocks with no timeout until a datagram arrives.
			server.receive(getPacket);
	        
	        byte[] receiveBytes = new byte[getPacket.getLength()];
	        System.arraycopy(getPacket.getData(), 0, receiveBytes, 0, getPacket.getLength());
	        ReplyMsg receiveMsg = new ReplyMsg(receiveBytes);
	        InetAddress sendIP = getPacket.getAddress();
            
            // The heartbeat reply goes to the sender's own source port.
            if(receiveMsg.getMsgHead().getMsgId() == MsgHead.MSG_ID_HEART_BEAT) {
            	// 获取网元状态,回复在线信息
            	NEAgentFacade.replyAgentGetStat((receiveMsg.getPacketHead().getMsgNo()), sendIP.getHostAddress(), getPacket.getPort());
            } else if(receiveMsg.getMsgHead().getMsgId() == MsgHead.MSG_ID_CONFIG_GET) {
            	//请求网元返回配置信息
            	NEAgentFacade.replyAgentGetConfig((receiveMsg.getPacketHead().getMsgNo()), sendIP.getHostAddress());
            } else if(receiveMsg.getMsgHead().getMsgId() == MsgHead.MSG_ID_CONFIG) {            	
            	// The raw bytes are parsed a second time as a ConfigMsg to reach the items, which
            	// the generic ReplyMsg view does not expose.
            	ConfigMsg configMsg = ConfigMsg.parseConfigMsg(receiveBytes);
            	// The acknowledgement is sent before the handler runs, so the agent sees success
            	// even if setConfig later fails.
            	NEAgentFacade.replyAgentSetConfig(sendIP.getHostAddress(), receiveMsg.getPacketHead().getMsgNo());
            	
                ConfigMsgBody configBody = configMsg.getMsgBody();
                configBody.getConfigContentCount();
                ConfigItem[] items = configBody.getConfigItems();
                List<Param> paramList = new ArrayList<Param>();
                for(int i = 0; i < items.length; i++){
                	ConfigItem item = items[i];
                	Param param = new Param();
                	param.setParamName(item.getItemName());
                	param.setParamType(item.getItemType());
                	param.setParamValue(item.getItemValue());
                    paramList.add(param);
                }
                ne.setConfig(paramList);
            }
		} catch (IOException ex){
			ex.printStackTrace();
			// Closing and nulling the socket makes the next call rebind the port.
			if (server != null) {
				server.close();
				server = null;
			}
		}		
	}
	
}
