/*
 * Presenter contract for the lease detail screen: loading the detail, deleting the lease, and
 * updating its status with two integer codes.
 */
package com.oblabex.partner.lease.info.view2;

import com.oblabex.partner.base.presenter.Presenter;

public interface LeaseDetailPresenter extends Presenter {
    void deleteLease(String orderNo);

    void loadDetail(String orderId);

    void updateStatus(Integer signedStatus, Integer showType);
}
