/*
 * Event object with a refresh flag, a tab position index and a ReqMoGoBaoList request.
 */
package com.oblabex.partner.model.event;

import com.oblabex.partner.model.finance.ReqMoGoBaoList;

public class MoGoBaoListRefreshEvent {

    public boolean isRefresh;
    public int tabPosition;
    public ReqMoGoBaoList req;

    /**
     * The arguments are taken in the order flag, tab index, request.
     */
    public MoGoBaoListRefreshEvent(boolean isRefresh, int tabPosition, ReqMoGoBaoList req) {
        this.isRefresh = isRefresh;
        this.tabPosition = tabPosition;
        this.req = req;
    }

}
