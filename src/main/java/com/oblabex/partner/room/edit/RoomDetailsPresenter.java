/*
 * Loads one room's details and score for a detail screen, and deletes rooms through either
 * deleteDisperseFlatRoom or deleteCenterFlatRoom. start() first cancels earlier loads through
 * destroy(). It then fetches details from RoomDetailApi and requests the score from
 * RoomDetailRepository; the two requests run independently and each updates the view when it
 * returns. The details observer is kept in a field, and the score disposables are collected in a
 * CompositeDisposable. Delete requests are not tracked. The roomId given at construction drives
 * the loads, while each delete method sends its own argument.
 */
package com.oblabex.partner.room.edit;

import com.google.gson.JsonObject;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RequestObserver;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.business.roomdetails.data.model.RespRoomScore;
import com.oblabex.partner.business.roomdetails.data.model.RoomDetails;
import com.oblabex.partner.business.roomdetails.data.model.ShareBean;
import com.oblabex.partner.model.room.req.ReqRoomId;
import com.oblabex.partner.roomdetails.contract.RoomScorePresenter;
import com.oblabex.partner.roomdetails.contract.RoomScoreView;
import com.oblabex.partner.roomdetails.edit.data.remote.RoomDetailApi;
import com.oblabex.partner.roomdetails.edit.data.remote.RoomDetailRepository;

public class RoomDetailsPresenter implements RoomScorePresenter {
    private RoomScoreView view;
    /**
     * Held so that destroy() can dispose a details request that has not finished.
     */
    private RequestObserver<RoomDetails> detailsObserver;

    private int roomId;
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * The last non-null share data from a details response; a response without share data leaves
     * the earlier value in place.
     */
    private ShareBean shareBean;

    public RoomDetailsPresenter(RoomScoreView view, int roomId) {
        this.roomId = roomId;
        this.view = view;
        this.view.setPresenter(this);
        // disposables is created after setPresenter(this), so nothing triggered inside setPresenter may
        // call loadRoomScore() yet.
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void deleteDisperseFlatRoom(int roomId) {
        // The roomId parameter is sent, not the field, so the deleted room need not be the one
        // that was loaded.
        ReqRoomId reqRoomId = new ReqRoomId(roomId);
        ApiClient.getService(RoomApi.class).deleteDisperseFlatRoom(reqRoomId).map(new RespBodyMapper<>())
                .compose(new IoMainTransformer<>())
                .subscribe(new DialogRequestObserver<RespBody<Object>>(view.getContext()) {
                    @Override
                    public void onSuccess(RespBody<Object> objectRespBody) {
                        ToastUtils.showToast("删除房源成功");
                        view.close();
                    }
                });
    }

    @Override
    public void deleteCenterFlatRoom(int roomId) {
        // Same as deleteDisperseFlatRoom but through deleteCenterFlatRoom.
        ReqRoomId reqRoomId = new ReqRoomId(roomId);
        ApiClient.getService(RoomApi.class).deleteCenterFlatRoom(reqRoomId).map(new RespBodyMapper<>())
                .compose(new IoMainTransformer<>())
                .subscribe(new DialogRequestObserver<RespBody<Object>>(view.getContext()) {
                    @Override
                    public void onSuccess(RespBody<Object> objectRespBody) {
                        ToastUtils.showToast("删除房源成功");
                        view.close();
                    }
                });
    }

    @Override
    public void destroy() {
        if (detailsObserver != null && !detailsObserver.isDisposed()) {
            detailsObserver.dispose();
        }
        if (disposables != null) {
            // clear() disposes the score requests but keeps the container usable. start() depends
            // on this, because it calls destroy() and then adds a new score request.
            disposables.clear();
        }
    }

    @Override
    public void start() {
        destroy();
        detailsObserver = new DialogRequestObserver<RoomDetails>(view.getContext()) {
            @Override
            public void onSuccess(RoomDetails roomDetails) {
                // This local variable shadows the field of the same name, which is why the field
                // is assigned through RoomDetailsPresenter.this.
                final ShareBean shareBean = roomDetails.share;
                if (shareBean != null) {
                    RoomDetailsPresenter.this.shareBean = shareBean;
                }
                view.showRoomDetails(roomDetails);
            }
        };
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        ApiClient.getService(RoomDetailApi.class).fetchRoomDetails(jsonObject).map(new ContentMapper<>())
                .compose(new IoMainTransformer<>())
                .subscribe(detailsObserver);
        // The score request starts right after the details request is subscribed and does not wait
        // for the details result.
        loadRoomScore(roomId);
    }

    public void loadRoomScore(int roomId) {
        // roomId is sent as a string; for example, 42 becomes "42".
        disposables.add(RoomDetailRepository.getInstance().fetchRoomScore(String.valueOf(roomId), new DialogCallback<RespRoomScore>() {
            @Override
            public void onSuccess(RespRoomScore roomScore) {
              view.showRoomScore(roomScore);
            }
        }));
    }
}
