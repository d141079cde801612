/*
 * Holds one configuration entry and encodes it as a fixed 230-byte block; ConfigMsgBody reads and
 * writes items in this same layout, striding 230 bytes per item. The four strings go out as
 * zero-padded text fields cut to their widths, followed by two big-endian shorts.
 */
package com.zalmevik.hitv.nms.javaagent.msg.body;

import com.zalmevik.hitv.nms.javaagent.common.DataConvertor;

/**
 * <p>
 * 配置数据对象
 * </p>
 * 
 */
public class ConfigItem {
	// 模块名称
	private String name;
	// 配置项名称
	private String itemName;
	// 配置项类型
	private String itemType;
	// 配置项值
	private String itemValue;
	// 发送序列
	private short sendIndex;
	// 配置项值的长度
	private short itemLength;

	/**
	 * 获得模块名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * 设置模块名称
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 获得配置项名称
	 */
	public String getItemName() {
		return itemName;
	}

	/**
	 * 设置配置项名称
	 */
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	/**
	 * 获得配置项类型
	 */
	public String getItemType() {
		return itemType;
	}

	/**
	 * 设置配置项类型
	 */
	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	/**
	 * 获得配置项值
	 */
	public String getItemValue() {
		return itemValue;
	}

	/**
	 * 设置配置项值
	 */
	public void setItemValue(String itemValue) {
		this.itemValue = itemValue;
	}

	/**
	 * 获得发送序列
	 */
	public short getSendIndex() {
		return sendIndex;
	}

	/**
	 * 设置发送序列
	 */
	public void setSendIndex(short sendIndex) {
		this.sendIndex = sendIndex;
	}

	/**
	 * 获得配置项值的长度
	 */
	public short getItemLength() {
		return itemLength;
	}

	/**
	 * 设置配置项值的长度
	 */
	public void setItemLength(short itemLength) {
		this.itemLength = itemLength;
	}

	/**
	 * 获得整个配置数据对象消息正文的字节序列
	 */
	public byte[] getBytes() {
		// 230 = 32 name + 64 itemName + 2 itemType + 128 itemValue + 2 sendIndex + 2 itemLength;
		// the same sum is hard-coded in ConfigMsgBody.
		byte[] bytes = new byte[230];
		byte[] tmp;
		int index = 0, length = 0;

		tmp = DataConvertor.stringToBytes(name, 32);

		length = tmp.length;
		System.arraycopy(tmp, 0, bytes, index, length);
		index += length;

		// No string field has a default, so any one left null makes stringToBytes throw
		// NullPointerException.
		tmp = DataConvertor.stringToBytes(itemName, 64);

		length = tmp.length;
		System.arraycopy(tmp, 0, bytes, index, length);
		index += length;

		// itemType gets only 2 bytes; a longer type string keeps just its first two encoded bytes.
		tmp = DataConvertor.stringToBytes(itemType, 2);

		length = tmp.length;
		System.arraycopy(tmp, 0, bytes, index, length);
		index += length;

		tmp = DataConvertor.stringToBytes(itemValue, 128);

		length = tmp.length;
		System.arraycopy(tmp, 0, bytes, index, length);
		index += length;

		tmp = DataConvertor.shortToBytes(sendIndex);

		length = tmp.length;
		System.arraycopy(tmp, 0, bytes, index, length);
		index += length;

		// itemLength is written as set; nothing here derives it from itemValue.
		tmp = DataConvertor.shortToBytes(itemLength);

		length = tmp.length;
		System.arraycopy(tmp, 0, bytes, index, length);

		return bytes;
	}
}
