/*
 * Deletes a bill or builds bills through the shared WegService, and tells a BillView when each
 * call succeeds. The constructor only stores the view and does not call setPresenter on it. start
 * and destroy do nothing, and no request is tracked.
 */
package com.oblabex.partner.sdm.presenter;

import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.sdm.contract.BillView;
import com.oblabex.partner.sdm.data.model.WegBillBean;
import com.oblabex.partner.sdm.net.api.WegService;

import java.util.ArrayList;

public class BillPresenter implements com.oblabex.partner.sdm.contract.BillPresenter {

    BillView view;

    public BillPresenter(BillView view) {
        this.view = view;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void start() {

    }

    @Override
    public void deleteBill(Integer billId) {
        // Only the success path is overridden here. The toast is shown first, and then the view is
        // told so it can react. No failure callback is overridden in this observer.
        WegService.getInstance().deleteBill(billId, new DialogRequestObserver<Object>(view.getContext()) {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showToast("删除成功!");
                view.onBillDeleted();
            }
        });
    }

    @Override
    public void buildBills(int deviceType, int dateType, String date, ArrayList<WegBillBean> wegBillBeans) {
        // Builds bills for the device type and date type from date. The screen reloads its bills
        // only after a successful reply.
        WegService.getInstance().buildBill(deviceType, dateType, date, wegBillBeans, new DialogRequestObserver<Object>(view.getContext()) {

            @Override
            public void onSuccess(Object data) {
                view.onBillsBuilt();
            }
        });
    }
}
