/*
 * Signs on again to refresh the session and returns Global.sessionid afterwards. It reads the last
 * stored login, sends a signon for that user or an anonymous one, and passes the reply to
 * Global.getLoginResult, whose returned map is ignored here.
 */
package com.zalmevik.hitv.service.aaa;

import android.content.Context;

import com.zalmevik.hitv.service.c2j.cNetwork.UDPMessage;
import com.zalmevik.hitv.service.db.DatabaseUtil;

import java.util.concurrent.Callable;

/**
 * Class for refresh sessionid
 * 
 */
public class RefreshSessionIDThread implements Callable<Long> {

    DatabaseUtil dbUtil;
    Context context;

    public RefreshSessionIDThread(Context context) {
        this.context = context;
    }

    @Override
    public Long call() throws Exception {
        dbUtil = DatabaseUtil.getConnection(context);
        // The connection is closed right after this read, so it is not held open during the
        // network call.
        String[] lastlogin = dbUtil.getLastLogin();
        dbUtil.close();
        try{
        	if (lastlogin != null && lastlogin[0] != null) {
        		// Signon as lastlogin user again
        		byte[] rcvMsg = UDPMessage.sendMsg(Global.getSignonMsg((short) 2, lastlogin[0], Global.deviceid, Global.IPAddress, lastlogin[1], ""), 
        				Global.getTMPAddress(), 7000, 548).getBody();									
        		Global.getLoginResult(rcvMsg);
        	} else {
        		// Signon as anonymous
        		byte[] rcvMsg = UDPMessage.sendMsg(Global.getSignonMsg((short) 2, "",
        				Global.deviceid, Global.IPAddress, "", ""), Global.getTMPAddress(), 7000, 548).getBody();	
        		Global.getLoginResult(rcvMsg);
        	}
        }catch(Exception e){
        	e.printStackTrace();
        }
        // Returned even when the signon failed, in which case the caller gets whatever session ID
        // was already stored.
        return Global.sessionid;
    }
}
