package com.oblabex.partner.data.api;

import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.model.room.req.ReqAddDisperseShareRoom;
import com.oblabex.partner.model.room.resp.RespAddDisperseShareRoom;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Retrofit interface of the older screens (RxJava 1 Observables, the {head, para} envelope of
 * ApiClient). Paths follow the present interfaces where the same operation stands there.
 */
public interface ShareRoomApi {
    @POST("papp-flat/flatInput/v1/addDisperseShareRoom")
    Observable<RespBase<RespAddDisperseShareRoom>> addDisperseShareRoom(@Body ReqAddDisperseShareRoom req);
}
