/*
 * Retrofit declarations of the four Zhima POST endpoints. Each takes a request body and returns an
 * RxJava Observable of the RespBase wrapper. ZhimaModel builds this service through ApiClient and
 * subscribes to each call.
 */
package com.oblabex.partner.business.zmxy.api;

import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.model.zmxy.ReqZhimaParams;
import com.oblabex.partner.model.zmxy.ReqZhimaScore;
import com.oblabex.partner.model.zmxy.ReqZhimaStatus;
import com.oblabex.partner.model.zmxy.RespFindZhimaScore;
import com.oblabex.partner.model.zmxy.RespZhimaParams;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * processCallback sends back the params and sign from the SDK result and gets the same score type
 * that findScore returns.
 */
public interface ZhimaApi {

    /**
     * 获取芝麻授权参数
     */
    @POST("zmxy/zmxyGrantAuthority")
    Observable<RespBase<RespZhimaParams>> grantAuthority(@Body ReqZhimaParams params);

    /**
     * 获取芝麻信用分
     */
    @POST("zmxy/findZhimaScore")
    Observable<RespBase<RespFindZhimaScore>> findScore(@Body ReqZhimaScore params);

    /**
     * 芝麻分展示状态修改
     */
    @POST("zmxy/updatZhimaDisplayStatus")
    Observable<RespBase<Object>> updateDisplayStatus(@Body ReqZhimaStatus params);

    /**
     * SDK回调数据返回解析接口
     */
    @POST("zmxy/processSDKCallBack")
    Observable<RespBase<RespFindZhimaScore>> processCallback(@Body RespZhimaParams params);

}
