package com.oblabex.parnter.lease.contract;

import com.oblabex.parnter.lease.data.model.RenterEntity;
import com.oblabex.parnter.lease.presenter.RenterListPresenter;
import com.oblabex.partner.base.presenter.DataView;

import java.util.List;

/**
 * Screen of the renter list: the rows, the signer switch and the content state.
 */
public interface RenterListView extends DataView<RenterListPresenter> {
    void showRenters(List<RenterEntity> renters, boolean isLoadMore);

    void removeRenter(int position);

    void setSwitchChecked(boolean checked);

    /**
     * status 0 shows the content, 1 the error, 2 the empty state.
     */
    void updateContentView(int status, Throwable e);
}
