/*
 * Retrofit interface in which each method POSTs a JSON body to a path relative to the client's
 * base URL and returns an RxJava Observable of RespBase around the payload type. Where the caller
 * does not read a payload, the type is Object. Some endpoints take typed beans (ReqRoomConfig,
 * RespEditRoomDetails, DoorNumInfo) and the rest take a free-form JsonObject. The three string
 * constants are not used by any annotation here; RoomDetailRepository passes them to MGSimpleHttp
 * for the decoration requests.
 */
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

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RoomDetailApi {
    /**
     * Interface fields are implicitly public static final. These three are built by appending to
     * ApiPaths.ApiPath.flatPath, so they change with that prefix. RoomDetailRepository uses them
     * in fetchDecoration, editDecoration and saveDecoration.
     */
    String existsUrl = ApiPaths.ApiPath.flatPath + "decoration/existsFlatDecoration";
    String editUrl = ApiPaths.ApiPath.flatPath + "decoration/editFlatDecoration";
    String saveUrl = ApiPaths.ApiPath.flatPath + "decoration/saveFlatDecoration";

    /**
     * 查询房间配置 房东端网络请求
     */
    @POST(value = "papp-flat/flatConfig/v1/roomConfig")
    Observable<RespBase<RespRoomConfig>> fetchRoomConfig(@Body ReqRoomConfig reqRoomConfig);

    /**
     * The body has the same RespEditRoomDetails type that fetchRoomDetail returns, so a fetched
     * object can be changed and posted back. The reply payload is read only as Object.
     */
    @POST(value = "papp-flat/roomDetail/v1/editRoomDetail")
    Observable<RespBase<Object>> editRoomDetail(@Body RespEditRoomDetails respEditRoomDetails);

    /**
     * A JsonObject body leaves key names unchecked at compile time, so each caller must build the
     * keys this endpoint expects. The same holds for every JsonObject method below.
     */
    @POST(value = "papp-flat/roomDetail/v1/detail")
    Observable<RespBase<RespEditRoomDetails>> fetchRoomDetail(@Body JsonObject params);

    /**
     * 编辑房间配置
     */
    @POST(value = "papp-flat/flatConfig/v1/editRoomConfig")
    Observable<RespBase<Object>> editRoomConfig(@Body JsonObject params);

    /**
     * 修改门牌号 房东端网络请求
     */
    @POST(value = "papp-flat/roomDetail/v1/editDoorplateNum")
    Observable<RespBase<Object>> editDoorplateNum(@Body DoorNumInfo doorNumInfo);

    /**
     * 使用社区、楼栋、户型模板
     */
    @POST(value = "papp-flat/roomType/v1/useRoomProto")
    Observable<RespBase<Object>> useRoomProto(@Body JsonObject params);

    /**
     * 房间介绍 房东端网络请求
     */
    @POST(value = "papp-flat/roomDetail/v1/roomIntro")
    Observable<RespBase<RespRoomIntro>> fetchRoomIntro(@Body JsonObject params);

    /**
     * 查询房间信息 房东端网络请求
     */
    @POST(value = "papp-flat/roomDetail/v1/index")
    Observable<RespBase<RoomDetails>> fetchRoomDetails(@Body JsonObject params);

    /**
     * 保存模板
     */
    @POST(value = "papp-flat/roomDetail/v1/editRoomIntroTmpl")
    Observable<RespBase<Object>> editRoomIntroTmpl(@Body JsonObject params);

    /**
     * 查询户型以及社区/楼栋描述
     */
    @POST(value = "papp-flat/roomType/v1/findRoomProto")
    Observable<RespBase<RoomTypeInfo>> findRoomProto(@Body JsonObject params);

    /**
     * 保存设施 房东端网络请求
     */
    @POST(value = "papp-flat/flatConfig/v1/editRoomConfigTmpl")
    Observable<RespBase<Object>> editRoomConfigTmpl(@Body JsonObject params);

    /**
     * 修改房源信息
     */
    @POST(value = "papp-flat/roomOperation/v1/editSingleRoomStatus")
    Observable<RespBase<Object>> editSingleRoomStatus(@Body JsonObject params);

}
