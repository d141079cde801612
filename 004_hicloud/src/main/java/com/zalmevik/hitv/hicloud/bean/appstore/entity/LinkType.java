/*
 * Enum with two link kinds, CATEGORY and ALBUM, and no other members.
 */
package com.zalmevik.hitv.hicloud.bean.appstore.entity;

/**
 * 链接类型
 */
public enum LinkType {
	CATEGORY, ALBUM
}
