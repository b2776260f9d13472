package com.oblabex.partner.lease.info.view2;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.lease.info.data.model.LeaseDetailInfoData;

public interface InfoView extends DataView<InfoPresenter> {
    /**
     * This view receives only text; the info data stays on the presenter interface.
     */
    void showInfoMessage(String msg);

    /**
     * Shares LeaseDetailInfoData with RenterView, so changes to that model affect both.
     */
    void onInfoLoaded(LeaseDetailInfoData data);
}
