/*
 * Parses and builds configuration messages: a fixed 184-byte block of NE name, port, version, IP,
 * send index and item count, followed by one 230-byte ConfigItem block per counted item.
 * parseConfigMsgBody reads from offset 64 of a whole received message, while getBytes writes the
 * body alone from offset 0. Its output therefore needs 64 leading bytes before it can be fed back
 * to the parser. Strings are zero-padded and integers big-endian, through DataConvertor.
 */
package com.zalmevik.hitv.nms.javaagent.msg.body;

import com.zalmevik.hitv.nms.javaagent.common.DataConvertor;

/**
 * <p>
 * 配置消息消息正文的处理
 * </p>
 * 
 */
public class ConfigMsgBody {

	// NE名
	private String neName;
	// 内部通信端口
	private int privatePort;
	// NE版本信息
	private String neVersion;
	// NE主机IP
	private String neIp;
	// 发送序列
	private short sendIndex;
	// 配置内容的数量
	private short configContentCount = 0;
	// 配置数据对象
	private ConfigItem[] configItems;

	/**
	 * 解析NE与Agent间配置消息正文部分的字节序列
	 * 
	 * @param bytes
	 *            接收的消息
	 * @return 解析后的配置消息正文
	 */
	public static ConfigMsgBody parseConfigMsgBody(byte[] bytes) {
		ConfigMsgBody body = new ConfigMsgBody();
		// The first 64 bytes are skipped unread; header fields then sit at 64 (name), 96 (port),
		// 100 (version), 228 (IP), 244 (send index) and 246 (count). Input shorter than 248 bytes
		// makes arraycopy throw IndexOutOfBoundsException.
		int index = 64, offset = 0;
		byte[] tmp;

		tmp = new byte[(offset = 32)];
		System.arraycopy(bytes, index, tmp, 0, tmp.length);

		body.neName = DataConvertor.bytesToString(tmp);

		index += offset;

		tmp = new byte[(offset = 4)];
		System.arraycopy(bytes, index, tmp, 0, tmp.length);

		body.privatePort = DataConvertor.bytesToInt(tmp);

		index += offset;

		tmp = new byte[(offset = 128)];
		System.arraycopy(bytes, index, tmp, 0, tmp.length);

		body.neVersion = DataConvertor.bytesToString(tmp);

		index += offset;

		tmp = new byte[(offset = 16)];
		System.arraycopy(bytes, index, tmp, 0, tmp.length);

		body.neIp = DataConvertor.bytesToString(tmp);

		index += offset;

		tmp = new byte[(offset = 2)];
		System.arraycopy(bytes, index, tmp, 0, tmp.length);

		body.sendIndex = DataConvertor.bytesToShort(tmp);

		index += offset;

		tmp = new byte[(offset = 2)];
		System.arraycopy(bytes, index, tmp, 0, tmp.length);

		body.configContentCount = DataConvertor.bytesToShort(tmp);

		// The count is read as a signed short, so zero, negative values and raw values of 32768 or
		// more return here with configItems left null.
		if (body.configContentCount <= 0)
			return body;

		// Items begin at 248 (index 246 + offset 2); for a count of 2 the message needs at least
		// 248 + 460 = 708 bytes, or it is rejected here.
		if (bytes.length - (index + offset) < body.configContentCount * 230) {
			throw new IllegalArgumentException("config message too short for "
					+ body.configContentCount + " config items: " + bytes.length + " bytes");
		}

		body.configItems = new ConfigItem[body.configContentCount];

		for (int i = 0; i < body.configContentCount; i++) {
			ConfigItem item = new ConfigItem();
			
			// Advancing at the top of the loop consumes the 2-byte field read last (the count on
			// the first pass, the previous item's itemLength after that), so item i starts at 248
			// + 230*i.
			index += offset;

			tmp = new byte[(offset = 32)];
			System.arraycopy(bytes, index, tmp, 0, tmp.length);

			item.setName(DataConvertor.bytesToString(tmp));

			index += offset;

			tmp = new byte[(offset = 64)];
			System.arraycopy(bytes, index, tmp, 0, tmp.length);

			item.setItemName(DataConvertor.bytesToString(tmp));

			index += offset;

			tmp = new byte[(offset = 2)];
			System.arraycopy(bytes, index, tmp, 0, tmp.length);

			item.setItemType(DataConvertor.bytesToString(tmp));

			index += offset;

			tmp = new byte[(offset = 128)];
			System.arraycopy(bytes, index, tmp, 0, tmp.length);

			item.setItemValue(DataConvertor.bytesToString(tmp));

			index += offset;

			tmp = new byte[(offset = 2)];
			System.arraycopy(bytes, index, tmp, 0, tmp.length);

			item.setSendIndex(DataConvertor.bytesToShort(tmp));

			index += offset;

			tmp = new byte[(offset = 2)];
			System.arraycopy(bytes, index, tmp, 0, tmp.length);

			item.setItemLength(DataConvertor.bytesToShort(tmp));
			
			body.configItems[i] = item;
		}

		return body;
	}

