/*
 * Declares the backend's room and community endpoints for Retrofit. The string constants hold
 * absolute addresses, and the POST methods hold relative paths that Retrofit resolves against its
 * configured base address. Each method serializes its @Body request object and returns an
 * Observable of RespBase around the typed payload. Nothing is sent until a caller subscribes, and
 * each subscription issues its own request. Methods whose path contains {version} need the caller
 * to supply that segment through the @Path parameter. editRoomRentStatus and editRoomsRentStatus
 * post to the same path but use different request and response types.
 */
package com.oblabex.partner.business.room.api;

import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.base.net2.ApiPaths;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.ReqCommunityListByName;
import com.oblabex.partner.model.room.ReqFlatsType;
import com.oblabex.partner.model.room.ReqRoomConfigType;
import com.oblabex.partner.model.room.RespCommunityListByName;
import com.oblabex.partner.model.room.RespRoomConfigTemplateVo;
import com.oblabex.partner.model.room.RespRoomDescTemplateVo;
import com.oblabex.partner.model.room.req.ReqAddCommunity;
import com.oblabex.partner.model.room.req.ReqAddCommunityAndCenter;
import com.oblabex.partner.model.room.req.ReqAddDisperseShareRoom;
import com.oblabex.partner.model.room.req.ReqAddOrEditCenterFlatPrototype;
import com.oblabex.partner.model.room.req.ReqAddress2LatLng;
import com.oblabex.partner.model.room.req.ReqCommunityFlatsCount;
import com.oblabex.partner.model.room.req.ReqCommunityId;
import com.oblabex.partner.model.room.req.ReqDisperseShareFlat;
import com.oblabex.partner.model.room.req.ReqDisperseWholeFlat;
import com.oblabex.partner.model.room.req.ReqEditCenterFlatRoomNum;
import com.oblabex.partner.model.room.req.ReqEditCommunity;
import com.oblabex.partner.model.room.req.ReqEditDisperseFlatRoomNum;
import com.oblabex.partner.model.room.req.ReqEditDisperseRoomPrice;
import com.oblabex.partner.model.room.req.ReqEditRoomRemark;
import com.oblabex.partner.model.room.req.ReqEditRoomRentStatus;
import com.oblabex.partner.model.room.req.ReqEditRoomsRentStatus;
import com.oblabex.partner.model.room.req.ReqFindVacantRoomList;
import com.oblabex.partner.model.room.req.ReqIssueManageRoom;
import com.oblabex.partner.model.room.req.ReqLandlordCommunity;
import com.oblabex.partner.model.room.req.ReqLatLng2Address;
import com.oblabex.partner.model.room.req.ReqPicList;
import com.oblabex.partner.model.room.req.ReqPrototypeId;
import com.oblabex.partner.model.room.req.ReqPublishManageRoomList;
import com.oblabex.partner.model.room.req.ReqRoomId;
import com.oblabex.partner.model.room.req.ReqUnlockDecoStatus;
import com.oblabex.partner.model.room.resp.RespAddCommunity;
import com.oblabex.partner.model.room.resp.RespAddCommunityAndCenter;
import com.oblabex.partner.model.room.resp.RespAddDisperseShareRoom;
import com.oblabex.partner.model.room.resp.RespAddress2LatLng;
import com.oblabex.partner.model.room.resp.RespCommunityFlatsCount;
import com.oblabex.partner.model.room.resp.RespEditRoomRentStatus;
import com.oblabex.partner.model.room.resp.RespFindCenterFlatFloorList;
import com.oblabex.partner.model.room.resp.RespFindCityList;
import com.oblabex.partner.model.room.resp.RespHousePrototypeRoom;
import com.oblabex.partner.model.room.resp.RespIssueManageRoom;
import com.oblabex.partner.model.room.resp.RespLandloardCommunity;
import com.oblabex.partner.model.room.resp.RespLatLng2Address;
import com.oblabex.partner.model.room.resp.RespPicVo;
import com.oblabex.partner.model.room.resp.RespPublishManageRoomList;
import com.oblabex.partner.model.room.resp.RespRoomPrototypeList;
import com.oblabex.partner.model.sales.RespHousePrototypeDefaultConfigsVo;
import com.oblabex.partner.model.spread.ReqRoomImageList;
import com.oblabex.partner.model.spread.RespFindLandlordRoomList;
import com.oblabex.partner.model.spread.RespFindRoomImageList;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 房源相关的接口。
 */
