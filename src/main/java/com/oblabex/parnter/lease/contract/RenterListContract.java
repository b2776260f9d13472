package com.oblabex.parnter.lease.contract;

import com.oblabex.parnter.lease.data.model.RenterEntity;
import com.oblabex.partner.base.presenter.Presenter;

/**
 * Presenter of the renter list of one signed order.
 */
public interface RenterListContract extends Presenter {
    void loadRenters();

    void removeRenter(RenterEntity renter, int position);

    /**
     * Marks whether the signer also lives in the room.
     */
    void toggleRenter(boolean signedMan);
}
