package com.oblabex.partner.bill.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.bill.data.model.resp.RespDealFlow;

/**
 * Typed on DealFlowDetailPresenter; the flow number and the detail are shown through separate calls.
 */
public interface DealFlowDetailView extends DataView<DealFlowDetailPresenter> {

    void showTransitAmount(String transitAmount);

    void showDealFlow(RespDealFlow respDealFlow);
}
