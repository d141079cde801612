/*
 * Wraps a blocking TCP socket. The constructors resolve the host, optionally bind a local address,
 * connect with a timeout and cache the socket's streams. The write overloads send raw bytes, U8
 * arrays, Bytable objects, or data preceded by a SecurityHeader. The read overloads fill a byte
 * array until it is full or the stream ends, fill a Bytable of its own size, or copy bytes to an
 * OutputStream up to a limit. close sets skt to null, so the connection cannot be reused
 * afterwards.
 */
package com.zalmevik.hitv.service.tvms.c2j.cNetwork;

import com.zalmevik.hitv.service.tvms.c2j.Bytable;
import com.zalmevik.hitv.service.tvms.c2j.Struct;
import com.zalmevik.hitv.service.tvms.c2j.cSecurity.SecurityHeader;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.U8;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class TCPClient {
    int connectTimeout = 10000,sendTimeOut;
    String remoteIp;
    protected Socket skt;
    InetSocketAddress sa;
    InputStream ips;
    OutputStream ops;
    public TCPClient(String ip,int port) throws IOException {
        this(ip,port,10000);
    }

    /**
     * trim removes leading and trailing characters up to space, including NUL characters filling
     * the array.
     */
    public TCPClient(char[] ip, int port) throws IOException {
    	this(new String(ip).trim(),port);
    }
    public TCPClient(String ip,int port,int connectTimeout) throws IOException {
    	this(ip,port,connectTimeout,null);
    }

    public TCPClient(String ip,int port,int connectTimeout,InetSocketAddress local) throws IOException {
       this.remoteIp = ip;
    	this.connectTimeout = connectTimeout;
		 skt = new Socket();
        // Address reuse has to be set before bind or connect for it to take effect.
        skt.setReuseAddress(true);
		 if (local != null)
			 skt.bind(local);
		 // Accepts a host name or a literal address; failed resolution throws
		 // UnknownHostException, an IOException.
		 sa = new InetSocketAddress(InetAddress.getByName(ip),port);
       // Blocks for at most connectTimeout milliseconds; a value of 0 waits without limit.
       skt.connect(sa,connectTimeout);
	    ips = skt.getInputStream();
	    ops = skt.getOutputStream();
    }
    
    public String getRemoteIp() { return remoteIp; }

    public void write(byte[] bs) throws IOException {
        OutputStream os = skt.getOutputStream();
        os.write(bs);
    }
    
    public void write(U8[] bss) throws IOException {
    	byte[] bs = new byte[bss.length];
    	Struct.arrayCopy(bss, bs);
    	
    	OutputStream os = skt.getOutputStream();
        os.write(bs);
    }
    
    public void write(Bytable ba) throws IOException {
    	write(ba.toBytes());
    }
    
    public void sendSecreteMessage(Bytable msg) throws IOException {
    	sendSecreteData(msg.toBytes());
    }
    
    /**
     * The header is built from the remote address, the payload is encrypted in place, and the
     * header is written before the payload, as in the wrap framing.
     */
    public void sendSecreteData(byte[] bs) throws IOException {
        SecurityHeader sh = new SecurityHeader();
        // The header gets the destination port and the raw address bytes, 4 for IPv4 or 16 for
        // IPv6.
        sh.setRecv_port(sa.getPort());
    	sh.setRecvIp(sa.getAddress().getAddress());
    	sh.encryptMsg(bs);
        write(sh);
        write(bs);
    }

    /**
     * The buffer is sized by sizeOf, and fromBytes runs even after a short read, so any bytes not
     * received stay zero; the returned count shows how many arrived.
     */
    public int read(Bytable ba) throws IOException {
    	int size = ba.sizeOf();
    	byte[] bs= new byte[size];
    	int ret = read(bs);
    	ba.fromBytes(bs);
    	return ret;
    }
    
    /**
     * Loops because one InputStream.read may return fewer bytes than asked. For a 10-byte array,
     * reads of 4 then 6 return 10; if the stream ends after 4, it returns 4. An empty array
     * returns 0.
     */
    public int read(byte[] bs) throws IOException {
    	
    	InputStream ips = skt.getInputStream();
        int offset = 0,len = bs.length,readed;
    	do {
    	readed = ips.read(bs,offset,len-offset);
    	if (readed < 1) {
    		return offset;
    	} else 
    		offset += readed;
    	} while (offset != bs.length);
    		
    	return offset;
    }
    
    /**
     * Copies one byte at a time until max bytes are moved or the stream ends, and returns the
     * count; ops is not flushed.
     */
    public long read(OutputStream ops, long max) throws IOException {
    	
    	InputStream ips = skt.getInputStream();
        int b = 0;
      	long pos = 0;
      	while (pos < max) {
      		b = ips.read();
      		if (b != -1) {
      			ops.write(b);
      			pos++;
      		} else return pos;
      	}
      				
      	return pos;
      }
    
    /**
     * Long.MAX_VALUE lets the copy run until the stream ends.
     */
    public long read(OutputStream ops) throws IOException {
    	return read(ops,Long.MAX_VALUE);
    }

    public void close() {
      // The null check makes a second close do nothing; a close error is printed, not thrown.
      if (skt != null) {
    	try {
			skt.close();
		} catch (IOException e) {
            e.printStackTrace();
		}
        skt = null;
      }
    }

    /**
     * Reads a single byte from the cached stream, returning -1 at end of stream.
     */
    public int read() throws IOException {
        return ips.read();
    }

    public Socket getSocket() {
        return skt;
    }
}
