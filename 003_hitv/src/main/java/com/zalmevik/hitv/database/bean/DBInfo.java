package com.zalmevik.hitv.database.bean;

/**
 * 数据库信息类
 * 
 *
 */
public class DBInfo {
	
	/**
	 * Changing this version number changes the version the database is opened with.
	 */
	public static final int DB_VERSION = 1; //DB version
	public static final String DB_NAME = "appstoredownload.db";  //DB name

}
