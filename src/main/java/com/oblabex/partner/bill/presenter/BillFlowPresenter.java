/*
 * Drives the fee flow detail screen. loadDetail fetches one flow by id and hands it to the view,
 * checkNeedPassword queries a flag for the view, and trashFeeFlow removes a fee entry and asks the
 * view to refresh on success. All three requests register their Disposable in one
 * CompositeDisposable, which destroy disposes to cancel whatever is still pending.
 */
package com.oblabex.partner.bill.presenter;

import com.oblabex.partner.base.business.data.model.ResultFlag;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.bill.contract2.BillFlowDetailPresenter;
import com.oblabex.partner.bill.contract2.BillFlowDetailView;
import com.oblabex.partner.bill.api.BillApi;
import com.oblabex.partner.bill.data.model.BillFlowDetailVo;

import io.reactivex.disposables.CompositeDisposable;

public class BillFlowPresenter implements BillFlowDetailPresenter {

    private BillFlowDetailView view;
    private CompositeDisposable disposables;

    public BillFlowPresenter(BillFlowDetailView view) {
        this.view = view;
        view.setPresenter(this);
        // Assigned after setPresenter, so the view must not trigger a request or destroy from inside
        // setPresenter.
        disposables = new CompositeDisposable();
    }

    @Override public void start() {

    }

    @Override public void destroy() {
        if (disposables != null) disposables.dispose();
    }

    @Override public void loadDetail(String flowId) {
        // The flow id is not stored, so each call stands on its own and can be repeated with
        // another id.
        loadFlowDetail(flowId);
    }

    private void loadFlowDetail(String flowId) {
        disposables.add(BillApi.getInstance().getBillFlowDetail(flowId, new DialogCallback<BillFlowDetailVo>() {
            @Override public void onSuccess(BillFlowDetailVo data) {
                view.showDetail(data);
            }
        }));
    }

    @Override public void checkNeedPassword() {
        // This is the same check as on the bill detail screen but with its own operation code, and
        // data.flag goes to the view unchanged.
        disposables.add(PartnerApi.getInstance().postOperation(5, new DialogCallback<ResultFlag>(view.getContext()) {
            @Override public void onSuccess(ResultFlag data) {
                view.onNeedPasswordChecked(data.flag);
            }
        }));
    }

    @Override public void trashFeeFlow(String feeId, String signedOrderId, String password, String billId) {
        // All four identifiers are passed straight to the API; on success the view refreshes and
        // receives no data.
        disposables.add(BillApi.getInstance().trashFeeFlow(feeId, signedOrderId, password, billId, new DialogCallback<Object>(view.getContext()) {
            @Override public void onSuccess(Object data) {
                view.onRefresh();
            }
        }));
    }
}
