/*
 * Runs forever, checking once a minute whether the current session has expired and, if so,
 * starting a new automatic signon. The check needs Global.resignon set, an available network and a
 * nonzero Global.sessiontime. It compares the seconds since Global.loginTime with sessiontime,
 * then starts an AutoLoginThread for the last stored user, or an anonymous one when none is
 * stored.
 */
package com.zalmevik.hitv.service.aaa;

import android.content.Context;

import com.zalmevik.hitv.service.db.DatabaseUtil;

import java.util.Date;

public class ResignonThread implements Runnable {

    private Context context;

    private DatabaseUtil dbUtil;

    public ResignonThread(Context context) {
        super();
        this.context = context;

    }

    @Override
    public void run() {
        while (true) {
            if (Global.resignon && Global.isNetWorkAvailable(context)) {
                Date nowdate = new Date();
                // sign on again once the session time has passed since the last login
                if (Global.sessiontime != 0
                        && (nowdate.getTime() - Global.loginTime.getTime())
                                / 1000 - Global.sessiontime >= 0) {
                    dbUtil = DatabaseUtil.getConnection(context);
                    String[] lastlogin = dbUtil.getLastLogin();
                    if (lastlogin == null || lastlogin[0] == null) {
                        // no user history, signon as anonymous
                        AutoLoginThread autologinThread = new AutoLoginThread(
                                context, "", "", Global.deviceid,
                                Global.IPAddress);
                        Thread mythread = new Thread(autologinThread);
                        mythread.start();
                    } else {
                        // Signon as lastlogin user
                        AutoLoginThread autologinThread = new AutoLoginThread(
                                context, lastlogin[0], lastlogin[1],
                                Global.deviceid, Global.IPAddress);
                        Thread mythread = new Thread(autologinThread);
                        mythread.start();
                    }
                    dbUtil.close();
                }
            }
            try {
                Thread.sleep(60 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }
}
