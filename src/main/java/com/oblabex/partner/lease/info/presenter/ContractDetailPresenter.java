/*
 * Loads a lease's contract information by lease id, and separately the reason given in a contract
 * application by order number, and forwards each to the contract view. Contract failures reach the
 * view as a message. Both requests are tracked in one CompositeDisposable that destroy disposes.
 */
package com.oblabex.partner.lease.info.presenter;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.lease.info.api.LeaseInfoApi;
import com.oblabex.partner.lease.info.data.model.LeaseDetailContractApplyEvidence;
import com.oblabex.partner.lease.info.data.model.LeaseDetailContractData;
import com.oblabex.partner.lease.info.view2.ContractDetailView;

import io.reactivex.disposables.CompositeDisposable;

public class ContractDetailPresenter implements com.oblabex.partner.lease.info.view2.ContractDetailPresenter {
    private ContractDetailView view;
    private CompositeDisposable disposables;

    public ContractDetailPresenter(ContractDetailView view) {
        this.view = view;
        // The presenter registers before its request container exists, so the view must not
        // request anything from setPresenter.
        view.setPresenter(this);

        disposables = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void loadContract(String leaseId) {
        // Keyed by lease id. Unlike loadApplyEvidence, this callback is built without the view's
        // context and overrides onError to show the message.
        disposables.add(LeaseInfoApi.getInstance().getContractInfoList(leaseId, new DialogCallback<LeaseDetailContractData>() {
            @Override
            public void onSuccess(LeaseDetailContractData data) {
                view.onContractLoaded(data);
            }

            @Override
            public void onError(ApiException e) {
                view.showContractMessage(e.getMessage());
            }
        }));
    }

    @Override
    public void destroy() {
        if (null != disposables)
            disposables.dispose();
    }

    /**
     * 获取合同申请原因
     */
    @Override
    public void loadApplyEvidence(String orderNo) {
        // Only success is overridden, so a failed evidence request calls no view method and is
        // left to DialogCallback's own onError.
        disposables.add(LeaseInfoApi.getInstance().getContractApplyEvidence(orderNo, new DialogCallback<LeaseDetailContractApplyEvidence>(view.getContext()) {
            @Override
            public void onSuccess(LeaseDetailContractApplyEvidence data) {
                view.onApplyEvidence(data);
            }
        }));
    }
}
