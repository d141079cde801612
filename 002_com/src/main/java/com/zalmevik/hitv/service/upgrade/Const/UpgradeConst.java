package com.zalmevik.hitv.service.upgrade.Const;

/**
 * HTTP status codes the downloader reacts to, plus retry counts and intervals in milliseconds.
 */
public class UpgradeConst {
	
	public static final int SUCCESS=200;				//Download request return: ok
	public static final int SUCCESSCONTINUE=206; 		//Continue download of the request returns: ok
	public static final int REQUESTFILENOTEXIST=404; 	//Request file does not exist
	public static final int AUTHENTICATIONFAIL=401; 	//the authentication is not passed
	public static final int SERVICEINTERNALERROR=500; 	//server internal error
	public static final int SERVICETEMPORAILYNOUSE=503; //service temporarily unavailable
	public static final int FILEOVERSIZE=416; 			//file size exceeded range

	public static final int UPGRADEDOWNLOADFAIL=0; 		//download failure
	public static final int UPGRADEDOWNLOADSUCCESS=1;	//Download Success
	
	/**
	 * Used as the divisor when a file is split into parts, so it must stay above zero.
	 */
	public static final int UPGRADEDOWNLOADTHREADSIZE=1; 				   //number of threads per download task
	
	public static final int UPGRADEDOWNLOADRETRYTIMES=5; 				   //The maximum number of reconnections downloaded
    public static final int UPGRADEDOWNLOADOTHERERRORRETRYTIMES=3; 		   //reconnection times for errors other than 404,503
	
	public static final int UPGRADEGETFILESIZERETRYINTERVAL=8000; 		   //calculate the length of the download file retry interval
	/**
	 * Derived from the file-size interval so the two stay 4000 ms apart; changing the base value
	 * moves both.
	 */
	public static final int UPGRADEDOWNLOADRETRYINTERVAL=UPGRADEGETFILESIZERETRYINTERVAL+4000; //download tasks retry interval, longer than the file size retry interval
	public static final int UPGRADEDOWNLOADOTHERERRORRETRYINTERVAL=10000; //reconnection interval if other non-404,503 error caused by download failure
   
	/**
	 * Written as a sum; the effective value is 6000 ms.
	 */
	public static final int UPGRADEDOWNLOADCONNECTTIMEOUT=5000+1000;      //connect time-out
    public static final int UPGRADEDOWNLOADREADDATATIMEOUT=10000; 		   //read data time-out
    
}
