package com.zalmevik.hitv.nms.javaagent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import com.zalmevik.hitv.nms.javaagent.common.DataConvertor;
import com.zalmevik.hitv.nms.javaagent.msg.body.AlarmMsgBody;
import com.zalmevik.hitv.nms.javaagent.msg.body.ReplyMsgBody;
import com.zalmevik.hitv.nms.javaagent.msg.head.MsgHead;
import com.zalmevik.hitv.nms.javaagent.msg.head.PacketHead;
import com.zalmevik.hitv.nms.javaagent.msg.message.AlarmMsg;
import com.zalmevik.hitv.nms.javaagent.msg.message.ReplyMsg;

/** The encoding both sides of the NE-agent protocol rest on: big-endian numbers, fixed-size strings, heads and bodies. */
public class WireFormatTest {

	@Test
	public void numbersAreBigEndianAndKeepTheirSign() {
		assertArrayEquals(new byte[] {1, 2, 3, 4}, DataConvertor.intToBytes(0x01020304));
		assertEquals(-2, DataConvertor.bytesToInt(DataConvertor.intToBytes(-2)));
		assertEquals(-1, DataConvertor.bytesToShort(new byte[] {(byte) 0xff, (byte) 0xff}));
		assertEquals(1765678123456L, DataConvertor.bytesToLong(DataConvertor.longToBytes(1765678123456L)));
		assertEquals(Long.MIN_VALUE, DataConvertor.bytesToLong(DataConvertor.longToBytes(Long.MIN_VALUE)));
	}

	@Test
	public void stringsArePaddedOrCutAndEndAtTheFirstZero() {
		assertArrayEquals(new byte[] {'o', 'k', 0, 0}, DataConvertor.stringToBytes("ok", 4));
		assertArrayEquals(new byte[] {'S', 't'}, DataConvertor.stringToBytes("String", 2));
		assertEquals("ab", DataConvertor.bytesToString(new byte[] {'a', 'b', 0, 'c'}));
		assertEquals("abc", DataConvertor.bytesToString(new byte[] {'a', 'b', 'c'}));
	}

	@Test
	public void replyRoundTrips() {
		ReplyMsg msg = new ReplyMsg();
		msg.setPacketHead(new PacketHead());
		msg.getPacketHead().setMsgNo(1765678123456L);
		msg.setMsgHead(new MsgHead());
		msg.getMsgHead().setMsgId(MsgHead.MSG_ID_CONFIG_GET);
		msg.getMsgHead().setErrorCode(7);
		msg.setMsgBody(new ReplyMsgBody());
		msg.getMsgBody().setContent(ReplyMsgBody.NE_REPLY_AGENT_CONFIG_GET);
		byte[] bytes = msg.getBytes();
		assertEquals(128, bytes.length);
		ReplyMsg back = new ReplyMsg(bytes);
		assertEquals(1765678123456L, back.getPacketHead().getMsgNo());
		assertEquals(MsgHead.MSG_ID_CONFIG_GET, back.getMsgHead().getMsgId());
		assertEquals(7, back.getMsgHead().getErrorCode());
		assertEquals(2, back.getMsgHead().getMsgVersion());
		assertEquals(16, back.getMsgHead().getMsgType());
		assertEquals(ReplyMsgBody.NE_REPLY_AGENT_CONFIG_GET, back.getMsgBody().getContent());
	}

	@Test
	public void alarmFieldsSitWhereTheAgentReadsThem() {
		AlarmMsgBody body = new AlarmMsgBody();
		body.setNeId(3);
		body.setAlarmId(41);
		body.setAlarmState((short) 1);
		body.setAlarmLevel((short) 4);
		body.setAlarmContent("disk almost full");
		body.setAlarmTime(1000L);
		body.setAlarmClearTime(2000L);
		AlarmMsg msg = new AlarmMsg();
		msg.setPacketHead(new PacketHead());
		msg.getPacketHead().setMsgNo(9);
		msg.setMsgHead(new MsgHead());
		msg.setMsgBody(body);
		byte[] b = msg.getBytes();
		assertEquals(360, b.length);
		assertEquals(MsgHead.MSG_ID_ALARM, new MsgHead(b).getMsgId());
		assertEquals(3, DataConvertor.bytesToInt(Arrays.copyOfRange(b, 64, 68)));
		assertEquals(41, DataConvertor.bytesToInt(Arrays.copyOfRange(b, 68, 72)));
		assertEquals(1, DataConvertor.bytesToShort(Arrays.copyOfRange(b, 72, 74)));
		assertEquals(4, DataConvertor.bytesToShort(Arrays.copyOfRange(b, 74, 76)));
		assertEquals("disk almost full", DataConvertor.bytesToString(Arrays.copyOfRange(b, 88, 344)));
		assertEquals(1000L, DataConvertor.bytesToLong(Arrays.copyOfRange(b, 344, 352)));
		assertEquals(2000L, DataConvertor.bytesToLong(Arrays.copyOfRange(b, 352, 360)));
	}
}
