package com.oblabex.partner.roomdetails.contract;

import com.oblabex.partner.base.presenter.DataView;

/**
 * Paired with PriceEditPresenter; close is its only declared method.
 */
public interface PriceEditView  extends DataView<PriceEditPresenter>{

    void close();
}
