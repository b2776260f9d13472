package com.oblabex.partner.api.home;

import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.house.data.model.resp.RespFindRCByUserId;
import com.oblabex.partner.model.home.RespFindAcctInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Retrofit interface of the older screens (RxJava 1 Observables, the {head, para} envelope of
 * ApiClient). Paths follow the present interfaces where the same operation stands there.
 */
public interface ApiService {
    @POST("papp-host/index/v1/findRCByUserId")
    Observable<RespBase<RespFindRCByUserId>> findRCByUserId(@Body ReqBase req);

    @POST("papp-host/index/v1/findAcctInfo")
    Observable<RespBase<RespFindAcctInfo>> findAcctInfo(@Body ReqBase req);
}
