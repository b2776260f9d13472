/*
 * View for the lease detail screen. onStatusError carries a code and a message separately, while
 * detail problems arrive only as a message string.
 */
package com.oblabex.partner.lease.info.view2;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.lease.info.data.model.LeaseDetailData;

public interface LeaseDetailView extends DataView<LeaseDetailPresenter> {
    void onStatusUpdated();

    void onStatusError(String code, String message);

    void showDetailMessage(String msg);

    void onDetailLoaded(LeaseDetailData data);
}
