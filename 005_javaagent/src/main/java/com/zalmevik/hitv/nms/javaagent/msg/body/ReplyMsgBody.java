/*
 * Carries a reply's text and converts it to and from bytes; the constants are reply texts a caller
 * can store in it. Sending uses a fixed 64-byte zero-padded field, while receiving reads from
 * offset 64 of a whole message.
 */
package com.zalmevik.hitv.nms.javaagent.msg.body;

import com.zalmevik.hitv.nms.javaagent.common.DataConvertor;

/**
 * <p>
 * NE集中管理对ne的信息的回复消息的正文处理
 * </p>
 * 
 */
public class ReplyMsgBody {
	// 消息内容
	private String content;

	/**
	 * NE回复客户端设置配置的消息内容
	 */
	public static final String NE_REPLY_AGENT_CONFIG_SET = "set config ok";

	/**
	 * NE回复客户端心跳消息内容
	 */
	public static final String NE_REPLY_AGENT_HEART_BEAT = "hi, I'm online";

	/**
	 * NE回复客户端获取配置的消息内容
	 */
	public static final String NE_REPLY_AGENT_CONFIG_GET = "hi, I'm online, and will send the config later!";

	/**
	 * 客户端回复NE告警消息
	 */
	public static final String AGENT_REPLY_NE_ALARM = "agent reply alarm";

	/**
	 * 客户端回复NE其它消息
	 */
	public static final String AGENT_REPLY_NE_OTHER = "receive ok\t * index:1";

	/**
	 * 默认构造子
	 */
	public ReplyMsgBody() {
		super();
	}

	/**
	 * 构造子，根据接收的字节序列构造回复消息正文
	 * 
	 * @param bytes
	 *            接收的消息
	 */
	public ReplyMsgBody(byte[] bytes) {
		// Every byte after the first 64 goes into the content, which is cut at the first zero
		// byte. A message shorter than 64 bytes gives a negative array size and throws
		// NegativeArraySizeException.
		int index = 64;
		byte[] tmp = new byte[bytes.length - index];

		System.arraycopy(bytes, index, tmp, 0, tmp.length);

		content = DataConvertor.bytesToString(tmp);
	}

	/**
	 * 获得回复消息的字节序列
	 */
	public byte[] getBytes() {
		byte[] bytes = new byte[64];
		byte[] tmp;
		int index = 0, length = 0;

		// Content longer than 64 encoded bytes is truncated. A null content, as the default
		// constructor leaves it, throws NullPointerException.
		tmp = DataConvertor.stringToBytes(content, 64);

		length = tmp.length;
		System.arraycopy(tmp, 0, bytes, index, length);

		return bytes;
	}

	/**
	 * 获得内容
	 * 
	 * @return content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * 设置内容
	 * 
	 * @param content
	 *            the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}
}
