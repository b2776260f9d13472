package com.oblabex.partner.bill.presenter2;

import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.bill.data.model.DealData;
import com.oblabex.partner.business.bill.data.model.resp.RespCommunityList;
import com.oblabex.partner.business.bill.data.model.resp.RespDealTypeList;
import com.oblabex.partner.finance.bill.contract.IDealListPresenter;
import com.oblabex.partner.finance.bill.contract.IDealListView;
import com.oblabex.partner.bill.remote.BillRepository;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter with data initial functions.
 */
public class InitialDataPresenter implements IDealListPresenter {
    private IDealListView view;
    private CompositeDisposable disposables;
    private DealData dealData;


    public InitialDataPresenter(IDealListView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        view.showData(this);
    }

    @Override public void start() {
        loadDeals();
    }

    private void loadAccountBillTypes() {
        disposables.b(BillRepository.getInstance().getAccountBillTypes(new DialogCallback<RespDealTypeList>() {
            @Override public void onSuccess(RespDealTypeList resp) {
                // Writes into the DealData created by loadDealTypes.
                dealData.accountBillTypeList = resp.list;
                loadCommunityList();
            }
        }));
    }

    private void loadCommunityList() {
        disposables.b(BillRepository.getInstance().getCommunityList(new DialogCallback<RespCommunityList>() {
            @Override public void onSuccess(RespCommunityList resp) {
                dealData.communityList = resp.list;
                // Reached only after all three responses succeed; a failure at any step means
                // showDeals is never called.
                view.showDeals(dealData);
            }
        }));
    }

    /**
     * First step of a strictly sequential chain: deal types, then account bill types, then
     * communities. dealData is created only here, so the later steps rely on this one succeeding
     * first.
     */
    private void loadDealTypes() {
        disposables.b(BillRepository.getInstance().getDealTypes(new DialogCallback<RespDealTypeList>() {
            @Override public void onSuccess(RespDealTypeList resp) {
                dealData = new DealData();
                dealData.dealTypeList = resp.list;
                loadAccountBillTypes();
            }
        }));
    }

    /**
     * Each call restarts the chain with a fresh DealData.
     */
    @Override public void loadDeals() {
        loadDealTypes();
    }

    /**
     * Disposing the composite cancels whichever step of the chain is still pending.
     */
    @Override public void destroy() {
        if (disposables != null && !disposables.isDisposed()){
            disposables.dispose();
        }
    }
}
