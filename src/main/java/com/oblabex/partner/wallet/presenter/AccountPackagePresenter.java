/*
 * Drives the account package screen by turning view requests into wallet HTTP calls and handing
 * each parsed response straight back to the view. The constructor registers the presenter with the
 * view and creates a single CompositeDisposable. Every load method adds its request's Disposable
 * to that container, so destroy() cancels whatever is still in flight. Once the container is
 * disposed, RxJava disposes anything added to it at once, so a load called after destroy() is
 * cancelled as soon as it is added.
 */
package com.oblabex.partner.wallet.presenter;

import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.wallet.data.model.RespGetAccountPackage;
import com.oblabex.partner.wallet.data.model.RespOrder;
import com.oblabex.partner.wallet.request.WalletHttpClient;
import com.oblabex.partner.wallet.view.PackagePresenter;
import com.oblabex.partner.wallet.view.PackageView;

import io.reactivex.disposables.CompositeDisposable;

public class AccountPackagePresenter implements PackagePresenter {
    private PackageView view;
    private CompositeDisposable disposables;

    public AccountPackagePresenter(PackageView view) {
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
    public void loadAccountPackage() {
        // The DialogCallback gets the view's context, and the response reaches
        // onAccountPackageLoaded unchanged.
        disposables.add(WalletHttpClient.getInstance().getAccountPackage(new DialogCallback<RespGetAccountPackage>(view.getContext()) {
            @Override
            public void onSuccess(RespGetAccountPackage resp) {
                view.onAccountPackageLoaded(resp);
            }
        }));

    }

    @Override
    public void loadBondOrder(String packageType, String payAmount) {
        // packageType and payAmount are sent as given, with no empty check. The order that comes
        // back goes to onPackageOrderLoaded.
        disposables.add(WalletHttpClient.getInstance().getBondOrder(packageType, payAmount,
            new DialogCallback<RespOrder>(view.getContext()) {
                @Override
                public void onSuccess(RespOrder s) {
                    view.onPackageOrderLoaded(s);
                }
            }));
    }
}
