/*
 * Reads a variable-length file list straight from the connection, so exchange calls read instead
 * of a fixed-size read. A 4-byte count is followed by that many entries. Each entry is a 256-byte
 * name, a 4-byte type, 4 padding bytes, a 256-byte path and a 16-byte version.
 */
package com.zalmevik.hitv.service.tcp.update;

import android.util.Log;

import com.zalmevik.hitv.service.c2j.cNetwork.TCPClient;
import com.zalmevik.hitv.service.common.AbstractDynamicReply;
import com.zalmevik.hitv.service.exception.PsException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * GetFileList reply
 */
public class GetFileListReply extends AbstractDynamicReply {

	static final int unitSize = 1392;
	public int fileCount;
	public List<FileMeta> files;
	int size = 4;

	@Override
	public int sizeOf() {
		// For example, fileCount 2 gives 4 + 2 × 1392 = 2788.
		return size + fileCount * unitSize;
	}

	@Override
	public void read(TCPClient tcpClient) throws PsException, IOException {
		Log.i("GetFileListReply", "----begins!!");
		fileCount = readInt(tcpClient);
		// A negative count stops the read with PsException 3. A count of 0 leaves an empty list.
		if (fileCount < 0) {
			throw new PsException(3, fileCount, "FileCount read Error!");
		}
		files = new ArrayList<FileMeta>();
		for (int i = 0; i < fileCount; ++i) {
			FileMeta fm = new FileMeta();
			fm.fileName = readString(tcpClient, 256);
			fm.fileType = readInt(tcpClient);
			readPadding(tcpClient, 4);
			fm.filePath = readString(tcpClient, 256);
			fm.version = readString(tcpClient, 16);
			files.add(fm);
		}
	}

}
