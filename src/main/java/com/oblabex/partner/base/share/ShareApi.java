/*
 * Lazily created singleton that issues the two share-info requests through MGSimpleHttp. Each call
 * hands its result to the caller's callback and returns a Disposable, so the caller can cancel the
 * request.
 */
package com.oblabex.partner.base.share;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.request.GetRequest;
import com.oblabex.partner.base.model.ShareInfoForAllRoom;
import com.oblabex.partner.base.model.ShareInfoForSingle;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.data.whitelist.ApiService;

import io.reactivex.disposables.Disposable;

/**
 * @Describe 公共分享接口
 */
public class ShareApi {

    /**
     * volatile lets threads that pass the unlocked first check see the instance written inside the
     * lock.
     */
    private volatile static ShareApi instance;

    public static ShareApi getInstance() {
        if (instance == null) {
            synchronized (ShareApi.class) {
                if (instance == null) {
                    instance = new ShareApi();
                }
            }
        }
        return instance;
    }

    /**
     * 获取全部房间分享信息
     */
    public Disposable requestShareAllRoom(DialogCallback<ShareInfoForAllRoom> callback) {
        return MGSimpleHttp.post(ApiService.shareInfoAllRoomUrl).execute(callback);
    }

    /**
     * 获取单个房间分享信息
     */
    public Disposable requestShareSingle(int roomId, SimpleCallBack<ShareInfoForSingle> callback) {
        GetRequest request = MGSimpleHttp.get(ApiService.shareInfoSingleRoomUrl);
        // The room id travels as a string query parameter named roomId.
        request.params("roomId", String.valueOf(roomId));
        return request.execute(callback);
    }
}
