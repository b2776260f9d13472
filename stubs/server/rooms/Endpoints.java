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
    }
}
