/*
 * Holds app-wide constants: download retry counts and intervals, connection and read timeouts,
 * HTTP status codes, pool and task sizes, storage folder paths, the database file name and the two
 * download mode values.
 */
package com.zalmevik.hitv.hicommonconst;

public class HiCommonConst {
    public static final int DOWNLOADNETWORKERRORRETRYINTERVAL = 10000;
    public static final int DOWNLOADOTHERERRORRETRYINTERVAL = 8000;
    public static final int DOWNLOADNETWORKERRORRETRYTIMES = 3;
    public static final int DOWNLOADOTHERERRORRETRYTIMES = 3;
    
    public static final int DOWNLOADCONNECTTIMEOUT = 6 * 1000;
    public static final int DOWNLOADREADDATATIMEOUT = 8 * 1000;
    
    /**
     * These equal the standard HTTP status codes; 206 is Partial Content, sent when a ranged
     * request resumes a transfer, and 416 is Range Not Satisfiable.
     */
    public static final int SUCCESSCONNECT = 200;
    public static final int SUCCESSCONTINUE = 206;// break-point
    public static final int REQUESTFILENOTEXIST = 404;
    public static final int AUTHENTICATIONFAIL = 401;
    public static final int FILEOVERSIZE = 416;
    public static final int SERVICEINTERNALERROR = 500;
    public static final int SERVICETEMPORAILYNOUSE = 503;
    
    public static final int THREADPOOLSIZE = 5;
    
    public static final int LOGINSTATUSWAITINTERVAL = 15;
    
    public static final String APPDOWNPATH = "/HitvAppStore/download";
    public static final String PICDOWNPATH = "/HitvAppStore/images";
    public static final String UPGRADEPATH = "/HitvAppStore/upgrade";
    
    public static final String ANDROIDDATAPATH = "/data/data/";
    public static final String ANDROIDSDCARDPATH = "sdcard/";
    
    public static final int DOWNLOADPROGRESSINTERVAL = 600;
    
    public static final String APPSTOREDBNAME = "hitvappstore.db";
    
    
    public static final int TINYDOWNLOADTASKNUM = 5;
    public static final int FILEDELETETASKNUM = 5;
    
    /**
     * The two mode values are compared as plain ints, so they must stay distinct.
     */
    public static final int DOWNLOADMODEFLASH = 0;
    public static final int DOWNLOADMODESDCARD = 1;
}
