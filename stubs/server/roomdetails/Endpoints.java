/* Replacement server (stand-in for the app's backend): the room-details area (a room's page, its editors, its status,
 * adding and deleting rooms), api.md §2.4 and the room calls of §2.3 that only these screens make. */
package server.roomdetails;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import server.core.Area;
import server.core.Routes;
import server.core.Store;

public class Endpoints implements Area {
    private static final String FLAT = "/papp-flat/";

    @Override
    public void register(Routes routes, Store store) {
        routes.on(FLAT + "roomDetail/v1/index", Details::index);
        routes.on(FLAT + "room/v1/search/getHouseScore", Details::score);
        routes.on(FLAT + "roomDetail/v1/detail", Details::detail);
        routes.on(FLAT + "roomDetail/v1/editRoomDetail", Details::edit);
        routes.on("/papp-host/tipMessage/findTipMessage", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject m : call.store().table("tipMessages").where("pageCode", call.need("pageCode"))) list.add(m);
            return Rows.obj("mesgList", list);
        });
        // rent, display and renovation status
        routes.on(FLAT + "roomOperation/v1/editSingleRoomStatus", Decorations::editStatus);
        routes.on(FLAT + "decoration/existsFlatDecoration", Decorations::exists);
        routes.on(FLAT + "decoration/saveFlatDecoration", Decorations::save);
        routes.on(FLAT + "decoration/editFlatDecoration", Decorations::edit);
        // description and advert subtitle
        routes.on(FLAT + "roomDetail/v1/roomIntro", Texts::roomIntro);
        routes.on(FLAT + "room/v1/input/findIntro", Texts::findIntro);
        routes.on(FLAT + "room/v1/input/findRandomDescription", Texts::randomDescription);
        routes.on(FLAT + "roomDetail/v1/editIntro", Texts::editIntro);
        routes.on(FLAT + "roomDetail/v1/editRoomIntroTmpl", Texts::editTemplates);
        routes.on(FLAT + "room/v1/search/getSubTitle", Texts::subTitle);
        routes.on(FLAT + "room/v1/search/getRandomSubTitle", Texts::randomSubTitle);
        routes.on(FLAT + "roomDetail/v1/editSubTitle", Texts::editSubTitle);
        // facilities and their templates
        routes.on(FLAT + "flatConfig/v1/roomConfig", Configs::roomConfig);
        routes.on(FLAT + "flatConfig/v1/editRoomConfig", Configs::editConfig);
        routes.on(FLAT + "flatConfig/v1/editRoomConfigTmpl", Configs::editTemplates);
        // the room as a whole
        routes.on(FLAT + "roomDetail/v1/editDoorplateNum", RoomOps::doorNumber);
        routes.on(FLAT + "roomType/v1/findRoomProto", RoomOps::roomTypes);
        routes.on(FLAT + "roomType/v1/useRoomProto", RoomOps::useRoomType);
        routes.on(FLAT + "flatInput/v1/addDisperseShareRoom", RoomOps::addRoom);
        routes.on(FLAT + "flatInput/v1/deleteDisperseFlatRoom", RoomOps::deleteScattered);
        routes.on(FLAT + "flatInput/v1/deleteCenterFlatRoom", RoomOps::deleteCentralised);
    }
}
