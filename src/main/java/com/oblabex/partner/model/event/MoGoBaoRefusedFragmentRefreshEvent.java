/*
 * Event object holding a refresh flag and a ReqMoGoBaoList request; both fields are public and set
 * by the constructor.
 */
package com.oblabex.partner.model.event;

import com.oblabex.partner.model.finance.ReqMoGoBaoList;

public class MoGoBaoRefusedFragmentRefreshEvent {

    public boolean isRefresh;
    public ReqMoGoBaoList req;

    public MoGoBaoRefusedFragmentRefreshEvent(boolean isRefresh, ReqMoGoBaoList req) {
        this.isRefresh = isRefresh;
        this.req = req;
    }

}
