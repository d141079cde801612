/*
 * Bounded, id-keyed store of MSG entries, shared through a single static instance. add inserts and
 * refuses once the size reaches the limit, consume removes one entry by id, consumeAll drains
 * every entry, and getIds takes a snapshot of the keys. Each compound step locks the table itself,
 * so another thread cannot split a check from its update.
 */
package com.zalmevik.hitv.service.tvms.overlaypeer;

import com.zalmevik.hitv.service.tvms.c2j.cLogger.HiLogger;
import com.zalmevik.hitv.service.tvms.c2j.cLogger.LogLevel;
import com.zalmevik.hitv.service.tvms.overlaypeer.message.tcp.SolTcpMsg;

import java.util.ArrayList;
import java.util.Hashtable;

public class MessageQueue {
	private static MessageQueue instance = new MessageQueue();
	
	boolean killme = false;
	Hashtable<Long, MSG> table;		// table should be thread-safe
	
	/**
	 * Default cap of 1000; setLimit accepts only positive values and logs any other.
	 */
	private int limit = 1000;

	public MessageQueue() {
		table= new Hashtable<Long, MSG>();
	}
	
	public static MessageQueue getInstance() {
		return instance;
	}
	
	public void setLimit(int limitNum) {
		if(limitNum > 0) {
			limit = limitNum;
		} else {
			HiLogger.instance().add("sol", "limitNum = " + limitNum + "invalid", LogLevel.Warning);
		}
	}
	
	public boolean has(long id) {
		return table.containsKey(id);
	}

	public void add(long id, SolTcpMsg wrapper, byte[] data) throws TooManyMessageException {
		// A null payload is dropped with no error and no log.
		if (data != null) {
			synchronized (table) {
				// Checked before the put: with limit 1000 and 1000 stored entries, even an add
				// that would only replace an existing id throws.
				if(table.size() >= limit) {
					throw new TooManyMessageException("for seq:" + id + "tablie.size=" + table.size() + " >= limit=" + limit);
				}
				MSG msg = new MSG(wrapper, data, id);
				// A repeated id replaces the earlier message.
				table.put(id, msg);
			}
		}
	}

	// will consume id with msg
	public MSG consume(long id) {
		synchronized (table) {
			MSG msg = table.get(id);
			// An unknown id returns null and leaves the table unchanged.
			if(msg==null){return null;}
			table.remove(id);
			return msg;
		}
	}
	
	/**
	 * Get all messages from table and clear the table.
	 * */
	public ArrayList<MSG> consumeAll(long id) {
		synchronized (table) {
			ArrayList<MSG> msg = new ArrayList<MSG>(table.values());
			table.clear();
			return msg;
		}
	}
	
	public Long[] getIds() {
		synchronized (table) {
			Long[] array=new Long[table.size()];
			table.keySet().toArray(array);
			return array;
		}
	}

	public void close() {
		HiLogger.instance().add("sol", "killing message queue", LogLevel.Warning);
		killme = true;
	}
}
