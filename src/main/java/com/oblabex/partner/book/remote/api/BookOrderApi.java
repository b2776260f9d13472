/*
 * Declares the endpoint paths for booking calls, each built by prefixing ApiPath.salePath, and one
 * Retrofit method that posts a ReqBase as the request body and returns an RxJava Observable of
 * RespBase. The string constants are used by the repositories' direct POST requests, not by
 * Retrofit.
 */
package com.oblabex.partner.book.remote.api;

import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.base.net2.ApiPaths.ApiPath;
import com.oblabex.partner.book.data.model.RespCommunityList;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;


public interface BookOrderApi {

    String listBookOrderUrl = ApiPath.salePath + "bookOrder/v1/listBookOrder";
    String findBookedRoomInfoUrl = ApiPath.salePath + "bookOrder/v1/findBookedRoomInfo";
    String addBookOrderUrl = ApiPath.salePath + "bookOrder/v1/addBookOrder";
    String getBookOrderByIdUrl = ApiPath.salePath + "bookOrder/v1/getBookOrderById";
    String getBookOrderDetailsByIdUrl = ApiPath.salePath + "bookOrder/v1/getBookOrderDetailsById";
    String cancelBookOrderUrl = ApiPath.salePath + "bookOrder/v2/cancelBookOrder";
    String getPayChannelUrl = ApiPath.salePath + "bookOrder/v1/getPayChannel";
    String preRefundUrl = ApiPath.salePath + "verifyOrder/v1/preRefund";
    String getFinanceOrgInfoByLandlordFinanceUrl = ApiPath.salePath + "verifyOrder/v1/getFinanceOrgInfoByLandlordFinance";

    /**
     * Unlike the constants, this path has no salePath prefix, so Retrofit resolves it against the
     * client's base URL.
     */
    @POST("papp-flat/cmnt/v1/findLandlordCommunityList")
    Observable<RespBase<RespCommunityList>> findLandlordCommunityList(@Body ReqBase reqBase);
}
