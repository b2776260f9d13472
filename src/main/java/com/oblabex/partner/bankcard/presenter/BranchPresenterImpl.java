/*
 * Fetches the branch list for a bank and city and passes it to the view, or calls
 * showBranchesError after the base error handling. A single field holds the request, and destroy
 * cancels it if it is still running.
 */
package com.oblabex.partner.bankcard.presenter;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.bankcard.api.BankCardApi;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.bankcard.contract.BankCardBindView;
import com.oblabex.partner.bankcard.contract.BranchListPresenter;
import com.oblabex.partner.business.bankcard.data.model.BranchBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class BranchPresenterImpl implements BranchListPresenter {

    /**
     * This field is package-private, unlike the other presenters' private view fields.
     */
    BankCardBindView view;
    private Disposable disposable;

    public BranchPresenterImpl(BankCardBindView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadBranches(String bankCode, String cityCode) {
        // bankCode is passed as BankCardApi's bankId argument. A new call replaces the stored
        // handle, so only the latest request can be cancelled.
        disposable = BankCardApi.getInstance().listBankBranches(bankCode, cityCode, new DialogCallback<List<BranchBean>>(view.getContext()) {
            @Override
            public void onSuccess(List<BranchBean> branchBeans) {
                view.showBranches(branchBeans);
            }

            @Override
            public void onError(ApiException e) {
                // The base error handling runs first, then view.showBranchesError() is called.
                super.onError(e);
                view.showBranchesError();
            }
        });
    }

    @Override
    public void destroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
