/*
 * Loads the list of signed managers when start() runs and hands its data list to the view. The
 * request is tracked in a CompositeDisposable so that destroy() cancels it. The constructor
 * attaches the presenter to the view, so the view must exist first.
 */
package com.oblabex.partner.lease.base.presenter;

import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.lease.base.contract.SignedManagerView;
import com.oblabex.partner.lease.base.net.api.LeaseApi;
import com.oblabex.partner.lease.base.data.model.SignedManagerList;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class SignedManagerPresenter implements com.oblabex.partner.lease.base.contract.SignedManagerPresenter {

    private CompositeDisposable disposables;
    private SignedManagerView view;

    public SignedManagerPresenter(SignedManagerView view) {
        this.disposables = new CompositeDisposable();
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void destroy() {
        // After this, the composite disposes any request added to it at once, so a start() after
        // destroy() never delivers.
        disposables.dispose();
    }

    @Override
    public void start() {
        Disposable disposable = LeaseApi.getInstance().fetchSignedManagerList(new DialogCallback<SignedManagerList>() {
            @Override
            public void onSuccess(SignedManagerList signedManagerList) {
                view.showSignedManagers(signedManagerList.data);
            }
        },null);
        disposables.add(disposable);
    }
}
