package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface ReadingHistoryPresenter extends Presenter {
    /**
     * Identifies the room by id and name, plus the page to show.
     */
    void loadReadingHistory(int roomId, int roomName, int pageIndex);
}
