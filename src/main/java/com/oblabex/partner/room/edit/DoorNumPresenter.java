/*
 * Submits the given DoorNumInfo to RoomDetailApi.editDoorplateNum when start() runs and closes the
 * view on success. The single observer field lets destroy() cancel a pending submit. start() calls
 * destroy() first, so calling start() again drops the earlier request before sending a new one.
 */
package com.oblabex.partner.room.edit;

import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RequestObserver;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.business.roomdetails.data.model.DoorNumInfo;
import com.oblabex.partner.roomdetails.contract.PriceEditPresenter;
import com.oblabex.partner.roomdetails.contract.PriceEditView;
import com.oblabex.partner.roomdetails.edit.data.remote.RoomDetailApi;

/**
 * Unlike the other presenters here, the constructor does not call view.setPresenter(this).
 */
public class DoorNumPresenter implements PriceEditPresenter {
    private PriceEditView view;
    /**
     * Observer of the most recent submit; it stays null until start() first runs.
     */
    private RequestObserver<RespBody<Object>> observer;
    private DoorNumInfo doorNumInfo;

    public DoorNumPresenter(PriceEditView view, DoorNumInfo doorNumInfo) {
        this.view = view;
        this.doorNumInfo = doorNumInfo;
    }

    @Override
    public void destroy() {
        if (observer != null && !observer.isDisposed()) {
            observer.dispose();
        }
    }

    @Override
    public void start() {
        destroy();
        observer = new DialogRequestObserver<RespBody<Object>>(view.getContext()) {
            @Override
            public void onSuccess(RespBody<Object> objectRespBody) {
                view.close();
            }
        };
        // RespBodyMapper is used here instead of ContentMapper, so onSuccess receives the whole
        // RespBody<Object>, which it does not read.
        ApiClient.getService(RoomDetailApi.class).editDoorplateNum(doorNumInfo).map(new RespBodyMapper<>())
                .compose(new IoMainTransformer<>()).subscribe(observer);
    }
}
