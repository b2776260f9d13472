package com.oblabex.partner.api.room;

import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.model.room.req.ReqEditRoomRemark;
import com.oblabex.partner.model.room.req.ReqRoomId;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Retrofit interface of the older screens (RxJava 1 Observables, the {head, para} envelope of
 * ApiClient). Paths follow the present interfaces where the same operation stands there.
 */
public interface RoomApi {
    @POST("papp-flat/roomDetail/v1/editRoomRemark")
    Observable<RespBase<Object>> editRoomRemark(@Body ReqEditRoomRemark req);

    @POST("papp-flat/roomDetail/v1/deleteRoom")
    Observable<RespBase<Object>> deleteRoom(@Body ReqRoomId req);
}
