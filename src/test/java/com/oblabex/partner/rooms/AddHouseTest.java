/*
 * Tests for adding houses: choosing what kind to add from an empty board, a building with its
 * floors, room numbers and room types, and whole or shared flats in one of the landlord's
 * communities. fillNewBuilding drives the add-building form up to just before its final save. From
 * there the tests either read the intent the save starts or carry on through floors, room types
 * and matching. typeIn and findEdit set text both in plain fields and in wrapper views that hold
 * an EditText. Each flow is checked against the server's store, and each refusal against the last
 * toast.
 */
package com.oblabex.partner.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.business.room.view.AddHouseSuccessActivity;
import com.oblabex.partner.business.room.view.AddNewHouseActivity;
import com.oblabex.partner.business.room.view.CentralizedAddHousePrototypeActivity;
import com.oblabex.partner.business.room.view.HouseTypeMatchActivity;
import com.oblabex.partner.business.room.view.CentralizedHouseInputActivity;
import com.oblabex.partner.business.room.view.DecentralizedSearchSystemResidentialActivity;
import com.oblabex.partner.business.room.view.DecentralizedSelectRecordedResidentialActivity;
import com.oblabex.partner.business.room.view.RecordHouseActivity;
import com.oblabex.partner.business.roomdetails.view.RoomDetailsActivity;
import com.oblabex.partner.house.HouseStatusFragment;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.HouseTypeMatchInfo;

import org.junit.Test;

/** Houses and rooms: choosing the kind of house, adding a building, its floors and room types, a community's whole and shared flats. */
public class AddHouseTest extends RoomsTest {

