package com.oblabex.partner.lease.info.view2;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.lease.info.data.model.LeaseDetailInfoData;

public interface RenterView extends DataView<RenterPresenter> {
    /**
     * This view receives only a text message, never the renter data.
     */
    void showRenterMessage(String msg);

    /**
     * Renter data uses LeaseDetailInfoData, the same model that InfoView uses.
     */
    void onRenterLoaded(LeaseDetailInfoData data);
}
