package com.oblabex.partner.roomdetails.contract;

import com.oblabex.partner.base.presenter.DataView;

/**
 * Paired with PriceEditView; close is its only declared method.
 */
public interface PriceEditPresenter  extends DataView<PriceEditView>{

    void close();
}
