/*
 * Presenter contract for the lease list. It has two request calls that take the same ReqLeaseList
 * filter, plus cancelling a checkout by integer order id.
 */
package com.oblabex.partner.lease.info.view2;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.lease.info.data.model.ReqLeaseList;

public interface LeaseListPresenter extends Presenter {
    void requestLeaseList(ReqLeaseList req);

    void requestFilteredList(ReqLeaseList req);

    void cancelCheckout(Integer signedOrderId);
}
