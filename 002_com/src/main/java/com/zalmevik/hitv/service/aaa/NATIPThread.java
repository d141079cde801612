/*
 * Loops in the background until a NAT IP address is known, then starts an automatic signon. Each
 * pass waits 5 seconds if the network is down; otherwise it refreshes the device ID, sends a NAT
 * request through UDPMessage and hands the reply to Global.getNATIP. After a reply it starts an
 * AutoLoginThread for the last stored user, or anonymously when none is stored, then sleeps a
 * minute. The loop ends only once Global.IPAddress is nonzero.
 */
package com.zalmevik.hitv.service.aaa;

import android.content.Context;
import android.util.Log;

import com.zalmevik.hitv.service.c2j.cNetwork.UDPMessage;
import com.zalmevik.hitv.service.db.DatabaseUtil;

import java.net.InetAddress;

/**
 * Class for NATIP in new thread
 * 
 */
public class NATIPThread implements Runnable {
    private Context context;

    public NATIPThread() {
        super();
    }

    public NATIPThread(Context context) {
		super();
		this.context = context;
	}

	@Override
    public void run() {
        while (Global.IPAddress == 0) {
            if (!Global.isNetWorkAvailable(context)) {
                try {
                    Thread.sleep(5 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Skips the one-minute sleep, so a restored network is noticed within about 5
                // seconds.
                continue;
            }
            Global.getDeviceID(context);
            // check NAT IP every 60 seconds
            byte[] rcvMsg;
            try {
                // Get TMP address
                InetAddress tmp = Global.getTMPAddress();
                if (tmp == null) {
                    // With no TMP address yet, the loop waits a minute here, and continue skips
                    // the trailing sleep.
                    Thread.sleep(60 * 1000);
                    continue;
                }
                
                UDPMessage message = UDPMessage.sendMsg(Global.getNATMsg(), Global
                        .getTMPAddress(), 7050, 548);
                rcvMsg = message.getBody();
                Global.getNATIP(rcvMsg);

                // NAT Success
                // Signon and update last login user
                DatabaseUtil dbUtil = DatabaseUtil.getConnection(context);
                String[] lastlogin = dbUtil.getLastLogin();
                
                // lastlogin[0] is used as the login name and lastlogin[1] as the password for
                // AutoLoginThread.
                if (lastlogin == null || lastlogin[0] == null) {
                    // no user history, signon as anonymous
                    AutoLoginThread autologinThread = new AutoLoginThread(context, "", "", Global.deviceid, Global.IPAddress);
                    Thread mythread = new Thread(autologinThread);
                    mythread.start();
                } else {
                    // Signon as lastlogin user
                    AutoLoginThread autologinThread = new AutoLoginThread(context, lastlogin[0], lastlogin[1], Global.deviceid, Global.IPAddress);
                    Thread mythread = new Thread(autologinThread);
                    mythread.start();
                }
                
                dbUtil.close();
            } catch (Exception e) {
                // Any failure, including a reply timeout, is logged, and the pass ends with the
                // usual one-minute sleep before the next attempt.
                Log.d("NATThread", String.valueOf(e.getMessage()));
                // NAT Exception, nothing to do, will retry
            }
            try {
                Thread.sleep(60 * 1000);
            } catch (InterruptedException e) {

            }
        }
    }
}
