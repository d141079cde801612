/*
 * Holds the result of one clock sync: a server time in milliseconds and the elapsedRealtime
 * reading taken when it arrived. Zero means not synced.
 */
package com.zalmevik.hitv.hicloud.clock;

public class ClockState
{
    final ServerSystemTime owner;

    public ClockState(ServerSystemTime owner)
    {
        this.owner = owner;
    }

    private long serverTime;

    private long elapsedAtSync;

    public long getServerTime()
    {
        return serverTime;
    }

    public void setServerTime(long serverTime)
    {
        this.serverTime = serverTime;
    }

    public long getElapsedAtSync()
    {
        return elapsedAtSync;
    }

    public void setElapsedAtSync(long elapsedAtSync)
    {
        this.elapsedAtSync = elapsedAtSync;
    }
}
