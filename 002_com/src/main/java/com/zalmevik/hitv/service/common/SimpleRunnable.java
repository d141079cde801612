/*
 * Runnable with a public runningFlag, true at start, for its loop.
 */
package com.zalmevik.hitv.service.common;

public abstract class SimpleRunnable implements Runnable
{
    public boolean runningFlag = true;
}
