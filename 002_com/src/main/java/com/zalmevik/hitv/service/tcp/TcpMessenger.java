/*
 * Sends one request per TCP connection and reads the server's answer. Each public do* method picks
 * a CommonHeader and hands it with a sender to exchange. exchange frames the packet as a
 * TCPMessageHead carrying the total length, followed by the CustomMessage bytes of header and
 * sender. It then reads back a TCPMessageHead, a CommonHeader and, when a reply object is given,
 * the body. A new connection is opened for every call and closed in finally, so calls share no
 * socket state.
 */
package com.zalmevik.hitv.service.tcp;

import com.zalmevik.hitv.service.c2j.cNetwork.TCPClient;
import com.zalmevik.hitv.service.c2j.cNetwork.TCPMessageHead;
import com.zalmevik.hitv.service.common.AbstractDynamicReply;
import com.zalmevik.hitv.service.common.AbstractReply;
import com.zalmevik.hitv.service.common.AbstractSender;
import com.zalmevik.hitv.service.common.AbstractStruct;
import com.zalmevik.hitv.service.common.CommonHeader;
import com.zalmevik.hitv.service.common.CustomMessage;
import com.zalmevik.hitv.service.exception.PsException;
import com.zalmevik.hitv.service.log.LogManager;
import com.zalmevik.hitv.service.tcp.lsterminalfile.LsTerminalFileLogSender;
import com.zalmevik.hitv.service.tcp.update.CheckVersionReply;
import com.zalmevik.hitv.service.tcp.update.CheckVersionSender;
import com.zalmevik.hitv.service.tcp.update.GetFileListReply;
import com.zalmevik.hitv.service.tcp.update.GetFileListSender;

import java.io.IOException;

public class TcpMessenger {
	public final static int LOCAL_TCP_PORT = 0;
	/**
	 * Timeout value passed to every TCPClient that exchange opens.
	 */
	private static int DEFAULT_TIME_OUT = 20000;

	/**
	 * One-way variant: the reply head and CommonHeader are still read and checked, but no body is
	 * read.
	 */
	private static void exchange(String ip, int port, CommonHeader header,
			AbstractSender sender) throws PsException {
		exchange(ip, port, header, sender, null);
	}

