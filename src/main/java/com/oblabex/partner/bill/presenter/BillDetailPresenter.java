/*
 * Drives the bill detail screen. loadDetail records the bill number and starts the detail and
 * banner requests, each of which answers the view through its own callback. Password checks,
 * deletion and banner click reporting are separate requests that the view starts. Every request's
 * Disposable goes into one CompositeDisposable, so destroy cancels all pending ones at once, and
 * because a disposed CompositeDisposable disposes anything added later, requests started after
 * destroy are cancelled immediately.
 */
package com.oblabex.partner.bill.presenter;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.business.data.model.BannerData;
import com.oblabex.partner.base.business.data.model.ResultFlag;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.bill.contract2.BillDetailView;
import com.oblabex.partner.bill.api.BillApi;
import com.oblabex.partner.bill.data.model.BillDetailVo;

import io.reactivex.disposables.CompositeDisposable;

public class BillDetailPresenter implements com.oblabex.partner.bill.contract2.BillDetailPresenter {

    private String billNo;
    private BillDetailView view;
    private CompositeDisposable disposables = new CompositeDisposable();

    public BillDetailPresenter(BillDetailView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override public void start() {

    }

    @Override public void destroy() {
        CompositeDisposable current = this.disposables;
        if (current != null) {
            current.dispose();
        }
    }

    @Override public void loadDetail(String billId) {
        // Stored before the calls below because loadBillDetail reads the field rather than taking
        // a parameter; the two requests run independently, so the banner may arrive before the
        // detail.
        this.billNo = billId;
        loadBillDetail();
        loadBanners();
    }

    private void loadBanners() {
        disposables.add(PartnerApi.getInstance()
                .getLocationBanner("BILL_DETAIL_BANNER", new DialogCallback<BannerData>() {
                    @Override public void onSuccess(BannerData data) {
                        // A null response is ignored, which leaves the banner area as it was.
                        if (data != null) view.showBanners(data.bannerList);
                    }
                }));
    }

    private void loadBillDetail() {
        disposables.add(BillApi.getInstance()
                .getBillDetail(billNo, new DialogCallback<BillDetailVo>() {
                    @Override public void onSuccess(BillDetailVo data) {
                        view.showDetail(data);
                    }

                    // Only the detail request overrides onError, and it passes the server message
                    // to the view.
                    @Override public void onError(ApiException e) {
                        view.showMessage(e.getMessage());
                    }
                }));
    }

    @Override public void checkNeedPassword() {
        disposables.add(PartnerApi.getInstance().postOperation(2, new DialogCallback<ResultFlag>(view.getContext()) {
            @Override public void onSuccess(ResultFlag data) {
                view.onNeedPasswordChecked(data.flag);
            }
        }));
    }

    @Override public void deleteBill(String billId, String signedOrderId, String password) {
        disposables.add(BillApi.getInstance().deleteBill(billId, signedOrderId, password, new DialogCallback<Object>(view.getContext()) {
            @Override public void onSuccess(Object data) {
                // After a successful delete the view is told to refresh and gets no result data.
                view.onRefresh();
            }
        }));
    }

    @Override public void reportBannerClick(String bannerId) {
        // The click report is fire-and-forget: success is ignored and the view is never updated.
        disposables.add(PartnerApi.getInstance().getBanner(bannerId, new DialogCallback<Object>() {
            @Override public void onSuccess(Object data) {

            }
        }));
    }
}
