/*
 * State of a task whose whole file has arrived, with numeric value 6; DownloadThread does not
 * finish a task again once it holds this state.
 */
package com.zalmevik.hitv.download.bean.state;

public class Finished extends AbstractState {

    private static final long serialVersionUID = -8955785462994728008L;

    @Override
    public String getIcon() {
        return "";
    }

    @Override
    public int getStateValue() {
        return 6;
    }

    @Override
    public String getState() {
        return "finished";
    }

}
