/*
 * Pairs a header with an optional body and serializes them back to back. toBytes sizes a buffer
 * from both sizeOf values, places the header at offset 0 and the body right after it, and logs
 * each step. fromBytes splits a received array only when its length equals the header alone or the
 * header plus the body exactly. header must be set before any of these calls.
 */
package com.zalmevik.hitv.service.common;

import com.zalmevik.hitv.service.c2j.Bytable;
import com.zalmevik.hitv.service.log.LogManager;
import com.zalmevik.hitv.service.tcp.lsterminalfile.LsTerminalFileLogSender;

/**
 *
 * @Title : CustomMessage
 * @Description : 自定义消息对象 由消息头和可选的消息体构成
 */
public class CustomMessage extends AbstractStruct {

	public CommonHeader header; // 该消息的公共头
	public Bytable body; // 消息结构，一个自定义消息最多只能有一个消息体

	public CustomMessage() {
		super();
	}

	public CustomMessage(CommonHeader header) {
		this.header = header;
	}

	public CustomMessage(CommonHeader header, Bytable template) {
		this.header = header;
		this.body = template;
	}

	@Override
	public byte[] toBytes() {
		int totalSize = header.sizeOf();
		
		String headername = header.name;

		LogManager.debug(headername, "==>send msg header:: " + header);
		LogManager.debug(headername, "==>send msg body:: " + body);
		LogManager.debug(headername, "==>header.size=" + totalSize);
		
		if (body != null) {
			totalSize += body.sizeOf();
			LogManager.debug(headername, "==>withBody!body.size=" + body.sizeOf() + ", total size=" + totalSize);
		}
		byte[] bs = new byte[totalSize];
		byte[] headers = header.toBytes();
		System.arraycopy(headers, 0, bs, 0, headers.length);
		if (body != null) {
			LogManager.debug(headername, "==>body is " + body.getClass().getSimpleName());
			byte[] bodys = body.toBytes();
			// Bodies of this type skip the hex dump because their bytes are file content.
			if (!(body instanceof LsTerminalFileLogSender)){
				LogManager.debug(headername, "==>bodys=" + bytes2HexString(bodys));
			}
			else {
				LogManager.debug(headername, "==>bodys=(file stream)");
			}

			// The body is placed at offset header.sizeOf(), directly after the header.
			System.arraycopy(bodys, 0, bs, header.sizeOf(), bodys.length);
		}
		if (!(body instanceof LsTerminalFileLogSender)){
			LogManager.debug(headername, "==>toBytes=" + bytes2HexString(bs));
		}
		else {
			LogManager.debug(headername, "==>toBytes=(file stream)");
		}
		return bs;
	}

	/**
	 * 自动区分有无BODY 如果只有头标，则直接使用头的回复内容
	 */
	@Override
	public void fromBytes(byte[] bs) {
		
		String headername = header.name;
		
		LogManager.debug(headername, "<==receive msg::");
		LogManager.debug(headername, "<==bss.length=" + bs.length);
		LogManager.debug(headername, "<==receive:" + bytes2HexString(bs));
		int size = header.sizeOf();
				
		// Example with a 40-byte header and a 12-byte body: 40 bytes parses the header only, and
		// 52 parses both. Any other length hands the whole array to header.fromBytes and leaves
		// the body unchanged, as does any length but 40 when there is no body.
		if (bs.length == size) {
			LogManager.debug(headername, "<==Only Head!");
			header.fromBytes(bs);
		
		} else if (body != null) {
			size += body.sizeOf();
			if (bs.length == size) {
				LogManager.debug(headername, "<==With Body!");

				// Each part gets its own copy so that each fromBytes sees an array starting at
				// offset 0.
				byte[] hs = new byte[header.sizeOf()];
				System.arraycopy(bs, 0, hs, 0, header.sizeOf());
				header.fromBytes(hs);
				byte[] bds = new byte[body.sizeOf()];
				System.arraycopy(bs, header.sizeOf(), bds, 0, body.sizeOf());
				body.fromBytes(bds);
			} else {
				LogManager.debug(headername, "<==body error, Only Head!");
				header.fromBytes(bs);
			}
		} else {
			LogManager.debug(headername, "<==both error!!!");
			header.fromBytes(bs);
		}
	}

	@Override
	public int sizeOf() {
		int totalSize = header.sizeOf();
		if (body != null) {
			totalSize += body.sizeOf();
		}
		return totalSize;
	}
}
