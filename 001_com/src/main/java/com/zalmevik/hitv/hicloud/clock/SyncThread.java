/*
 * Runs the clock sync on its own Looper thread and writes results into the owner's ClockState.
 * Message 0 builds the address list from the stored servers plus the DNS results for a fixed host
 * name, then posts message 1. Message 1 tries each address in order, with up to three attempts
 * each, and stops at the first reply received within 200 ms. A good reply supplies the server
 * time, adjusted by half the round trip, and may replace the stored server list. After each round,
 * retryCount decides whether to schedule another round after a growing delay or to quit the
 * Looper, which ends the thread.
 */
package com.zalmevik.hitv.hicloud.clock;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class SyncThread extends Thread
{
    final ServerSystemTime owner;

    final String deviceId;

    SyncThread(ServerSystemTime systemTime, String deviceId)
    {
        this.owner = systemTime;
        this.deviceId = deviceId;
    }

    @Override
    public void run()
    {
        // Reset for each thread so every new sync starts with the shortest delays.
        owner.retryCount = 0;
        // Looper.prepare must come before creating the Handler, whose no-argument constructor
        // binds to the current thread's Looper. The handler is stored on the owner so later rounds
        // can post back to this thread.
        Looper.prepare();
        owner.handler = new Handler()
        {
            public void handleMessage(Message msg)
            {
                switch (msg.what)
                {
                    case 0:
                    {
                        SystemTimeUtil.logMessage("SystemTime", "msg.what" + msg.what);
                        // A new list is built every round, so addresses from an earlier round are
                        // not carried over. Stored servers come first and are tried before DNS
                        // results.
                        owner.serverAddresses = new ArrayList<>();
                        String[] servers = owner.getServerList();
                        if (servers != null &&servers.length > 0)
                        {
                            for (String server : servers)
                            {
                                owner.serverAddresses.add(server);
                            }
                        }
                        //域名解析io 操作
                        List<InetAddress> addresses = null;
                        try
                        {
                            // An UnknownHostException is only logged. The round then uses the
                            // stored servers alone, and an empty list makes message 1 count a
                            // failed round.
                            addresses = owner.resolveHosts("clock-host.example");
                        }
                        catch (UnknownHostException e)
                        {
                            Log.d("SystemTime", e + ":" + e.getMessage());
                        }
                        if (addresses != null && !addresses.isEmpty())
                        {
                            for (InetAddress address : addresses)
                            {
                                owner.serverAddresses.add(address.getHostAddress());
                            }
                        }
                        owner.handler.sendEmptyMessage(1);
                        break;
                    }
                    case 1:
                    {
                        long realSystemTime = 0;
                        // realSystemTime stays 0 unless an attempt succeeds, and that value
                        // decides the retry step below.
                        for (String address : owner.serverAddresses)
                        {
                            // Three attempts per address: a non-200 reply or a slow or empty body
                            // uses the next attempt on the same address, while an exception leaves
                            // this address.
                            for (int failCount = 0; failCount < 3; failCount++)
                            {
                                long preTime = 0;
                                long postTime = 0;
                                long realTime = 0;
                                HttpURLConnection urlconnection = null;
                                DataOutputStream dos = null;
                                InputStream inputStream = null;
                                ByteArrayOutputStream byout = null;
                                try
                                {
                                    StringBuilder sb = new StringBuilder();
                                    // The device id goes into the query string of a POST to the
                                    // address's /t path.
                                    sb.append("http://" + address + "/t?");
                                    sb.append( "device_id" + "=" + deviceId);
                                    URL url = new URL(sb.toString());
                                    urlconnection = (HttpURLConnection) url.openConnection();
                                    urlconnection.setRequestMethod("POST");
                                    //是否输入参数
                                    urlconnection.setDoInput(true);
                                    urlconnection.setDoOutput(true);
                                    // Both timeouts are 200 ms, the same bound applied below to
                                    // the measured round trip.
                                    urlconnection.setConnectTimeout(200);
                                    urlconnection.setReadTimeout(200);

                                    urlconnection.connect();
                                    dos = new DataOutputStream(urlconnection.getOutputStream());
                                    dos.writeBytes("123");
                                    // preTime is read just before the body is flushed, so the
                                    // measured round trip covers sending it and reading the whole
                                    // reply.
                                    preTime = SystemClock.elapsedRealtime();
                                    dos.flush();
                                    dos.close();
                                    if (urlconnection.getResponseCode() == 200)
                                    {
                                        //将输入流转化为String
                                        inputStream = urlconnection.getInputStream();
                                        byout = new ByteArrayOutputStream();
                                        byte[] buffer = new byte[1024];
                                        int len;
                                        while (-1 != (len = inputStream.read(buffer)))
                                        {
                                            byout.write(buffer, 0, len);
                                            byout.flush();
                                        }
                                        String json = byout.toString("utf-8");
                                        if (!TextUtils.isEmpty(json))
                                        {
                                            postTime = SystemClock.elapsedRealtime();
                                        }
                                        // A reply slower than 200 ms, or an empty one where
                                        // postTime stays 0, is discarded. continue spends the next
                                        // attempt on the same address, and finally still closes
                                        // everything.
                                        if (json == null || postTime <= 0 || preTime <= 0 || postTime - preTime > 200)
                                        {
                                            continue;
                                        }
                                        // The device id is the key material for decryption. A
                                        // missing "time" or "ips" key throws JSONException, which
                                        // the catch below turns into a move to the next address.
                                        json = SystemTimeUtil.decrypt(deviceId, json);
                                        JSONObject jsonObject = new JSONObject(json);
                                        long time = jsonObject.getLong("time");
                                        JSONArray ips = jsonObject.getJSONArray("ips");
                                        // A non-empty ips array replaces the stored server list.
                                        // It takes effect from the next round, because this
                                        // round's list is already built.
                                        if (ips != null && ips.length() > 0)
                                        {
                                            List<String> servers = new ArrayList<>();
                                            for (int j = 0; j < ips.length(); j++)
                                            {
                                                servers.add(ips.get(j).toString());
                                            }
                                            owner.saveServerList(servers);
                                        }
                                        // The server's stamp is taken as halfway through the round
                                        // trip. Example: time 1,000,000 with preTime 10,000 and
                                        // postTime 10,120 gives 1,000,060, paired with
                                        // elapsedAtSync 10,120.
                                        realTime = time + (postTime - preTime) / 2;
                                        realSystemTime = realTime;
                                        owner.state.setServerTime(realTime);
                                        owner.state.setElapsedAtSync(postTime);
                                        // Leaves the attempt loop, and the check after that loop
                                        // then leaves the address loop.
                                        break;
                                    }
                                }
                                catch (Exception e)
                                {
                                    Log.d("SystemTime",  e + ":" + e.getMessage());
                                    realSystemTime = 0;
                                    // an error moves on to the next server without retrying this one
                                    break;
                                }
                                finally
                                {
                                    // Runs on success, continue, break and exception alike, so
                                    // every attempt closes its streams and disconnects.
                                    if (byout != null)
                                    {
                                        try
                                        {
                                            byout.close();
                                        }
                                        catch (IOException e)
                                        {
                                            Log.d("SystemTime", e + ":" + e.getMessage());
                                        }
                                    }
                                    if (inputStream != null)
                                    {
                                        try
                                        {
                                            inputStream.close();
                                        }
                                        catch (IOException e)
                                        {
                                            Log.d("SystemTime",  e + ":" + e.getMessage());
                                        }
                                    }
                                    if (dos != null)
                                    {
                                        try
                                        {
                                            dos.close();
                                        }
                                        catch (IOException e)
                                        {
                                            Log.d("SystemTime",  e + ":" + e.getMessage());
                                        }
                                    }
                                    if (urlconnection != null)
                                    {
                                        urlconnection.disconnect();
                                    }

                                }
                            }
                            if (realSystemTime > 0)
                            {
                                break;
                            }
                        }

                        // A round with no success counts one more failure, while a success leaves
                        // retryCount unchanged.
                        if (realSystemTime == 0)
                        {
                            owner.retryCount++;
                        }
                        // Quits when the synced time in seconds exceeds the fixed threshold or
                        // after the twelfth failed round. Quitting ends Looper.loop and with it
                        // the thread, which lets resetCurrentTimeMillis start a new one.
                        if (realSystemTime / 1000 > 1505109931 || owner.retryCount > 11)
                        {
                            Looper.myLooper().quit();
                            break;
                        }
                        else if (owner.retryCount > 5)
                        {
                            // With retryCount 6 to 11, the clock is cleared and message 0 is
                            // posted 5 minutes later to rebuild the list.
                            owner.state.setServerTime(0);
                            owner.state.setElapsedAtSync(0);
                            owner.handler.sendEmptyMessageDelayed(0, 5 * 60 * 1000);
                        }
                        else if (owner.retryCount <= 5 && owner.retryCount > 0)
                        {
                            // With retryCount 1 to 5, the clock is cleared and the next round
                            // waits retryDelays[retryCount] seconds, that is 1, 2, 4, 8 and then
                            // 16 seconds.
                            owner.state.setServerTime(0);
                            owner.state.setElapsedAtSync(0);
                            owner.handler.sendEmptyMessageDelayed(0, owner.retryDelays[owner.retryCount] * 1000);
                            break;
                        }
                        break;
                    }

                }
            }
        };
        // Queued before the loop starts, so the first round begins as soon as the Looper runs.
        owner.handler.sendEmptyMessage(0);
        // Blocks until quit is called from message 1.
        Looper.loop();
    }
}
