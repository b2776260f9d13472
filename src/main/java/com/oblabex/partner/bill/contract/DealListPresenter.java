package com.oblabex.partner.bill.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.business.bill.data.model.DealData;

/**
 * Typed on DealListView; showDeals takes the DealData to display.
 */
public interface DealListPresenter extends DataView<DealListView> {

    void showDeals(DealData dealData);
}
