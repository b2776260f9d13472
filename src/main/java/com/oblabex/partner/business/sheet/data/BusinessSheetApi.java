/*
 * Retrofit service for the business report: fetchBusinessSheet posts the request object as the
 * body and emits the reply wrapped in RespBase.
 */
package com.oblabex.partner.business.sheet.data;

import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.model.business.ReqBusinessSheet;
import com.oblabex.partner.model.business.RespBusinessSheet;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BusinessSheetApi {

    /**
     * 查询经营表
     */
    @POST("papp-repo/hulu-acct/findBusinessReport")
    Observable<RespBase<RespBusinessSheet>> fetchBusinessSheet(@Body ReqBusinessSheet reqBusinessSheet);
}
