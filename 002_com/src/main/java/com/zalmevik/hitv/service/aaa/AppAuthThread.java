/*
 * Performs one application-authentication exchange as a Callable. It builds the request from the
 * subscriber, application and device IDs with Global, sends it through UDPMessage to
 * Global.getTMPAddress, and parses the reply with Global.getAppAuthResult.
 */
package com.zalmevik.hitv.service.aaa;

import com.zalmevik.hitv.service.c2j.cNetwork.UDPMessage;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Class for app authenticate in new thread
 * 
 */
public class AppAuthThread implements Callable<Map<String, String>> {

    private Integer subscriberid;
    private Long applicationid;
    private String deviceid;

    public AppAuthThread() {
        super();
    }

    public AppAuthThread(Integer subsctiberid, Long applicationid,
            String deviceid) {
        super();
        this.subscriberid = subsctiberid;
        this.applicationid = applicationid;
        this.deviceid = deviceid;
    }

    @Override
    public Map<String, String> call() throws IOException {

        // Stays null when sending or receiving throws IOException, so a caller waiting on the
        // Future gets null rather than an exception.
        Map<String, String> result = null;
        try {
            byte[] msg = Global.getAppAuthMsg(subscriberid, applicationid,
                    deviceid);

            byte[] rcvMsg = UDPMessage.sendMsg(msg, Global.getTMPAddress(),
                    7860, 548).getBody();
            result = Global.getAppAuthResult(rcvMsg);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }
}
