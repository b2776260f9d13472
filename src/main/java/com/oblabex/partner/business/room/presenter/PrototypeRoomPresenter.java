/*
 * Serves the prototype edit view with two independent requests: one loads the rooms of a prototype
 * and one saves a prototype. Each request runs through IoMainTransformer and a
 * DialogRequestObserver built on the view's context. Its result is reported back through a view
 * callback.
 */
package com.oblabex.partner.business.room.presenter;

import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.business.room.contract.PrototypeEditView;
import com.oblabex.partner.model.room.req.ReqAddOrEditCenterFlatPrototype;
import com.oblabex.partner.model.room.req.ReqPrototypeId;
import com.oblabex.partner.model.room.resp.RespHousePrototypeRoom;

/**
 * start and destroy do nothing. Requests are made only when the view calls loadPrototypeRooms or
 * savePrototype.
 */
public class PrototypeRoomPresenter implements com.oblabex.partner.business.room.contract.PrototypeRoomPresenter {

    PrototypeEditView view;

    public PrototypeRoomPresenter(PrototypeEditView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void loadPrototypeRooms(int prototypeId) {
        // The id is wrapped in ReqPrototypeId. On success, only the list field of the unwrapped
        // response reaches the view.
        ApiClient.getService(RoomApi.class).findPrototypeRooms(new ReqPrototypeId(prototypeId))
                .map(new ContentMapper<RespHousePrototypeRoom>())
                .compose(new IoMainTransformer<RespHousePrototypeRoom>())
                .subscribe(new DialogRequestObserver<RespHousePrototypeRoom>(view.getContext()) {
                    @Override
                    public void onSuccess(RespHousePrototypeRoom respHousePrototypeRoom) {
                        view.onPrototypeRoomsLoaded(respHousePrototypeRoom.list);
                    }
                });

    }

    @Override
    public void savePrototype(ReqAddOrEditCenterFlatPrototype reqCenterFlatPrototype) {
        // All saving goes through savePrototype2.
        savePrototype2(reqCenterFlatPrototype);
    }

    private void savePrototype2(ReqAddOrEditCenterFlatPrototype reqCenterFlatPrototype) {
        // Unlike loadPrototypeRooms, this maps the reply with RespBodyMapper rather than
        // ContentMapper. The mapped body is ignored, and success alone triggers onPrototypeSaved.
        ApiClient.getService(RoomApi.class).addOrEditCenterFlatPrototype(reqCenterFlatPrototype)
                .map(new RespBodyMapper<Object>())
                .compose(new IoMainTransformer<Object>())
                .subscribe(new DialogRequestObserver<Object>(view.getContext()) {
                    @Override
                    public void onSuccess(Object o) {
                        view.onPrototypeSaved();
                    }
                });
    }
}
