/*
 * Wraps the room, activity and poster endpoints as request builders. Each method fills in
 * parameters, runs the request with the caller's callback and returns the Disposable so the caller
 * can cancel it. Room lists travel as one JSON string under "rooms", and filter objects are
 * flattened into a map of parameters. Poster requests read the current user from UserManager, so
 * it must already hold a user with a userType when they are called. fetchMultiChannelData is the
 * one method that combines two sources, pairing the room info with the community list through zip.
 */
package com.oblabex.partner.zgg.api;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.garmetor.sdk.mghttp.request.BaseRequest;
import com.garmetor.sdk.mghttp.request.GetRequest;
import com.garmetor.sdk.mghttp.request.PostRequest;
import com.oblabex.partner.base.business.data.model.house.CommunityList;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.net2.LegacySubscriber;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.GsonUtils;
import com.oblabex.partner.base.util.JsonUtils;
import com.oblabex.partner.zgg.data.model.ActivityBannerList;
import com.oblabex.partner.zgg.data.model.ActivityList;
import com.oblabex.partner.zgg.data.model.HouseBean;
import com.oblabex.partner.zgg.data.model.HouseFilterModel;
import com.oblabex.partner.zgg.data.model.HouseList;
import com.oblabex.partner.zgg.data.model.MultiChannelRoomInfo;
import com.oblabex.partner.zgg.data.model.OperateResultModel;
import com.oblabex.partner.zgg.data.model.PostNineBean;
import com.oblabex.partner.zgg.data.model.PostNormalBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class RoomHttpClient {
    /**
     * Created on first getInstance call. The client keeps no other state, so every method works
     * only from its arguments and UserManager.
     */
    private static RoomHttpClient instance;

    public static RoomHttpClient getInstance() {
        if (instance == null) {
            instance = new RoomHttpClient();
        }
        return instance;
    }

    //批量下架
    public Disposable batchOffline(int channel, List<HouseBean> houseList, DialogCallback<OperateResultModel> callback) {
        // Works like batchOnline. The channel goes as decimal text, and the whole list is
        // serialized by GsonUtils into a single string under "rooms" rather than one parameter per
        // room.
        PostRequest request = MGSimpleHttp.<OperateResultModel>post(ApiUrls.batchOfflineUrl)
                .params("channel", String.valueOf(channel))
                .params("rooms", GsonUtils.getInstance().toJson(houseList));

        return request.execute(callback);
    }

    //批量上架
    public Disposable batchOnline(int channel, List<HouseBean> houseList, DialogCallback<OperateResultModel> callback) {
        PostRequest request = MGSimpleHttp.<OperateResultModel>post(ApiUrls.batchOnlineUrl)
                .params("channel", String.valueOf(channel))
                .params("rooms", GsonUtils.getInstance().toJson(houseList));
        return request.execute(callback);
    }

    //查询获取活动图
    public Disposable fetchFlowList(DialogCallback<ActivityBannerList> callback) {
        PostRequest request = MGSimpleHttp.<ActivityBannerList>post(ApiUrls.flowListUrl);
        return request.execute(callback);
    }

    //查询活动列表
    public Disposable fetchActivityList(int page, DialogCallback<ActivityList> callback) {
        // Page size is fixed at 20. The page number is sent exactly as given, with no range check.
        PostRequest request = MGSimpleHttp.<ActivityList>post(ApiUrls.activityListUrl)
                .params("pageNum", String.valueOf(page))
                .params("pageSize", String.valueOf(20));
        return request.execute(callback);
    }

    //生成单间海报
    public Disposable fetchFlatPosters(String houseId, int reCreate, DialogCallback<PostNormalBean> callback) {
        // userId is read and userType.toString() is called, so a missing user or userType stops
        // the request before it is built.
        User user=UserManager.getInstance().user;
        BaseRequest request= MGSimpleHttp.<PostNormalBean>get(ApiUrls.flatPostersUrl);
        // roomId is sent only when houseId is non-empty. With null or "" the request carries only
        // reCreate and the user fields.
        if(!TextUtils.isEmpty(houseId)){
            request.params("roomId",houseId);
        }
        request.params("userId",user.userId)
                .params("reCreate","" + reCreate)
                .params("userType", user.userType.toString());
        return request.execute(callback);
    }

    //获取多渠道散房信息
    public void fetchMultiChannelData(LegacySubscriber<Object[]> subscriber) {
        // The result is a generic list, so a TypeToken supplies the full
        // List<MultiChannelRoomInfo> type for parsing.
        Observable<List<MultiChannelRoomInfo>> channelRequest = MGSimpleHttp.<List<MultiChannelRoomInfo>>get(ApiUrls.multiChannelRoomInfoUrl).execute(new TypeToken<List<MultiChannelRoomInfo>>() {
        }.getType());
        Observable<CommunityList> communityRequest = PartnerApi.getInstance().getCommunityListRx();
        // zip waits for one item from each source and emits them together as a two-element array,
        // with the room list at index 0 and the CommunityList at index 1.
        // MultiChannelPresenterImpl depends on that order. If either source fails, the subscriber
        // gets the error instead. Nothing is returned, so cancellation is left to the subscriber.
        Observable.zip(channelRequest, communityRequest, (channelList, communityList) -> new Object[]{channelList, communityList})
                .subscribe(subscriber);
    }

    //查询房源列表
    public Disposable fetchHouseList(HouseFilterModel filter, DialogCallback<HouseList> callback) {
        // Each entry that JsonUtils.toMap produces from the filter becomes a query parameter, so
        // changing HouseFilterModel's fields changes this request.
        HttpParams params = new HttpParams();
        params.put(JsonUtils.toMap(filter));
        GetRequest request = MGSimpleHttp.<HouseList>get(ApiUrls.marketListUrl)
                .params(params);
        return request.execute(callback);
    }

    //生成营销海报
    public Disposable fetchMarketingPosters(int reCreate, DialogCallback<PostNormalBean> callback) {
        User user = UserManager.getInstance().user;
        GetRequest request= MGSimpleHttp.<PostNormalBean>get(ApiUrls.marketingPostersUrl)
                .params("userId",user.userId)
                .params("reCreate","" + reCreate)
                .params("userType", user.userType.toString());
        return request.execute(callback);
    }

    //获取多渠道散房
    public Disposable fetchMultiChannelRooms(DialogCallback<List<MultiChannelRoomInfo>> callback) {
        // Same endpoint as fetchMultiChannelData, but without the community list, and the rooms go
        // straight to a DialogCallback.
        GetRequest request= MGSimpleHttp.<List<MultiChannelRoomInfo>>get(ApiUrls.multiChannelRoomInfoUrl);
        return request.execute(callback);
    }

    //生成店铺海报
    public Disposable fetchStorePosters(int reCreate ,DialogCallback<PostNormalBean> callback) {
        User user = UserManager.getInstance().user;
        GetRequest request= MGSimpleHttp.<PostNormalBean>get(ApiUrls.storePostersUrl)
                .params("userId",user.userId)
                .params("reCreate","" + reCreate)
                .params("userType", user.userType.toString());
        return request.execute(callback);
    }

    //生成九宫格海报
    public Disposable fetchSudokuPosters(int reCreate, DialogCallback<PostNineBean> callback) {
        User user =UserManager.getInstance().user;
        GetRequest request= MGSimpleHttp.<PostNineBean>get(ApiUrls.sudokuPostersUrl)
                .params("reCreate", "" + reCreate)
                .params("userId", user.userId)
                .params("userType", user.userType.toString());
        return request.execute(callback);
    }

    //修改中介发布
    public Disposable submitBrokerPublishByFilter(HouseFilterModel filter, int ratio, String content, DialogCallback<Object> callback) {
        HttpParams params = new HttpParams();
        params.put(JsonUtils.toMap(filter));
        // Sends the filter's fields followed by ratio and remark, with no rooms parameter, so the
        // selection reaches the server as a filter rather than as a room list.
        PostRequest request= MGSimpleHttp.post(ApiUrls.brokerPublishUrl)
                .params(params)
                .params("ratio", String.valueOf(ratio))
                .params("remark", content);
        return request.execute(callback);
    }

    //修改中介发布
    public Disposable submitBrokerPublish(HouseFilterModel filter, List<HouseBean> houseList, int ratio, String content, DialogCallback<Object> callback) {
        // A non-null filter wins, and houseList is then ignored even if it has rooms. Only a null
        // filter falls back to the explicit room list.
        if (filter != null) {
            return submitBrokerPublishByFilter(filter, ratio, content, callback);
        } else {
            return submitBrokerPublishRooms(houseList, ratio, content, callback);
        }
    }

    //修改中介发布
    public Disposable submitBrokerPublishRooms(List<HouseBean> houseList, int ratio, String content, DialogCallback<Object> callback) {
        // Same endpoint as the filter variant, but the rooms are named by their serialized list
        // instead of by filter fields.
        PostRequest request= MGSimpleHttp.post(ApiUrls.brokerPublishUrl)
                .params("rooms", GsonUtils.getInstance().toJson(houseList))
                .params("ratio", String.valueOf(ratio))
                .params("remark", content);
        return request.execute(callback);
    }

}
