/*
 * Loads the refund package through the wallet HTTP client and passes the response unchanged to the
 * view's onRefundPackageLoaded. The constructor registers the presenter with the view. The request
 * is held in a CompositeDisposable that destroy() disposes.
 */
package com.oblabex.partner.wallet.presenter;

import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.wallet.data.model.RespRefundPackage;
import com.oblabex.partner.wallet.request.WalletHttpClient;
import com.oblabex.partner.wallet.view.RefundPackageView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The view-side interface has the same simple name as this class, so it is written fully
 * qualified.
 */
public class RefundPackagePresenter implements com.oblabex.partner.wallet.view.RefundPackagePresenter {

    private RefundPackageView view;

    private CompositeDisposable disposables;

    public RefundPackagePresenter(RefundPackageView view) {
        this.view = view;
        view.setPresenter(this);
        disposables = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void loadRefundPackage() {

        disposables.add(
            WalletHttpClient.getInstance().refundPackage(new DialogCallback<RespRefundPackage>(view.getContext()) {
                @Override
                public void onSuccess(RespRefundPackage resp) {
                    view.onRefundPackageLoaded(resp);
                }


            }));
    }
}
