package com.zalmevik.hitv.hicloud.util;

/** 004_hicloud's name for the card-id encryption, LoginNameCodec.encode(cardId, key, iv). */
public class CardIdCipher {

	public static String encrypt(String cardId, String key, String iv) {
		return LoginNameCodec.encode(cardId, key, iv);
	}
}
