package com.oblabex.partner.bill.contract;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Takes no arguments; DealListView.showDeals receives the resulting DealData.
 */
public interface DealListPresenter extends Presenter {

    void loadDeals();
}
