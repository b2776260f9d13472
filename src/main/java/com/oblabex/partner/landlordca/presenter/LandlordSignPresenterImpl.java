/*
 * Presenter for landlord CA signing. It fetches sign info, sends a verification code to a phone
 * and confirms signing with a code, each through LandlordCaApi with a DialogCallback built from
 * the view's context. Every request's Disposable goes into one CompositeDisposable, and destroy
 * disposes it to cancel whatever is still running. Each success goes to its own view callback,
 * while each failure runs the base onError and then the shared showError.
 */
package com.oblabex.partner.landlordca.presenter;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.landlordca.contract.LandlordSignPresenter;
import com.oblabex.partner.landlordca.contract.LandlordSignView;
import com.oblabex.partner.landlordca.data.LandlordCaApi;
import com.oblabex.partner.model.ca.RespSignInfo;

import io.reactivex.disposables.CompositeDisposable;

public class LandlordSignPresenterImpl implements LandlordSignPresenter {
    private LandlordSignView view;
    private CompositeDisposable subscriptions;

    public LandlordSignPresenterImpl(LandlordSignView view) {
        this.view = view;
        // Binds itself to the view before any request can be made, so view callbacks and presenter
        // calls share one pairing.
        this.view.setPresenter(this);
        subscriptions = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void requestSignInfo() {
        subscriptions.add(LandlordCaApi.getInstance().getSignInfo(new DialogCallback<RespSignInfo>(view.getContext()){
            @Override
            public void onSuccess(RespSignInfo respSignInfo) {
                view.showSignInfo(respSignInfo);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                view.showError();
            }
        }));
    }

    @Override
    public void sendSignMessage(String phone) {
        subscriptions.add(LandlordCaApi.getInstance().sendCaMessage(phone, new DialogCallback<Object>(view.getContext()){

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                view.showError();
            }

            @Override
            public void onSuccess(Object o) {
                view.onSignMessageSent();
            }
        }));
    }

    @Override
    public void destroy() {
        // The isDisposed guard makes a second destroy call a no-op. Any request added after
        // destroy is disposed at once by the composite.
        if (!subscriptions.isDisposed()) {
            subscriptions.dispose();
        }
    }

    /**
     * 确认签署
     */
    @Override
    public void confirmSign(String vrfCode) {
        // vrfCode is posted as given, and this method itself does not require that sendSignMessage
        // ran first.
        subscriptions.add(LandlordCaApi.getInstance().confirmSign(vrfCode, new DialogCallback<Object>(view.getContext()){

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                view.showError();
            }

            @Override
            public void onSuccess(Object o) {
                view.showSignConfirmed();
            }
        }));
    }
}
