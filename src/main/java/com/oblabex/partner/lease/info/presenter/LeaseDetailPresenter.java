/*
 * Drives the lease detail screen by loading the detail for a lease id, sending a renewal status
 * action through RenewRequests, and deleting a signed order. Each outcome is reported to the view.
 * Requests share one CompositeDisposable, and destroy disposes it and also unsubscribes a
 * CompositeSubscription.
 */
package com.oblabex.partner.lease.info.presenter;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.lease.info.api.LeaseInfoApi;
import com.oblabex.partner.lease.info.data.model.LeaseDetailData;
import com.oblabex.partner.lease.info.data.model.ResLeaseDelet;
import com.oblabex.partner.lease.info.view2.LeaseDetailView;
import com.oblabex.partner.lease.renew.source.remote.RenewRequests;

import io.reactivex.disposables.CompositeDisposable;
import rx.subscriptions.CompositeSubscription;

public class LeaseDetailPresenter implements com.oblabex.partner.lease.info.view2.LeaseDetailPresenter {
    private LeaseDetailView view;
    private CompositeDisposable disposables;
    private CompositeSubscription subscriptions;

    public LeaseDetailPresenter(LeaseDetailView view) {
        this.view = view;
        // Registration precedes creating both containers, so the view must not start a request
        // from setPresenter.
        view.setPresenter(this);

        disposables = new CompositeDisposable();
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {

    }

    @Override
    public void loadDetail(String leaseId) {
        disposables.add(LeaseInfoApi.getInstance().getLeaseDetail(leaseId, new DialogCallback<LeaseDetailData>() {
            @Override
            public void onSuccess(LeaseDetailData data) {
                view.onDetailLoaded(data);
            }
        }));
    }

    @Override
    public void updateStatus(Integer renewId, Integer action) {
        // renewId and action go to the server unchanged, and success only tells the view the
        // status was updated, without returned data.
        disposables.add(RenewRequests.getInstance().checkLaunchOrderRenew(renewId, action, new DialogCallback<Object>(view.getContext(), true, false) {
            @Override
            public void onError(ApiException e) {
                // super.onError keeps DialogCallback's default error handling. The view then gets
                // the error code and message separately, but only when an exception object is
                // present.
                super.onError(e);
                if (e != null)
                    view.onStatusError(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                view.onStatusUpdated();
            }
        }));
    }

    @Override
    public void destroy() {
        if (null != disposables)
            disposables.dispose();
        if (subscriptions != null)
            subscriptions.unsubscribe();
    }

    @Override
    public void deleteLease(String orderNo) {
        disposables.add(LeaseInfoApi.getInstance().deleteSignedOrder(orderNo, new DialogCallback<ResLeaseDelet>(view.getContext()) {
            @Override
            public void onSuccess(ResLeaseDelet data) {
                // The server's message is shown as sent, and the view is not otherwise told the
                // order was deleted.
                view.showDetailMessage(data.message);
            }
        }));
    }
}
