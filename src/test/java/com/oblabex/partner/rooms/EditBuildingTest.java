/*
 * Drives a centralised building's edit flow end to end on the Robolectric-driven screens and
 * checks what the test server stores. building() puts one community, its floor-3 house, one room
 * type and two rooms into the server's tables. The tests then add floors, rooms and room types,
 * checking either the rows written or how the floor and room-type lists rearrange. Each test seeds
 * the building before signing in, so the screens' first loads already see it.
 */
package com.oblabex.partner.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblabex.partner.R;
import com.oblabex.partner.business.room.view.AddHouseSuccessActivity;
import com.oblabex.partner.business.room.view.CentralizedHouseEditActivity;
import com.oblabex.partner.business.room.view.CentralizedHouseEditAddPrototypeActivity;
import com.oblabex.partner.business.room.view.HouseTypeMatchActivity;
import com.oblabex.partner.house.HouseStatusFragment;
import com.oblabex.partner.model.room.CommunityInfo;

import org.junit.Test;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

/** Houses and rooms: a centralised building gets another floor of rooms of one of its room types. */
public class EditBuildingTest extends RoomsTest {

    /** A building as the add-building job leaves it: floor 3 with two rooms of one room type. */
    void building() {
        // Community 20 has flatsTag 2, the same tag its house carries, and six floors, of which
        // only floor 3 holds rooms.
        server.store().table("communities").insert(JsonParser.parseString("{\"id\": 20, \"communityName\": \"星河公寓\", \"flatsTag\": 2,"
                + " \"landlordId\": \"10001\", \"floorCount\": 6, \"elevatorCount\": 1, \"cityId\": 1, \"districtId\": 105}").getAsJsonObject());
        // Floor 3 is the highest existing floor, so a floor added above it is numbered 4.
        server.store().table("houses").insert(JsonParser.parseString("{\"id\": 20, \"communityId\": 20, \"floor\": \"3\","
                + " \"landlordId\": \"10001\", \"flatsTag\": 2, \"flatsRentType\": 1}").getAsJsonObject());
        // The room type's name and its 1/0/0 bedroom, parlor and toilet counts make up the label
        // "大床房-1室0厅0卫" that the match dialog offers later.
        server.store().table("prototypes").insert(JsonParser.parseString("{\"id\": 20, \"communityId\": 20, \"prototypeName\": \"大床房\","
                + " \"area\": 20, \"bedroomCount\": 1, \"parlorCount\": 0, \"toiletCount\": 0, \"salePrice\": 2000,"
                + " \"payTypeList\": [{\"id\": 11, \"salePrice\": 2000, \"foregiftAmount\": 2000, \"frontMoneyAmount\": 500}]}").getAsJsonObject());
        // Both rooms point at house 20 and room type 20 and share rentStatus 1, so the building
        // starts with a single room type in use.
        for (String no : new String[]{"301", "302"}) {
            server.store().table("rooms").insert(JsonParser.parseString("{\"houseId\": 20, \"communityId\": 20, \"roomNo\": \"" + no
                    + "\", \"rentStatus\": 1, \"price\": 2000, \"prototypeId\": 20}").getAsJsonObject());
        }
    }

