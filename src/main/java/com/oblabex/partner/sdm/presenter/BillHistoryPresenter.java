/*
 * Fetches one page of a room's bill history for a BillHistoryView. The constructor registers the
 * presenter with the view. loadBillHistory fills a request body with a fixed limit of 20, sends it
 * through the API client, maps the reply to its content, and hands either the content or the error
 * back to the view. No request is tracked, so start and destroy do nothing.
 */
package com.oblabex.partner.sdm.presenter;

import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RequestObserver;
import com.oblabex.partner.sdm.contract.BillHistoryView;
import com.oblabex.partner.sdm.data.model.req.ReqGetBillHistoryBody;
import com.oblabex.partner.sdm.data.model.resp.RespGetBillHistoryContent;
import com.oblabex.partner.sdm.net.api.WegApi;

import com.oblabex.partner.base.net.ApiClient;

public class BillHistoryPresenter implements com.oblabex.partner.sdm.contract.BillHistoryPresenter {
    private BillHistoryView view;

    public BillHistoryPresenter(BillHistoryView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadBillHistory(final int offset, int roomId, int wegTypeId) {
        ReqGetBillHistoryBody reqGetBillHistoryBody = new ReqGetBillHistoryBody();
        reqGetBillHistoryBody.setRoomId(roomId);
        reqGetBillHistoryBody.setLimit(20);
        reqGetBillHistoryBody.setOffset(offset);
        reqGetBillHistoryBody.setWegTypeId(wegTypeId);

        RequestObserver<RespGetBillHistoryContent> observer = new RequestObserver<RespGetBillHistoryContent>(view.getContext()) {
            @Override
            public void onData(RespGetBillHistoryContent content) {
                view.onHistoryLoaded(offset, content);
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

        // The map step reduces the raw reply to RespGetBillHistoryContent before the transformer
        // is composed, so onData receives only the content.
        ApiClient.getService(WegApi.class).billHistory(reqGetBillHistoryBody)
                .map(new ContentMapper<RespGetBillHistoryContent>())
                .compose(new IoMainTransformer<RespGetBillHistoryContent>())
                .subscribe(observer);
    }

    @Override
    public void destroy() {

    }
}
