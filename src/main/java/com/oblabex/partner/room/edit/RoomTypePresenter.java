/*
 * Both requests send JSON bodies built with Gson's JsonObject, pass through IoMainTransformer and
 * end in a DialogRequestObserver. start() shows the RoomTypeInfo it receives, and a successful
 * applyPrototype closes the view. Each call replaces its own observer field, so destroy() reaches
 * only the latest load and the latest apply.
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
import com.oblabex.partner.business.roomdetails.data.model.RoomTypeInfo;
import com.oblabex.partner.roomdetails.contract.TypeSelectView;
import com.oblabex.partner.roomdetails.edit.data.remote.RoomDetailApi;

/**
 * start() loads the room's prototype and applyPrototype() applies a chosen one. Both observers are
 * kept so destroy() can dispose them.
 */
public class RoomTypePresenter implements com.oblabex.partner.roomdetails.contract.RoomTypePresenter {
    /** 房源id */
    private int roomId;
    private RequestObserver<RoomTypeInfo> detailObserver;
    private RequestObserver<RespBody<Object>> saveObserver;

    private TypeSelectView view;

    public RoomTypePresenter(TypeSelectView view, int roomId) {
        this.view = view;
        this.roomId = roomId;
        view.setPresenter(this);
    }

    @Override
    public void applyPrototype(int roomId, int roomProtoTypeId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        jsonObject.addProperty("roomProtoTypeId", roomProtoTypeId);
        // Replaced on every call; destroy() can dispose only the newest apply request.
        saveObserver = new DialogRequestObserver<RespBody<Object>>(view.getContext()) {
            @Override
            public void onSuccess(RespBody<Object> objectRespBody) {
               view.close();
            }
        };
        ApiClient.getService(RoomDetailApi.class).useRoomProto(jsonObject).map(new RespBodyMapper<>())
                .compose(new IoMainTransformer<>()).subscribe(saveObserver);
    }

    @Override
    public void destroy() {

        if (detailObserver != null && !detailObserver.isDisposed()) {
            detailObserver.dispose();
        }
        if (saveObserver != null && !saveObserver.isDisposed()) {
            saveObserver.dispose();
        }
    }

    @Override
    public void start() {
        // Unlike RoomDetailsPresenter, start() does not dispose an earlier detailObserver first,
        // so repeated calls leave earlier loads running.
        detailObserver = new DialogRequestObserver<RoomTypeInfo>(view.getContext()) {
            @Override
            public void onSuccess(RoomTypeInfo roomTypeInfo) {
                view.showRoomType(roomTypeInfo);
            }
        };
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        // Only roomId is sent; the mapped RoomTypeInfo goes to showRoomType unchanged.
        ApiClient.getService(RoomDetailApi.class).findRoomProto(jsonObject).map(new ContentMapper<>())
                .compose(new IoMainTransformer<>())
                .subscribe(detailObserver);
    }
}
