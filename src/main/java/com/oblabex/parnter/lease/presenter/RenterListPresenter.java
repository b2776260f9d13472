/*
 * Presents the renters of one order: it loads the list, deletes single entries and switches a
 * per-order flag, each through a network call with a dialog callback. Results drive the view's
 * list, its content state and a switch that mirrors the first entry's isRenter flag. Every
 * request's Disposable goes into one CompositeDisposable that destroy disposes. After that, RxJava
 * disposes any newly added request at once, so the presenter cannot be reused.
 */
package com.oblabex.parnter.lease.presenter;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.parnter.lease.api.remote.RenterApi;
import com.oblabex.parnter.lease.api.remote.RenterListApi;
import com.oblabex.parnter.lease.contract.RenterListContract;
import com.oblabex.parnter.lease.contract.RenterListView;
import com.oblabex.parnter.lease.data.model.RenterEntity;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RenterListPresenter implements RenterListContract {

    private RenterListView view;
    private CompositeDisposable disposables = new CompositeDisposable();
    private String orderId;

    public RenterListPresenter(RenterListView view, String orderId) {
        this.orderId = orderId;
        this.view = view;
        //bind this
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    @Override
    public void loadRenters() {
        Disposable disposable = RenterListApi.getRenters(orderId, new DialogCallback<List<RenterEntity>>(view.getContext()) {
            @Override
            public void onSuccess(List<RenterEntity> dtos) {
                // A null or empty result shows state 2 and clears the switch. A non-empty one
                // shows the list, shows state 0 and copies the first entry's isRenter onto the
                // switch.
                if (dtos != null && dtos.size() != 0) {
                    view.showRenters(dtos, false);
                    view.updateContentView(0, null);
                    view.setSwitchChecked(dtos.get(0).isRenter);
                } else {
                    view.updateContentView(2, null);
                    view.setSwitchChecked(false);
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ToastUtils.showToast(e.getMessage());
                // Errors show state 1 and pass the exception to the view.
                view.updateContentView(1, e);
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void removeRenter(RenterEntity data,final int pos) {
        Disposable disposable = RenterApi.getInstance()
                .deleteRenter(String.valueOf(data.id), new DialogCallback<Object>(view.getContext()) {
                    @Override
                    public void onSuccess(Object o) {
                        // Deleting the entry that carried the flag turns the switch off locally
                        // instead of reloading the list.
                        if(data.isRenter){
                            view.setSwitchChecked(false);
                        }
                        // pos is the index in the view's list that the caller supplied.
                        view.removeRenter(pos);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtils.showToast(e.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void toggleRenter(final boolean signedMan) {
        Disposable disposable = RenterListApi.switchRenter(orderId,
                signedMan, new DialogCallback<Object>(view.getContext()) {
                    @Override
                    public void onSuccess(Object o) {
                        // Reloads so the list and the switch reflect what the server now holds.
                        loadRenters();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtils.showToast(e.getMessage());
                        // Sets the switch to the opposite of the requested value, undoing the
                        // change the user asked for.
                        view.setSwitchChecked(!signedMan);
                    }
                });
        disposables.add(disposable);
    }
}
