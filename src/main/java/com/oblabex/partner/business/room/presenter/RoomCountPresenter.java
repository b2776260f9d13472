/*
 * Loads the room batch counts, keeps the latest reply in roomCount and signals the view, which
 * then reads it back through getBatchCount. The callback carries no data, so getBatchCount returns
 * null until the first successful reply.
 */
package com.oblabex.partner.business.room.presenter;

import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.room.api.RoomHttpApi;
import com.oblabex.partner.business.room.contract.RoomBatchPresenter;
import com.oblabex.partner.business.room.contract.RoomBatchView;
import com.oblabex.partner.model.room.resp.CountRoomBatch;

public class RoomCountPresenter implements RoomBatchPresenter {

    private CountRoomBatch roomCount;
    private RoomBatchView view;

    public RoomCountPresenter(RoomBatchView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.init();
    }

    @Override
    public void loadBatches() {
        DialogCallback<CountRoomBatch> callback = new DialogCallback<CountRoomBatch>(view.getContext(), true, true) {
            @Override
            public void onSuccess(CountRoomBatch countRoomBatch) {
                // Stored before onBatchCountLoaded fires so the view can read it from inside that
                // callback; each reply replaces the previous one.
                roomCount = countRoomBatch;
                view.onBatchCountLoaded();
            }
        };
        RoomHttpApi.getInstance().countRoomBatch(callback);
    }

    @Override
    public CountRoomBatch getBatchCount() {
        return roomCount;
    }

    @Override
    public void destroy() {

    }
}
