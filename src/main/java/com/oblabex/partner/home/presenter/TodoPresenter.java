/*
 * Loads the to-do group totals for the home screen and passes the groups to the view, keeping at
 * most one request alive.
 */
package com.oblabex.partner.home.presenter;

import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.home.data.model.resp.RespTodo;
import com.oblabex.partner.contract.home.HomeGroupPresenter;
import com.oblabex.partner.contract.home.HomeGroupView;
import com.oblabex.partner.data.home.remote.HomeApiClient;

import io.reactivex.disposables.Disposable;

/**
 * @Description: 代办
 */

public class TodoPresenter implements HomeGroupPresenter {
    private HomeGroupView view;
    /**
     * Only the latest request is kept. Calling loadHomeGroups again cancels the earlier request, so
     * destroy() only needs to cancel the last one.
     */
    private Disposable disposable;

    public TodoPresenter(HomeGroupView view) {
        this.view = view;
        // Registers itself with the view. Since start does nothing, no request is made until
        // loadHomeGroups is called.
        view.setPresenter(this);
    }

    @Override
    public void loadHomeGroups() {
        // A still-running earlier request is cancelled first, so a slow older response can never
        // overwrite a newer one.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = HomeApiClient.getInstance().getBizTotal(new DialogCallback<RespTodo>() {
            @Override
            public void onSuccess(RespTodo respTodo) {
                view.showGroups(respTodo.group);
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
