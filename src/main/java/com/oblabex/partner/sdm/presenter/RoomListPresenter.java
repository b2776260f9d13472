/*
 * Loads a filtered page of rooms for a RoomListView. loadRooms copies every filter argument into a
 * ReqGetBillList body with a fixed limit of 20 and posts it to the listBills endpoint. The reply
 * is mapped to RespGetRoomsContent, and the view receives either that content with the requested
 * offset, or the error. Nothing is tracked, so destroy does nothing.
 */
package com.oblabex.partner.sdm.presenter;

import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RequestObserver;
import com.oblabex.partner.sdm.contract.RoomListView;
import com.oblabex.partner.sdm.data.model.req.ReqGetBillList;
import com.oblabex.partner.sdm.data.model.resp.RespGetRoomsContent;
import com.oblabex.partner.sdm.net.api.WegApi;

import com.oblabex.partner.base.net.ApiClient;

/**
 * desc:房间列表
 */

public class RoomListPresenter implements com.oblabex.partner.sdm.contract.RoomListPresenter {

    RoomListView view;

    public RoomListPresenter(RoomListView view) {
        this.view = view;

        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void loadRooms(Integer offset, Integer deviceType, Integer wegTypeId, String orgIds, Integer communityId, Integer roomId, String buildingOrFloor, String keyword) {
        // The offset is kept in a final local so the anonymous observer can return it with the
        // result. A null offset passes unchanged into both the body and the view callback.
        final Integer mOffset=offset;
        ReqGetBillList body = new ReqGetBillList();
        body.offset = offset;
        body.deviceType = deviceType;
        body.wegTypeId = wegTypeId;
        body.orgIds = orgIds;
        body.communityId = communityId;
        body.roomId = roomId;
        body.buildingOrFloor = buildingOrFloor;
        // The keyword argument fills the body's keywords field. Null filter arguments are copied
        // into the body as they are.
        body.keywords = keyword;
        body.limit = 20;
        RequestObserver<RespGetRoomsContent> observer = new RequestObserver<RespGetRoomsContent>(view.getContext(), false, false) {
            @Override
            public void onData(RespGetRoomsContent content) {
                view.onRoomsLoaded(mOffset, content);
            }

            @Override
            public void onFailure(Throwable throwable) {
                view.error(throwable);
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void onFinished() {
            }
        };

        ApiClient.getService(WegApi.class).listBills(body)
                .map(new ContentMapper<RespGetRoomsContent>())
                .compose(new IoMainTransformer<RespGetRoomsContent>())
                .subscribe(observer);

    }
}
