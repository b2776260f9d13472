/*
 * Presenter for the room search screen. It issues two queries through RoomHttpApi, each with a
 * DialogCallback whose subscription goes into a shared CompositeDisposable. loadAllRooms fetches
 * communities and routes an empty result to showEmpty. searchRooms passes room results straight to
 * the view. Errors from both queries go to onSearchError.
 */
package com.oblabex.partner.business.room.presenter;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.room.api.RoomHttpApi;
import com.oblabex.partner.business.room.contract.RoomSearchPresenter;
import com.oblabex.partner.business.room.contract.RoomSearchView;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.RespFindAllCommunity;
import com.oblabex.partner.model.room.req.ReqFindAllRooms;
import com.oblabex.partner.model.room.resp.RespFindAllRooms;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class RoomQueryPresenter implements RoomSearchPresenter {

    private RoomSearchView view;
    private CompositeDisposable disposables;

    public RoomQueryPresenter(RoomSearchView view) {
        this.view = view;
        view.setPresenter(this);
        // Holds every request subscription so destroy can cancel them together.
        disposables = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    /**
     * Calls findAllCommunities. A non-empty dataList goes to onCommunitiesLoaded; a null or empty
     * one calls showEmpty instead.
     */
    @Override
    public void loadAllRooms(ReqFindAllRooms request) {
        disposables.add(RoomHttpApi.getInstance().findAllCommunities(request, new DialogCallback<RespFindAllCommunity>(view.getContext()) {
            @Override
            public void onSuccess(RespFindAllCommunity respFindAllRooms) {
                List<CommunityInfo> roomInfos = respFindAllRooms.dataList;
                if (roomInfos != null && roomInfos.size() > 0) {
                    view.onCommunitiesLoaded(respFindAllRooms);
                } else {
                    view.showEmpty();
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // Both queries report failures through the same onSearchError, so the view cannot
                // tell which request failed.
                view.onSearchError(e.getMessage());
            }
        }));
    }

    @Override
    public void destroy() {
        if (disposables != null) {
            // Once disposed, the composite disposes anything added later right away, so this
            // presenter cannot issue working requests after destroy.
            disposables.dispose();
        }
    }

    @Override
    public void searchRooms(ReqFindAllRooms request) {
        disposables.add(RoomHttpApi.getInstance().findAllRooms(request, new DialogCallback<RespFindAllRooms>(view.getContext()) {
            @Override
            public void onSuccess(RespFindAllRooms respFindAllRooms) {
                // The response goes to the view as-is, even when it holds no rooms; no empty check
                // runs here.
                view.onRoomsLoaded(respFindAllRooms);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                view.onSearchError(e.getMessage());
            }
        }));
    }
}
