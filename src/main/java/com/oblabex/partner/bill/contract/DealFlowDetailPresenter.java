package com.oblabex.partner.bill.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface DealFlowDetailPresenter extends Presenter {

    String getTransitAmount();

    /**
     * page is chosen by the caller.
     */
    void loadDealFlowPage(int page);
}
