/*
 * Wraps the room, community, poster, deposit-period and room-batch endpoints behind one shared
 * instance that is created on first use. Most methods turn a request object into flat parameters
 * with JsonUtils.toMap, add them to HttpParams, and send a GET or POST to a RoomApi URL. The reply
 * goes to the caller's callback, and the method returns the Disposable so the caller can cancel
 * the request. getForegiftPeriods works differently: it returns an Observable already parsed to
 * RespForegiftPeriods, and RoomPrototypePresenter zips that with its other requests.
 */
package com.oblabex.partner.business.room.api;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.garmetor.sdk.mghttp.request.GetRequest;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.util.JsonUtils;
import com.oblabex.partner.model.room.RespFindAllCommunity;
import com.oblabex.partner.model.room.req.ReqBusinessArea;
import com.oblabex.partner.model.room.req.ReqEditRoomPicturesVo;
import com.oblabex.partner.model.room.req.ReqFindAllRooms;
import com.oblabex.partner.model.room.req.ReqFindVacantRoomList;
import com.oblabex.partner.model.room.req.ReqRoomBatchList;
import com.oblabex.partner.model.room.req.ReqSaveRoomPicture;
import com.oblabex.partner.model.room.resp.CountRoomBatch;
import com.oblabex.partner.model.room.resp.ResImperfectRoomDetail;
import com.oblabex.partner.model.room.resp.RespBusinessArea;
import com.oblabex.partner.model.room.resp.RespCommunityList;
import com.oblabex.partner.model.room.resp.RespFindAllRooms;
import com.oblabex.partner.model.room.resp.RespRoomBatchList;
import com.oblabex.partner.model.room.resp.RespShareInfo;
import com.oblabex.partner.model.sales.RespForegiftPeriods;
import com.oblabex.partner.model.spread.RespFindLandlordRoomList;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class RoomHttpApi {
    /**
     * Volatile so that a thread which sees a non-null value in the unlocked first check of
     * getInstance also sees a fully built object, under the Java memory model.
     */
    private volatile static RoomHttpApi instance;

    /**
     * Double-checked locking. The outer null test skips the class lock once the instance exists.
     * The inner test, made under the lock, stops two threads that both passed the outer test from
     * each creating an instance.
     */
    public static RoomHttpApi getInstance() {
        if (instance == null) {
            synchronized (RoomHttpApi.class) {
                if (instance == null) {
                    instance = new RoomHttpApi();
                }
            }
        }
        return instance;
    }

    /**
     * 保存房间图片
     */
    public Disposable saveRoomPicture(ReqSaveRoomPicture reqSaveRoomPicture, DialogCallback<Object> dialogCallback) {
        // Every field of the request object becomes one parameter before the POST. Most methods
        // below repeat this toMap-into-HttpParams pattern, changing only the URL, the HTTP verb
        // and the response type.
        HttpParams httpParams = new HttpParams();
        httpParams.put(JsonUtils.toMap(reqSaveRoomPicture));
        return MGSimpleHttp.post(RoomApi.savePicturesUrl).params(httpParams).execute(dialogCallback);
    }

    /**
     * 查询要共享的房间列表信息
     */
    public Disposable findVacantRooms(ReqFindVacantRoomList reqFindVacantRooms, DialogCallback<RespFindLandlordRoomList> dialogCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put(JsonUtils.toMap(reqFindVacantRooms));
        return MGSimpleHttp.post(RoomApi.roomsForShareUrl).params(httpParams).execute(dialogCallback);
    }


    public Disposable getServiceTelephone(DialogCallback<RespShareInfo> dialogCallback) {
        return MGSimpleHttp.get(RoomApi.vacantRoomsPosterImageUrl).execute(dialogCallback);
    }

    //不加载弹窗
    public Disposable getShareInfoCallback(SimpleCallBack<RespShareInfo> dialogCallback) {
        return MGSimpleHttp.get(RoomApi.vacantRoomsPosterTextUrl).execute(dialogCallback);
    }

    /**
     * 查询房间海报信息 -字种
     */
    public Disposable getRoomShareDetail(String roomId, DialogCallback<RespShareInfo> dialogCallback) {
        // Same GET as getRoomShareInfo below except for the endpoint. The room id goes out as the
        // roomId parameter.
        return MGSimpleHttp
                .get(RoomApi.posterDataUrl)
                .params("roomId", roomId)
                .execute(dialogCallback);
    }

    /**
     * 查询房间海报信息 -图片
     */
    public Disposable getRoomShareInfo(String roomId, DialogCallback<RespShareInfo> dialogCallback) {
        return MGSimpleHttp
                .get(RoomApi.posterImageUrl)
                .params("roomId", roomId)
                .execute(dialogCallback);
    }

    /**
     * 查询空房间列表
     */
    public Disposable findVacantRoomsIfPresent(ReqFindVacantRoomList requestData, DialogCallback<RespFindLandlordRoomList> dialogCallback) {
        HttpParams httpParams = new HttpParams();
        // A null request skips toMap, so the POST is sent with an empty parameter set instead of
        // failing.
        if (requestData != null) {
            httpParams.put(JsonUtils.toMap(requestData));
        }
        return MGSimpleHttp.post(RoomApi.vacantRoomsUrl).params(httpParams).execute(dialogCallback);
    }

    /**
     * 查询所有房间
     */
    public Disposable findAllRooms(ReqFindAllRooms requestData, DialogCallback<RespFindAllRooms> dialogCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put(JsonUtils.toMap(requestData));
        // findAllRooms and findAllCommunities take the same ReqFindAllRooms type and differ only
        // in endpoint and response type.
        return MGSimpleHttp.get(RoomApi.roomsNotJoinActivityUrl).params(httpParams).execute(dialogCallback);
    }

    /**
     * 查询所有的社区房型
     */
    public Disposable findAllCommunities(ReqFindAllRooms requestData, DialogCallback<RespFindAllCommunity> dialogCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put(JsonUtils.toMap(requestData));
        return MGSimpleHttp.get(RoomApi.communitiesNotJoinActivityUrl).params(httpParams).execute(dialogCallback);
    }

    /**
     * 编辑房间
     */
    public Disposable editRoomPictureList(ReqEditRoomPicturesVo body, DialogCallback<Object> dialogCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put(JsonUtils.toMap(body));
        return MGSimpleHttp.post(RoomApi.editPrototypePicturesUrl).params(httpParams).execute(dialogCallback);
    }

    /**
     * 编辑房间
     */
    public Disposable editRoomPictures(ReqEditRoomPicturesVo body, DialogCallback<Object> dialogCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put(JsonUtils.toMap(body));
        return MGSimpleHttp.post(RoomApi.editRoomPicturesUrl).params(httpParams).execute(dialogCallback);
    }

    /**
     * 根据城市获获取商圈列表
     */
    public Disposable getBusinessAreas(ReqBusinessArea requestData, DialogCallback<RespBusinessArea> dialogCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put(JsonUtils.toMap(requestData));
        return MGSimpleHttp.get(RoomApi.businessAreaUrl).params(httpParams).execute(dialogCallback);
    }

    /**
     * 查询社区列表
     */
    public Disposable searchCommunities(int areaId, String keyword, int pageNo, DialogCallback<RespCommunityList> dialogCallback) {
        // Every value is passed to params as a string, so the ints go through String.valueOf.
        // areaId is sent under the key flatsType, and keyword is passed as given.
        return MGSimpleHttp
                .get(RoomApi.communityListUrl)
                .params("flatsType", String.valueOf(areaId))
                .params("keyword", keyword)
                .params("pageNo", String.valueOf(pageNo))
                .execute(dialogCallback);
    }

    /**
     * Returns an Observable instead of taking a callback, so it can be combined with other
     * streams. RoomPrototypePresenter zips it with three RoomApi calls.
     */
    public Observable<RespForegiftPeriods> getForegiftPeriods() {
        return MGSimpleHttp.get(RoomApi.rentForegiftPeriodsUrl).execute(RespForegiftPeriods.class);
    }

    /**
     * Uses the same URL as getForegiftPeriods but adds the type as the group parameter and reports
     * through a dialog callback. For example, type 2 is sent as group "2".
     */
    public Disposable getForegiftPeriodsByGroup(int type, DialogCallback<RespForegiftPeriods> dialogCallback) {
        GetRequest getRequest = MGSimpleHttp
                .get(RoomApi.rentForegiftPeriodsUrl);
        getRequest.params("group", String.valueOf(type));
        return getRequest.execute(dialogCallback);
    }

    /**
     * 查询房源录入加油包信息
     */
    public Disposable countRoomBatch(DialogCallback<CountRoomBatch> dialogCallback) {
        // POST with no parameters at all.
        return MGSimpleHttp.post(RoomApi.countRoomBatchManageUrl).execute(dialogCallback);
    }

    /**
     * 查询加油包房源批次列表
     */
    public Disposable findRoomBatchList(ReqRoomBatchList body, DialogCallback<RespRoomBatchList> dialogCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put(JsonUtils.toMap(body));
        return MGSimpleHttp.post(RoomApi.listRoomBatchManagesUrl).params(httpParams).execute(dialogCallback);
    }

    /**
     * 查询加油包待补充房源详情
     */
    public Disposable getImperfectRoomDetail(int roomId,DialogCallback<ResImperfectRoomDetail> dialogCallback) {
        // roomId + "" turns the int into its decimal string, so 42 is sent as "42".
        return MGSimpleHttp.get(RoomApi.imperfectRoomDetailUrl).params("roomId", roomId + "").execute(dialogCallback);
    }
}
