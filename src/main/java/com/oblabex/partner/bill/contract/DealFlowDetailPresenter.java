package com.oblabex.partner.bill.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface DealFlowDetailPresenter extends Presenter {

    String getDealFlowId();

    /**
     * dealFlowType is chosen by the caller; the id itself comes from getDealFlowId.
     */
    void loadDealFlowPage(int dealFlowType);
}
