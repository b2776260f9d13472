/*
 * Serves the lease list screen by fetching a filtered lease list, fetching that list together with
 * lease totals, and cancelling a checkout. The two list requests are RxJava chains subscribed
 * here, doing their work on the io scheduler and delivering results on the Android main thread.
 * The checkout uses the DialogCallback style of the other presenters. All three add their
 * Disposable to one container, and destroy disposes it.
 */
package com.oblabex.partner.lease.info.presenter;

import com.oblabex.partner.base.util.ErrorMessageUtils;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.lease.info.api.LeaseInfoApi;
import com.oblabex.partner.lease.info.data.model.LeaseList;
import com.oblabex.partner.lease.info.data.model.ReqLeaseList;
import com.oblabex.partner.lease.info.data.model.RespLeaseList;
import com.oblabex.partner.lease.info.data.model.RespLeaseTotal;
import com.oblabex.partner.lease.info.view2.LeaseListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class LeaseListPresenter implements com.oblabex.partner.lease.info.view2.LeaseListPresenter {
    private CompositeDisposable disposables;
    private LeaseListView view;

    public LeaseListPresenter(LeaseListView view) {
        this.view = view;

        // The request container is created before registering with the view, so the view may start
        // a request from setPresenter.
        disposables = new CompositeDisposable();
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void requestLeaseList(ReqLeaseList req) {
        // The chain is subscribed at once. Its Disposable lets destroy cut off a response that
        // arrives after the screen is gone, so the view is not called then.
        disposables.add(LeaseInfoApi.getInstance().getLeaseList(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RespLeaseList>() {
                    @Override
                    public void accept(RespLeaseList data) throws Exception {
                        view.onLeaseListLoaded(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // ErrorMessageUtils turns the throwable into the shown text, and both list
                        // requests report failures through the same showListError.
                        view.showListError(ErrorMessageUtils.getErrorMessage(throwable));
                    }
                }));
    }

    @Override
    public void destroy() {
        if (disposables != null)
            disposables.dispose();
    }

    @Override
    public void requestFilteredList(ReqLeaseList req) {
        // The totals and the list are both needed for one LeaseList. As in requestLeaseList, the
        // requests run on the io scheduler and the consumers run on the main thread.
        Disposable filterListDisposable = Observable.zip(LeaseInfoApi.getInstance().getLeaseTotal(), LeaseInfoApi.getInstance().getLeaseList(req), new BiFunction<RespLeaseTotal, RespLeaseList, LeaseList>() {
            @Override
            public LeaseList apply(RespLeaseTotal respLeaseTotal, RespLeaseList respLeaseList) throws Exception {
                // RxJava 2 rejects null from a zip function, so returning null here fails the
                // chain with a NullPointerException. That case reaches showListError below, not
                // onFilteredListLoaded.
                if (respLeaseTotal == null || respLeaseList == null)
                    return null;
                LeaseList data = new LeaseList();
                data.totalList = respLeaseTotal;
                data.respLeaseList = respLeaseList;
                return data;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LeaseList>() {
            @Override
            public void accept(LeaseList data) throws Exception {
                view.onFilteredListLoaded(data);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showListError(ErrorMessageUtils.getErrorMessage(throwable));
            }
        });

        disposables.add(filterListDisposable);
    }

    @Override
    public void cancelCheckout(Integer act) {
        // The action number is sent as its decimal string, so 3 becomes "3". On success the view
        // is asked to refresh its list rather than being given data.
        disposables.add(LeaseInfoApi.getInstance().cancelCheckout(String.valueOf(act), new DialogCallback<Object>(view.getContext()) {
            @Override
            public void onSuccess(Object data) {
                view.refreshList();
            }
        }));
    }
}
