package com.oblabex.partner.bill.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.bill.data.model.resp.RespDealFlow;

/**
 * Typed on DealFlowPresenter; uses the same RespDealFlow type that DealFlowDetailView shows.
 */
public interface DealFlowView extends DataView<DealFlowPresenter> {

    void showDealFlow(RespDealFlow respDealFlow);
}
