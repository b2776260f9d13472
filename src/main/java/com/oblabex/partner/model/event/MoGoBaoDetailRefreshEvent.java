/*
 * Event object that carries only a refresh flag, set by its constructor.
 */
package com.oblabex.partner.model.event;

public class MoGoBaoDetailRefreshEvent {

    public boolean isRefresh;

    public MoGoBaoDetailRefreshEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

}
