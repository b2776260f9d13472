package com.oblabex.partner.roomdetails.edit.data.remote;

import com.google.gson.JsonObject;
import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.base.net2.ApiPaths;
import com.oblabex.partner.business.roomdetails.data.model.DoorNumInfo;
import com.oblabex.partner.business.roomdetails.data.model.ReqRoomConfig;
import com.oblabex.partner.business.roomdetails.data.model.RespEditRoomDetails;
import com.oblabex.partner.business.roomdetails.data.model.RespRoomConfig;
import com.oblabex.partner.business.roomdetails.data.model.RespRoomIntro;
import com.oblabex.partner.business.roomdetails.data.model.RoomDetails;
import com.oblabex.partner.business.roomdetails.data.model.RoomTypeInfo;

import io.reactivex.l;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RoomDetailApi {
    /**
     * Full URLs built on flatPath for the MGSimpleHttp calls in RoomDetailRepository; no method in
     * this interface uses them.
     */
    String existsUrl = ApiPaths.ApiPath.flatPath + "decoration/existsFlatDecoration";
    String editUrl = ApiPaths.ApiPath.flatPath + "decoration/editFlatDecoration";
    String saveUrl = ApiPaths.ApiPath.flatPath + "decoration/saveFlatDecoration";

    /**
     * 查询房间配置 房东端网络请求
     */
    @POST(value = "papp-flat/flatConfig/v1/roomConfig")
    l<RespBase<RespRoomConfig>> fetchRoomConfig(@Body ReqRoomConfig reqRoomConfig);

    /**
     * Posts the same type that fetchRoomDetail returns, so a fetched detail can be edited and sent
     * back.
     */
    @POST(value = "papp-flat/roomDetail/v1/editRoomDetail")
    l<RespBase<Object>> editRoomDetail(@Body RespEditRoomDetails respEditRoomDetails);

    /**
     * JsonObject bodies are sent as built; their keys are not checked here.
     */
    @POST(value = "papp-flat/roomDetail/v1/detail")
    l<RespBase<RespEditRoomDetails>> fetchRoomDetail(@Body JsonObject params);

    /**
     * 编辑房间配置
     */
    @POST(value = "papp-flat/flatConfig/v1/editRoomConfig")
    l<RespBase<Object>> editRoomConfig(@Body JsonObject params);

    /**
     * 修改门牌号 房东端网络请求
     */
    @POST(value = "papp-flat/roomDetail/v1/editDoorplateNum")
    l<RespBase<Object>> editDoorplateNum(@Body DoorNumInfo doorNumInfo);

    /**
     * 使用社区、楼栋、户型模板
     */
    @POST(value = "papp-flat/roomType/v1/useRoomProto")
    l<RespBase<Object>> useRoomProto(@Body JsonObject params);

    /**
     * 房间介绍 房东端网络请求
     */
    @POST(value = "papp-flat/roomDetail/v1/roomIntro")
    l<RespBase<RespRoomIntro>> fetchRoomIntro(@Body JsonObject params);

    /**
     * 查询房间信息 房东端网络请求
     */
    @POST(value = "papp-flat/roomDetail/v1/index")
    l<RespBase<RoomDetails>> fetchRoomDetails(@Body JsonObject params);

    /**
     * 保存模板
     */
    @POST(value = "papp-flat/roomDetail/v1/editRoomIntroTmpl")
    l<RespBase<Object>> editRoomIntroTmpl(@Body JsonObject params);

    /**
     * 查询户型以及社区/楼栋描述
     */
    @POST(value = "papp-flat/roomType/v1/findRoomProto")
    l<RespBase<RoomTypeInfo>> findRoomProto(@Body JsonObject params);

    /**
     * 保存设施 房东端网络请求
     */
    @POST(value = "papp-flat/flatConfig/v1/editRoomConfigTmpl")
    l<RespBase<Object>> editRoomConfigTmpl(@Body JsonObject params);

    /**
     * 修改房源信息
     */
    @POST(value = "papp-flat/roomOperation/v1/editSingleRoomStatus")
    l<RespBase<Object>> editSingleRoomStatus(@Body JsonObject params);

}