    /**
     * Replaces the whole text in one edit, so listeners on the field see the final value, and
     * idles before and after so pending UI work settles around the change. Given a wrapper, it
     * writes into the first EditText inside; a view with none makes findEdit return null and the
     * edit fail.
     */
    static void typeIn(View field, String text) {
        idleFor(0);
        EditText edit = field instanceof EditText ? (EditText) field : findEdit(field);
        edit.getText().replace(0, edit.length(), text);
        idleFor(0);
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null.
     */
    static EditText findEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEdit(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    public void landlordWithoutRoomsChoosesTheKindOfHouseToAdd() {
        // Clearing every room leaves the landlord with none, the state in which the board offers
        // its add entry.
        server.store().table("rooms").rows().clear();
        HouseStatusFragment board = HouseStatusBoardTest.board(signIn());
        View add = board.getView().findViewById(R.id.btn_add);
        waitUntil("the add-house entry", add::isShown);
        click(add);
        // 集中式房源 (centralised house) is expected to lead to the add-building screen.
        pick("集中式房源");
        then(AddNewHouseActivity.class);
    }

    /** Adding a building, up to the floors screen: name, floors, lift, city, typed address, business area. */
    AddNewHouseActivity fillNewBuilding(Activity home, String name) {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AddNewHouseActivity add = route(home, "/room/jz/add", AddNewHouseActivity.class);
        // The city list request must have gone out before the city picker is used; the
        // fine-location permission is granted before the screen opens.
        waitUntil("the cities", () -> server.calls().contains("POST /papp-flat/city/v1/findCityList"));
        typeIn(add.findViewById(R.id.et_house_name_centralized), name);
        click(add, R.id.cmtv_house_high_centralized);
        // Dialog choices are picked by their shown text: 3 floors, a lift, then Beijing.
        pick("3");
        click(add, R.id.cmtv_house_have_lift);
        pick("有");
        click(add, R.id.tv_city_centralized);
        pick("北京");
        typeIn(add.findViewById(R.id.et_house_address_centralized), "朝阳区建国路88号");
        // This first save resolves the typed address; the test waits until the extra section shows
        // its district 朝阳区 before choosing a business area.
        click(add, R.id.btn_save);
        waitUntil("the district of the address", () -> add.findViewById(R.id.layout_more_centralized).isShown()
                && find(add.findViewById(R.id.layout_more_centralized), "朝阳区") != null);
        click(add, R.id.cmtv_business_area_centralized);
        pick("国贸");
        // Returns with every field filled and the final save still to do.
        return add;
    }

    @Test
    public void newBuildingIsLocatedFromTheTypedAddressAndGoesOnToItsFloors() {
        Activity home = signIn();
        AddNewHouseActivity add = fillNewBuilding(home, "星河公寓");
        click(add, R.id.btn_save);
        // The second save asks for confirmation, then starts the floors screen with the building
        // as a CommunityInfo extra.
        pick("确定");
        Intent next = nextIntent();
        assertEquals(CentralizedHouseInputActivity.class.getName(), next.getComponent().getClassName());
        CommunityInfo building = (CommunityInfo) next.getSerializableExtra("CommunityInfo");
        assertEquals("星河公寓", building.name);
        assertEquals(Integer.valueOf(3), building.floorCount);
        // The test expects district 105 and business area 10501 for the typed address and 国贸.
        assertEquals(Integer.valueOf(105), building.districtId);
        assertEquals(Integer.valueOf(10501), building.businessId);
        assertEquals("朝阳区建国路88号", building.street);
    }

    @Test
    public void aNewBuildingsFloorsRoomNumbersAndRoomTypesAreSaved() {
        AddNewHouseActivity add = fillNewBuilding(signIn(), "星河公寓");
        click(add, R.id.btn_save);
        pick("确定");
        CentralizedHouseInputActivity floors = then(CentralizedHouseInputActivity.class);
        View row = ((RecyclerView) floors.findViewById(R.id.rv_items)).getChildAt(0);
        // Floor 4 in a building declared with three floors is refused at the next step.
        typeIn(row.findViewById(R.id.et_floor_num), "4");
        typeIn(row.findViewById(R.id.et_room_num), "2");
        click(floors, R.id.btn_next);
        assertEquals("楼层数不能超过3", lastToast());
        // Corrected to floor 3 with 2 rooms, the floor later yields rooms 301 and 302.
        typeIn(row.findViewById(R.id.et_floor_num), "3");
        click(floors, R.id.btn_next);

        CentralizedAddHousePrototypeActivity types = then(CentralizedAddHousePrototypeActivity.class);
        RecyclerView list = types.findViewById(R.id.rv_items);
        // The room-type list fills after the screen opens, so the first row is waited for.
        waitUntil("the first room type", () -> list.getChildCount() > 0);
        View type = list.getChildAt(0);
        typeIn(type.findViewById(R.id.et_template_name), "大床房");
        click(type.findViewById(R.id.ll_house_type));
        // The layout dialog is confirmed unchanged, and its preset later shows up as 1室0厅0卫 in the
        // type's label.
        click(dialog().findViewById(R.id.btn_confirm));
        typeIn(type.findViewById(R.id.et_rent_area), "20");
        typeIn(type.findViewById(R.id.et_rent_value), "2000");
        typeIn(type.findViewById(R.id.et_rent_deposit), "2000");
        click(types, R.id.btn_save);

        HouseTypeMatchActivity match = then(HouseTypeMatchActivity.class);
        click(match, R.id.btn_next);
        // Next is refused while no room has a type set.
        assertEquals("请选择房型", lastToast());
        click(match, R.id.tv_set);
        click(((RecyclerView) match.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.cb_select));
        click(match, R.id.btn_set_house_type);
        // The type is offered under its name plus the layout confirmed earlier.
        pick("大床房-1室0厅0卫");
        click(match, R.id.tv_set_complete);
        pause(1000);                                // the button takes one tap a second
        click(match, R.id.btn_next);
        then(AddHouseSuccessActivity.class);

        JsonObject building = server.store().table("communities").first("communityName", "星河公寓");
        assertEquals(2, building.get("flatsTag").getAsInt());
        assertEquals("国贸", building.get("businessName").getAsString());
        JsonObject floor = server.store().table("houses").first("communityId", building.get("id").getAsString());
        assertEquals("3", floor.get("floor").getAsString());
        // The building's first house row is floor 3 and holds both rooms; the second room carries
        // the type's 2000 rent.
        java.util.List<JsonObject> rooms = server.store().table("rooms").where("houseId", floor.get("id").getAsString());
        assertEquals(2, rooms.size());
        assertEquals("301", rooms.get(0).get("roomNo").getAsString());
        assertEquals(2000.0, rooms.get(1).get("price").getAsDouble(), 0);
    }

    @Test
    public void numbersWithAFourAreSkippedWithoutLosingRooms() {
        signIn();
        CommunityInfo building = new CommunityInfo();
        building.name = "星河公寓";
        building.cityId = 1;
        building.floorCount = 3;
        // The floors screen is opened directly with a three-floor building, without going through
        // the add-building form.
        CentralizedHouseInputActivity floors = open(new Intent(app(), CentralizedHouseInputActivity.class).putExtra("CommunityInfo", building));
        View row = ((RecyclerView) floors.findViewById(R.id.rv_items)).getChildAt(0);
        typeIn(row.findViewById(R.id.et_floor_num), "1");
        typeIn(row.findViewById(R.id.et_room_num), "13");
        ((android.widget.Checkable) floors.findViewById(R.id.switch_clear_4)).setChecked(true);
        // With numbers containing a 4 skipped, floor 1's 13 rooms run 101 to 103, 105 to 113, then
        // 115, so 104 and 114 go unused and no room is lost.
        click(floors, R.id.btn_next);
        // The plan is read from the extra through an unchecked cast to a list of
        // HouseTypeMatchInfo.
        java.util.List<HouseTypeMatchInfo> plan = (java.util.List<HouseTypeMatchInfo>) nextIntent().getSerializableExtra("HouseTypeMatchInfoList");
        assertEquals(13, plan.get(0).itemInfo.size());
        assertEquals("115", plan.get(0).itemInfo.get(12).roomNum);
    }

    @Test
    public void aBuildingNameTakenInTheDistrictIsRefused() {
        JsonObject taken = new JsonObject();
        taken.addProperty("communityName", "星河公寓");
        taken.addProperty("flatsTag", 2);
        // District 105 is the one the typed address resolves to in the tests above, so the same
        // name collides there.
        taken.addProperty("districtId", 105);
        server.store().table("communities").insert(taken);
        AddNewHouseActivity add = fillNewBuilding(signIn(), "星河公寓");
        click(add, R.id.btn_save);
        // The second save, which would otherwise ask for confirmation, is refused with a toast
        // starting 系统已存在此小区.
        waitUntil("the refusal", () -> lastToast() != null && lastToast().startsWith("系统已存在此小区"));
    }

    @Test
    public void aWholeFlatIsRecordedInOneOfTheLandlordsCommunities() {
        Activity home = signIn();
        // rentType=2 in the route starts recording a whole flat.
        DecentralizedSelectRecordedResidentialActivity pick = route(home, "/room/fs/add?rentType=2", DecentralizedSelectRecordedResidentialActivity.class);
        tap(pick.findViewById(R.id.rc_inputed_residential), "阳光花园");
        click(pick, R.id.btn_next_step);
        RecordHouseActivity record = then(RecordHouseActivity.class);
        // The page is waited for until it shows the 阳光花园(第2套) label, before any field is typed.
        waitUntil("the flat's number in the community", () -> find(record.getWindow().getDecorView(), "阳光花园(第2套)") != null);
        typeIn(record.findViewById(R.id.ti_building), "2");
        typeIn(record.findViewById(R.id.ti_unit), "1");
        typeIn(record.findViewById(R.id.ti_room_number), "202");
        click(record, R.id.btn_one);
        // Saving without a layout is refused with a toast.
        assertEquals("请选择房源户型", lastToast());
        click(record, R.id.layout_select_house_type);
        click(dialog().findViewById(R.id.btn_confirm));
        typeIn(record.findViewById(R.id.ti_rent_price), "3000");
        click(record, R.id.btn_one);
        // The saved flat opens on its details page, whose roomId extra matches the new room's id.
        Intent details = nextIntent();
        assertEquals(RoomDetailsActivity.class.getName(), details.getComponent().getClassName());
        JsonObject house = server.store().table("houses").first("houseNo", "202");
        assertEquals("2", house.get("building").getAsString());
        JsonObject room = server.store().table("rooms").first("houseId", house.get("id").getAsString());
        assertEquals(3000.0, room.get("price").getAsDouble(), 0);
        assertEquals(room.get("id").getAsInt(), details.getIntExtra("roomId", -1));
    }

    @Test
    public void aCommunityNotYetTheLandlordsIsFoundBySearching() {
        DecentralizedSelectRecordedResidentialActivity pick = route(signIn(), "/room/fs/add?rentType=2", DecentralizedSelectRecordedResidentialActivity.class);
        click(pick, R.id.et_search);
        DecentralizedSearchSystemResidentialActivity search = then(DecentralizedSearchSystemResidentialActivity.class);
        // An empty search is refused with a toast.
        click(search, R.id.tv_search);
        assertEquals("请输入小区名称", lastToast());
        ((androidx.appcompat.widget.SearchView) search.findViewById(R.id.search)).setQuery("花园", false);
        // The query set above with submit false only fills the box; this tap runs the search.
        click(search, R.id.tv_search);
        tap(search.findViewById(R.id.rc_search_resi), "阳光花园");
        click(search, R.id.btn_next_step);
        Intent record = nextIntent();
        assertEquals(RecordHouseActivity.class.getName(), record.getComponent().getClassName());
        // The record screen gets 2 as record_house_type, the same value as the route's rentType.
        assertEquals(2, record.getIntExtra("record_house_type", -1));
        assertEquals("阳光花园", ((CommunityInfo) record.getSerializableExtra("residential_info")).name);
    }

    @Test
    public void aSharedFlatsRoomsAreRecordedAndTheNextFlatBegun() {
        // rentType=1 starts recording a shared flat, where each room has its own rent row.
        DecentralizedSelectRecordedResidentialActivity pick = route(signIn(), "/room/fs/add?rentType=1", DecentralizedSelectRecordedResidentialActivity.class);
        tap(pick.findViewById(R.id.rc_inputed_residential), "阳光花园");
        click(pick, R.id.btn_next_step);
        RecordHouseActivity record = then(RecordHouseActivity.class);
        View page = record.getWindow().getDecorView();
        waitUntil("the flat's number in the community", () -> find(page, "阳光花园(第2套)") != null);
        typeIn(record.findViewById(R.id.ti_building), "3");
        typeIn(record.findViewById(R.id.ti_room_number), "302");
        click(record, R.id.layout_select_house_type);
        click(dialog().findViewById(R.id.btn_confirm));
        RecyclerView units = record.findViewById(R.id.rv_items);
        waitUntil("the room's row", () -> units.getChildCount() > 0);
        View price = units.getChildAt(0).findViewById(R.id.et_room_rent_price);
        typeIn(price, "50");
        click(record, R.id.btn_two);
        // A rent of 50 is under the 100 minimum, so the second button refuses it; 1800 is accepted
        // next.
        assertEquals("租金范围在100~999999.99之间！", lastToast());
        typeIn(price, "1800");
        click(record, R.id.btn_two);
        // After the save the form starts over for the community's third flat, labelled 第3套.
        waitUntil("a blank form for the next flat", () -> find(record.getWindow().getDecorView(), "阳光花园(第3套)") != null);
        JsonObject house = server.store().table("houses").first("houseNo", "302");
        // The stored house carries flatsRentType 2 and exactly one room at 1800.
        assertEquals(2, house.get("flatsRentType").getAsInt());
        java.util.List<JsonObject> rooms = server.store().table("rooms").where("houseId", house.get("id").getAsString());
        assertEquals(1, rooms.size());
        assertEquals(1800.0, rooms.get(0).get("price").getAsDouble(), 0);
    }

    @Test
    public void noRoomsLeftInTheQuotaOffersToBuyMore() {
        // With no quota rows left, the next step offers a purchase dialog instead of opening the
        // record form.
        server.store().table("roomQuotas").rows().clear();
        DecentralizedSelectRecordedResidentialActivity pick = route(signIn(), "/room/fs/add?rentType=2", DecentralizedSelectRecordedResidentialActivity.class);
        click(pick, R.id.btn_next_step);
        // Next with no community chosen is refused first.
        assertEquals("请选择小区", lastToast());
        tap(pick.findViewById(R.id.rc_inputed_residential), "阳光花园");
        click(pick, R.id.btn_next_step);
        assertNotNull(find(dialog(), "去购买"));
        assertTrue(find(dialog(), "房源录入加油包可用余量不足，请及时购买!") != null);
    }
}
