/*
 * Declares loading deal flow for the filter values carried in a ReqDealFlow.
 */
package com.oblabex.partner.bill.contract;

import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.business.bill.data.model.ReqDealFlow;

public interface DealFlowPresenter extends Presenter {

    void loadDealFlow(ReqDealFlow reqDealFlow);
}
