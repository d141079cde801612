/*
 * Base for outgoing request bodies. It carries a sessionId, and gzipConvert compresses text from a
 * path, file or stream into an in-memory stream. fromBytes is a no-op because senders are only
 * serialized.
 */
package com.zalmevik.hitv.service.common;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.zip.GZIPOutputStream;

/**
 *
 * 描    述 : 发送请求的包
 *
 */
public abstract class AbstractSender extends AbstractStruct {

	public long sessionId;

	public void fromBytes(byte[] bs) {
		;
	}

	public static InputStream gzipConvert(String srcFilePath) throws IOException {
		return gzipConvert(new File(srcFilePath));
	}

	public static InputStream gzipConvert(File file) throws IOException {
		FileInputStream fis = null;
		fis = new FileInputStream(file);
		return gzipConvert(fis);
	}

	public static InputStream gzipConvert(InputStream is) throws IOException {

		// Reads UTF-8 text line by line and writes each line plus '\n', so '\r\n' endings become
		// '\n' and a last line without a break gains one.
		InputStreamReader inReader = new InputStreamReader(is, "UTF-8");
		BufferedReader br = new BufferedReader(inReader);
		String readerLine = "";
		//GZIP支持
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		GZIPOutputStream gzipOS = new GZIPOutputStream(baos);
		OutputStreamWriter out = new OutputStreamWriter(gzipOS, "UTF-8");

		readerLine = br.readLine();
		while (readerLine != null) {
			out.write(readerLine);
			readerLine = br.readLine();
			out.write('\n');
		}
		br.close();
		inReader.close();
		// Closing the writer flushes it and finishes the GZIP trailer, which has to happen before
		// toByteArray.
		out.close();
		gzipOS.close();
		baos.close();

		ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
		return bais;
	}


}
