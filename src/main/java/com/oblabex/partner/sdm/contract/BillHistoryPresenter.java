package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface BillHistoryPresenter extends Presenter {
    /**
     * Takes a page number plus the page index of the bills cache.
     */
    void loadBillHistory(int pageNo, int i, int pageIndexOfBillsCache);
}
