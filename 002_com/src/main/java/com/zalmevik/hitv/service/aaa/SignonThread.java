/*
 * Performs one signon request as a Callable, type 2 with an empty email field, and returns the map
 * Global.getLoginResult builds from the reply. It leaves Global.loginResult untouched and lets an
 * IOException reach the Future's caller, wrapped in an ExecutionException.
 */
package com.zalmevik.hitv.service.aaa;

import com.zalmevik.hitv.service.c2j.cNetwork.UDPMessage;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

public class SignonThread implements Callable<Map<String, Object>> {

    private String deviceid;
    private int ip;
    private String loginname;
    private String password;

    public SignonThread() {
        super();
    }

    public SignonThread(String deviceid, int ip, String loginname,
            String password) {
        super();
        this.deviceid = deviceid;
        this.ip = ip;
        this.loginname = loginname;
        this.password = password;
    }

    @Override
    public Map<String, Object> call() throws IOException {
    	
        try {
            byte[] msg = Global.getSignonMsg((short) 2, loginname, deviceid,
                    ip, password, "");
            byte[] rcvMsg = UDPMessage.sendMsg(msg, Global.getTMPAddress(), 7000, 548).getBody();
        	return Global.getLoginResult(rcvMsg);
		} catch (IOException e) {
			throw e;
		}
    }
}
