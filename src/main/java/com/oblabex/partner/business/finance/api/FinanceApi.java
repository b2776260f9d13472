/*
 * Declares the rent-loan endpoints as Retrofit POST calls with JSON bodies. Each returns an RxJava
 * 1 Observable of RespBase wrapping the typed result. The presenters get the service from
 * ApiClient, unwrap it with ResultTransformer and switch threads with SchedulerTransformer.
 * Nothing is sent until the Observable is subscribed.
 */
package com.oblabex.partner.business.finance.api;

import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.model.finance.ReqMoGoBaoBuyBack;
import com.oblabex.partner.model.finance.ReqMoGoBaoDetail;
import com.oblabex.partner.model.finance.ReqMoGoBaoList;
import com.oblabex.partner.model.finance.RespMgBaoApply;
import com.oblabex.partner.model.finance.RespMgBaoInfo;
import com.oblabex.partner.model.finance.RespMoGoBaoDetail;
import com.oblabex.partner.model.finance.RespMoGoBaoList;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Retrofit interface of the older screens (RxJava 1 Observables, the {head, para} envelope of
 * ApiClient). Paths follow the present interfaces where the same operation stands there.
 */
public interface FinanceApi {
    @POST("papp-loan/mgb/v1/getMoGoBaoList")
    Observable<RespBase<RespMoGoBaoList>> getMoGoBaoList(@Body ReqMoGoBaoList req);

    @POST("papp-loan/mgb/v1/getMoGoBaoDetail")
    Observable<RespBase<RespMoGoBaoDetail>> getMoGoBaoDetail(@Body ReqMoGoBaoDetail req);

    /**
     * Only success or failure matters here, so the payload type is Object.
     */
    @POST("papp-loan/mgb/v1/buyBack")
    Observable<RespBase<Object>> buyBack(@Body ReqMoGoBaoBuyBack req);

    /**
     * These three calls take a plain ReqBase with no request fields of their own.
     */
    @POST("papp-loan/mgb/v1/getMgBaoInfo")
    Observable<RespBase<RespMgBaoInfo>> getMgBaoInfo(@Body ReqBase req);

    /**
     * Its status and mesg drive the apply screen's state and status text.
     */
    @POST("papp-loan/mgb/v1/getApplyStatus")
    Observable<RespBase<RespMgBaoApply>> getApplyStatus(@Body ReqBase req);

    @POST("papp-loan/mgb/v1/apply")
    Observable<RespBase<RespMgBaoApply>> apply(@Body ReqBase req);
}
