/*
 * Event that exposes a refresh flag, readable only through isRefresh.
 */
package com.oblabex.partner.model.event;

public class ReloadPageEvent {

    /**
     * The flag defaults to true, so the no-arg constructor reports a refresh.
     */
    private boolean mRefreshFlag = true;

    public ReloadPageEvent() {

    }

    public boolean isRefresh() {
        return mRefreshFlag;
    }

    public ReloadPageEvent(boolean mRefreshFlag) {
        this.mRefreshFlag = mRefreshFlag;
    }
}
