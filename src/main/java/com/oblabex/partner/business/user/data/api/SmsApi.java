/*
 * Full SMS endpoint URLs built from ApiPath.hostPath, for callers that post directly, plus one
 * Retrofit method that posts a ReqAddBrandName body to add an SMS signature.
 */
package com.oblabex.partner.business.user.data.api;

import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.base.net2.ApiPaths.ApiPath;
import com.oblabex.partner.model.user.ReqAddBrandName;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Unlike the string constants, addBrandName uses a relative path, which is resolved against the
 * base URL of the Retrofit instance that creates this interface.
 */
public interface SmsApi {
    /**
     * 短信小区列表
     */
    String communityListUrl = ApiPath.hostPath + "sms/v1/communityList";
    /**
     * 获取短信加载信息
     */
    String smsInfoUrl = ApiPath.hostPath + "sms/v1/getSmsInfo";
    /**
     * 短信催租
     */
    String singlePromptRentUrl = ApiPath.hostPath + "sms/v1/sendSinglePromptRent";

    /**
     * 添加短信签名
     */
    @POST("papp-host/sms/addBrandName")
    Observable<RespBase<Object>> addBrandName(@Body ReqAddBrandName reqAddBrandName);
}
