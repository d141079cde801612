/*
 * Holds the fixed version number and file name of the download database.
 */
package com.zalmevik.hitv.database.bean;

public class DBInfo {
	/**
	 * 数据库版本
	 */
	public static final int DB_VERSION =  1;
	/**
	 * 数据库名称
	 */
	public static final String DB_NAME = "appstoredownload.db";

}
