package com.zalmevik.hitv.service.c2j;

/**
 * Reads a byte array field by field from the start; each next call fills its argument at the
 * cursor and moves the cursor by the argument's size. Reading past the end throws.
 */
public class FromBytes {
	private byte[] bss;
	private int from = 0;

	public FromBytes(byte[] bss) {
		this.bss = bss;
	}

	public void next(SizedNumber sn) {
		sn.fromBytes(bss, from);
		from += sn.sizeOf();
	}

	public void next(Bytable o) {
		byte[] bs = new byte[o.sizeOf()];
		System.arraycopy(bss, from, bs, 0, bs.length);
		o.fromBytes(bs);
		from += bs.length;
	}

	public void next(byte[] bs) {
		System.arraycopy(bss, from, bs, 0, bs.length);
		from += bs.length;
	}

	public void next(SizedNumber[] snv) {
		for (int i = 0; i < snv.length; i++) {
			next(snv[i]);
		}
	}
}
