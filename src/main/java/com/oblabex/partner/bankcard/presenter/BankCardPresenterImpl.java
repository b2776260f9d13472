/*
 * Drives the bank-card screen: it loads card info and WangShang status, unbinds a card, and checks
 * the bind-attempt count before the view moves on to a bind step. The card-info and unbind
 * requests are each held in a single field. The status and count requests are collected in a
 * CompositeDisposable created in the constructor. destroy cancels all three groups. Results go to
 * BankCardUnbindView, and some failures are shown as toasts instead.
 */
package com.oblabex.partner.bankcard.presenter;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.bankcard.api.BankCardApi;
import com.oblabex.partner.base.business.data.model.resp.WangShangStatusAndPhone;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.business.bankcard.data.model.resp.RespBankCardInfo;
import com.oblabex.partner.business.bankcard.data.model.resp.RespCountVerify;
import com.oblabex.partner.bankcard.contract.BankCardUnbindPresenter;
import com.oblabex.partner.bankcard.contract.BankCardUnbindView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BankCardPresenterImpl implements BankCardUnbindPresenter {

    private BankCardUnbindView view;

    /**
     * Each of these single handles keeps only the most recent request of its kind. A repeated call
     * replaces the handle, so the earlier request can no longer be cancelled through it.
     */
    private Disposable infoDisposable;

    private Disposable unbindDisposable;

    /**
     * Holds the requests that may overlap (status and count checks) so that destroy can cancel all
     * of them together.
     */
    private CompositeDisposable compositeDisposable;

    public BankCardPresenterImpl(BankCardUnbindView bankCardUnbindPresenter) {
        view = bankCardUnbindPresenter;
        view.setPresenter(this);
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void loadWangShangStatus() {
        // On failure the base error handling runs, then view.onWangShangStatusError() is called.
        compositeDisposable.add(PartnerApi.getInstance().getWangShangStatus(new DialogCallback<WangShangStatusAndPhone>() {
            @Override
            public void onSuccess(WangShangStatusAndPhone bean) {
                view.showWangShangStatus(bean);
            }

            @Override
            public void onError(ApiException e1) {
                super.onError(e1);
                view.onWangShangStatusError();
            }
        }));
    }

    @Override
    public void start() {

    }

    @Override
    public void loadBankCardInfo() {
        // The failure goes only to view.error, without the base DialogCallback handling.
        infoDisposable = BankCardApi.getInstance().getBankCardInfo(new DialogCallback<RespBankCardInfo>() {
            @Override
            public void onSuccess(RespBankCardInfo respBankCardInfo) {
                view.showCardInfo(respBankCardInfo);
            }

            @Override
            public void onError(ApiException e1) {
                view.error(e1);
            }
        });
    }

    @Override
    public void destroy() {
        if (infoDisposable != null && !infoDisposable.isDisposed()) {
            infoDisposable.dispose();
        }
        if (unbindDisposable != null && !unbindDisposable.isDisposed()) {
            unbindDisposable.dispose();
        }
        // clear disposes every held request but leaves the composite usable, so later adds still
        // work if the presenter is used again.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }

    }

    @Override
    public void unbind(String userBankCardId, String payPassword) {
        // This callback is built with the view's Context, unlike the status request, which uses
        // the no-argument DialogCallback.
        unbindDisposable = BankCardApi.getInstance().unbindCard(userBankCardId, payPassword,
                new DialogCallback<Object>(view.getContext()) {
                    @Override
                    public void onError(ApiException e1) {
                        // Error code YHBKYW0011 sends the server message to showResetPasswordDialog. Other
                        // errors show it as a toast only when it is non-empty. The base error
                        // handling runs after either branch.
                        if (TextUtils.equals(e1.getCode(), "YHBKYW0011")) {
                            view.showResetPasswordDialog(e1.getMessage());
                        } else if (!TextUtils.isEmpty(e1.getMessage())){
                            ToastUtils.showToast(e1.getMessage());
                        }
                        super.onError(e1);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The response body is ignored; reaching onSuccess is enough to report the
                        // unbind.
                        view.showUnbindMessage();
                    }
                });
    }

    @Override
    public void verifyBindCount(int step) {
        // step is not sent to the server. It is only passed back to showBindStep once the count
        // check allows it.
        compositeDisposable.add(BankCardApi.getInstance().countBindVerify(new DialogCallback<RespCountVerify>(view.getContext()) {
            @Override
            public void onSuccess(RespCountVerify respCountVerify) {
                // A true result lets the user continue to the bind step for the given step
                // code. A false result shows the server's errorMsg.
                if (respCountVerify.result) {
                    view.showBindStep(step);
                } else {
                    ToastUtils.showToast(respCountVerify.errorMsg);
                }
            }

            @Override
            public void onError(ApiException e1) {
                // The base handling runs first, then the raw message is shown as a toast even if
                // it is empty.
                super.onError(e1);
                ToastUtils.showToast(e1.getMessage());
            }
        }));
    }
}
