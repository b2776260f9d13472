package com.oblabex.partner.bill.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.bill.data.model.resp.RespDealDetail;

/**
 * Typed on DealDetailView; showDealDetail takes the RespDealDetail response.
 */
public interface DealDetailPresenter extends DataView<DealDetailView> {

    void showDealDetail(RespDealDetail respDealDetail);
}
