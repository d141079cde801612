/*
 * State with numeric value 8 and name ready; like the other states it keeps the empty init and
 * destory hooks.
 */
package com.zalmevik.hitv.download.bean.state;

public class Ready extends AbstractState {

    private static final long serialVersionUID = -449174038332533655L;

    @Override
    public String getIcon() {
        return "";
    }

    public int getStateValue() {
        return 8;
    }

    @Override
    public String getState() {
        return "ready";
    }

}
