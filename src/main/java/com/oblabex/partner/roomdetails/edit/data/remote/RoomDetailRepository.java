/*
 * Lazily created singleton that builds MGSimpleHttp GET and POST requests for room decoration
 * periods, intros, subtitles, random descriptions and room scores. Each method adds its arguments
 * as string parameters, runs the request with the caller's DialogCallback, and returns the
 * Disposable from execute so the caller can cancel it. URLs come from constants on RoomDetailApi
 * and RoomApi. The class holds no state besides the shared instance, so its calls can be made in
 * any order.
 */
package com.oblabex.partner.roomdetails.edit.data.remote;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.request.GetRequest;
import com.garmetor.sdk.mghttp.request.PostRequest;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.business.roomdetails.data.model.DecorationInfo;
import com.oblabex.partner.business.roomdetails.data.model.ModelInfo;
import com.oblabex.partner.business.roomdetails.data.model.RespAdvertisement;
import com.oblabex.partner.business.roomdetails.data.model.RespRoomScore;

import io.reactivex.disposables.Disposable;

/**
 * @see RoomApi
 */
public class RoomDetailRepository {

    /**
     * Volatile is required for the double-checked locking below, so that other threads never see a
     * partly constructed instance.
     */
    private static volatile RoomDetailRepository instance;

    public static RoomDetailRepository getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the outer one from each creating an instance.
        if (instance == null) {
            synchronized (RoomDetailRepository.class) {
                if (instance == null) {
                    instance = new RoomDetailRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 修改当前装修期
     *
     * @param roomId      房间id
     * @param decorateId  当前装修期类型id
     */
    public Disposable editDecoration(String roomId, String decorateId, String startTime, String endTime, DialogCallback<DecorationInfo> rxPdCbNoDlg){
        // The decorateId argument is sent under the key "decorationId". All four values go as form
        // parameters on a POST to editUrl.
        PostRequest<DecorationInfo> postRequest = MGSimpleHttp.post(RoomDetailApi.editUrl)
                .params("roomId", roomId)
                .params("decorationId", decorateId)
                .params("startTime", startTime)
                .params("endTime", endTime);
        return postRequest.execute(rxPdCbNoDlg);
    }

    /**
     * 更新房间介绍
     *
     * @param targetId 房间/户型id
     * @param targetType 0户型，1房间
     * @param intro 房间介绍
     */
    public Disposable editRoomIntro(int targetId, int targetType, String  intro, DialogCallback<Object> rxPdCbNoDlg){
        // Ints are turned into strings with + "". The same concatenation means a null intro is
        // sent as the text "null".
        PostRequest<Object> postRequest = MGSimpleHttp.post(RoomApi.editIntroUrl)
                .params("targetId", targetId + "")
                .params("targetType", targetType + "")
                .params("intro", intro + "");
        return postRequest.execute(rxPdCbNoDlg);
    }

    /**
     * 修改subTitle
     */
    public Disposable fetchRoomSubTitle(String roomId, String subTitle, DialogCallback<Object> rxPdCbNoDlg) {
        // The new subtitle and roomId are sent as GET parameters to editSubTitleUrl, and the reply
        // payload is read as Object.
        GetRequest<Object> postRequest = MGSimpleHttp.get(RoomApi.editSubTitleUrl)
                .params("roomId", roomId)
                .params("subTitle", subTitle);
        return postRequest.execute(rxPdCbNoDlg);
    }

    /**
     * 查询房间当前装修期
     *
     * @param roomId     房间id
     */
    public Disposable fetchDecoration(String roomId, DialogCallback<DecorationInfo> rxPdCbNoDlg) {
        GetRequest<DecorationInfo> bodyRequest = MGSimpleHttp.get(RoomDetailApi.existsUrl)
                .params("roomId", roomId);
        return bodyRequest.execute(rxPdCbNoDlg);
    }

    /**
     * 获取户型介绍
     *
     * @param targetId 房间/户型id
     * @param targetType 0户型，1房间
     */
    public Disposable fetchModelInfo(int targetId, int targetType, DialogCallback<ModelInfo> rxPdCbNoDlg) {
        // targetType is passed through unchecked, so values other than 0 or 1 reach the server as
        // given.
        GetRequest<ModelInfo> bodyRequest = MGSimpleHttp.get(RoomApi.introUrl)
                .params("targetId", targetId + "")
                .params("targetType", targetType + "");
        return bodyRequest.execute(rxPdCbNoDlg);
    }

    /**
     * 随机带入介绍模板
     *
     * @param id 房间/户型id
     * @param targetType 0户型，1房间
     */
    public Disposable fetchRoomProto(int id, int targetType, DialogCallback<Object> rxPdCbNoDlg) {
        // Only targetType 1 sends the id as roomId; every other value, including 0, sends it as
        // roomProId to the same URL. For example, (42, 1) sends roomId=42 and (42, 0) sends
        // roomProId=42.
        if (targetType == 1) {
            GetRequest<Object> postRequest = MGSimpleHttp.get(RoomApi.randomDescriptionUrl)
                    .params("roomId", id + "");
            return postRequest.execute( rxPdCbNoDlg);
        }
        else {
            GetRequest<Object> postRequest = MGSimpleHttp.get(RoomApi.randomDescriptionUrl)
                    .params("roomProId", id + "");
            return postRequest.execute( rxPdCbNoDlg);
        }
    }

    /**
     * 获取房间评分
     */
    public Disposable fetchRoomScore(String roomId, DialogCallback<RespRoomScore> rxPdCbNoDlg){
        GetRequest<RespRoomScore> bodyRequest = MGSimpleHttp.get(RoomApi.houseScoreUrl)
                .params("roomId", roomId);
        return bodyRequest.execute(rxPdCbNoDlg);
    }

    /**
     * 随机带入广告语
     */
    public Disposable fetchAdvertisement(DialogCallback<RespAdvertisement> rxPdCbNoDlg){
        // Sends no parameters, so the result depends only on the endpoint.
        GetRequest<RespAdvertisement> getRequest = MGSimpleHttp.get(RoomApi.randomSubTitleUrl);
        return getRequest.execute(rxPdCbNoDlg);
    }

    /**
     * 查询房间广告语
     */
    public Disposable fetchRoomAdvertisement(String roomId, DialogCallback<RespAdvertisement> rxPdCbNoDlg){
        GetRequest<RespAdvertisement> bodyRequest = MGSimpleHttp.get(RoomApi.subTitleUrl)
                .params("roomId", roomId);
        return bodyRequest.execute(rxPdCbNoDlg);
    }

    /**
     * 保存房间当前装修期
     *
     * @param roomId     房间id
     */
    public Disposable saveDecoration(String roomId, String startTime, String endTime, DialogCallback<DecorationInfo> rxPdCbNoDlg) {
        // Unlike editDecoration, this sends no decoration id, and it posts to saveUrl instead of
        // editUrl.
        PostRequest<DecorationInfo> postRequest = MGSimpleHttp.post(RoomDetailApi.saveUrl)
                .params("roomId", roomId)
                .params("startTime", startTime)
                .params("endTime", endTime);
        return postRequest.execute(rxPdCbNoDlg);
    }
}
