package com.zalmevik.hitv.hicloud.util;

/** 004_hicloud's name for the card-id encryption, LoginNameCodec.encode(cardId, key, iv). */
public class CardIdCipher {
}
