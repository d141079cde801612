/*
 * Sends PS register, heartbeat, statistic and behavior requests over UDP and decodes any reply.
 * Each public method picks a fixed header and passes it, with the sender and a fresh reply object
 * when one is expected, to sendWithRetry, which calls sendOnce up to four times. sendOnce encodes
 * header and sender, waits for the answer, decodes it into that same reply object and turns a
 * nonzero reply flag or any send failure into a PsException.
 */
package com.zalmevik.hitv.service.udp;

import com.zalmevik.hitv.service.aaa.Global;
import com.zalmevik.hitv.c2j.cNetwork.SendMessage;
import com.zalmevik.hitv.service.common.AbstractReply;
import com.zalmevik.hitv.service.common.AbstractSender;
import com.zalmevik.hitv.service.common.AbstractStruct;
import com.zalmevik.hitv.service.common.CommonHeader;
import com.zalmevik.hitv.service.common.CustomMessage;
import com.zalmevik.hitv.service.exception.PsException;
import com.zalmevik.hitv.service.log.LogManager;
import com.zalmevik.hitv.service.udp.psbehavior.PsBehaviorGroupSender;
import com.zalmevik.hitv.service.udp.psheart.PsHeartBeatReply;
import com.zalmevik.hitv.service.udp.psheart.PsHeartBeatSender;
import com.zalmevik.hitv.service.udp.psregister.PsRegisterReply;
import com.zalmevik.hitv.service.udp.psregister.PsRegisterSender;
import com.zalmevik.hitv.service.udp.psstatistic.PsAppStatisticSender;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class UdpMessenger {
	public final static int LOCAL_UDP_PORT=0;
	private static final int default_time_out=1000*10;
    private static void sendOnce(String host,int port,CommonHeader chdr,AbstractSender sender,AbstractReply reply) throws PsException{
    	CustomMessage cm = new CustomMessage(chdr,sender);
    	// Stamped on every attempt, so a retry carries the current Global.sessionid.
    	sender.sessionId=Global.sessionid;
    	
    	String cmdName = chdr.name;
    	//contiguous bytes for desire response
    	int contiguousBytes = 4*10;
    	try {
			//+reply size
    		if(reply!=null) contiguousBytes+=reply.sizeOf();
    		LogManager.debug(cmdName,"接收返回数据需要缓冲区大小为"+contiguousBytes);
			byte[] msgdata=cm.toBytes();
    		// Waits up to default_time_out, 10 000, with contiguousBytes as the receive buffer
    		// size; a reply whose sizeOf is 24 gives a buffer of 40 + 24 = 64.
    		byte[] bts = SendMessage.send(host, port, msgdata,contiguousBytes,true,default_time_out);
    		LogManager.debug(cmdName, AbstractStruct.bytes2HexString(bts));
    		CommonHeader rchdr = new CommonHeader(chdr.name);
    		CustomMessage rcm = new CustomMessage(rchdr,reply);
    		// Decodes into the caller's reply object, so the result reaches the caller through it
    		// rather than through a return value.
    		rcm.fromBytes(bts);
    		// The reply header's flag must be 0; otherwise its value and errorCode become the
    		// exception.
    		if(rchdr.reply!=0){
    			throw new PsException(rchdr.reply,rchdr.errorCode);
    		}else{
    			if(reply!=null) LogManager.debug(cmdName,reply.getClass().getSimpleName()+":"+reply.toString());
    		}
		}catch (PsException e) {
			throw e;
		}catch (SocketTimeoutException e) {
			e.printStackTrace();
			throw new PsException(-8,"SocketTimeout!",e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new PsException(-2,"IO Error!",e);
		} catch(Exception e2){
			e2.printStackTrace();
			throw new PsException(-3,"Unkown Error!",e2);
		}
    }

    /**
     * 发送数据分级重传
     * 最多发送4次，每次失败后分别等待200,400,800,1600毫秒，如果都失败，给上层抛出Exception
     * @throws PsException
     */
    private static void sendWithRetry(String host,int port,CommonHeader chdr,AbstractSender sender,AbstractReply reply) throws PsException{
		// Waits grow 200, 400, 800, 1600; the fourth failure still sleeps 1600 before the last
		// exception is thrown, 3000 of waiting in all.
		int delay=1000/5;
		PsException pe=null;
    	for(int i=0;i<4;i++){
    		try{
    			sendOnce(host, port, chdr, sender, reply);
    			// Cleared so a success after earlier failures leaves the loop without throwing.
    			pe=null;
    			break;
    		}catch(PsException e){
    			pe=e;
    	    	String cmdName = chdr.name;
    			LogManager.debug(cmdName,"数据发送失败，瞬时("+delay+"毫秒)重试一次...");
				LogManager.debug(cmdName,e);
    			try {
					Thread.sleep(delay);
				} catch (InterruptedException e2) {
					e2.printStackTrace();
				}
    			delay*=2;
    		}
    	}
    	if(pe!=null) throw pe;
    }

    /**
     * 发送注册数据
     * @throws PsException
     */
    public static PsRegisterReply doPsRegister(String host,int port,PsRegisterSender sender) throws PsException {
    	CommonHeader header = CommonHeader.PS_REGISTER_HEADER;
    	// Filled in place by the successful attempt; if all attempts fail the exception propagates
    	// and no reply is returned.
    	PsRegisterReply reply = new PsRegisterReply();
    	sendWithRetry(host, port, header, sender, reply);
    	return reply;
    }

    /**
     * 发送心跳数据
     * @throws PsException
     */
    public static PsHeartBeatReply doPsHeartBeat(String host,int port,PsHeartBeatSender sender) throws PsException {
    	CommonHeader header = CommonHeader.PS_HEARTBEAT_HEADER;
    	LogManager.debug(header.name,"开始心跳数据包发送！");
    	PsHeartBeatReply reply = new PsHeartBeatReply();
     	sendWithRetry(host, port, header, sender, reply);
    	return reply;
    }

    /**
     * 发送应用统计数据
     * @throws PsException
     */
    public static void doPsStatistic(String host,int port,PsAppStatisticSender sender) throws PsException {
    	CommonHeader header = CommonHeader.PS_STATISTIC_HEADER;
    	LogManager.debug(header.name,"开始应用上报数据包发送！");
    	// With no reply object the receive buffer stays at the base 40 bytes.
    	sendWithRetry(host, port, header, sender, null);
    }

    /**
     * 行为数据包上报
     * @throws PsException
     */
    public static void doPsBehaviorGroup(String host,int port,PsBehaviorGroupSender sender) throws PsException{
    	CommonHeader header = CommonHeader.PS_BEHAVIOR_HEADER;
    	LogManager.debug(header.name,"开始行为上报数据包发送！");
    	sendWithRetry(host, port, header, sender, null);
    }
}
