package com.zalmevik.hitv.hicloud.bean.account;

/**
 * Which third-party platforms a platform list asks for; the ordinal is sent as listType.
 */
public enum ThirdPlatformType {
    ALL, BOUND, UNBOUND
}
