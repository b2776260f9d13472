package com.oblabex.partner.bill.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.bill.data.model.resp.RespDealDetail;

/**
 * Typed on DealDetailPresenter; showDealDetail takes the RespDealDetail response.
 */
public interface DealDetailView extends DataView<DealDetailPresenter> {

    void showDealDetail(RespDealDetail respDealDetail);
}
