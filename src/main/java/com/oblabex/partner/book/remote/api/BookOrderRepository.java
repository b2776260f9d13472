/*
 * Wraps the booking endpoints in one lazily created shared instance. Most methods build a POST to
 * a BookOrderApi URL and attach either form parameters or the whole request object serialised by
 * JsonUtils. They return the Disposable from execute so presenters can cancel the call, and the
 * caller's DialogCallback receives the parsed result. getCommunityList instead goes through the
 * Retrofit service and RxJava, and returns nothing.
 */
package com.oblabex.partner.book.remote.api;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.garmetor.sdk.mghttp.request.PostRequest;
import com.oblabex.partner.base.business.data.model.FinanceOrgInfo;
import com.oblabex.partner.base.business.data.model.ResultContentMessage;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RequestObserver;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.util.JsonUtils;
import com.oblabex.partner.book.data.model.RespCommunityList;
import com.oblabex.partner.book.data.model.req.ReqBookList;
import com.oblabex.partner.book.data.model.req.ReqCancelBookOrder;
import com.oblabex.partner.book.data.model.req.ReqPreRefund;
import com.oblabex.partner.book.data.model.resp.ResPreRefund;
import com.oblabex.partner.book.data.model.resp.RespBookList;
import com.oblabex.partner.book.data.model.resp.RespBookOrderDetail;
import com.oblabex.partner.book.data.model.resp.RespCancelBookOrder;
import com.oblabex.partner.book.data.model.resp.RespPayChannels;

import io.reactivex.disposables.Disposable;


public class BookOrderRepository {
    private static volatile BookOrderRepository instance;

    /**
     * Posts roomId as the only form parameter.
     */
    public Disposable getFinanceOrgInfo(DialogCallback<FinanceOrgInfo> dialogCallback, String roomId) {
        PostRequest request = MGSimpleHttp.post(BookOrderApi.getFinanceOrgInfoByLandlordFinanceUrl)
                .params("roomId", roomId);
        return request.execute(dialogCallback);
    }

    public Disposable getPayChannels(DialogCallback<RespPayChannels> dialogCallback) {
        PostRequest request = MGSimpleHttp.post(BookOrderApi.getPayChannelUrl);
        return request.execute(dialogCallback);
    }

    public BookOrderRepository() {

    }

    public static BookOrderRepository getInstance() {
        if (instance == null) {
            // This is double-checked locking. The volatile field makes the fully built instance
            // visible to other threads, and the second null check inside the lock keeps two racing
            // callers from each creating one.
            synchronized (BookOrderRepository.class) {
                if (instance == null) {
                    instance = new BookOrderRepository();
                }
            }
        }

        return instance;
    }

    public Disposable preRefund(DialogCallback<ResPreRefund> dialogCallback, ReqPreRefund reqPreRefund) {
        HttpParams params = new HttpParams();
        // The whole request object is serialised by JsonUtils and put into params as one value
        // rather than as separate form fields. getBookOrderList, cancelBookOrder and saveBookOrder
        // use the same pattern.
        params.put(JsonUtils.toJson(reqPreRefund));
        PostRequest<String> request = MGSimpleHttp.post(BookOrderApi.preRefundUrl).params(params);
        return request.execute(dialogCallback);
    }

    public void getCommunityList(RequestObserver<RespCommunityList> requestObserver) {
        // The response is mapped by ContentMapper and composed with IoMainTransformer before
        // subscribe. Because nothing is returned, the observer passed in is the only handle for
        // cancelling the call.
        ApiClient.getService(BookOrderApi.class).findLandlordCommunityList(new ReqBase())
                .map(new ContentMapper<>()).compose(new IoMainTransformer<>()).subscribe(requestObserver);

    }

    public Disposable getBookOrderList(ReqBookList reqBookList, DialogCallback<RespBookList> dialogCallback) {
        HttpParams params = new HttpParams();
        params.put(JsonUtils.toJson(reqBookList));
        PostRequest<String> request = MGSimpleHttp.post(BookOrderApi.listBookOrderUrl).params(params);
        return request.execute(dialogCallback);
    }

    public Disposable cancelBookOrder(DialogCallback<ResultContentMessage> dialogCallback, ReqCancelBookOrder reqCancelBookOrder) {
        HttpParams params = new HttpParams();
        params.put(JsonUtils.toJson(reqCancelBookOrder));
        PostRequest<String> request = MGSimpleHttp.post(BookOrderApi.cancelBookOrderUrl).params(params);
        return request.execute(dialogCallback);
    }

    public Disposable getBookOrderById(DialogCallback<RespBookOrderDetail> dialogCallback, int bookOrderId) {

        // bookOrderId is sent as its decimal string, so 42 becomes "42". getBookOrderDetails sends
        // the same parameter to a different endpoint.
        PostRequest request = MGSimpleHttp.post(BookOrderApi.getBookOrderByIdUrl)
                .params("bookOrderId", bookOrderId + "");
        return request.execute(dialogCallback);
    }

    public Disposable getBookOrderDetails(DialogCallback<RespCancelBookOrder> dialogCallback, int bookOrderId) {
        PostRequest request = MGSimpleHttp.post(BookOrderApi.getBookOrderDetailsByIdUrl)
                .params("bookOrderId", bookOrderId + "");

        return request.execute(dialogCallback);
    }

}
