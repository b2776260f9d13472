package com.oblabex.partner.api.user;

import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.model.net.RespBase;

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
}