	private static void exchange(String ip, int port, CommonHeader header,
			AbstractSender sender, AbstractReply reply) throws PsException {
		CustomMessage cm = new CustomMessage(header, sender);
		TCPMessageHead tcpHead = new TCPMessageHead();
		// The length field counts the TCP head itself as well as the payload; for example, a
		// 16-byte head, 16-byte header and 108-byte sender give 140.
		int totalsize = tcpHead.sizeOf() + header.sizeOf() + sender.sizeOf();
		tcpHead.setLen(totalsize);
		String name = header.name;
		TCPClient tc = null;
		try {
			LogManager.debug(name, "==>发送数据大小为 " + totalsize);
			tc = new TCPClient(ip, port, DEFAULT_TIME_OUT);

			byte[] b = new byte[totalsize];
			// The packet is the head bytes followed by the CustomMessage bytes at offset
			// tcpHead.sizeOf(). If cm.toBytes() is longer than header.sizeOf() + sender.sizeOf(),
			// arraycopy throws IndexOutOfBoundsException, which ends up as PsException -3.
			System.arraycopy(tcpHead.toBytes(), 0, b, 0, tcpHead.sizeOf());
			LogManager.debug(name, "==>TCP头长度：" + tcpHead.sizeOf());
			LogManager.debug(name,
					"==>TCP头：" + AbstractStruct.bytes2HexString(tcpHead.toBytes()));
			byte[] cms = cm.toBytes();
			LogManager.debug("dodo","cms=" + AbstractStruct.bytes2HexString(cms));
			LogManager.debug(name, "==>TCP数据报长度：" + cms.length);
			System.arraycopy(cms, 0, b, tcpHead.sizeOf(), cms.length);
			LogManager.debug(name, "==>TCP数据包长度：" + b.length);
			LogManager.debug(name,
					"==>TCP数据包：" + AbstractStruct.bytes2HexString(b));

			tc.write(b);
			LogManager.debug(name, "==>TCP数据包已发送");

			// The same tcpHead object is reused to receive the reply head. A result below 1 means
			// no head arrived, so the call stops with PsException code 3.
			int size = tc.read(tcpHead);
			LogManager.debug(name, "<==返回TCP头长度：" + size);

			if (size < 1) {
				throw new PsException(3, size,
						"TCPHead read Error!");
			}
			LogManager.debug("-tcpHead-", "<=="
					+ AbstractStruct.bytes2HexString(tcpHead.toBytes()));

			// A fresh header built from the request's name keeps the log tag the same while
			// reading the server's reply and error fields.
			CommonHeader ch = new CommonHeader(header.name);
			int size1 = tc.read(ch);
			LogManager.debug(name, "<==返回TCP数据头长度：=" + size1);
			LogManager.debug(name, "<==返回TCP数据头:" + ch);

			// A nonzero reply code aborts the call before any body is read, and the server's reply
			// and errorCode are passed on in the exception.
			if (ch.reply != 0) {
				throw new PsException(ch.reply, ch.errorCode);
			}
			if (reply != null) {
				// Dynamic replies, such as the variable-length file list, parse themselves
				// straight from the stream. Fixed-size replies are filled by tc.read.
				if (reply instanceof AbstractDynamicReply) {
					AbstractDynamicReply dreply = (AbstractDynamicReply) reply;
					dreply.read(tc);
				} else {
					int size2 = tc.read(reply);
					LogManager.debug(name, "<==返回TCP数据体长度：=" + size2);
					LogManager.debug(name, "<==返回TCP数据体:" + reply);
				}
			}

		} catch (PsException e) {
			// keep the specific error raised above instead of wrapping it
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			LogManager.debug("TcpMessenger", e);
			// Any IOException, whether from connecting, writing or reading, is rethrown as
			// PsException -2. Other unexpected exceptions become -3.
			throw new PsException(-2, "IO Error!", e);
		} catch (Exception e) {
			e.printStackTrace();
			LogManager.debug("TcpMessenger", e);
			throw new PsException(-3, "Unkown Error!", e);
		} finally {
			// tc is still null if the TCPClient constructor failed, so close runs only for a
			// connection that was actually opened.
			if (tc != null) {
				tc.close();
			}
		}
	}

	/**
	 * The three log-upload methods differ only in the header constant. None of them reads a reply
	 * body.
	 */
	public static void doLsTerminalFileLog(String ip, int port,
			LsTerminalFileLogSender sender) throws PsException {
		CommonHeader header = CommonHeader.LS_TERMINAL_FILE_LOG_HEADER;
		LogManager.debug(header.name, "开始终端日志文件上报数据包发送！");
		exchange(ip, port, header, sender);
	}

	public static void doLsAppLog(String ip, int port,
			LsTerminalFileLogSender sender) throws PsException {
		CommonHeader header = CommonHeader.LS_APP_LOG_HEADER;
		LogManager.debug(header.name, "开始第三方日志文件上报数据包发送！");
		exchange(ip, port, header, sender);
	}
	
	public static void doLsExceptionLog(String ip, int port,
			LsTerminalFileLogSender sender) throws PsException {
		CommonHeader header = CommonHeader.LS_EXCEPTION_LOG_HEADER;
		LogManager.debug(header.name, "开始崩溃日志文件上报数据包发送！");
		exchange(ip, port, header, sender);
	}

	/**
	 * The reply is filled in place from the server's answer, so the caller reads it after this
	 * returns.
	 */
	public static void doUpdateCheckVersion(String ip, int port,
			CheckVersionSender sender, CheckVersionReply reply)
			throws PsException {
		exchange(ip, port, CheckVersionSender.UP_UPDATE_HEADER, sender, reply);
	}

	public static void doGetFileList(String ip, int port,
			GetFileListSender sender, GetFileListReply reply)
			throws PsException {
		exchange(ip, port, GetFileListSender.UP_GETFILELIST_HEADER, sender, reply);
	}
}
