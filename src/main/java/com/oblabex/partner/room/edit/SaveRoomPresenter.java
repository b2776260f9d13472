/*
 * Sends a JSON body built by the caller to RoomDetailApi.editRoomIntroTmpl; on success it shows a
 * toast and closes the view. The request is not kept, so destroy() cannot cancel a save in
 * progress.
 */
package com.oblabex.partner.room.edit;

import com.google.gson.JsonObject;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.roomdetails.contract.RoomDetailPresenter;
import com.oblabex.partner.roomdetails.contract.RoomDetailView;
import com.oblabex.partner.roomdetails.edit.data.remote.RoomDetailApi;

/**
 * Holds no state besides the view. start() and destroy() do nothing, and a save runs only when
 * saveRoomIntroTmpl is called.
 */
public class SaveRoomPresenter implements RoomDetailPresenter {
    RoomDetailView view;
    public SaveRoomPresenter(RoomDetailView view){
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void saveRoomIntroTmpl(JsonObject json) {
        // json is sent as the caller built it, with no field checked or added here; the Object
        // result from ContentMapper is ignored.
        ApiClient.getService(RoomDetailApi.class).editRoomIntroTmpl(json).map(new ContentMapper<>())
                .compose(new IoMainTransformer<>())
                .subscribe(new DialogRequestObserver<Object>(view.getContext()) {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showToast("保存成功");
                        view.close();
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
