package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.DataView;

public interface WegBillPresenter extends DataView<WegBillView> {
    /**
     * Takes no arguments, so query state must live in the implementer.
     */
    void loadWegBills();
}
