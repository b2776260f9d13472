/*
 * Event object that carries a refresh flag together with a ReqMoGoBaoList request, both set in the
 * constructor.
 */
package com.oblabex.partner.model.event;

import com.oblabex.partner.model.finance.ReqMoGoBaoList;

public class MoGoBaoPassedFragmentRefreshEvent {

    public boolean isRefresh;
    public ReqMoGoBaoList req;

    public MoGoBaoPassedFragmentRefreshEvent(boolean isRefresh, ReqMoGoBaoList req) {
        this.isRefresh = isRefresh;
        this.req = req;
    }

}