public interface RoomApi {
    /**
     * 房源相关地址。
     */
    String businessAreaUrl = ApiPaths.ApiPath.flatPath + "room/v1/info/findBusinessAreaByLngAndLat";
    String rentForegiftPeriodsUrl = ApiPaths.ApiPath.flatPath + "room/v1/info/getRentForegiftPeriods";
    /**
     * Shares the cmnt/v1 segment with the paths of the landlordCommunity, addCommunity and
     * editCommunity methods.
     */
    String communityListUrl = ApiPaths.ApiPath.flatPath + "cmnt/v1/communityList";
    /**
     * Edits room pictures under flatPicture/v1; the next constant uses the same group for
     * prototype pictures, so room images and prototype images go to separate endpoints.
     */
    String editRoomPicturesUrl = ApiPaths.ApiPath.flatPath + "flatPicture/v1/editRoomPictures";
    /**
     * Prototype counterpart of the room picture address above; findRoomImageList and picList also
     * post under a flatPicture/v1 segment.
     */
    String editPrototypePicturesUrl = ApiPaths.ApiPath.flatPath + "flatPicture/v1/editPrototypePictures";
    /**
     * Vacant room lookup, grouped under room/v1/info with the business area and rent foregift
     * period constants above.
     */
    String vacantRoomsUrl = ApiPaths.ApiPath.flatPath + "room/v1/info/findVacantRooms";
    /**
     * Looks up rooms for sharing, also under room/v1/info; addShareRecordUrl further down uses a
     * separate flatShare/v1 group.
     */
    String roomsForShareUrl = ApiPaths.ApiPath.flatPath + "room/v1/info/findRoomsForShare";
    /**
     * Uses the community/v1 segment, not the cmnt/v1 segment used by the other community addresses
     * and methods in this interface.
     */
    String communitiesNotJoinActivityUrl = ApiPaths.ApiPath.flatPath + "community/v1/findCommunitiesNotJoinActivity";
    /**
     * Room counterpart of the address above, placed under room/v1/activity rather than
     * room/v1/info.
     */
    String roomsNotJoinActivityUrl = ApiPaths.ApiPath.flatPath + "room/v1/activity/findRoomsNotJoinActivity";
    /**
     * First of four addresses in the room/v1/manage group, which covers batch listing and
     * counting, the imperfect room detail, and picture saving.
     */
    String listRoomBatchManagesUrl = ApiPaths.ApiPath.flatPath + "room/v1/manage/listRoomBatchManages";
    /**
     * Count counterpart of the batch listing address above, in the same room/v1/manage group.
     */
    String countRoomBatchManageUrl = ApiPaths.ApiPath.flatPath + "room/v1/manage/countRoomBatchManage";
    /**
     * Detail lookup for an imperfect room, kept in the manage group with the batch addresses
     * rather than with the room/v1/info lookups.
     */
    String imperfectRoomDetailUrl = ApiPaths.ApiPath.flatPath + "room/v1/manage/queryImperfectRoomDetail";
    /**
     * Saves pictures under room/v1/manage, separate from the flatPicture/v1 editing addresses
     * above.
     */
    String savePicturesUrl = ApiPaths.ApiPath.flatPath + "room/v1/manage/savePictures";
    /**
     * First of the room/v1/search addresses; the subtitle and house score reads below belong to
     * the same group.
     */
    String roomsForSendBillUrl = ApiPaths.ApiPath.flatPath + "room/v1/search/findRoomsForSendBill";
    /**
     * The only address in the flatShare/v1 group.
     */
    String addShareRecordUrl = ApiPaths.ApiPath.flatPath + "flatShare/v1/addShareRecord";
    /**
     * Reads a random subtitle from room/v1/search, while the edit address on the next line writes
     * under roomDetail/v1.
     */
    String randomSubTitleUrl = ApiPaths.ApiPath.flatPath + "room/v1/search/getRandomSubTitle";
    /**
     * Writes the subtitle under roomDetail/v1, the same group as the path of the editRoomRemark
     * method.
     */
    String editSubTitleUrl = ApiPaths.ApiPath.flatPath + "roomDetail/v1/editSubTitle";
    /**
     * Reads the stored subtitle from room/v1/search, so subtitle reads and writes go to different
     * groups.
     */
    String subTitleUrl = ApiPaths.ApiPath.flatPath + "room/v1/search/getSubTitle";
    /**
     * House score read, also under room/v1/search.
     */
    String houseScoreUrl = ApiPaths.ApiPath.flatPath + "room/v1/search/getHouseScore";
    /**
     * Random description from room/v1/input; it pairs with introUrl and editIntroUrl the same way
     * the random, read and edit subtitle addresses pair.
     */
    String randomDescriptionUrl = ApiPaths.ApiPath.flatPath + "room/v1/input/findRandomDescription";
    /**
     * Reads the intro from room/v1/input, while editIntroUrl below writes it under roomDetail/v1.
     */
    String introUrl = ApiPaths.ApiPath.flatPath + "room/v1/input/findIntro";
    /**
     * Intro write under roomDetail/v1, the same group as editSubTitleUrl.
     */
    String editIntroUrl = ApiPaths.ApiPath.flatPath + "roomDetail/v1/editIntro";
    /**
     * The last four addresses start from posterPath instead of flatPath and sit under
     * flatPoster/v2, so changing flatPath does not move them.
     */
    String posterDataUrl = ApiPaths.ApiPath.posterPath + "flatPoster/v2/getPosterDataByRoomId";
    /**
     * Image counterpart of posterDataUrl; both are in the flatPoster/v2 group under posterPath.
     */
    String posterImageUrl = ApiPaths.ApiPath.posterPath + "flatPoster/v2/getPosterImageByRoomId";
    /**
     * Text form of the vacant room poster, the counterpart of the per-room poster data address
     * above.
     */
    String vacantRoomsPosterTextUrl = ApiPaths.ApiPath.posterPath + "flatPoster/v2/getVacantRoomsPosterText";
    /**
     * Image form of the vacant room poster, and the last of the posterPath group.
     */
    String vacantRoomsPosterImageUrl = ApiPaths.ApiPath.posterPath + "flatPoster/v2/getVacantRoomsPosterImage";

