package com.zalmevik.hitv.service.tvms.overlaypeer;

import com.zalmevik.hitv.service.tvms.c2j.Struct;
import com.zalmevik.hitv.service.tvms.c2j.cLogger.HiLogger;
import com.zalmevik.hitv.service.tvms.c2j.cLogger.LogLevel;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.U8;

public class SOLAddress extends Struct {
	private int domain, sdomain;
	private U8[] addr = new U8[32];
	private String add;
	static final int size = 32;

	public SOLAddress(String add) throws Exception {
		init();
		// decodeAddr parses the trimmed text, while the U8 copy below is filled from the argument
		// as passed.
		this.add = add.trim();
		decodeAddr();
		arrayCopy(add.toCharArray(), addr);
	}
	
	public SOLAddress(U8[] array) {
		// The caller's array is kept by reference, not copied.
		addr = array;
		byte[] bs = new byte[32];
		arrayCopy(array, bs);
		// trim strips trailing NUL or space padding from the fixed 32-byte field.
		add = new String(bs).trim();
		try {
			decodeAddr();
		} catch (Exception e) {
			HiLogger.instance().add("sol",
					"SOLAddress decodeAddr exception:" + e, LogLevel.Warning);
		}
	}
	
	public U8[] U8Addr(){
		return addr;
	}
	
	public int getDomain(){
		return domain;
	}

	@Override
	protected void init() {
		for (int i = 0; i < addr.length; i++)
			addr[i] = new U8();
	}
	
	private void decodeAddr() throws Exception{
		try {
			String[] strs = add.split("@");
			if (strs.length != 2)
				throw new Exception(add);

			int pos = strs[1].indexOf('.');
			domain = Integer.parseInt(strs[1].substring(0, pos));
			sdomain = Integer.parseInt(strs[1].substring(pos + 1));
		} catch (Exception e) {
			throw new Exception("error when parse SOL address:" + add);
		}
	}
	
	public int getSubDomain(){
		return sdomain;
	}
	
	public String getAddrStr(){
		return add;
	}

	public String toString() {
		return this.add;
	}
	
	public boolean equals(Object o) {
		if (!(o instanceof SOLAddress)) {
			HiLogger.instance().add("sol", "this Object is not a SOLAddress. \n",
					LogLevel.Error);
			return false;
		}
		SOLAddress sa = (SOLAddress) o;
		return sa.add.equals(add);
	}
	
	@Override
	public int hashCode() {
		return add.hashCode();
	}
}
