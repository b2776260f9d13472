/*
 * View for the contract screen, with one callback per result: the contract list, the evidence
 * result, and a text message. It is linked to ContractDetailPresenter through DataView.
 */
package com.oblabex.partner.lease.info.view2;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.lease.info.data.model.LeaseDetailContractApplyEvidence;
import com.oblabex.partner.lease.info.data.model.LeaseDetailContractData;

public interface ContractDetailView extends DataView<ContractDetailPresenter> {
    void showContractMessage(String msg);

    void onContractLoaded(LeaseDetailContractData data);

    void onApplyEvidence(LeaseDetailContractApplyEvidence data);
}