    /**
     * findRoomConfigTemplateList 根据房型id和房源编辑页配置模板类型查询房源配置模板列表
     */
    @POST("papp-flat/roomType/v1/findRoomConfigTemplateList")
    Observable<RespBase<RespRoomConfigTemplateVo>> findRoomConfigTemplateList(@Body ReqRoomConfigType roomConfigType);

    /**
     * addOrEditCenterFlatPrototype 新增或编辑集中式小区房型
     */
    @POST("papp-flat/flatInput/v1/addOrEditCenterFlatPrototype")
    Observable<RespBase<Object>> addOrEditCenterFlatPrototype(@Body ReqAddOrEditCenterFlatPrototype req);

    /**
     * findDefaultConfigs 获取房型默认配置参数
     */
    @POST("papp-flat/flatConfig/v1/findDefaultConfigs")
    Observable<RespBase<RespHousePrototypeDefaultConfigsVo>> findDefaultConfigs(@Body ReqBase req);

    /**
     * 新增分散式合租房
     */
    @POST("papp-flat/flatInput/v1/addDisperseShareFlat")
    Observable<RespBase<ReqIssueManageRoom>> addDisperseShareFlat(@Body ReqDisperseShareFlat req);

    /**
     * 删除集中式房间
     */
    @POST("papp-flat/flatInput/v1/deleteCenterFlatRoom")
    Observable<RespBase<Object>> deleteCenterFlatRoom(@Body ReqRoomId req);

    /**
     * 分散式整租房
     */
    @POST("papp-flat/flatInput/v1/addDisperseWholeFlat")
    Observable<RespBase<ReqIssueManageRoom>> addDisperseWholeFlat(@Body ReqDisperseWholeFlat req);

