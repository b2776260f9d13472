package com.oblabex.partner.api.community;

import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.model.room.req.ReqRoomId;
import com.oblabex.partner.model.sales.RespVerifyRoomIsCanMgbSignVo;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Retrofit interface of the older screens (RxJava 1 Observables, the {head, para} envelope of
 * ApiClient). Paths follow the present interfaces where the same operation stands there.
 */
public interface CommunityApi {
    @POST("papp-sale/mgb/v1/verifyRoomIsCanMgbSign")
    Observable<RespBase<RespVerifyRoomIsCanMgbSignVo>> verifyRoomIsCanMgbSign(@Body ReqRoomId req);
}
