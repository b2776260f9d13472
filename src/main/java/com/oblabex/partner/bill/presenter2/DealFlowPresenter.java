/*
 * Sends one deal-flow request to the bill repository and passes the response to the view; destroy
 * disposes the request if it is still running.
 */
package com.oblabex.partner.bill.presenter2;

import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.bill.data.model.ReqDealFlow;
import com.oblabex.partner.business.bill.data.model.resp.RespDealFlow;
import com.oblabex.partner.bill.contract.DealFlowView;
import com.oblabex.partner.bill.remote.BillRepository;

import io.reactivex.disposables.Disposable;

/**
 * 交易流水列表
 */
public class DealFlowPresenter implements com.oblabex.partner.bill.contract.DealFlowPresenter {
    private DealFlowView view;
    private Disposable disposable;

    /**
     * Registers itself with the view through setPresenter as soon as it is built.
     */
    public DealFlowPresenter(DealFlowView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override public void start() {

    }

    /**
     * req is passed through unchanged. A second call overwrites disposable without disposing it,
     * so destroy can only cancel the latest request.
     */
    @Override public void loadDealFlow(ReqDealFlow req) {
        disposable = BillRepository.getInstance().getDealFlow(new DialogCallback<RespDealFlow>() {
            @Override public void onSuccess(RespDealFlow resp) {
                view.showDealFlow(resp);
            }
        },req);
    }

    @Override public void destroy() {
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }
}
