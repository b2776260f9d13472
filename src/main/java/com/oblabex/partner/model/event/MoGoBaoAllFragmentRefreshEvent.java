/*
 * Event object carrying a refresh flag and a ReqMoGoBaoList request, both set once by its
 * constructor.
 */
package com.oblabex.partner.model.event;

import com.oblabex.partner.model.finance.ReqMoGoBaoList;

public class MoGoBaoAllFragmentRefreshEvent {

    public boolean isRefresh;
    public ReqMoGoBaoList req;

    public MoGoBaoAllFragmentRefreshEvent(boolean isRefresh, ReqMoGoBaoList req) {
        this.isRefresh = isRefresh;
        this.req = req;
    }

}
