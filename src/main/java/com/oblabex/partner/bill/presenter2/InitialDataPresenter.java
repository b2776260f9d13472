/*
 * Gathers list-screen data through three requests run strictly one after another: deal types, then
 * account bill types, then communities, each started from the previous step's onSuccess. All three
 * results go into one DealData, and the view receives it only after the last request succeeds. A
 * failure anywhere stops the chain, and showDeals is never called. All requests share one
 * CompositeDisposable that destroy disposes.
 */
package com.oblabex.partner.bill.presenter2;

import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.bill.data.model.DealData;
import com.oblabex.partner.business.bill.data.model.resp.RespCommunityList;
import com.oblabex.partner.business.bill.data.model.resp.RespDealTypeList;
import com.oblabex.partner.bill.contract.DealListView;
import com.oblabex.partner.bill.contract.DealListPresenter;
import com.oblabex.partner.bill.remote.BillRepository;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter with data initial functions.
 */
public class InitialDataPresenter implements DealListPresenter {
    private DealListView view;
    private CompositeDisposable disposables;
    private DealData dealData;


    public InitialDataPresenter(DealListView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        view.setPresenter(this);
    }

    @Override public void start() {
        loadDeals();
    }

    private void loadAccountBillTypes() {
        disposables.add(BillRepository.getInstance().getBillTypes(new DialogCallback<RespDealTypeList>() {
            @Override public void onSuccess(RespDealTypeList resp) {
                // dealData is already set here, since this step is only reached from the
                // deal-types success.
                dealData.accountBillTypeList = resp.list;
                loadCommunityList();
            }
        }));
    }

    private void loadCommunityList() {
        disposables.add(BillRepository.getInstance().getCommunityList(new DialogCallback<RespCommunityList>() {
            @Override public void onSuccess(RespCommunityList resp) {
                dealData.communityList = resp.list;
                view.showDeals(dealData);
            }
        }));
    }

    private void loadDealTypes() {
        disposables.add(BillRepository.getInstance().getAccountTypes(new DialogCallback<RespDealTypeList>() {
            @Override public void onSuccess(RespDealTypeList resp) {
                // Each loadDeals call builds a fresh DealData here, so results from an earlier run
                // are not mixed in.
                dealData = new DealData();
                dealData.dealTypeList = resp.list;
                loadAccountBillTypes();
            }
        }));
    }

    @Override public void loadDeals() {
        loadDealTypes();
    }

    @Override public void destroy() {
        if (disposables != null && !disposables.isDisposed()){
            disposables.dispose();
        }
    }
}
