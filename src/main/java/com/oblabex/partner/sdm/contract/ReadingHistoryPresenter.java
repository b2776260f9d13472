package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface ReadingHistoryPresenter extends Presenter {
    /**
     * Takes an offset plus the room id and the wegTypeId.
     */
    void loadReadingHistory(int offset, int roomId, int wegTypeId);
}
