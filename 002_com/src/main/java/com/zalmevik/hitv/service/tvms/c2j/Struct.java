package com.zalmevik.hitv.service.tvms.c2j;

import com.zalmevik.hitv.service.tvms.c2j.cTypes.U8;

/**
 * Base of the message structs, with the copies between byte, char and U8 arrays that they use.
 * Copies stop quietly at the end of the shorter array, except that the byte-array copy stops only
 * at the end of the source: a target that is too short throws, which ToBytes relies on.
 */
public abstract class Struct {

	protected abstract void init();

	public static void arrayCopy(byte[] from, int _from, byte[] to, int _to, int length) {
		for (int i = 0; i < length; i++) {
			if (_from + i >= from.length)
				break;
			else
				to[_to + i] = from[_from + i];
		}
	}

	/**
	 * Keeps the low byte of each U8.
	 */
	public static void arrayCopy(U8[] from, byte[] to) {
		int length = Math.min(from.length, to.length);
		for (int i = 0; i < length; i++) {
			to[i] = (byte) from[i].getValue();
		}
	}

	/**
	 * Every target element must already exist, because setValue is called on it.
	 */
	public static void arrayCopy(char[] from, U8[] to) {
		int length = Math.min(from.length, to.length);
		for (int i = 0; i < length; i++) {
			to[i].setValue(from[i]);
		}
	}

	/**
	 * Replaces every target slot: copied values first, new default U8 objects after them.
	 */
	public static void arraySwitch(byte[] from, U8[] to) {
		int length = Math.min(from.length, to.length);
		for (int i = 0; i < length; i++) {
			to[i] = new U8(from[i]);
		}
		for (int i = length; i < to.length; i++) {
			to[i] = new U8();
		}
	}
}
