/*
 * Backs a wallet list of unaccounted deal flow. start fires the transit-amount query and the first
 * flow page together, with no ordering between them, and each response goes straight to the view.
 * The amount query is held in a CompositeDisposable while the page request has its own field, and
 * destroy disposes both.
 */
package com.oblabex.partner.bill.presenter2;

import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.bill.data.model.ReqDealFlow;
import com.oblabex.partner.business.bill.data.model.resp.RespDealFlow;
import com.oblabex.partner.bill.contract.DealFlowDetailView;
import com.oblabex.partner.bill.contract.DealFlowDetailPresenter;
import com.oblabex.partner.bill.remote.BillRepository;
import com.oblabex.partner.wallet.data.model.RespQry;
import com.oblabex.partner.wallet.request.WalletHttpClient;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 我的钱包交易流水列表
 */
public class WalletFlowPresenter implements DealFlowDetailPresenter {
    private DealFlowDetailView view;
    private CompositeDisposable disposables;
    private Disposable flowDisposable;
    private String transitAmount;

    /**
     * Unlike the other presenters here, it does not register with the view through setPresenter.
     */
    public WalletFlowPresenter(DealFlowDetailView view) {
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override public void start() {
        Disposable disposable =
                WalletHttpClient.getInstance().queryUnaccount(new DialogCallback<RespQry>(view.getContext(), true, false) {
                    @Override public void onSuccess(RespQry resp) {
                        // Kept so getTransitAmount can return it; it stays null until this response
                        // arrives.
                        transitAmount = resp.transitAmount;
                        view.showTransitAmount(transitAmount);
                    }
                });

        disposables.add(disposable);
        //默认加载第一页
        loadDealFlowPage(1);
    }

    @Override public String getTransitAmount() {
        return transitAmount;
    }

    /**
     * Each page request asks for 20 rows with unaccountedFlag set to 1. The page number is used as
     * given, with no check against earlier pages.
     */
    @Override public void loadDealFlowPage(int page) {
        ReqDealFlow param = new ReqDealFlow();
        param.currentPage = page;
        param.showCount = 20;
        param.unaccountedFlag = 1;
        // Only the latest page request is tracked: a new call overwrites flowDisposable, so
        // destroy cannot reach earlier page loads that are still running.
        flowDisposable = BillRepository.getInstance().getDealFlow(new DialogCallback<RespDealFlow>() {
            @Override public void onSuccess(RespDealFlow resp) {
                view.showDealFlow(resp);
            }
        },param);
    }

    @Override public void destroy() {
        if (disposables != null && !disposables.isDisposed()){
            disposables.dispose();
        }
        // Checked apart from the composite because the page request is never added to it.
        if (flowDisposable != null && !flowDisposable.isDisposed()){
            flowDisposable.dispose();
        }
    }
}
