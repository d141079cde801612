/*
 * State of a task whose download is running, with numeric value 0 and name downloading; its init
 * and destory hooks do nothing.
 */
package com.zalmevik.hitv.download.bean.state;

public class Downloading extends AbstractState {

    private static final long serialVersionUID = 3258150133847689341L;

    @Override
    public String getIcon() {
        return "";
    }

    @Override
    public int getStateValue() {
        return 0;
    }

    @Override
    public String getState() {
        return "downloading";
    }
}
