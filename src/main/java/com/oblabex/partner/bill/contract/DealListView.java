package com.oblabex.partner.bill.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.bill.data.model.DealData;

/**
 * Typed on DealListPresenter; showDeals takes the DealData to display.
 */
public interface DealListView extends DataView<DealListPresenter> {

    void showDeals(DealData dealData);
}
