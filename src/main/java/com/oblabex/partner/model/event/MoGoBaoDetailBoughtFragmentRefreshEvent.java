/*
 * Event object bundling a RespMoGoBaoDetail with two flags, isRefresh and isLoadingStatus.
 */
package com.oblabex.partner.model.event;

import com.oblabex.partner.model.finance.RespMoGoBaoDetail;

public class MoGoBaoDetailBoughtFragmentRefreshEvent {

    public RespMoGoBaoDetail respMoGoBaoDetail;
    public boolean isRefresh;
    public boolean isLoadingStatus;

    /**
     * The argument order is isRefresh, isLoadingStatus, then the detail; swapping the two booleans
     * still compiles.
     */
    public MoGoBaoDetailBoughtFragmentRefreshEvent(boolean isRefresh, boolean isLoadingStatus, RespMoGoBaoDetail respMoGoBaoDetail) {
        this.isLoadingStatus = isLoadingStatus;
        this.isRefresh = isRefresh;
        this.respMoGoBaoDetail = respMoGoBaoDetail;
    }

}