    /**
     * 获取集中式小区房间楼栋楼层信息
     */
    @POST("papp-flat/flatInput/v1/findCenterFlatFloorInfo")
    Observable<RespBase<RespFindCenterFlatFloorList>> findCenterFlatFloorInfo(@Body ReqCommunityId req);

    /**
     * 根据roomId修改房间租赁状态
     */
    @POST("papp-flat/publishManagement/v1/editRoomRentStatus")
    Observable<RespBase<Object>> editRoomRentStatus(@Body ReqEditRoomRentStatus editRoomRentStatus);

    /**
     * 根据小区id查询房型列表
     */
    @POST("papp-flat/roomType/v1/findRoomPrototypeList")
    Observable<RespBase<RespRoomPrototypeList>> findRoomPrototypeList(@Body ReqCommunityId req);

    /**
     * 根据roomId查询room图片列表
     */
    @POST("papp-flat/flatPicture/v1/findRoomImageList")
    Observable<RespBase<RespFindRoomImageList>> findRoomImageList(@Body ReqRoomImageList req);

    /**
     * 查询房源编辑页配置模板
     */
    @POST("papp-flat/flatConfig/v1/findRoomDescTemplateList")
    Observable<RespBase<RespRoomDescTemplateVo>> findRoomDescTemplateList(@Body ReqFlatsType req);

    /**
     * 获取房东小区列表
     */
    @POST("papp-flat/cmnt/v1/landlordCommunity")
    Observable<RespBase<RespLandloardCommunity>> landlordCommunity(@Body ReqLandlordCommunity communityReq);

    /**
     * addDisperseShareRoom 新增分散式合租房
     */
    @POST("papp-flat/flatInput/v1/addDisperseShareRoom")
    Observable<RespBase<RespAddDisperseShareRoom>> addDisperseShareRoom(@Body ReqAddDisperseShareRoom req);

    /**
     * findCommunityFlatsCount 查询小区房源上下架数量
     */
    @POST("papp-flat/cmnt/v1/findCommunityFlatsCount")
    Observable<RespBase<RespCommunityFlatsCount>> findCommunityFlatsCount(@Body ReqCommunityFlatsCount req);

    /**
     * 根据小区名称查询小区列表
     */
    @POST("papp/{version}/flat/cmnt/listByName")
    Observable<RespBase<RespCommunityListByName>> listByName(@Path("version") String version, @Body ReqCommunityListByName listCommunityByName);

    /**
     * offlineRoom 下线
     */
    @POST("papp-flat/publishManagement/v1/offlineRoom")
    Observable<RespBase<RespIssueManageRoom>> offlineRoom(@Body ReqIssueManageRoom reqIssueManageRoom);

    /**
     * findPublishManageRoomList 发布管理房间列表
     */
    @POST("papp-flat/publishManagement/v1/findPublishManageRoomList")
    Observable<RespBase<RespPublishManageRoomList>> findPublishManageRoomList(@Body ReqPublishManageRoomList publishManageRoomList);

    /**
     * 小区查询
     */
    @POST("papp-flat/cmnt/v1/detail")
    Observable<RespBase<CommunityInfo>> communityDetail(@Body ReqCommunityId req);

    /**
     * editDisperseFlatRoomNum 分散式房间修改 房间号
     */
    @POST("papp/{version}/flat/flat/editDisperseFlatRoomNum")
    Observable<RespBase<Object>> editDisperseFlatRoomNum(@Path("version") String version, @Body ReqEditDisperseFlatRoomNum console);

    /**
     * address2LatLng 地址到lat,lng转换
     */
    @POST("papp-flat/baiduMap/v1/address2LatLng")
    Observable<RespBase<RespAddress2LatLng>> address2LatLng(@Body ReqAddress2LatLng address2LatLng);

    /**
     * editRoomsRentStatus 批量编辑房源出租状态 编辑房源默认出租状态
     */
    @POST("papp-flat/publishManagement/v1/editRoomRentStatus")
    Observable<RespBase<RespEditRoomRentStatus>> editRoomsRentStatus(@Body ReqEditRoomsRentStatus statusReq);

