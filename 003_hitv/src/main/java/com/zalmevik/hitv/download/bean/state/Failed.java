package com.zalmevik.hitv.download.bean.state;

public class Failed extends AbstractState {

    private static final long serialVersionUID = 8533743307716295814L;

    @Override
    public String getIcon() {
        return "";
    }

    @Override
    public int getStateValue() {
        // Written to the database by downloadErrProcess once retries run out or on an HTTP error.
        return 2;
    }

    @Override
    public String getState() {
        return "failed";
    }

}
