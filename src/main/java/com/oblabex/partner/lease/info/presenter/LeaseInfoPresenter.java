/*
 * Loads the detail information for a lease and passes the data, or the error message on failure,
 * to the info view. destroy disposes the CompositeDisposable holding the request.
 */
package com.oblabex.partner.lease.info.presenter;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.lease.info.api.LeaseInfoApi;
import com.oblabex.partner.lease.info.data.model.LeaseDetailInfoData;
import com.oblabex.partner.lease.info.view2.InfoPresenter;
import com.oblabex.partner.lease.info.view2.InfoView;

import io.reactivex.disposables.CompositeDisposable;

public class LeaseInfoPresenter implements InfoPresenter {

    private CompositeDisposable disposables;
    private InfoView view;

    public LeaseInfoPresenter(InfoView view) {
        this.view = view;
        // The presenter registers before its request container exists, so nothing may be requested
        // during setPresenter.
        view.setPresenter(this);

        disposables = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void loadInfo(String leaseId) {
        // Returns LeaseDetailInfoData like the renter request in LeaseInfoDetailPresenter, but
        // from getLeaseDetailInfo. After destroy, the disposed container disposes this request as
        // soon as it is added.
        disposables.add(LeaseInfoApi.getInstance().getLeaseDetailInfo(leaseId, new DialogCallback<LeaseDetailInfoData>() {
            @Override
            public void onSuccess(LeaseDetailInfoData data) {
                view.onInfoLoaded(data);
            }

            @Override
            public void onError(ApiException e) {
                view.showInfoMessage(e.getMessage());
            }
        }));

    }

    @Override
    public void destroy() {
        if (null != disposables)
            disposables.dispose();
    }
}
