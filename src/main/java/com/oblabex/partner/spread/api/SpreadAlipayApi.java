/*
 * Retrofit POST endpoints whose replies are wrapped in RespBase; only findLandlordRoomList reads a
 * typed body, and the rest use Object. Each Observable sends its request only when subscribed.
 */
package com.oblabex.partner.spread.api;

import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.model.event.SpreadAlipayEvent;
import com.oblabex.partner.model.sales.AddCancelFreeEvent;
import com.oblabex.partner.model.sales.DelCancelFreeEvent;
import com.oblabex.partner.model.sales.EditMonthDepositVo;
import com.oblabex.partner.model.spread.RespFindLandlordRoomList;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit endpoints, each returning Observable<RespBase<...>> with the response body type inside.
 */
public interface SpreadAlipayApi {
    /**
     * Paths under papp/{version} put the caller's version string in the URL; for example, version
     * v2 gives papp/v2/spread/alipay/firstSave.
     */
    @POST("papp/{version}/spread/alipay/firstSave")
    Observable<RespBase<Object>> firstSave(@Path("version") String version, @Body ReqBase reqBase);

    @POST("papp/{version}/spread/alipay/findLandlordRoomList")
    Observable<RespBase<RespFindLandlordRoomList>> findLandlordRoomList(@Path("version") String version, @Body ReqBase reqBase);

    /**
     * The papp-flat paths fix v1 in the URL and take no version argument; their bodies are typed
     * objects rather than ReqBase.
     */
    @POST("papp-flat/spread/v1/alipay/editMonthDeposit")
    Observable<RespBase<Object>> editMonthDeposit(@Body EditMonthDepositVo editMonthDepositVo);

    @POST("papp-flat/spread/v1/addcancelfree")
    Observable<RespBase<Object>> addCancelFree(@Body AddCancelFreeEvent event);

    @POST("papp-flat/spread/v1/delcancelfree")
    Observable<RespBase<Object>> delCancelFree(@Body DelCancelFreeEvent event);

    @POST("papp/{version}/spread/alipay/secondSave")
    Observable<RespBase<Object>> secondSave(@Path("version") String version, @Body SpreadAlipayEvent spreadAlipayEvent);
}
