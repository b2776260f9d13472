/*
 * Declares the meter-management HTTP endpoints for Retrofit; WegService gets an implementation
 * through ApiClient.getService(WegApi.class). Each method POSTs its @Body object to a path under
 * papp-host/weg and returns an RxJava Observable of RespBase wrapping a typed content class. Calls
 * that only change server state, such as saving readings, building or deleting bills and saving
 * prices, declare RespBase<Object> because their content is not read. The two settings calls that
 * need no specific parameters take a plain ReqBase. Retrofit sends nothing until the returned
 * Observable is subscribed.
 */
package com.oblabex.partner.sdm.net.api;

import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.sdm.data.model.req.ReqBuildBill;
import com.oblabex.partner.sdm.data.model.req.ReqDeleteBill;
import com.oblabex.partner.sdm.data.model.req.ReqGetBillHistoryBody;
import com.oblabex.partner.sdm.data.model.req.ReqGetBillList;
import com.oblabex.partner.sdm.data.model.req.ReqGetCommunities;
import com.oblabex.partner.sdm.data.model.req.ReqGetPricesBody;
import com.oblabex.partner.sdm.data.model.req.ReqGetReadingBody;
import com.oblabex.partner.sdm.data.model.req.ReqGetReadingHistoryBody;
import com.oblabex.partner.sdm.data.model.req.ReqHomeBody;
import com.oblabex.partner.sdm.data.model.req.ReqSaveReadingBody;
import com.oblabex.partner.sdm.data.model.req.ReqSetPricesBody;
import com.oblabex.partner.sdm.data.model.resp.RespGetBillHistoryContent;
import com.oblabex.partner.sdm.data.model.resp.RespGetCommunitiesByPricesContent;
import com.oblabex.partner.sdm.data.model.resp.RespGetCommunitiesContent;
import com.oblabex.partner.sdm.data.model.resp.RespGetPricesContent;
import com.oblabex.partner.sdm.data.model.resp.RespGetReadingContent;
import com.oblabex.partner.sdm.data.model.resp.RespGetReadingHistoryContent;
import com.oblabex.partner.sdm.data.model.resp.RespGetRoomsContent;
import com.oblabex.partner.sdm.data.model.resp.RespGetSettingsAuthContent;
import com.oblabex.partner.sdm.data.model.resp.RespHomeInfoContent;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 水电表管理 相关接口
 */

public interface WegApi {

    /**
     * 水电表接口
     */
    @POST("papp-host/weg/home")
    Observable<RespBase<RespHomeInfoContent>> getHomeInfo(@Body ReqHomeBody body);


    /**
     * 抄表
     */
    @POST("papp-host/weg/reading/list")
    Observable<RespBase<RespGetReadingContent>> listReadings(@Body ReqGetReadingBody body);

    /**
     * 保存抄表信息
     */
    @POST("papp-host/weg/reading/save")
    Observable<RespBase<Object>> saveReading(@Body ReqSaveReadingBody body);


    /**
     * Posts a reading-history query and emits a RespGetReadingHistoryContent holding a total and
     * the ReadingHistoryBean entries.
     */
    @POST("papp-host/weg/history/reading")
    Observable<RespBase<RespGetReadingHistoryContent>> readingHistory(@Body ReqGetReadingHistoryBody body);

    /**
     * 账单列表
     */
    @POST("papp-host/weg/bill/list")
    Observable<RespBase<RespGetRoomsContent>> listBills(@Body ReqGetBillList body);

    /**
     * 账单生成
     */
    @POST("papp-host/weg/bill/build")
    Observable<RespBase<Object>> buildBill(@Body ReqBuildBill body);

    /**
     * 删除账单
     */
    @POST("papp-host/weg/bill/delete")
    Observable<RespBase<Object>> deleteBill(@Body ReqDeleteBill body);

    /**
     * Posts a bill-history query and emits a RespGetBillHistoryContent holding a total and the
     * BillHistoryBean entries.
     */
    @POST("papp-host/weg/history/bill")
    Observable<RespBase<RespGetBillHistoryContent>> billHistory(@Body ReqGetBillHistoryBody body);

    /**
     * 获取能生成账单的项目列表
     */
    @POST("papp-host/weg/bill/getCommunities")
    Observable<RespBase<RespGetCommunitiesContent>> getCommunities(@Body ReqGetCommunities body);

    /**
     * 获取水电表价格设置授权状态
     */
    @POST("papp-host/weg/settings/authentication")
    Observable<RespBase<RespGetSettingsAuthContent>> checkAuthentication(@Body ReqBase reqBase);

    /**
     * 获取用户有权限设置电表价格且有水电表管理权限的项目列表
     */
    @POST("papp-host/weg/settings/getCommunities")
    Observable<RespBase<RespGetCommunitiesByPricesContent>> getCommunitiesByPrices(@Body ReqBase reqBase);

    /**
     * 获取项目的替代价和收费方式
     */
    @POST("papp-host/weg/settings/getPrices")
    Observable<RespBase<RespGetPricesContent>> getPrices(@Body ReqGetPricesBody body);

    /**
     * 设置项目的替代价和收费方式
     */
    @POST("papp-host/weg/settings/savePrices")
    Observable<RespBase<Object>> savePrices(@Body ReqSetPricesBody body);

}
