package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.DataView;

public interface BillView extends DataView<BillPresenter> {
    /**
     * onBillDeleted and onBillsBuilt take no arguments, so paging state lives in the implementer.
     */
    void onBillDeleted();

    void onBillsBuilt();
}
