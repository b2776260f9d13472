package com.oblabex.partner.bill.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.bill.data.model.resp.RespDealFlow;

/**
 * Typed on DealFlowView; uses the same RespDealFlow type that DealFlowDetailView shows.
 */
public interface DealFlowPresenter extends DataView<DealFlowView> {

    void showDealFlow(RespDealFlow respDealFlow);
}
