/*
 * Submits a list of bills for a device type, date type and month, and tells a WegBillView when the
 * server accepts them. Each request's observer is added to one CompositeDisposable. destroy
 * disposes that composite, which cancels requests still in flight.
 */
package com.oblabex.partner.sdm.presenter;

import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.sdm.contract.WegBillPresenter;
import com.oblabex.partner.sdm.contract.WegBillView;
import com.oblabex.partner.sdm.data.model.WegBillBean;
import com.oblabex.partner.sdm.net.api.WegService;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;

/**
 * desc:提交账单 Presenter
 */

public class BillSubmitPresenter implements WegBillPresenter {
    private WegBillView view;
    private CompositeDisposable disposables;

    public BillSubmitPresenter(WegBillView view) {
        this.view = view;
        // Created before showData, so the view can call buildWegBills straight away without hitting
        // a null set.
        disposables = new CompositeDisposable();
        view.setPresenter(this);
    }

    public void start() {
    }

    public void destroy() {
        // The isDisposed check keeps a second destroy call harmless. Once the composite is
        // disposed, any observer that buildWegBills adds is disposed at once, so the presenter
        // cannot be reused after destroy.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void buildWegBills(int deviceType, int dateType, String billMonth, ArrayList<WegBillBean> billList) {

        DialogRequestObserver<Object> observer = new DialogRequestObserver<Object>(view.getContext()) {

            @Override
            public void onSuccess(Object data) {
                view.onWegBillsBuilt();
            }
        };
        disposables.add(observer);
        WegService.getInstance().buildBill(deviceType, dateType, billMonth, billList, observer);
    }


}
