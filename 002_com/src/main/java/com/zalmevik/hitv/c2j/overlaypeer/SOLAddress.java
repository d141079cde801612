package com.zalmevik.hitv.c2j.overlaypeer;

import com.zalmevik.hitv.c2j.Struct;
import com.zalmevik.hitv.c2j.cLogger.HiLogger;
import com.zalmevik.hitv.c2j.cLogger.LogLevel;
import com.zalmevik.hitv.c2j.cTypes.U8;

public class SOLAddress extends Struct{
	static final int size  = 32;
	private U8[] addr = new U8[size];
	private String add;

	private int domain;
	private int sdomain;
	protected void init() {
		for(int i=0;i<size;i++){
			addr[i]=new U8();
		}
	}
	
	public SOLAddress(String addr) throws Exception{
		init();
		this.add = addr.trim();
		decodeAddr();
		arrayCopy(addr.toCharArray(), this.addr);
	}
	/**
	 * The given array is kept, not copied. Its 32 bytes become text in the platform charset and
	 * are then trimmed.
	 */
	public SOLAddress(U8[] addr){
		this.addr = addr;
		byte bs[] = new byte[size];
		this.arrayCopy(addr,bs);
		String tmp = new String(bs);
		tmp = tmp.trim();
		this.add = tmp;
		try{
			decodeAddr();
		}catch(Exception e){
			HiLogger.instance().add("sol", "SOLAddress decodeAddr exception:"+e,  LogLevel.Warning);
		}
	}
	
	private void decodeAddr() throws Exception{
		try{
			String[] pair_Domain = add.split("@");
			if(pair_Domain.length!=2){
				throw new  Exception(add);
			}
			int dotIdx = pair_Domain[1].indexOf('.');
			String sub = pair_Domain[1].substring(0, dotIdx);
			this.domain = Integer.parseInt(sub);
			sub = pair_Domain[1].substring(dotIdx+1);
			this.sdomain = Integer.parseInt(sub);			
		}catch(Exception e){
			throw new  Exception("error when parse SOL address:"+add);
		}
	}
	public U8[] U8Addr(){
		return this.addr;
	}
	
	public boolean equals(Object o){
		if(o instanceof SOLAddress){
			SOLAddress address = (SOLAddress)o;
			return address.add.equals(add);
		}else{
			HiLogger.instance().add("sol",
					"this Object is not a SOLAddress. \n",  LogLevel.Error);
			return false;
		}
	}
	public String getAddrStr(){
		return add;
	}
	public int getDomain(){
		return domain;
	}
	public int getSubDomain(){
		return sdomain;
	}
	public int hashCode(){
		return add.hashCode();
	}
	public String toString(){
		return this.add;
	}

}
