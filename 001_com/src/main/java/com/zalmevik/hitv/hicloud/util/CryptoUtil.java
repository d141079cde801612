package com.zalmevik.hitv.hicloud.util;

/** The name 004_hicloud's services use for CipherUtil. */
public class CryptoUtil extends CipherUtil {
}
