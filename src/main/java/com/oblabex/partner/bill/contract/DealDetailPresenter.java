/*
 * Declares loading a single deal's detail by record id and organisation id.
 */
package com.oblabex.partner.bill.contract;

import com.oblabex.partner.base.presenter.Presenter;

public interface DealDetailPresenter extends Presenter {

    void loadDealDetail(int recId, String orgId);
}
