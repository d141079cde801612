package com.zalmevik.hitv.hicloud.util;

/** 004_hicloud's name for decoding the domains in replies, LoginNameCodec.decode. */
public class DomainCodec {

	public static String decode(String encoded) {
		return LoginNameCodec.decode(encoded);
	}
}
