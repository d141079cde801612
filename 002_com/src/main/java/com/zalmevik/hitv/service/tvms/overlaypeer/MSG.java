/*
 * Holds one queued message for MessageQueue: the SolTcpMsg it arrived in, its payload bytes, its
 * id and the time it was created.
 */
package com.zalmevik.hitv.service.tvms.overlaypeer;

import com.zalmevik.hitv.service.tvms.overlaypeer.message.tcp.SolTcpMsg;

public class MSG {
	SolTcpMsg wrapper;
	long st;			// record the creation time (System.currentTimeMillis)
	byte[] data;
	long id;			// the message id

	MSG(SolTcpMsg wrapper, byte[] data, long id) {
		this.wrapper = wrapper;
		this.st = System.currentTimeMillis();
		this.data = data;
		this.id = id;
	}
	
	public SolTcpMsg getWrapper(){
		return wrapper;
	}
	
	public byte[] getData(){
		return data;
	}
	
	public long getId(){
		return id;
	}
	
	/**
	 * Reads the source from the wrapper's data head, which may decode the body on first use, and
	 * builds a new SOLAddress on each call.
	 */
	public SOLAddress getSrcAddress(){
		return wrapper.getDataHead().getSrc();
	}
}
