/*
 * Loads the renter information for a lease and passes either the data or the error message to the
 * renter view. The request is kept in a CompositeDisposable so that destroy can cancel it.
 */
package com.oblabex.partner.lease.info.presenter;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.lease.info.api.LeaseInfoApi;
import com.oblabex.partner.lease.info.data.model.LeaseDetailInfoData;
import com.oblabex.partner.lease.info.view2.RenterPresenter;
import com.oblabex.partner.lease.info.view2.RenterView;

import io.reactivex.disposables.CompositeDisposable;

public class LeaseInfoDetailPresenter implements RenterPresenter {

    private CompositeDisposable disposables;
    private RenterView view;

    public LeaseInfoDetailPresenter(RenterView view) {
        this.view = view;
        // Registration happens before the container is created, so the view must not call
        // loadRenter from setPresenter.
        view.setPresenter(this);

        disposables = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void loadRenter(String leaseId) {
        // Shares its response type with LeaseInfoPresenter but comes from the renter endpoint
        // getRenterInfo. Errors surface only as message text.
        disposables.add(LeaseInfoApi.getInstance().getRenterInfo(leaseId, new DialogCallback<LeaseDetailInfoData>() {
            @Override
            public void onSuccess(LeaseDetailInfoData data) {
                view.onRenterLoaded(data);
            }

            @Override
            public void onError(ApiException e) {
                view.showRenterMessage(e.getMessage());
            }
        }));
    }

    @Override
    public void destroy() {
        if (null != disposables)
            disposables.dispose();
    }
}