    /**
     * Reaches the floor editor from the board's "管理" action, adds floor 4 with one room, keeps the
     * existing room type and names the room 401. It then reads the new house and room back from
     * the store.
     */
    @Test
    public void aBuildingGetsAnotherFloorOfRooms() {
        building();
        HouseStatusFragment board = HouseStatusBoardTest.board(signIn());
        // The title menu is opened only once the board has loaded its first rooms.
        waitUntil("the board's rooms", () -> find(HouseStatusBoardTest.rooms(board), "1栋1单元101-A") != null);
        click(board.getView().findViewById(R.id.title));
        PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
        ListView kinds = menu.getContentView().findViewById(R.id.list);
        // Position and id 1 pick the menu's second entry, which switches the board to the
        // building's rooms.
        kinds.performItemClick(kinds.getChildAt(1), 1, 1);
        tap(HouseStatusBoardTest.rooms(board), "管理");
        Intent manage = nextIntent();
        // Sets the component that the package manager resolves for this intent, so open() receives
        // an intent naming a concrete activity.
        manage.setComponent(app().getPackageManager().resolveActivity(manage, 0).activityInfo.getComponentName());
        CentralizedHouseEditActivity floors = open(manage);

        tap(floors.findViewById(R.id.rv_floors), "添加公寓楼层");
        RecyclerView list = floors.findViewById(R.id.rv_floors);
        View newFloor = null;
        // If several rows had a floor-number field, the last laid-out one would be kept, so this
        // relies on the new floor being the only row with one.
        for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).findViewById(R.id.et_floor_num) != null) newFloor = list.getChildAt(i);
        // One room is asked for on the new floor, which is why exactly one room row is assigned on
        // the match screen.
        AddHouseTest.typeIn(newFloor.findViewById(R.id.et_room_num), "1");
        click(floors, R.id.btn_next);
        CentralizedHouseEditAddPrototypeActivity types = then(CentralizedHouseEditAddPrototypeActivity.class);
        // Next is pressed only after the building's room types have loaded, so the existing type
        // is carried forward.
        waitUntil("the building's room types", () -> find(types.getWindow().getDecorView(), "大床房") != null);
        click(types, R.id.btn_next);

        HouseTypeMatchActivity match = then(HouseTypeMatchActivity.class);
        RecyclerView rooms = match.findViewById(R.id.recycler_view);
        // Opens the room dialog from the list's second laid-out row.
        click(rooms.getChildAt(1).findViewById(R.id.layout_root));
        View room = dialog();
        AddHouseTest.typeIn(room.findViewById(R.id.et_room_name), "401");
        click(room.findViewById(R.id.layout_select_room_type));
        pick("大床房-1室0厅0卫");
        click(room.findViewById(R.id.btn_confirm));
        click(match, R.id.btn_next);
        then(AddHouseSuccessActivity.class);

        JsonObject floor4 = null;
        // Floor 4 is found by its floor string among community 20's houses; a missing floor leaves
        // floor4 null and fails at the next line.
        for (JsonObject h : server.store().table("houses").where("communityId", 20)) if ("4".equals(h.get("floor").getAsString())) floor4 = h;
        // The house id is compared as a string here.
        List<JsonObject> added = server.store().table("rooms").where("houseId", floor4.get("id").getAsString());
        assertEquals(1, added.size());
        assertEquals("401", added.get(0).get("roomNo").getAsString());
        // Prototype 20 is the room type seeded by building(), picked in the dialog above.
        assertEquals(20, added.get(0).get("prototypeId").getAsInt());
    }

    /**
     * Opens the floor editor straight from an intent carrying only the community id. It then
     * checks the number offered for a second new floor when the first was left blank.
     */
    @Test
    public void aFloorLeftBlankIsFollowedByTheFloorAboveTheBuilding() {
        building();
        signIn();
        CommunityInfo community = new CommunityInfo();
        community.id = "20";
        CentralizedHouseEditActivity floors = open(new Intent(app(), CentralizedHouseEditActivity.class).putExtra("CommunityInfo", community));
        RecyclerView list = floors.findViewById(R.id.rv_floors);
        tap(list, "添加公寓楼层");
        // Clears the first new floor's number.
        AddHouseTest.typeIn(newFloors(list).get(0), "");
        pause(300);                                 // the add button takes one tap in 300 ms
        tap(list, "添加公寓楼层");
        // With the first new floor blank, the second falls back to the floor above the building's
        // highest floor: 3 + 1 gives "4".
        assertEquals("4", AddHouseTest.findEdit(newFloors(list).get(1)).getText().toString());
    }

    /** The first new floor brings a spacer row with it; the add button's row moves below both, not rebuilt. */
    @Test
    public void theAddButtonMovesBelowTheFirstNewFloor() {
        // The add button is captured before the tap and compared by identity afterwards, so a
        // rebuilt row with the same text would fail.
        RecyclerView list = openForBuilding(CentralizedHouseEditActivity.class).findViewById(R.id.rv_floors);
        waitUntil("the add button", () -> find(list, "添加公寓楼层") != null);
        View button = find(list, "添加公寓楼层");
        tap(list, "添加公寓楼层");
        assertSame(button, find(list, "添加公寓楼层"));
    }

    @Test
    public void theAddButtonMovesBelowTheFirstNewRoomType() {
        RecyclerView list = openForBuilding(CentralizedHouseEditAddPrototypeActivity.class).findViewById(R.id.rv_house_prototypes);
        waitUntil("the building's room types", () -> find(list, "大床房") != null);
        // Scrolls the button's row into view, just below the single existing room type, before it
        // is looked up.
        list.scrollToPosition(1);
        waitUntil("the add button", () -> find(list, "添加房间模板") != null);
        View button = find(list, "添加房间模板");
        tap(list, "添加房间模板");
        // After the tap the new room type's rows sit above the button, so the list is scrolled
        // further down to lay it out again.
        list.scrollToPosition(3);
        waitUntil("the add button below the new room type", () -> find(list, "添加房间模板") != null);
        assertSame(button, find(list, "添加房间模板"));
    }

    <T extends android.app.Activity> T openForBuilding(Class<T> screen) {
        // Seeds the building, signs in and opens the given screen for community "20" through the
        // "CommunityInfo" extra.
        building();
        signIn();
        CommunityInfo community = new CommunityInfo();
        community.id = "20";
        return open(new Intent(app(), screen).putExtra("CommunityInfo", community));
    }

    /**
     * Collects the floor-number fields of the laid-out rows in list order. Rows scrolled out of
     * view are missed, and an empty list makes callers' get(0) throw.
     */
    static List<View> newFloors(RecyclerView list) {
        List<View> numbers = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View number = list.getChildAt(i).findViewById(R.id.et_floor_num);
            if (number != null) numbers.add(number);
        }
        return numbers;
    }
}
