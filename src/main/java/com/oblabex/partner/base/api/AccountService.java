package com.oblabex.partner.base.api;

import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.model.net.RespBase;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Retrofit interface of the older screens (RxJava 1 Observables, the {head, para} envelope of
 * ApiClient). Paths follow the present interfaces where the same operation stands there.
 */
public interface AccountService {
    @POST("papp-repo/user/signOut")
    Observable<RespBase<Object>> logout(@Body ReqBase req);
}
