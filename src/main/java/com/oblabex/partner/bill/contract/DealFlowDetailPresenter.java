package com.oblabex.partner.bill.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.bill.data.model.resp.RespDealFlow;

/**
 * Typed on DealFlowDetailView; the flow number and the detail are shown through separate calls.
 */
public interface DealFlowDetailPresenter extends DataView<DealFlowDetailView> {

    void showDealFlowNo(String dealFlowNo);

    void showDealFlowDetail(RespDealFlow respDealFlow);
}
