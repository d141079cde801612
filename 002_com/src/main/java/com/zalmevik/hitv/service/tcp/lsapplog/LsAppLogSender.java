/*
 * Adds nothing to LsTerminalFileLogSender, so app logs are serialized in the same flag, length and
 * content layout.
 */
package com.zalmevik.hitv.service.tcp.lsapplog;

import com.zalmevik.hitv.service.tcp.lsterminalfile.LsTerminalFileLogSender;

/**
 * 日志文件上报的数据内容部分，该部分由日志文件内容组成  ,功能为客户端向LogServer发送日志
 */
public class LsAppLogSender extends LsTerminalFileLogSender{
	public LsAppLogSender(){

	}
}
