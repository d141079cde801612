/*
 * Registers a new account as a Callable. It sends a signon message of type 1 carrying the login
 * name, password and email, and parses the reply with Global.getLoginResult. On success it adds
 * status and loginname to the returned map and copies the account details into the shared
 * Global.loginResult.
 */
package com.zalmevik.hitv.service.aaa;

import com.zalmevik.hitv.service.c2j.cNetwork.UDPMessage;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

public class RegisterThread implements Callable<Map<String, Object>> {

    private String deviceid;
    private int ip;
    private String loginname;
    private String password;
    private String email;

    public RegisterThread(String deviceid, int ip, String loginname,
            String password, String email) {
        super();
        this.deviceid = deviceid;
        this.ip = ip;
        this.loginname = loginname;
        this.password = password;
        this.email = email;
    }

    @Override
    public Map<String, Object> call() throws IOException {

        Map<String, Object> result = null;
        try {
            byte[] msg = Global.getSignonMsg((short) 1, loginname,
                    deviceid, ip, password, email);

            byte[] rcvMsg = UDPMessage.sendMsg(msg, Global.getTMPAddress(), 7000, 548, 20000).getBody();
            result = Global.getLoginResult(rcvMsg);
            if (result != null && result.get("result") != null
                    && result.get("result").equals("1")) {
                result.put("status", "1");
                result.put("loginname", loginname);

                Global.loginResult.put("status", "1");
                Global.loginResult.put("deviceid", Global.deviceid);
                Global.loginResult.put("ipaddress", Global.IPAddress);
                Global.loginResult.put("loginname", loginname);
                Global.loginResult.put("subscriberid", result
                        .get("subscriberid"));
                // The server list is copied only when Global.serverlist already has entries; an
                // empty list leaves serverlist out of both maps.
                if (!Global.serverlist.isEmpty()) {
                    Global.loginResult.put("serverlist", Global.serverlist);
                    result.put("serverlist", Global.serverlist);
                }
            } else {
                // A reply without result 1 gets status 0. A null map here throws, and the catch
                // below turns that into a null return.
                result.put("status", "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Callers see null for any exception, including network failures, rather than a thrown
            // IOException.
            result = null;
        }

        return result;
    }
}
