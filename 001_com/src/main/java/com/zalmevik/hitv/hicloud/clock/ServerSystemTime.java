/*
 * Keeps a process-wide clock that follows a server. Once SyncThread stores a server time and the
 * elapsed-realtime moment it arrived in the shared ClockState, currentTimeMillis extrapolates from
 * those two values, and before that it falls back to the device clock. Creating the singleton
 * starts the sync. Server addresses are kept as one ';'-joined string in private
 * SharedPreferences, seeded with defaults chosen by a system property and replaced by lists the
 * server returns.
 */
package com.zalmevik.hitv.hicloud.clock;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public class ServerSystemTime extends SystemTime
{
    private Application application;

    private String deviceId;

    private volatile Thread syncThread;

    public static volatile SystemTime instance;

    protected ServerSystemTime(Application application, String deviceId)
    {
        super(application, deviceId);
        this.application = application;
        this.deviceId = deviceId;
        startSync(application, deviceId);
    }

    /**
     * Double-checked locking on the volatile field yields one instance per process, and arguments
     * passed after the first call are ignored.
     */
    public static SystemTime createInstance(Application application, String deviceId)
    {
        if (instance == null)
        {
            synchronized (ServerSystemTime.class)
            {
                if (instance == null)
                {
                    instance = new ServerSystemTime(application, deviceId);
                }
            }
        }
        return instance;
    }

    /**
     * Field initializers run after super() but before the constructor body, so state and
     * retryDelays already exist when the constructor calls startSync.
     */
    ClockState state = new ClockState(this);

    /**
     * Seconds to wait before the next sync round, indexed by SyncThread while retryCount is 1 to
     * 5.
     */
    int[] retryDelays = new int[]{0, 1, 2, 4, 8, 16};

    public long currentTimeMillis()
    {
        if (state.getServerTime() == 0)
        {
            return System.currentTimeMillis();
        }
        // Example: serverTime 1,000,000 synced at elapsed 5,000 and read at elapsed 8,000 gives
        // 1,003,000. elapsedRealtime keeps counting even if the user changes the device clock.
        return state.getServerTime() + SystemClock.elapsedRealtime() - state.getElapsedAtSync();
    }

    Handler handler;

    int retryCount;

    protected SharedPreferences prefs;

    public void startSync(Application application, String deviceId)
    {
        // Both values are positive only after a successful round, so no second thread is started.
        if (state.getServerTime() > 0 && state.getElapsedAtSync() > 0)
        {
            return;
        }
        prefs = application.getSharedPreferences("clockhostcache", Context.MODE_PRIVATE);
        setDefaultServers();
        syncThread = new SyncThread(this, deviceId);
        syncThread.start();
    }

    public String[] getServerList()
    {
        // The value holds the addresses joined by ';'. A trailing ';' from saveServerList yields
        // no empty entry because split drops trailing empty strings, so "a;b;" gives [a, b].
        String servers = prefs.getString("clock-host.example", "");
        if (TextUtils.isEmpty(servers))
        {
            return null;
        }
        return servers.split(";");
    }

    List<String> serverAddresses;

    public void setDefaultServers()
    {
        // A default list is seeded only when nothing is stored, chosen by this property's value. A
        // failed lookup returns "" and falls into the last branch.
        String reginName = getSystemProperty("log.tag.clock");

        if ("SIT".equals(reginName))
        {
            //SIT
            String hisServers = prefs.getString("clock-host.example", "");
            if (TextUtils.isEmpty(hisServers))
                prefs.edit().putString("clock-host.example", "10.18.201.70;10.18.217.71").apply();
        }
        else if ("UT".equals(reginName))
        {
            //UT
            String hisServers = prefs.getString("clock-host.example", "");
            if (TextUtils.isEmpty(hisServers))
                prefs.edit().putString("clock-host.example", "10.18.210.145;10.18.210.156").apply();
        }
        else
        {
            String hisServers = prefs.getString("clock-host.example", "");
            if (TextUtils.isEmpty(hisServers))
                prefs.edit().putString("clock-host.example", "203.0.113.1;203.0.113.2").apply();
        }
    }

    private static final String getSystemProperty(String variableName)
    {
        String paramValue = "";
        try
        {
            // Reflection reaches the platform SystemProperties class, which is not in the public
            // SDK. Any failure is logged and leaves the empty string.
            Class<?> cl = Class.forName("android.os.SystemProperties");
            Method method = cl.getMethod("get", String.class);
            paramValue = (String) method.invoke(null, variableName);
        }
        catch (Exception e)
        {
            Log.d("SystemTime",  e + ":" + e.getMessage());
        }
        return paramValue;
    }

    public void saveServerList(List<String> servers)
    {
        if (servers == null || servers.isEmpty())
            return;
        StringBuilder stringBuilder = new StringBuilder();
        for (String server : servers)
        {
            if (!TextUtils.isEmpty(server))
                stringBuilder.append(server).append(";");
        }
        prefs.edit().putString("clock-host.example", stringBuilder.toString()).apply();
    }

    public List<InetAddress> resolveHosts(String host) throws UnknownHostException
    {
        InetAddress[] addresses = InetAddress.getAllByName(host);
        return Arrays.asList(addresses);
    }

    /**
     * 清除已同步的时间并重新同步; 同步线程仍在运行时不做处理
     */
    public void resetCurrentTimeMillis()
    {
        if (syncThread!=null && syncThread.isAlive())
        {
            SystemTimeUtil.logMessage("SystemTime", "sysnThread.isAlive()");
        }
        else
        {
            // Both values must be cleared first, since startSync returns at once while they are
            // positive.
            state.setServerTime(0);
            state.setElapsedAtSync(0);
            SystemTimeUtil.logMessage("SystemTime", "sysnThread.notisAlive()");
            startSync(application, deviceId);
        }
    }
 }
