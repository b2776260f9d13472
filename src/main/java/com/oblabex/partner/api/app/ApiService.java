package com.oblabex.partner.api.app;

import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.model.updateapp.ReqAppUpdate;
import com.oblabex.partner.model.updateapp.RespAppVersionInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Retrofit interface of the older screens (RxJava 1 Observables, the {head, para} envelope of
 * ApiClient). Paths follow the present interfaces where the same operation stands there.
 */
public interface ApiService {
    @POST("papp-host/common/v1/getAppVersionDetail")
    Observable<RespBase<RespAppVersionInfo>> appUpdate(@Body ReqAppUpdate req);
}
