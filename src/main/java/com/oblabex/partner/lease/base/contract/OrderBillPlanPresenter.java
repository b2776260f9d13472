/*
 * Declares presenter actions on an OrderInfo: loading its bill plan, either directly or through
 * its signed order id, and previewing its contract.
 */
package com.oblabex.partner.lease.base.contract;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.lease.base.data.model.OrderInfo;

public interface OrderBillPlanPresenter extends Presenter {
    void loadBillPlan(OrderInfo info);

    void loadBillPlanBySignedOrderId(OrderInfo info);

    void previewContract(OrderInfo info);
}
