package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.DataView;

public interface BillView extends DataView<BillPresenter> {
    /**
     * reload and loadBills take no arguments, so paging state lives in the implementer.
     */
    void reload();

    void loadBills();
}
