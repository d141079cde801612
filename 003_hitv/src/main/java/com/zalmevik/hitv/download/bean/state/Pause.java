/*
 * Paused task state with value 1; DownloadThread checks the task for this class and stops its part
 * without retrying or failing it.
 */
package com.zalmevik.hitv.download.bean.state;

public class Pause extends AbstractState {

    private static final long serialVersionUID = 1756220347453401278L;

    @Override
    public String getIcon() {
        return "";
    }

    @Override
    public int getStateValue() {
        return 1;
    }

    @Override
    public String getState() {
        return "pause";
    }

}
