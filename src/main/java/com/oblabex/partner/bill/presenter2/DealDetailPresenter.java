package com.oblabex.partner.bill.presenter2;

import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.bill.data.model.resp.RespDealDetail;
import com.oblabex.partner.bill.contract.DealDetailView;
import com.oblabex.partner.bill.remote.BillRepository;

import io.reactivex.disposables.Disposable;

/**
 * 交易详情页
 */
public class DealDetailPresenter implements com.oblabex.partner.bill.contract.DealDetailPresenter {

    private DealDetailView view;
    private Disposable disposable;

    /**
     * Registers itself with the view through setPresenter as soon as it is built.
     */
    public DealDetailPresenter(DealDetailView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override public void start() {

    }

    /**
     * recId and orgId go to the repository unchanged. Only the latest request's disposable is
     * kept for destroy.
     */
    @Override public void loadDealDetail(int recId, String orgId) {
        disposable = BillRepository.getInstance().getDealDetail(new DialogCallback<RespDealDetail>() {
            @Override public void onSuccess(RespDealDetail resp) {
                view.showDealDetail(resp);
            }
        },recId,orgId);
    }

    /**
     * Skips when nothing was loaded or the request is already disposed.
     */
    @Override public void destroy() {
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }
}
