/*
 * Wraps the house endpoints as HTTP requests through MGSimpleHttp and is reached through a lazily
 * created singleton. getHouseStatus maps a ReqGetHouseList onto POST parameters and leaves out
 * null filters. findRCByUserId posts with no parameters. The two availability checks send a GET
 * with a single id parameter. Each method hands the caller's callback to execute and returns the
 * Disposable, so the caller can collect it for later disposal.
 */
package com.oblabex.partner.house.data.remote.api;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.request.GetRequest;
import com.garmetor.sdk.mghttp.request.PostRequest;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.house.data.model.req.ReqGetHouseList;
import com.oblabex.partner.house.data.model.resp.RespAvailableNumByCommunity;
import com.oblabex.partner.house.data.model.resp.RespFindRCByUserId;
import com.oblabex.partner.house.data.model.resp.RespHouseStatus;
import com.oblabex.partner.house.api.ApiUrls;

import io.reactivex.disposables.Disposable;

/**
 * 房源相关接口
 */

public class HouseApi {

    /**
     * Volatile, so a thread that skips the lock still sees a fully built instance.
     */
    private static volatile HouseApi instance;

    public static HouseApi getInstance() {

        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating an instance.
        if (instance == null) {
            synchronized (HouseApi.class) {
                if (instance == null) {
                    instance = new HouseApi();
                }
            }
        }

        return instance;
    }

    /**
     * Builds one POST to the list endpoint from the request object. Each String or Integer field
     * is sent only when non-null, so a cleared filter is left out rather than sent empty.
     */
    public Disposable getHouseStatus(ReqGetHouseList reqGetHouseList, SimpleCallBack<RespHouseStatus> callback) {
        PostRequest request = MGSimpleHttp.post(ApiUrls.rschartListUrl);
        if (reqGetHouseList.pageNum != null) {
            request.params("pageNum", reqGetHouseList.pageNum);
        }
        if (reqGetHouseList.pageSize != null) {
            request.params("pageSize", reqGetHouseList.pageSize);
        }
        if (reqGetHouseList.flatsTag != null) {
            // Sent as its decimal text; for example 2 becomes "2".
            request.params("flatsTag", String.valueOf(reqGetHouseList.flatsTag));
        }
        if (reqGetHouseList.businessStatus != null) {
            request.params("businessStatus", reqGetHouseList.businessStatus);
        }
        if (reqGetHouseList.rentStatus != null) {
            request.params("rentStatus", reqGetHouseList.rentStatus);
        }
        // The four int filters are always sent; after ReqGetHouseList.clear() each goes out as
        // "0".
        request.params("houseType", String.valueOf(reqGetHouseList.houseType));
        request.params("pictureStatus", String.valueOf(reqGetHouseList.pictureStatus));
        request.params("displayStatus", String.valueOf(reqGetHouseList.displayStatus));
        request.params("spreadChannel", String.valueOf(reqGetHouseList.spreadChannel));
        if (reqGetHouseList.filterDistrictIds != null) {
            request.params("filterDistrictIds", reqGetHouseList.filterDistrictIds);
        }
        if (reqGetHouseList.filterCommunityIds != null) {
            request.params("filterCommunityIds", reqGetHouseList.filterCommunityIds);
        }
        if (reqGetHouseList.roomIds != null) {
            request.params("roomIds", reqGetHouseList.roomIds);
        }
        if (reqGetHouseList.communityIds != null) {
            request.params("communityIds", reqGetHouseList.communityIds);
        }
        if (reqGetHouseList.keyword != null) {
            request.params("keyword", reqGetHouseList.keyword);
        }

        return request.execute(callback);
    }

    /**
     * Posts with no parameters. The counts it returns are what
     * HouseListPresenterImpl.checkEmptyAddRoom uses to choose a flat type.
     */
    public Disposable findRCByUserId(DialogCallback<RespFindRCByUserId> callback) {
        PostRequest request = MGSimpleHttp.post(ApiUrls.findRCByUserIdUrl);
        return request.execute(callback);
    }

    /**
     * GET with a single communityId query parameter; the response type is the same as for the city
     * check.
     */
    public Disposable checkAvailableNumByCommunity(String communityId, DialogCallback<RespAvailableNumByCommunity> callback) {
        GetRequest getRequest = MGSimpleHttp.get(ApiUrls.checkAvailableNumByCommunityUrl);

        return getRequest.params("communityId", communityId).execute(callback);
    }

    /**
     * Same as the community check, keyed by cityId instead.
     */
    public Disposable checkAvailableNumByCity(String cityId, DialogCallback<RespAvailableNumByCommunity> callback) {
        GetRequest getRequest = MGSimpleHttp.get(ApiUrls.checkAvailableNumByCityUrl);

        return getRequest.params("cityId", cityId).execute(callback);
    }
}
