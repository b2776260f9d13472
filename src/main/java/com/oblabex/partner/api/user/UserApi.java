package com.oblabex.partner.api.user;

import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.model.room.req.ReqFindVacantRoomList;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Retrofit interface of the older screens (RxJava 1 Observables, the {head, para} envelope of
 * ApiClient). Paths follow the present interfaces where the same operation stands there.
 */
public interface UserApi {
    @POST("papp-repo/user/getUserInfo")
    Observable<RespBase<User>> getUserInfo(@Body ReqBase req);

    /**
     * Marks the messages of one category (para.bizType) read; path invented, no present interface
     * has the operation.
     */
    @POST("papp-host/pushMessage/v1/readAllMessage")
    Observable<RespBase<Object>> markMessagesRead(@Body ReqFindVacantRoomList req);

    /**
     * Clears the messages of one category (para.bizType); path invented as above.
     */
    @POST("papp-host/pushMessage/v1/clearMessage")
    Observable<RespBase<Object>> clearMessages(@Body ReqFindVacantRoomList req);
}
