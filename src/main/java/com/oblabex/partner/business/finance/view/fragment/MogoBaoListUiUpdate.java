package com.oblabex.partner.business.finance.view.fragment;

import com.oblabex.partner.model.finance.OtherParam;
import com.oblabex.partner.model.finance.ReqMoGoBaoList;

/**
 * Implemented by MogoBaoListActivity: its list tabs report their refresh state, the channel data
 * of the last response and the request they used.
 */
public interface MogoBaoListUiUpdate {
    void setRefreshing(boolean refreshing);

    void setOtherParam(OtherParam param);

    void setRequest(ReqMoGoBaoList req);
}
