/*
 * Fetches the work schedule for the given permission codes and hands it to the view, either as a
 * first load or as an update. Loading and refreshing call the same getWorkSchedule endpoint and
 * differ only in which view method receives the result. Each request joins a CompositeDisposable
 * that destroy disposes.
 */
package com.oblabex.partner.home.presenter;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.R;
import com.oblabex.partner.business.home.data.model.resp.RespWorkSchedule;
import com.oblabex.partner.contract.home.WorkScheduleView;
import com.oblabex.partner.data.home.remote.ClueApiClient;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter for the work schedule calendar. Both requests report errors the same way.
 */
public class WorkSchedulePresenter implements com.oblabex.partner.contract.home.WorkSchedulePresenter {

    private WorkScheduleView view;

    private CompositeDisposable subscriptions;

    /**
     * The composite is created after setPresenter, so the view must not start a load from inside
     * setPresenter, or add would run on a null field.
     */
    public WorkSchedulePresenter(WorkScheduleView view) {
        this.view = view;
        this.view.setPresenter(this);
        subscriptions = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    /**
     * 获取工作排期
     */
    @Override
    public void loadWorkSchedule(String permissionCodes) {
        Disposable disposable = ClueApiClient.getInstance().getWorkSchedule(permissionCodes, new SimpleCallBack<RespWorkSchedule>() {
            @Override
            public void onSuccess(RespWorkSchedule result) {
                view.showWorkSchedule(result);
            }

            @Override
            public void onError(ApiException e) {
                // A null exception, or one with an empty message, falls back to the generic
                // service-error string from resources, read through the view's Context.
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    view.showMessage(e.getMessage());
                } else {
                    view.showMessage(view.getContext().getString(R.string.toast_service_erro));
                }
            }
        });
        subscriptions.add(disposable);
    }

    @Override
    public void refreshWorkSchedule(String permissionCodes) {
        Disposable disposable = ClueApiClient.getInstance().getWorkSchedule(permissionCodes, new SimpleCallBack<RespWorkSchedule>() {
            @Override
            public void onSuccess(RespWorkSchedule bean) {
                // Refresh results go to showWorkScheduleUpdated rather than showWorkSchedule; the
                // request itself is identical.
                view.showWorkScheduleUpdated(bean);
            }

            @Override
            public void onError(ApiException e) {
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    view.showMessage(e.getMessage());
                } else {
                    view.showMessage(view.getContext().getString(R.string.toast_service_erro));
                }
            }
        });
        subscriptions.add(disposable);
    }

    @Override
    public void destroy() {
        // dispose is final: a disposed composite disposes anything added later at once, so loads
        // started after destroy never deliver results.
        if (!subscriptions.isDisposed()) {
            subscriptions.dispose();
        }
    }
}
