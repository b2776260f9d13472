package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface BillHistoryPresenter extends Presenter {
    /**
     * Takes an offset plus the room id and the wegTypeId.
     */
    void loadBillHistory(int offset, int roomId, int wegTypeId);
}
