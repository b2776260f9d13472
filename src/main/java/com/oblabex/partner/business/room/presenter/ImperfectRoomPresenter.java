/*
 * Fetches the detail of one room for the imperfect-room screen and hands it to the view. start
 * lets the view set itself up, loadDetail sends the request with the view's room id, and destroy
 * cancels the request still held in disposable.
 */
package com.oblabex.partner.business.room.presenter;

import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.room.api.RoomHttpApi;
import com.oblabex.partner.business.room.contract.ImperfectRoomView;
import com.oblabex.partner.model.room.resp.ResImperfectRoomDetail;

import io.reactivex.disposables.Disposable;

public class ImperfectRoomPresenter implements com.oblabex.partner.business.room.contract.ImperfectRoomPresenter {
    private ImperfectRoomView view;
    /**
     * Holds only the latest request; a second loadDetail replaces it, so destroy reaches only that
     * one.
     */
    private Disposable disposable;

    public ImperfectRoomPresenter(ImperfectRoomView view) {
        this.view = view;
    }

    @Override
    public void loadDetail() {
        fetchImperfectRoom();
    }

    @Override
    public void destroy() {
        if (null != disposable && !disposable.isDisposed())
            disposable.dispose();
    }

    @Override
    public void start() {
        view.init();
    }

    private void fetchImperfectRoom() {
        DialogCallback callback = new DialogCallback<ResImperfectRoomDetail>(view.getContext(), true, true) {
            @Override
            public void onSuccess(ResImperfectRoomDetail imperfectRoom) {
                // A null body gives the view no callback at all.
                if (null != imperfectRoom) {
                    view.onImperfectRoomLoaded(imperfectRoom);
                }
            }
        };
        disposable = RoomHttpApi.getInstance().getImperfectRoomDetail(view.getRoomId(),callback);
    }
}
