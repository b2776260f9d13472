/*
 * Sends the request given at construction to RoomApi.addDisperseShareRoom when start() runs. On
 * success it closes the view and shows a toast. The constructor registers the presenter with the
 * view. Each call to start() sends the request again, and destroy() keeps no reference to any
 * subscription, so it has nothing to release.
 */
package com.oblabex.partner.room.edit;

import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.model.room.req.ReqAddDisperseShareRoom;
import com.oblabex.partner.model.room.resp.RespAddDisperseShareRoom;
import com.oblabex.partner.roomdetails.contract.RoomTagPresenter;
import com.oblabex.partner.roomdetails.contract.RoomTagView;

public class AddDisperseSharePresenter implements RoomTagPresenter {
    private RoomTagView view;
    /**
     * The request body, held unchanged and reused on every call to start().
     */
    private ReqAddDisperseShareRoom request;

    public AddDisperseSharePresenter(RoomTagView view, ReqAddDisperseShareRoom reqAddDisperseShareRoom) {
        this.view = view;
        request = reqAddDisperseShareRoom;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // The response passes through ContentMapper and IoMainTransformer before reaching the
        // observer; onSuccess gets a RespAddDisperseShareRoom but does not read it.
        ApiClient.getService(RoomApi.class).addDisperseShareRoom(request)
                .map(new ContentMapper<>())
                .compose(new IoMainTransformer<>())
                .subscribe(new DialogRequestObserver<RespAddDisperseShareRoom>(view.getContext()) {
                    @Override
                    public void onSuccess(RespAddDisperseShareRoom message) {
                        view.close();
                        ToastUtils.showToast("添加成功");
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
