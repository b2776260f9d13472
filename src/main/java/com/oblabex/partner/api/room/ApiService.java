/*
 * Declares the POST calls the older room screens use for cities, communities, business areas, and
 * conversion between addresses and coordinates. Each call takes a JSON request body and returns
 * the response envelope as an RxJava 1 Observable, which makes the request when subscribed.
 */
package com.oblabex.partner.api.room;

import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.model.room.ReqCommunityListByName;
import com.oblabex.partner.model.room.RespCommunityListByName;
import com.oblabex.partner.model.room.req.ReqAddCommunity;
import com.oblabex.partner.model.room.req.ReqAddress2LatLng;
import com.oblabex.partner.model.room.req.ReqBusinessArea;
import com.oblabex.partner.model.room.req.ReqEditCommunity;
import com.oblabex.partner.model.room.req.ReqLatLng2Address;
import com.oblabex.partner.model.room.resp.RespAddCommunity;
import com.oblabex.partner.model.room.resp.RespAddress2LatLng;
import com.oblabex.partner.model.room.resp.RespBusinessArea;
import com.oblabex.partner.model.room.resp.RespFindCityList;
import com.oblabex.partner.model.room.resp.RespLatLng2Address;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Retrofit interface of the older screens (RxJava 1 Observables, the {head, para} envelope of
 * ApiClient). Paths follow the present interfaces where the same operation stands there.
 */
public interface ApiService {
    /**
     * Paths are relative to the Retrofit base URL. Before the content is used, the envelope's head
     * and result codes still need checking, as ErrorTransformer does.
     */
    @POST("papp-flat/city/v1/findCityList")
    Observable<RespBase<RespFindCityList>> findCityList(@Body ReqBase req);

    @POST("papp-flat/cmnt/v1/addCommunity")
    Observable<RespBase<RespAddCommunity>> addCommunity(@Body ReqAddCommunity req);

    /**
     * Editing returns no typed content, so callers learn only success or failure, from the
     * envelope.
     */
    @POST("papp-flat/cmnt/v1/editCommunity")
    Observable<RespBase<Object>> editCommunity(@Body ReqEditCommunity req);

    @POST("papp-flat/cmnt/v1/listByName")
    Observable<RespBase<RespCommunityListByName>> getCommunityListByName(@Body ReqCommunityListByName req);

    @POST("papp-flat/room/v1/info/findBusinessAreaByLngAndLat")
    Observable<RespBase<RespBusinessArea>> findBusinessArea(@Body ReqBusinessArea req);

    /**
     * This call and the one below are inverses: this one turns coordinates into an address, the
     * next turns an address into coordinates.
     */
    @POST("papp-flat/baiduMap/v1/latLng2Address")
    Observable<RespBase<RespLatLng2Address>> findAddressByLatLng(@Body ReqLatLng2Address req);

    @POST("papp-flat/baiduMap/v1/address2LatLng")
    Observable<RespBase<RespAddress2LatLng>> findLatLngByAddress(@Body ReqAddress2LatLng req);
}
