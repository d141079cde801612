/*
 * Packs values one after another into a buffer sized at construction: each next overload writes at
 * the cursor from and advances it, and next() returns the whole buffer, leaving unwritten bytes
 * zero.
 */
package com.zalmevik.hitv.service.tvms.c2j;

public class ToBytes {
	private byte[] bss;
	int from = 0;
	public ToBytes(int size) {
		bss = new byte[size];
	}

	public void next(SizedNumber num) {
		byte[] bs = num.toBytes();
		Struct.arrayCopy(bs,0,bss,from,bs.length);
		from += num.sizeOf();
	}
	
	public void next(Bytable num) {
		byte[] bs = num.toBytes();
		Struct.arrayCopy(bs,0,bss,from,bs.length);
		from += num.sizeOf();
	}
	
	public void next(char ch) {
		bss[from++] = (byte) ch;
	}

	public void next(SizedNumber[] num) {
		int f = from;
		for (int i = 0 ; i < num.length; ++i) {
			next(num[i]);
		}
		
		try {
			// Resets the cursor assuming every element has the first element's size; an empty
			// array makes num[0] throw, which is printed, leaving from where it was.
			from = num.length*num[0].sizeOf()+f;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void next(char[] cs) {
		int f = from;
		for (int i = 0 ; i < cs.length; ++i) {
			next(cs[i]);
		}
		from = cs.length+f;
	}

	public byte[] next() {
		return bss;
	}

	public void next(byte[] bytes) {
		int f = from;
		System.arraycopy(bytes,0,bss,from,bytes.length);
		from = bytes.length+f;
	}
    
}
