/*
 * Connects an ActivityView to RoomHttpClient. loadActivityList fetches a page and hands the result
 * to the view. Each request's Disposable is collected so that destroy can cancel them all at once.
 */
package com.oblabex.partner.zgg.presenter;

import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.zgg.api.RoomHttpClient;
import com.oblabex.partner.zgg.contract.ActivityPresenter;
import com.oblabex.partner.zgg.contract.ActivityView;
import com.oblabex.partner.zgg.data.model.ActivityList;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ActivityPresenterImpl implements ActivityPresenter {

    private ActivityView view;
    private CompositeDisposable disposables = new CompositeDisposable();

    public ActivityPresenterImpl(ActivityView view) {
        this.view = view;
        // The view receives this presenter during construction, so it can call loadActivityList
        // right away.
        view.setPresenter(this);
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
    public void loadActivityList(int page) {
        Disposable subscription = RoomHttpClient.getInstance().fetchActivityList(page, new DialogCallback<ActivityList>() {
            @Override
            public void onSuccess(ActivityList data) {
                view.showActivityList(data);
            }
        });
        disposables.add(subscription);
    }
}
