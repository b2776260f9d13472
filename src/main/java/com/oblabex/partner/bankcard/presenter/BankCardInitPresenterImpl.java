/*
 * Requests the bind-card setup data once per loadInitInfo call and passes it to the view, or
 * passes the ApiException to view.error. The constructor registers this presenter with the view.
 * destroy cancels the request if it is still running.
 */
package com.oblabex.partner.bankcard.presenter;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.bankcard.api.BankCardApi;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.bankcard.contract.BankCardInitPresenter;
import com.oblabex.partner.bankcard.contract.BankCardInitView;
import com.oblabex.partner.business.bankcard.data.model.resp.RespBankCardInitInfo;

import io.reactivex.disposables.Disposable;

public class BankCardInitPresenterImpl implements BankCardInitPresenter {

    private BankCardInitView view;

    /**
     * Only the latest request is held. Calling loadInitInfo twice replaces the earlier handle, so
     * destroy can cancel only the second request.
     */
    private Disposable disposable;

    public BankCardInitPresenterImpl(BankCardInitView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void loadInitInfo() {
        disposable = BankCardApi.getInstance().getBankCardInitInfo(new DialogCallback<RespBankCardInitInfo>() {
            @Override
            public void onSuccess(RespBankCardInitInfo bankCardInitInfo) {
                view.showInitInfo(bankCardInitInfo);
            }

            @Override
            public void onError(ApiException e) {
                // super.onError is not called, so the view alone decides how a failure is shown.
                view.error(e);
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
