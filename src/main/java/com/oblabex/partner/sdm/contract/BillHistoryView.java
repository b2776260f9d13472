package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.sdm.data.model.resp.RespGetBillHistoryContent;

public interface BillHistoryView extends DataView<BillHistoryPresenter> {
    /**
     * History results are keyed by offset; errors arrive without one.
     */
    void onHistoryLoaded(int offset, RespGetBillHistoryContent content);

    void error(Throwable error);
}