    /**
     * latLng2Address lat,lng到地址转换
     */
    @POST("papp-flat/baiduMap/v1/latLng2Address")
    Observable<RespBase<RespLatLng2Address>> latLng2Address(@Body ReqLatLng2Address latLng2Address);

    /**
     * editDisperseFlatSalePrice 分散式房间维度 根据flatId集合修改房间售价
     */
    @POST("papp/{version}/flat/flat/editDisperseFlatSalePrice")
    Observable<RespBase<Object>> editDisperseFlatSalePrice(@Path("version") String version, @Body ReqEditDisperseRoomPrice disperseRoomPrice);

    /**
     * editRoomRemark 修改房间备注
     */
    @POST("papp-flat/roomDetail/v1/editRoomRemark")
    Observable<RespBase<Object>> editRoomRemark(@Body ReqEditRoomRemark req);

    /**
     * editCenterFlatRoomNum 集中式房源管理页面 根据房源id修改房间号
     */
    @POST("papp/{version}/flat/flat/editCenterFlatRoomNum")
    Observable<RespBase<Object>> editCenterFlatRoomNum(@Path("version") String version, @Body ReqEditCenterFlatRoomNum req);

    /**
     * canBookRoomList 我的预定空置房源列表查询
     */
    @POST("papp-flat/searchVacantRoom/canBookRoomList")
    Observable<RespBase<RespFindLandlordRoomList>> canBookRoomList(@Body ReqFindVacantRoomList roomListReq);

    /**
     * deleteDisperseFlatRoom 删除分散式房间
     */
    @POST("papp-flat/flatInput/v1/deleteDisperseFlatRoom")
    Observable<RespBase<Object>> deleteDisperseFlatRoom(@Body ReqRoomId req);

    /**
     * addCenterFlats 集中式新增 房型批量或单个新增,房间
     */
    @POST("papp-flat/flatInput/v1/addCenterFlats")
    Observable<RespBase<RespAddCommunityAndCenter>> addCenterFlats(@Body ReqAddCommunityAndCenter req);

    /**
     * 根据小区id和房型id查询房间列表
     */
    @POST("papp-flat/roomType/v1/findPrototypeRooms")
    Observable<RespBase<RespHousePrototypeRoom>> findPrototypeRooms(@Body ReqPrototypeId req);

    /**
     * 新增集中式小区、创建房型和房源
     */
    @POST("papp-flat//flatInput/v1/addCommunityAndCenterFlats")
    Observable<RespBase<RespAddCommunityAndCenter>> addCommunityAndCenterFlats(@Body ReqAddCommunityAndCenter reqAddCommunityAndCenter);

    /**
     * 删除集中式房型
     */
    @POST("papp-flat/flatInput/v1/deleteCenterFlatPrototype")
    Observable<RespBase<Object>> deleteCenterFlatPrototype(@Body ReqPrototypeId req);

    /**
     * unlockDecoStatus 根据分散式flatId解锁装修状态
     */
    @POST("papp/{version}/flat/flat/unlockDecoStatus")
    Observable<RespBase<Object>> unlockDecoStatus(@Path("version") String version, @Body ReqUnlockDecoStatus statusReq);

    /**
     * editCommunity编辑小区信息
     */
    @POST("papp-flat/cmnt/v1/editCommunity")
    Observable<RespBase<Object>> editCommunity(@Body ReqEditCommunity req);

    /**
     * 新增小区
     */
    @POST("papp-flat/cmnt/v1/addCommunity")
    Observable<RespBase<RespAddCommunity>> addCommunity(@Body ReqAddCommunity con);

    /**
     * 查询城市列表
     */
    @POST("papp-flat/city/v1/findCityList")
    Observable<RespBase<RespFindCityList>> findCityList(@Body ReqBase req);

    /**
     * 小区图片列表查询
     */
    @POST("papp-flat/flatPicture/v1/picList")
    Observable<RespBase<RespPicVo>> picList(@Body ReqPicList req);

    /**
     * 上架
     */
    @POST("papp-flat/publishManagement/v1/publishRoom")
    Observable<RespBase<RespIssueManageRoom>> publishRoom(@Body ReqIssueManageRoom issueManageRoom);
}
