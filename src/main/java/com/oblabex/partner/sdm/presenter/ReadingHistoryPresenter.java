/*
 * Fetches one page of a room's reading history for a given wegTypeId and passes it to a
 * ReadingHistoryView. The constructor registers the presenter with the view. loadReadingHistory
 * fills a request body with a fixed page size of 20, calls the API, maps the reply to its content,
 * and passes the content or the error to the view. Requests are not tracked, so destroy does
 * nothing.
 */
package com.oblabex.partner.sdm.presenter;

import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RequestObserver;
import com.oblabex.partner.sdm.contract.ReadingHistoryView;
import com.oblabex.partner.sdm.data.model.req.ReqGetReadingHistoryBody;
import com.oblabex.partner.sdm.data.model.resp.RespGetReadingHistoryContent;
import com.oblabex.partner.sdm.net.api.WegApi;

import com.oblabex.partner.base.net.ApiClient;

public class ReadingHistoryPresenter implements com.oblabex.partner.sdm.contract.ReadingHistoryPresenter {
    private ReadingHistoryView view;

    public ReadingHistoryPresenter(ReadingHistoryView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadReadingHistory(final int offset, int roomId, int wegTypeId) {
        ReqGetReadingHistoryBody reqGetReadingHistoryBody = new ReqGetReadingHistoryBody();
        reqGetReadingHistoryBody.setRoomId(roomId);
        reqGetReadingHistoryBody.setLimit(20);
        reqGetReadingHistoryBody.setOffset(offset);
        reqGetReadingHistoryBody.setWegTypeId(wegTypeId);

        RequestObserver<RespGetReadingHistoryContent> observer = new RequestObserver<RespGetReadingHistoryContent>(view.getContext(), false, false) {
            @Override
            public void onData(RespGetReadingHistoryContent content) {
                view.onReadingHistoryLoaded(offset, content);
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

        // The mapper reduces the reply to RespGetReadingHistoryContent before the transformer is
        // composed, so the observer's onData receives only the content.
        ApiClient.getService(WegApi.class).readingHistory(reqGetReadingHistoryBody)
                .map(new ContentMapper<RespGetReadingHistoryContent>())
                .compose(new IoMainTransformer<RespGetReadingHistoryContent>())
                .subscribe(observer);
    }

    @Override
    public void destroy() {

    }
}
