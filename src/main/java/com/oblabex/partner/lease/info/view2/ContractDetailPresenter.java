/*
 * Presenter contract for the contract screen, with separate load calls for the contract list and
 * for evidence.
 */
package com.oblabex.partner.lease.info.view2;

import com.oblabex.partner.base.presenter.Presenter;

public interface ContractDetailPresenter extends Presenter {
    void loadApplyEvidence(String orderNo);

    void loadContract(String signedOrderId);
}
