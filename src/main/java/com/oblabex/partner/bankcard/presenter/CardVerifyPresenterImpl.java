/*
 * Checks a card number against an account type and, when present, a real name and ID number.
 * Accepted results are passed back to the view together with the inputs. The constructor registers
 * this presenter with the view. Requests are collected in a CompositeDisposable that destroy
 * clears.
 */
package com.oblabex.partner.bankcard.presenter;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.bankcard.api.BankCardApi;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.bankcard.contract.CardBinVerifyPresenter;
import com.oblabex.partner.bankcard.contract.CardBinVerifyView;
import com.oblabex.partner.business.bankcard.data.model.resp.RespCardBinIdNoVerify;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

public class CardVerifyPresenterImpl implements CardBinVerifyPresenter {
    private CardBinVerifyView view;

    private CompositeDisposable compositeDisposable;

    public CardVerifyPresenterImpl(CardBinVerifyView presenter) {
        view = presenter;
        presenter.setPresenter(this);
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void verifyCardBin(int acctType, String realName, String idNo, String cardNo) {
        // The arguments map by position onto verifyCardBinIdNo. An empty realName or idNo is left
        // out of the request there.
        Disposable disposable = BankCardApi.getInstance().verifyCardBinIdNo(acctType, realName, idNo, cardNo, new DialogCallback<RespCardBinIdNoVerify>(view.getContext()) {
            @Override
            public void onSuccess(RespCardBinIdNoVerify respCardBinIdNoVerify) {
                // Only errCode "0" or "1001" counts as accepted. With "1001", for example, the
                // view still gets cardNo, idNo and realName back. Objects.equals keeps a null
                // errCode from throwing; null falls through to the fixed failure toast.
                if (Objects.equals(respCardBinIdNoVerify.errCode, "0") || Objects.equals(respCardBinIdNoVerify.errCode, "1001")) {
                    view.showVerifyResult(cardNo, idNo, realName, respCardBinIdNoVerify);
                } else {
                    ToastUtils.showToast("实名认证失败");
                }
            }

            @Override
            public void onError(ApiException e) {
                // Only the base handling runs, so the view gets no separate error callback.
                super.onError(e);
            }
        });
        compositeDisposable.add(disposable);
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }
}