	/**
	 * 获得整个配置消息正文的字节序列
	 */
	public byte[] getBytes() {
		// 184 = 32 + 4 + 128 + 16 + 2 + 2; the buffer is sized from configContentCount, not from
		// configItems.
		byte[] bytes = new byte[184 + configContentCount * 230];
		byte[] tmp;
		int index = 0, length = 0;

		tmp = DataConvertor.stringToBytes(neName, 32);

		length = tmp.length;
		System.arraycopy(tmp, 0, bytes, index, length);
		index += length;

		tmp = DataConvertor.intToBytes(privatePort);

		length = tmp.length;
		System.arraycopy(tmp, 0, bytes, index, length);
		index += length;

		tmp = DataConvertor.stringToBytes(neVersion, 128);

		length = tmp.length;
		System.arraycopy(tmp, 0, bytes, index, length);
		index += length;

		tmp = DataConvertor.stringToBytes(neIp, 16);

		length = tmp.length;
		System.arraycopy(tmp, 0, bytes, index, length);
		index += length;

		tmp = DataConvertor.shortToBytes(sendIndex);

		length = tmp.length;
		System.arraycopy(tmp, 0, bytes, index, length);
		index += length;

		tmp = DataConvertor.shortToBytes(configContentCount);

		length = tmp.length;
		System.arraycopy(tmp, 0, bytes, index, length);
		
		// configItems.length must not exceed configContentCount, or arraycopy runs past the
		// buffer; fewer items leave the remaining 230-byte slots zero.
		if (configItems != null) {
			for (int i = 0; i < configItems.length; i++) {
				// length still holds 2 from the count field on the first pass, which puts the
				// first item at 184; after that it holds 230.
				index += length;
				ConfigItem configItem = configItems[i];
				
				tmp = configItem.getBytes();
				
				length = tmp.length;
				System.arraycopy(tmp, 0, bytes, index, length);
			}
		}
		
		return bytes;
	}

	/**
	 * 获得NE名
	 */
	public String getNeName() {
		return neName;
	}

	/**
	 * 设置NE名
	 */
	public void setNeName(String neName) {
		this.neName = neName;
	}

	/**
	 * 获得内部通信端口
	 */
	public int getPrivatePort() {
		return privatePort;
	}

	/**
	 * 设置内部通信端口
	 */
	public void setPrivatePort(int privatePort) {
		this.privatePort = privatePort;
	}

	/**
	 * 获得NE版本信息
	 */
	public String getNeVersion() {
		return neVersion;
	}

	/**
	 * 设置NE版本信息
	 */
	public void setNeVersion(String neVersion) {
		this.neVersion = neVersion;
	}

	/**
	 * 获得NE的主机IP
	 */
	public String getNeIp() {
		return neIp;
	}

	/**
	 * 设置NE的主机IP
	 */
	public void setNeIp(String neIp) {
		this.neIp = neIp;
	}

	/**
	 * 获得消息的发送序列
	 */
	public short getSendIndex() {
		return sendIndex;
	}

	/**
	 * 获得配置的数据对象列表
	 */
	public ConfigItem[] getConfigItems() {
		return configItems;
	}

	/**
	 * 设置配置的数据对象列表
	 */
	public void setConfigItems(ConfigItem[] configItems) {
		this.configItems = configItems;
	}

	/**
	 * 设置配置内容的数量
	 * 
	 * @param configContentCount
	 */
	public void setConfigContentCount(short configContentCount) {
		this.configContentCount = configContentCount;
	}

	/**
	 * 设置消息的发送序列
	 * 
	 * @param sendIndex
	 */
	public void setSendIndex(short sendIndex) {
		this.sendIndex = sendIndex;
	}

	/**
	 * 获得配置内容的数量
	 */
	public short getConfigContentCount() {
		return configContentCount;
	}
}
