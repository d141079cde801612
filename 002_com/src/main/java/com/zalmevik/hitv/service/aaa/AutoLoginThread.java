/*
 * Signs on to the server with the given credentials, or anonymously when they are empty, and
 * publishes the outcome to the rest of the app. run sends a signon request and retries on socket
 * timeouts in bursts of up to four attempts 200 ms apart, with a one-minute pause between bursts,
 * until a reply arrives; any other IOException ends the run. A success fills the shared
 * Global.loginResult map, broadcasts the signon info and starts the service threads for the
 * returned subscriber ID. A failure records the reason and, except for error codes 24, 30 and 31,
 * falls back to an anonymous SignonThread whose success is published the same way.
 */
package com.zalmevik.hitv.service.aaa;

import android.content.Context;
import android.content.Intent;

import com.zalmevik.hitv.appstore.service.aidl.IHiPadService;
import com.zalmevik.hitv.sdk.HiTVApplication;
import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.c2j.cNetwork.UDPMessage;
import com.zalmevik.hitv.service.db.DatabaseUtil;
import com.zalmevik.hitv.service.log.LogManager;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AutoLoginThread implements Runnable {

    private Context context;
    private String loginname;
    private String password;
    private String deviceid;
    /**
     * Passed unchanged into every signon message this thread sends.
     */
    private int ip;

    private DatabaseUtil dbUtil;

    public AutoLoginThread(Context context, String loginname, String password,
            String deviceid, int ip) {
        super();
        this.context = context;
        this.loginname = loginname;
        this.password = password;
        this.deviceid = deviceid;
        this.ip = ip;
        // The connection opened here is closed only on the failure path in run.
        dbUtil = DatabaseUtil.getConnection(context);
    }

    @Override
    public void run() {
        // Nothing is sent until a NAT IP has been resolved: a zero Global.IPAddress makes run
        // return at once.
        if (Global.IPAddress != 0) {

            // i counts attempts within a burst. Timeouts at i = 0, 1, 2 and 3 bring ++i to 4,
            // which ends the burst with ste still set.
            int i = 0;
            // at most 4 times if timeout
            byte[] rcvMsg = null;
            SocketTimeoutException ste = null;
            do {

                // Cleared before each attempt, so the loop condition only sees a timeout from the
                // current attempt.
                ste = null;
                try {

                    UDPMessage message = UDPMessage.sendMsg(Global
                            .getSignonMsg((short) 2, loginname, deviceid,
                                    ip, password, ""), Global
                            .getTMPAddress(), 7000,
                            548);
                    rcvMsg = message.getBody();

                } catch (SocketTimeoutException e) {
                    ste = e;
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failure other than a timeout ends the thread without touching any login
                    // state.
                    return;
                }
            } while (ste != null && ++i < 4);
            // ste is still set only when all four attempts timed out; the minute-long wait spaces
            // out the next burst.
            if (ste != null) {
                try {
                    Thread.sleep(60 * 1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
            // Repeats the four-attempt burst and the one-minute wait with no limit until an
            // attempt gets a reply, so the code below runs only once rcvMsg holds a body.
            while (ste != null) {
                i = 0;
                do {
                    ste = null;
                    try {
                        UDPMessage message = UDPMessage.sendMsg(Global
                                .getSignonMsg((short) 2,
                                        loginname, deviceid, ip,
                                        password, ""), Global
                                .getTMPAddress(), 7000,
                                548);
                        rcvMsg = message.getBody();

                    } catch (SocketTimeoutException e) {
                        ste = e;
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                } while (ste != null && ++i < 4);
                if (ste != null) {
                    try {
                        Thread.sleep(60 * 1000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            // The branches below treat a result equal to the string 1 as success and read the
            // server code from error otherwise. A null map or a missing result changes nothing.
            Map<String, Object> result = Global.getLoginResult(rcvMsg);

            if (result == null || result.get("result") == null) {

            } else if (result.get("result").equals("1")) {
                // An empty login name means the anonymous credentials succeeded, which is recorded
                // as status -1 instead of 1.
                if (loginname != null && !loginname.equals("")) {
                    Global.loginResult.put("status", "1");
                } else {
                    Global.loginResult.put("status", "-1");
                }
                Global.loginResult.put("deviceid", Global.deviceid);
                Global.loginResult.put("ipaddress",
                        Global.IPAddress);
                Global.loginResult.put("loginname", loginname);
                Global.loginResult.put("subscriberid", result
                        .get("subscriberid"));
                // The server list is kept both in Global.serverlist and in loginResult, so readers
                // of either field see the same list object.
                Global.serverlist = (List) (result
                        .get("serverlist"));
                Global.loginResult.put("serverlist", Global.serverlist);

                Intent it = new Intent(
                        "com.zalmevik.hitv.appstore.service.SIGNON_BROADCAST");
                // Receivers of the SIGNON_BROADCAST action get the signon info under the
                // SignonInfo extra.
                it.putExtra("SignonInfo", Global.generateInfo());
                context.sendBroadcast(it);
                LogManager.debug("broadcast",
                        "------login broadcast sent!!!!!!!");
                // Start other threads on success
                HiTVServiceContext serviceContext = HiTVServiceContext
                        .getInstance();
                // Dependent service threads start only after the broadcast. subscriberid is cast
                // to Integer, so the parsed result must hold it in that type.
                serviceContext.startThreads((Integer) result
                        .get("subscriberid"));

            } else {
                Global.loginResult.put("status", "0");
                // ErrorcodeMap turns the server error code into a string resource, falling back to
                // a generic message for unknown codes. The resolved text is stored as
                // failedreason.
                Global.loginResult
                        .put("failedreason", context
                                .getString(ErrorcodeMap.getErrorcode(ErrorcodeMap.Signon,
                                        (String) result.get("error"))));
                // Clear login user
                dbUtil.deleteLogin();
                // The connection opened in the constructor is closed here and not used again.
                dbUtil.close();

                // Codes 24, 30 and 31 skip the anonymous retry. The service is marked logged in,
                // and the ready broadcast for IHiPadService is sent with true.
                if (result.get("error").equals("24")
                        || result.get("error").equals("30")
                        || result.get("error").equals("31")) {
                    HiTVApplication app = ((HiTVApplication) context
                            .getApplicationContext());
                    HiTVServiceContext serviceContext = HiTVServiceContext
                            .getInstance();
                    serviceContext.loginOk = true;

                    app.sendServiceReadyBroadcast(IHiPadService.class, true);

                } else {

                    // Signon as nonymous again
                    SignonThread nonymousThread = new SignonThread(
                            Global.deviceid, Global.IPAddress, "", "");

                    // A single-thread executor runs the anonymous SignonThread, and get blocks
                    // this thread until it finishes. shutdownNow in the finally block releases the
                    // executor whether get returns or throws.
                    ExecutorService ec = Executors
                            .newSingleThreadExecutor();

                    Future<Map<String, Object>> nonymousThreadfuture = ec
                            .submit(nonymousThread);

                    try {
                        Map<String, Object> nonymousResult = nonymousThreadfuture
                                .get();

                        // Only a reply whose result is 1 is published, with status -1 and an empty
                        // login name to mark the anonymous session. Any other outcome leaves the
                        // status 0 and failedreason set above.
                        if (nonymousResult != null
                                && nonymousResult.get("result")
                                        .equals("1")) {
                            // Signon as nonymous successfully
                            Global.loginResult.put("status", "-1");
                            Global.loginResult.put("deviceid",
                                    Global.deviceid);
                            Global.loginResult.put("ipaddress",
                                    Global.IPAddress);
                            Global.loginResult.put("loginname", "");
                            Global.loginResult.put("subscriberid",
                                    nonymousResult.get("subscriberid"));
                            Global.loginResult.put("serverlist",
                                    nonymousResult.get("serverlist"));
                            Intent it = new Intent(
                                    "com.zalmevik.hitv.appstore.service.SIGNON_BROADCAST");
                            it.putExtra("SignonInfo", Global
                                    .generateInfo());
                            context.sendBroadcast(it);
                            LogManager.debug("broadcast",
                                    "------nonymous login broadcast sent!!!!!!!");
                            // Start other threads on success
                            HiTVServiceContext serviceContext = HiTVServiceContext
                                    .getInstance();
                            serviceContext.startThreads((Integer) nonymousResult
                                    .get("subscriberid"));
                        }
                    } catch (Exception e) {
                        // Any exception from get or from reading the reply is printed and dropped.
                        // This includes an ExecutionException wrapping the IOException from
                        // SignonThread.
                        e.printStackTrace();
                    } finally {
                        ec.shutdownNow();
                    }

                }

            }
        }
    }
}
