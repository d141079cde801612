/*
 * Thread with its own runningFlag, false until set, and an optional SimpleRunnable.
 * setRunnableFlag writes one value to both flags and skips the runnable when none was given.
 */
package com.zalmevik.hitv.service.common;

public class SimpleThread extends Thread
{
    protected boolean runningFlag;

    SimpleRunnable    simpleRunnable;

    public SimpleThread(String name)
    {
        super(name);
    }

    public SimpleThread(String name, SimpleRunnable simpleRunnable)
    {
        super(simpleRunnable, name);
        this.simpleRunnable = simpleRunnable;
    }

    public void setRunnableFlag(boolean isRunning)
    {
        this.runningFlag = isRunning;
        if(simpleRunnable!=null)
            simpleRunnable.runningFlag = isRunning;
    }

}
