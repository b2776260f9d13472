/*
 * Backs the card-binding form: it verifies the pay password, requests the SMS code, loads
 * provinces and submits the card. Success of the password check opens the verify-code dialog. The
 * submit then carries the same plain password together with the SMS code, and BankCardApi encrypts
 * the password. Submit is held in its own field; the other requests share a CompositeDisposable,
 * and destroy cancels both.
 */
package com.oblabex.partner.bankcard.presenter;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.bankcard.api.BankCardApi;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.business.bankcard.data.model.BankCardHolderInfo;
import com.oblabex.partner.business.bankcard.data.model.BankCardInfo;
import com.oblabex.partner.business.bankcard.data.model.ProvinceBean;
import com.oblabex.partner.business.bankcard.data.model.resp.RespBind;
import com.oblabex.partner.bankcard.contract.BankCardInfoPresenter;
import com.oblabex.partner.bankcard.contract.BankCardInfoView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class BindCardPresenterImpl implements BankCardInfoPresenter {

    private BankCardInfoView view;

    /**
     * Only the latest submit is held. A second submitBankCard replaces this handle.
     */
    private Disposable bindDisposable;

    private CompositeDisposable compositeDisposable;

    public BindCardPresenterImpl(BankCardInfoView bankCardInfoPresenter) {
        view = bankCardInfoPresenter;
        view.setPresenter(this);
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    /**
     * Verifies the pay password. On success the flow continues with view.showVerifyCodeDialog().
     */
    @Override
    public void verifyPayPassword(String payPassword) {
        compositeDisposable.add(BankCardApi.getInstance().verifyPayPassword(payPassword, new DialogCallback<Object>(view.getContext()) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // This uses contains, not equals, so any code containing YHBKYW0011 goes to
                // showResetPasswordDialog. Every other error goes to showPasswordError with the message. The base handling
                // runs first.
                if (e.getCode().contains("YHBKYW0011")) {
                    view.showResetPasswordDialog(e.getMessage());
                } else {
                    view.showPasswordError(e.getMessage());
                }
            }

            @Override
            public void onSuccess(Object o) {
                view.showVerifyCodeDialog();
            }
        }));
    }

    @Override
    public void sendBindSms() {
      // Only success is handled here (view.onSmsSent). Failures get the base DialogCallback
      // handling alone.
      compositeDisposable.add(BankCardApi.getInstance().sendBindSms(new DialogCallback<Object>() {
          @Override
          public void onSuccess(Object o) {
              view.onSmsSent();
          }
      }));
    }

    @Override
    public void loadProvinces() {
        // No onError override, so a failed province load gets only the base DialogCallback
        // handling and the view is not told.
        compositeDisposable.add(BankCardApi.getInstance().listProvinces(new DialogCallback<ArrayList<ProvinceBean>>(view.getContext()) {
            @Override
            public void onSuccess(ArrayList<ProvinceBean> provinceBeans) {
                view.showProvinces(provinceBeans);
            }
        }));
    }

    @Override
    public void submitBankCard(BankCardInfo cardInfo, BankCardHolderInfo holderInfo, String payPassword, String vcode) {
        // cardInfo and holderInfo must be fully filled in, since BankCardApi.bindCard reads their
        // fields directly.
        bindDisposable = BankCardApi.getInstance().bindCard(cardInfo, holderInfo, payPassword, vcode,
                new DialogCallback<RespBind>(view.getContext()) {
                    @Override
                    public void onSuccess(RespBind bind) {
                        // A successful HTTP call can still fail the bind. When result is false, a
                        // fixed toast is shown and the view is not notified.
                        if (bind.result) {
                            view.showSubmitResult();
                        }else {
                            ToastUtils.showToast("绑卡失败！");
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Any code containing YHBKYW0021 routes the message to showVerifyCodeError. Other
                        // errors show it as a toast.
                        if (e.getCode().contains("YHBKYW0021")) {
                            view.showVerifyCodeError(e.getMessage());
                        } else {
                            ToastUtils.showToast(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void destroy() {
        // Pending password, SMS and province requests are cancelled through the composite. The
        // submit is cancelled separately because it is not in the composite.
        if (compositeDisposable != null)
            compositeDisposable.clear();
        if (bindDisposable != null && !bindDisposable.isDisposed())
            bindDisposable.dispose();
    }
}
