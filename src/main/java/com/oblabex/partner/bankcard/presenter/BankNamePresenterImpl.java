/*
 * Fetches the bank list and passes it to the view, or calls showBankNamesError on failure. It uses
 * a plain SimpleCallBack with no Context. Each request goes into a CompositeDisposable that
 * destroy clears.
 */
package com.oblabex.partner.bankcard.presenter;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.bankcard.api.BankCardApi;
import com.oblabex.partner.business.bankcard.data.model.BankCardName;
import com.oblabex.partner.bankcard.contract.BankNamePresenter;
import com.oblabex.partner.bankcard.contract.BankNameView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class BankNamePresenterImpl implements BankNamePresenter {

    private BankNameView view;

    private CompositeDisposable compositeDisposable;

    public BankNamePresenterImpl(BankNameView presenter) {
        view = presenter;
        presenter.setPresenter(this);
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void loadBankNames() {
        // onError does not call any base handling; it only calls view.showBankNamesError().
        Disposable disposable = BankCardApi.getInstance().listBanks(new SimpleCallBack<List<BankCardName>>() {
            @Override
            public void onSuccess(List<BankCardName> bankCardNames) {
                view.showBankNames(bankCardNames);
            }

            @Override
            public void onError(ApiException e) {
                view.showBankNamesError();
            }
        });
        // Every call adds its own handle, so if loadBankNames runs more than once, destroy still
        // cancels all pending loads.
        compositeDisposable.add(disposable);
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        // clear is used rather than dispose, so the composite still accepts new requests
        // afterwards.
        if (compositeDisposable != null)
            compositeDisposable.clear();
    }
}
