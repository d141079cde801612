/*
 * Pairs a message payload and id with its SolTcpMsg wrapper, recording creation time; the source
 * address comes from the wrapper's data head.
 */
package com.zalmevik.hitv.c2j.overlaypeer;

import com.zalmevik.hitv.c2j.overlaypeer.message.tcp.SolTcpMsg;

public class MSG {
	SolTcpMsg wrapper;
	byte [] data;
	/**
	 * Creation time in epoch milliseconds, set once by the constructor.
	 */
	long st;
	long id;
	
	MSG(SolTcpMsg wrapper,byte [] data,long id){
		this.wrapper=wrapper;
		st= System.currentTimeMillis();
		this.data=data;
		this.id=id;
	}

	public SolTcpMsg getWrapper()
	{
		return this.wrapper;
	}
	
	public byte[] getData() {
		return data;
	}
	
	public long getId() {
		return id;
	}
	
	public SOLAddress getSrcAddress(){
		return wrapper.getDataHead().getSrc();
	}
	
}
