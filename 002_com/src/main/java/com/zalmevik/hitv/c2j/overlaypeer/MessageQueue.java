/*
 * Holds message bodies with their TCP headers, keyed by sequence number, until callers take them
 * out one id at a time or all at once. getInstance returns one shared queue, and every compound
 * step runs under the table's lock.
 */
package com.zalmevik.hitv.c2j.overlaypeer;

import com.zalmevik.hitv.c2j.cLogger.HiLogger;
import com.zalmevik.hitv.c2j.cLogger.LogLevel;
import com.zalmevik.hitv.c2j.overlaypeer.message.tcp.SolTcpMsg;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Set;

public class MessageQueue {
	
	Hashtable<Long, MSG> table;
	private static MessageQueue instance = new MessageQueue();
	boolean killme = false;
	private int limit =  1000;
	public static MessageQueue getInstance(){
		return instance;	
	}
	public MessageQueue(){
		table = new Hashtable<Long, MSG>();
	}
	/**
	 * A null body is dropped without error, and a repeated seq replaces the earlier entry. With
	 * the default limit of 1000, the add that finds 1000 entries already stored throws.
	 */
	public void add(long seq, SolTcpMsg hd, byte[] msgbody) throws TooManyMessageException{
		if(msgbody != null){
			synchronized (table) {
				if(table.size()>=limit){
					throw new TooManyMessageException("for seq:"+seq + "tablie.size="+table.size()+" >= limit="+limit);
				}
				MSG msg = new MSG(hd,msgbody,seq);
				table.put(seq, msg);
			}
		}
	}
	public void close(){
		HiLogger.instance().add("sol",
				"killing message queue",  LogLevel.Warning);
		killme   = true;
	}
	
	public MSG consume(long seqid){

		synchronized (table) {
			MSG rst = table.get(seqid);
			if (rst==null)
				rst =null;
			else
				table.remove(seqid);
			return rst;
		}
	}
	
	@SuppressWarnings({"rawtypes", "unchecked"})
	public ArrayList<MSG> consumeAll(long seqid){

		synchronized (table) {
			Collection col = table.values();
			ArrayList<MSG> rst = new ArrayList<MSG>(col);
			table.clear();
			return rst;			
		}
	}

	public Long[] getIds(){

		synchronized (table) {
			Long[] ls= new Long[table.size()];
			Set<Long> set = table.keySet();
			set.toArray(ls);
			return ls;			
		}
	}

	public boolean has(long seqid){
		return table.containsKey(seqid);
	}
	/**
	 * Zero or negative values are logged and ignored. A limit below the current count keeps the
	 * stored entries, but every add throws until enough are consumed.
	 */
	public void setLimit(int limitNum) {
		if(limitNum >0){
			this.limit = limitNum;		
		}else{
			HiLogger.instance().add("sol",
					"limitNum = " + limitNum + "invalid",  LogLevel.Warning);
		}
	}


}
