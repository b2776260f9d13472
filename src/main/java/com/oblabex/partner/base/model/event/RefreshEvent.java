/*
 * Event holding one refresh flag, read through isRefresh; the no-argument constructor leaves it
 * true.
 */
package com.oblabex.partner.base.model.event;

/**
 * 刷新事件
 */
public class RefreshEvent {

    private boolean mRefreshFlag = true;//刷新标示，默认刷新

    public RefreshEvent() {}

    public boolean isRefresh() {
        return mRefreshFlag;
    }

    public RefreshEvent(boolean refreshFlag) {
        this.mRefreshFlag = refreshFlag;
    }
}
