/*
 * Presenter that fetches the contract preview through LandlordCaApi and passes its image URL to
 * CaContractView. Each request's Disposable is kept in a CompositeDisposable so destroy can cancel
 * it. start does nothing, so the view must call requestContract itself.
 */
package com.oblabex.partner.landlordca.presenter;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.landlordca.contract.CaContractPresenter;
import com.oblabex.partner.landlordca.contract.CaContractView;
import com.oblabex.partner.landlordca.data.LandlordCaApi;
import com.oblabex.partner.model.ca.RespSignCa;

import io.reactivex.disposables.CompositeDisposable;

public class CaContractPresenterImpl implements CaContractPresenter {
    private CaContractView view;
    private CompositeDisposable subscriptions;

    public CaContractPresenterImpl(CaContractView view) {
        this.view = view;
        // Registers itself on the view during construction, so the view can reach this presenter
        // as soon as the constructor runs.
        this.view.setPresenter(this);
        subscriptions = new CompositeDisposable();
    }

    @Override
    public void destroy() {
        // After dispose, the composite disposes anything added to it, so requests made after
        // destroy are cancelled at once.
        if (!subscriptions.isDisposed()) {
            subscriptions.dispose();
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void requestContract() {
        subscriptions.add(LandlordCaApi.getInstance().getSignPreview(new DialogCallback<RespSignCa>(view.getContext()){
            @Override
            public void onSuccess(RespSignCa respSignCa) {
                view.showContract(respSignCa.contractImgURL);
            }

            @Override
            public void onError(ApiException e) {
                // The base callback's error handling runs first, then the view gets the
                // argument-less error signal.
                super.onError(e);
                view.showError();
            }
        }));
    }
}
