/* Replacement server (stand-in for the app's backend): the rooms area (houses, rooms, the house-status board), api.md §2.3. */
package server.rooms;

import server.core.Area;
import server.core.Routes;
import server.core.Store;

public class Endpoints implements Area {
    @Override
    public void register(Routes routes, Store store) {
        // the house-status board
        routes.on("/papp-flat/rschart/v2/list", Board::list);
        routes.on("/papp-flat/community/v1/landlordGroupByDistrict", Board::byDistrict);
        routes.on("/papp-host/index/v1/findRCByUserId", Board::counts);
        // adding houses: places, communities, flats, buildings
        routes.on("/papp-flat/city/v1/findCityList", Houses::cities);
        routes.on("/papp-flat/baiduMap/v1/address2LatLng", Houses::address2LatLng);
        routes.on("/papp-flat/baiduMap/v1/latLng2Address", Houses::latLng2Address);
        routes.on("/papp-flat/room/v1/info/findBusinessAreaByLngAndLat", Houses::businessAreas);
        routes.on("/papp/{ver}/flat/cmnt/listByName", Houses::listByName);
        routes.on("/papp-flat/cmnt/v1/addCommunity", Houses::addCommunity);
        routes.on("/papp-flat/cmnt/v1/editCommunity", Houses::editCommunity);
        routes.on("/papp-flat/cmnt/v1/landlordCommunity", Houses::landlordCommunities);
        routes.on("/papp-flat/cmnt/v1/communityList", Houses::searchCommunities);
        routes.on("/papp-flat/cmnt/v1/findCommunityFlatsCount", Houses::flatsCount);
        routes.on("/papp-flat/landlord/checkAvailableNumByCommunity", Houses::availableNum);
        routes.on("/papp-flat/landlord/checkAvailableNumByCity", Houses::availableNum);
        routes.on("/papp-flat/flatInput/v1/addDisperseWholeFlat", Houses::addWholeFlat);
        routes.on("/papp-flat/flatInput/v1/addDisperseShareFlat", Houses::addShareFlat);
        routes.on("/papp-flat//flatInput/v1/addCommunityAndCenterFlats", Houses::addBuilding);
        routes.on("/papp-flat/flatInput/v1/addCenterFlats", Houses::addCenterFlats);
        routes.on("/papp-flat/flatConfig/v1/findDefaultConfigs", Houses::defaultConfigs);
        routes.on("/papp-flat/room/v1/info/getRentForegiftPeriods", Houses::payTypes);
        // lists of rooms to pick from, room search
        routes.on("/papp-flat/room/v1/info/findVacantRooms", Lists::vacant);
        routes.on("/papp-flat/room/v1/info/findRoomsForShare", Lists::vacant);
        routes.on("/papp-flat/searchVacantRoom/canBookRoomList", Lists::bookable);
        routes.on("/papp-flat/room/v1/search/findRoomsForSendBill", Lists::let);
        routes.on("/papp/{ver}/spread/alipay/findLandlordRoomList", Lists::forPromotion);
        routes.on("/papp-flat/flatPicture/v1/findRoomImageList", Lists::roomImages);
        routes.on("/papp-flat/room/search", Lists::search);
        routes.on("/papp-flat/room/v1/findFlatsWithFuzzyRoomNum", Lists::byRoomNumber);
        // publishing, rent status, batch management, missing information, remark
        routes.on("/papp-flat/publishManagement/v1/findPublishManageRoomList", Manage::publishList);
        routes.on("/papp-flat/publishManagement/v1/publishRoom", Manage::publish);
        routes.on("/papp-flat/publishManagement/v1/offlineRoom", Manage::offline);
        routes.on("/papp-flat/publishManagement/v1/editRoomRentStatus", Manage::rentStatus);
        routes.on("/papp-flat/room/v1/manage/countRoomBatchManage", Manage::countBatch);
        routes.on("/papp-flat/room/v1/manage/listRoomBatchManages", Manage::batchList);
        routes.on("/papp-flat/room/v1/manage/queryImperfectRoomDetail", Manage::imperfect);
        routes.on("/papp-flat/roomDetail/v1/editRoomRemark", Manage::remark);
        // a centralised building and its room types
        routes.on("/papp-flat/cmnt/v1/detail", Buildings::detail);
        routes.on("/papp-flat/roomType/v1/findRoomPrototypeList", Buildings::prototypes);
        routes.on("/papp-flat/flatInput/v1/findCenterFlatFloorInfo", Buildings::floors);
        routes.on("/papp-flat/flatInput/v1/addOrEditCenterFlatPrototype", Buildings::saveType);
        routes.on("/papp-flat/roomType/v1/findPrototypeRooms", Buildings::typeRooms);
        routes.on("/papp-flat/flatInput/v1/deleteCenterFlatPrototype", Buildings::deleteType);
        // photos
        routes.on("/papp-flat/flatPicture/v1/picList", Photos::list);
        routes.on("/papp-flat/room/v1/manage/savePictures", Photos::save);
        routes.on("/papp-flat/flatPicture/v1/editRoomPictures", call -> Photos.edit(call, 1));
        routes.on("/papp-flat/flatPicture/v1/editPrototypePictures", call -> Photos.edit(call, 3));
        // posters, platform activities
        routes.on("/flat-poster/flatPoster/v2/getPosterDataByRoomId", Share::roomPosterData);
        routes.on("/flat-poster/flatPoster/v2/getPosterImageByRoomId", Share::roomPosterImage);
        routes.on("/flat-poster/flatPoster/v2/getVacantRoomsPosterText", Share::vacantPosterText);
        routes.on("/flat-poster/flatPoster/v2/getVacantRoomsPosterImage", Share::vacantPosterImage);
        routes.on("/flat-poster/poster/{name}", Share::posterPng);
        routes.on("/papp-flat/community/v1/findCommunitiesNotJoinActivity", Share::communitiesNotJoined);
        routes.on("/papp-flat/room/v1/activity/findRoomsNotJoinActivity", Share::roomsNotJoined);
    }
}
