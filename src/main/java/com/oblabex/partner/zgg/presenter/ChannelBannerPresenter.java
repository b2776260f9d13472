/*
 * Loads multi-channel room lists and banner flow lists for a banner view through RoomHttpClient's
 * singleton, and passes each successful result to the view. Every request's Disposable goes into
 * one CompositeDisposable, so destroy cancels all pending loads at once. Under RxJava's rules, a
 * Disposable added after destroy is disposed straight away.
 */
package com.oblabex.partner.zgg.presenter;

import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.zgg.api.RoomHttpClient;
import com.oblabex.partner.zgg.contract.BannerPresenter;
import com.oblabex.partner.zgg.contract.BannerView;
import com.oblabex.partner.zgg.data.model.ActivityBannerList;
import com.oblabex.partner.zgg.data.model.MultiChannelRoomInfo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ChannelBannerPresenter implements BannerPresenter {
    private BannerView view;
    private CompositeDisposable disposables;

    public ChannelBannerPresenter(BannerView view) {
        this.view = view;
        // Registers this presenter with the view as soon as it is built, so the view can call back
        // before any load runs.
        view.setPresenter(this);
        disposables = new CompositeDisposable();
    }

    @Override
    public void destroy() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void loadMultiChannelRooms() {
        // Only onSuccess is overridden, so failures fall through to DialogCallback's own error
        // handling, which is built on the view's context.
        Disposable disposable = RoomHttpClient.getInstance().fetchMultiChannelRooms(new DialogCallback<List<MultiChannelRoomInfo>>(view.getContext()) {
            @Override
            public void onSuccess(List<MultiChannelRoomInfo> response) {
                view.showMultiChannelRooms(response);
            }
        });
        // Tracked so destroy can cancel this request if the view goes away before the response
        // arrives.
        disposables.add(disposable);
    }

    @Override
    public void loadBanners() {
        Disposable disposable = RoomHttpClient.getInstance().fetchFlowList(new DialogCallback<ActivityBannerList>(view.getContext()) {
            @Override
            public void onSuccess(ActivityBannerList response) {
                view.showBanners(response);
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void start() {
    }
}
