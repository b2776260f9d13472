package com.oblabex.partner.bill.contract;

import com.oblabex.partner.base.presenter.Presenter;

/**
 * Takes no arguments; DealListPresenter.showDeals receives the resulting DealData.
 */
public interface DealListView extends Presenter {

    void loadDeals();
}
