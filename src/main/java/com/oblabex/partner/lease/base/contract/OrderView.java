/*
 * Declares how an OrderBillPlanPresenter hands results to the screen: either as the list of bill
 * entries or as the full bill-plan response data.
 */
package com.oblabex.partner.lease.base.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.lease.base.data.model.OrderBillPlan;
import com.oblabex.partner.lease.base.data.model.resp.RespOrderBillPlanData;

import java.util.List;

public interface OrderView extends DataView<OrderBillPlanPresenter> {
    void onBillPlansLoaded(List<OrderBillPlan.BillInfo> items);

    void onBillPlanDataLoaded(RespOrderBillPlanData data);
}
