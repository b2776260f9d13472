/*
 * Event that exposes a refresh flag, readable only through isRefresh.
 */
package com.oblabex.partner.model.event;

public class ReloadHomeMinePageEvent {

    /**
     * The flag defaults to false, so the no-arg constructor reports no refresh.
     */
    private boolean mRefreshFlag = false;

    public ReloadHomeMinePageEvent() {

    }

    public boolean isRefresh() {
        return mRefreshFlag;
    }

    public ReloadHomeMinePageEvent(boolean mRefreshFlag) {
        this.mRefreshFlag = mRefreshFlag;
    }
}
