/*
 * Abstract entry point for the synced clock. getInstance always returns the ServerSystemTime
 * singleton, so callers see only currentTimeMillis and resetCurrentTimeMillis.
 */
package com.zalmevik.hitv.hicloud.clock;

import android.app.Application;

public abstract class SystemTime
{
    protected SystemTime(Application application, String deviceId)
    {

    }

    public static SystemTime getInstance(Application application, String deviceId)
    {
        return ServerSystemTime.createInstance(application, deviceId);
    }

    public abstract long currentTimeMillis();

    public abstract void resetCurrentTimeMillis();

}
