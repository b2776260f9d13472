package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.sdm.data.model.resp.RespGetReadingHistoryContent;

public interface ReadingHistoryView extends DataView<ReadingHistoryPresenter> {
    /**
     * Delivers one page of reading history, identified by its offset.
     */
    void onReadingHistoryLoaded(int offset, RespGetReadingHistoryContent content);

    void error(Throwable error);
}
