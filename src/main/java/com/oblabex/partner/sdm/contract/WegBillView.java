/*
 * Tells the view that bills were built, passing no payload.
 */
package com.oblabex.partner.sdm.contract;

import com.oblabex.partner.base.presenter.DataView;

public interface WegBillView extends DataView<WegBillPresenter> {
    void onWegBillsBuilt();
}
