/*
 * Holds one message's id, text, colour, repeat count and insert time, set through the constructor
 * or the public fields.
 */
package com.zalmevik.hitv.service.tvms;

public class TvMsg {
	public long id;
	public String message;
	public String color;
	public int times;
	public long inserttime;
	public TvMsg(){}
	public TvMsg(
			long id,
			String message,
			String color,
			int times,
			long inserttime
	){	
		this.id =id;
		this.message = message;
		this.inserttime = inserttime;
		this.times = times;
		this.color = color;
	};
}
