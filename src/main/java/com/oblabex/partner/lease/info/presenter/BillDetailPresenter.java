/*
 * Loads one lease bill by its id and passes either the bill or the error message to the bill view.
 * The constructor binds presenter and view to each other, and loadBill adds each request to a
 * shared CompositeDisposable. destroy disposes that container, which cancels any request still
 * pending.
 */
package com.oblabex.partner.lease.info.presenter;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.lease.info.api.LeaseInfoApi;
import com.oblabex.partner.lease.info.data.model.LeaseDetailBillData;
import com.oblabex.partner.lease.info.view2.BillDetailView;

import io.reactivex.disposables.CompositeDisposable;

public class BillDetailPresenter implements com.oblabex.partner.lease.info.view2.BillDetailPresenter {
    private BillDetailView view;
    private CompositeDisposable disposables;

    public BillDetailPresenter(BillDetailView view) {
        this.view = view;
        // The presenter registers with the view before its request container exists, so no request
        // may start during setPresenter.
        view.setPresenter(this);

        disposables = new CompositeDisposable();
    }

    @Override
    public void loadBill(String leaseBillId) {
        // Once destroy has run, the disposed CompositeDisposable disposes anything added to it at
        // once, so a later loadBill is cancelled instead of delivered.
        disposables.add(LeaseInfoApi.getInstance().getBillData(leaseBillId, new DialogCallback<LeaseDetailBillData>() {
            @Override
            public void onSuccess(LeaseDetailBillData data) {
                view.onBillLoaded(data);
            }

            @Override
            public void onError(ApiException e) {
                view.showBillMessage(e.getMessage());
            }
        }));
    }

    @Override
    public void destroy() {
        if (disposables != null)
            disposables.dispose();
    }

    @Override
    public void start() {

    }
}
