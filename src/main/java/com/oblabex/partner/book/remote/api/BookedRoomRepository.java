/*
 * Shared, lazily created client for saving a booking and reading booked-room info. Each call posts
 * to a BookOrderApi URL and returns the Disposable, which callers add to their
 * CompositeDisposable.
 */
package com.oblabex.partner.book.remote.api;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.garmetor.sdk.mghttp.request.PostRequest;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.util.JsonUtils;
import com.oblabex.partner.book.data.model.req.ReqSaveBookOrderInfo;
import com.oblabex.partner.book.data.model.resp.RespBookedRoomInfo;
import com.oblabex.partner.book.data.model.resp.RespSaveBookOrderInfo;

import io.reactivex.disposables.Disposable;


public class BookedRoomRepository {

    private static volatile BookedRoomRepository instance;

    public static BookedRoomRepository getInstance() {

        // This uses the same double-checked creation as BookOrderRepository and relies on the
        // volatile field for visibility across threads.
        if (instance == null) {
            synchronized (BookedRoomRepository.class) {
                if (instance == null) {
                    instance = new BookedRoomRepository();
                }
            }
        }

        return instance;
    }

    public Disposable saveBookOrder(ReqSaveBookOrderInfo reqSaveBookOrderInfo, DialogCallback<RespSaveBookOrderInfo> dialogCallback) {
        HttpParams params = new HttpParams();
        // The whole save request, including the offLinePaidFlag and fundChannel codes set by the
        // checkout presenter, is sent as one JSON string.
        params.put(JsonUtils.toJson(reqSaveBookOrderInfo));
        PostRequest<String> request = MGSimpleHttp.post(BookOrderApi.addBookOrderUrl).params(params);
        return request.execute(dialogCallback);
    }

    public Disposable getBookedRoomInfo(String days, DialogCallback<RespBookedRoomInfo> dialogCallback) {

        // The days string is posted under the roomId form parameter.
        PostRequest request = MGSimpleHttp.post(BookOrderApi.findBookedRoomInfoUrl)
                .params("roomId", days);
        return request.execute(dialogCallback);
    }
}
