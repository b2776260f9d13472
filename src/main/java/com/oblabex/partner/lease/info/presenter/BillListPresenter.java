/*
 * Backs the other-payments screen by fetching the bills that can be selected for a lease and the
 * other-pay result for a chosen set of bill ids. Each response goes to the view. Both requests are
 * held in one CompositeDisposable that destroy disposes.
 */
package com.oblabex.partner.lease.info.presenter;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.util.GsonUtils;
import com.oblabex.partner.lease.info.api.LeaseInfoApi;
import com.oblabex.partner.lease.info.data.model.LeaseSelectBillListData;
import com.oblabex.partner.lease.info.data.model.RespOtherPay;
import com.oblabex.partner.lease.info.view2.OtherPayPresenter;
import com.oblabex.partner.lease.info.view2.OtherPayView;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

public class BillListPresenter implements OtherPayPresenter {

    private CompositeDisposable disposables;
    private OtherPayView view;

    public BillListPresenter(OtherPayView view) {
        this.view = view;
        // Registration happens before the request container exists, so the view must not call
        // loadOtherPay or loadSelectBills from setPresenter.
        view.setPresenter(this);

        disposables = new CompositeDisposable();
    }


    @Override
    public void start() {
    }


    @Override
    public void loadOtherPay(String leaseId, List<Long> list) {
        // The id list goes to the server as the single string returned by toJson, not as separate
        // parameters.
        String array = GsonUtils.getInstance().toJson(list);
        // Only success is overridden here, so a failure calls no view method and is left to
        // DialogCallback's own onError.
        disposables.add(LeaseInfoApi.getInstance().getOtherPay(leaseId, array, new DialogCallback<RespOtherPay>() {
            @Override
            public void onSuccess(RespOtherPay data) {
                view.onOtherPayLoaded(data);
            }
        }));
    }

    @Override
    public void loadSelectBills(String leaseId) {
        disposables.add(LeaseInfoApi.getInstance().getSelectBillList(leaseId, new DialogCallback<LeaseSelectBillListData>() {
            @Override
            public void onSuccess(LeaseSelectBillListData data) {
                view.onSelectBillsLoaded(data);
            }

            @Override
            public void onError(ApiException e) {
                view.showPayError(e.getMessage());
            }
        }));
    }

    @Override
    public void destroy() {
        if (disposables != null)
            disposables.dispose();
    }
}
