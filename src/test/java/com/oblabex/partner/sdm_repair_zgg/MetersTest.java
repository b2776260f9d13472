/*
 * Drives the meter screens end to end against the fake server's in-memory store. Tests seed tables
 * such as the unit prices and readings through priced and read, then open a screen by route or by
 * tapping through from the dashboard. They act on its views and check both what is shown and the
 * rows the screens wrote back. The seeded prices and readings fix every amount the bill tests
 * expect: a room read from 100 to 120 at water price 5 bills 100.00. Two tests run under a German
 * locale to check that decimals entered there are still stored with a point and two places.
 */
package com.oblabex.partner.sdm_repair_zgg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.ResultActivity;
import com.oblabex.partner.sdm.SDMBillCommunitiesActivity;
import com.oblabex.partner.sdm.SDMBillDetailActivity;
import com.oblabex.partner.sdm.SDMBillHistoryActivity;
import com.oblabex.partner.sdm.SDMBillListActivity;
import com.oblabex.partner.sdm.SDMBillSelectDateActivity;
import com.oblabex.partner.sdm.SDMHomeActivity;
import com.oblabex.partner.sdm.SDMReadingActivity;
import com.oblabex.partner.sdm.SDMReadingDetailActivity;
import com.oblabex.partner.sdm.SDMReadingHistoryActivity;
import com.oblabex.partner.sdm.SDMSetPricesActivity;
import com.oblabex.partner.sdm.SDMSettingsActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.List;

/** Meters: the dashboard, readings room by room, their history, meter bills and unit prices. */
public class MetersTest extends AreaTest {

    /** The branch's unit prices: water 5, electricity 1.5 a unit. */
    private void priced() {
        // Writes one wegPrices row for org 1 with type 1 at 5 and type 2 at 1.5. The bill amounts
        // below come from type 1, so a reading that uses 20 units shows 100.00 and one that uses
        // 30 shows 150.00.
        server.store().table("wegPrices").insert(JsonParser.parseString("{\"orgId\": \"1\", \"feeMode\": 1, \"prices\": ["
                + "{\"wegTypeId\": 1, \"price\": 5, \"status\": 1}, {\"wegTypeId\": 2, \"price\": 1.5, \"status\": 1}]}").getAsJsonObject());
    }

    /** A water reading of this month, as the reading screen saves it (waiting for its bill). */
    private JsonObject read(int roomId, String last, String now, String renter) {
        // Status 0 is the not-yet-billed state that puts the reading on the waiting-bill list, and
        // today's date makes it this month's reading. Callers change the returned row in place, as
        // the history tests do with its date and status.
        return server.store().table("wegReadings").insert(JsonParser.parseString("{\"roomId\": \"" + roomId + "\", \"communityId\": \"1\", "
                + "\"wegTypeId\": 1, \"status\": 0, \"lastValue\": \"" + last + "\", \"thisValue\": \"" + now + "\", \"date\": \""
                + LocalDate.now() + "\", \"recorder\": \"王建国\", \"renter\": \"" + renter + "\"}").getAsJsonObject());
    }

    @Test
    public void unitPricesAreSetForTheBranchFromTheDashboard() {
        // No price row exists yet, so the dashboard offers its configure link. The pledge dialog
        // is accepted before the branch is tapped.
        SDMHomeActivity dashboard = route(signIn(), "/sdm/home", SDMHomeActivity.class);
        tap(screen(dashboard), "马上配置");
        SDMSettingsActivity settings = then(SDMSettingsActivity.class);
        pick("是的，我承诺");
        tap(screen(settings), "城东店");
        SDMSetPricesActivity prices = then(SDMSetPricesActivity.class);
        shows(prices, "电表");
        // The first two price rows get 5 and 1.5, and the saved prices array keeps that order at
        // indexes 0 and 1.
        LinearLayout rows = prices.findViewById(R.id.llPriceItems);
        ((EditText) rows.getChildAt(0).findViewById(R.id.edtValue)).setText("5");
        ((EditText) rows.getChildAt(1).findViewById(R.id.edtValue)).setText("1.5");
        click(prices, R.id.btnSave);
        // The screen finishes only after a successful save, so waiting for isFinishing ensures the
        // row exists before it is read.
        waitUntil("the prices to be saved", prices::isFinishing);
        JsonObject saved = server.store().table("wegPrices").first("orgId", "1");
        assertEquals(5, saved.getAsJsonArray("prices").get(0).getAsJsonObject().get("price").getAsDouble(), 0);
        assertEquals(1.5, saved.getAsJsonArray("prices").get(1).getAsJsonObject().get("price").getAsDouble(), 0);
        // Settings must show the branch as configured after the prices screen closes, so its
        // status follows the saved row rather than staying as first loaded.
        returnTo(settings, prices);
        shows(settings, "已配置");
    }

    @Test
    public void pricesWithNoneSetAreRefused() {
        // Here nothing is typed into any price row, so the save is refused with a toast, the
        // screen stays open and wegPrices stays empty.
        SDMSettingsActivity settings = route(signIn(), "/sdm/settings", SDMSettingsActivity.class);
        pick("是的，我承诺");
        tap(screen(settings), "城东店");
        SDMSetPricesActivity prices = then(SDMSetPricesActivity.class);
        shows(prices, "电表");
        click(prices, R.id.btnSave);
        waitUntil("the refusal", () -> "请至少配置一项单价".equals(lastToast()));
        assertFalse(prices.isFinishing());
        assertEquals(0, server.store().table("wegPrices").size());
    }

    @Test
    public void theDashboardListsTheCommunitiesByDeviceType() {
        priced();
        SDMHomeActivity dashboard = route(signIn(), "/sdm/home", SDMHomeActivity.class);
        shows(dashboard, "阳光花园");
        // The title opens a popup of device types. Choosing the smart-hardware type reloads the
        // list for that type, which has no entry for the seeded community, and the waiting-bill
        // button is hidden.
        click(dashboard, R.id.title);
        choose(shadowOf(app()).getLatestPopupWindow().getContentView(), "智能硬件抄表");
        waitUntil("the smart meters' dashboard", () -> find(screen(dashboard), "阳光花园") == null);
        assertEquals("智能硬件抄表", ((android.widget.TextView) dashboard.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, dashboard.findViewById(R.id.btnWaitingBill).getVisibility());
    }

    @Test
    public void readingsAreRecordedRoomByRoom() {
        priced();
        SDMHomeActivity dashboard = route(signIn(), "/sdm/home", SDMHomeActivity.class);
        tap(screen(dashboard), "阳光花园");
        SDMReadingActivity reading = then(SDMReadingActivity.class);
        // Room 101-A gets last 100 and current 120.5, while room 101-B leaves last empty with
        // current 30. Both are saved in one batch and stored with two decimals, as 100.00, 120.50
        // and 30.00, in the order entered.
        enter(reading, "1栋1单元101-A", "100", "120.5");
        enter(reading, "1栋1单元101-B", "", "30");
        click(reading, R.id.btnSave);
        ResultActivity done = then(ResultActivity.class);
        shows(done, "抄表成功");
        List<JsonObject> rows = server.store().table("wegReadings").rows();
        assertEquals(2, rows.size());
        assertEquals("120.50", rows.get(0).get("thisValue").getAsString());
        assertEquals("100.00", rows.get(0).get("lastValue").getAsString());
        // The renter is not typed on the detail screen; it comes from the room's own data.
        assertEquals("李雷", rows.get(0).get("renter").getAsString());
        assertEquals("30.00", rows.get(1).get("thisValue").getAsString());
        // The second reading is stored with type 1, the same type as the first.
        assertEquals(1, rows.get(1).get("wegTypeId").getAsInt());
    }

    /** Opens a room's reading, types its two values and comes back with them. */
    private void enter(SDMReadingActivity reading, String room, String last, String now) {
        // Back on the detail screen carries the typed values to the list without saving them on
        // their own. returnTo then hands control back to the list.
        tap(reading.findViewById(R.id.rvData), room);
        SDMReadingDetailActivity detail = then(SDMReadingDetailActivity.class);
        type(detail, R.id.edtLastValue, last);
        type(detail, R.id.edtThisValue, now);
        detail.onBackPressed();
        returnTo(reading, detail);
    }

    @Test
    @Config(qualifiers = "de")                                          // a device whose locale writes 120,50
    public void readingsAreRecordedOnADeviceWithADecimalComma() {
        // 120.5 entered under a comma locale is still stored as 120.50, so readings are not parsed
        // or written in the device locale.
        priced();
        // Routes straight to the reading screen, with the community id and title in the query,
        // skipping the dashboard.
        SDMReadingActivity reading = route(signIn(), "/sdm/reading?communityId=1&title=阳光花园", SDMReadingActivity.class);
        enter(reading, "1栋1单元101-A", "100", "120.5");
        click(reading, R.id.btnSave);
        shows(then(ResultActivity.class), "抄表成功");
        assertEquals("120.50", server.store().table("wegReadings").rows().get(0).get("thisValue").getAsString());
    }

    @Test
    public void aReadingBelowTheLastOneIsNotTakenOver() {
        priced();
        SDMReadingActivity reading = route(signIn(), "/sdm/reading?communityId=1&title=阳光花园", SDMReadingActivity.class);
        shows(reading, "1栋1单元101-A");
        // With no room entered, the save is refused with the no-valid-reading toast.
        click(reading, R.id.btnSave);
        assertEquals("当前并无有效的抄表记录", lastToast());
        // A current value of 90 under a last value of 100 uses minus 10. The second save is
        // refused the same way and no row is stored.
        enter(reading, "1栋1单元101-A", "100", "90");      // the detail screen shows 0.00 used and gives nothing back
        click(reading, R.id.btnSave);
        assertEquals("当前并无有效的抄表记录", lastToast());
        assertEquals(0, server.store().table("wegReadings").size());
    }

    @Test
    public void aRoomsReadingHistoryShowsItsReadings() {
        priced();
        // The first reading is moved back a month, so the room has two entries, 80 to 100 and 100
        // to 120.5. The history must show both, by their values 120.5 and 80.
        read(1, "80", "100", "李雷").addProperty("date", LocalDate.now().minusMonths(1).toString());
        read(1, "100", "120.5", "李雷");
        SDMReadingDetailActivity detail = route(signIn(), "/sdm/reading/detail?roomId=1&wegTypeId=1&title=1栋1单元101-A", SDMReadingDetailActivity.class);
        // The history is reached through the detail screen's menu item, not from the list.
        shadowOf(detail).clickMenuItem(R.id.miHistory);
        SDMReadingHistoryActivity history = then(SDMReadingHistoryActivity.class);
        shows(history, "120.5");
        shows(history, "80");
    }

    @Test
    public void meterBillsAreMadeForACommunityAndReachTheRenter() {
        priced();
        // Room 1 uses 120 minus 100, which is 20 units at 5, or 100.00. Room 2 uses 30 units,
        // which is 150.00, and has an empty renter.
        read(1, "100", "120", "李雷");
        read(2, "0", "30", "");
        SDMHomeActivity dashboard = route(signIn(), "/sdm/home", SDMHomeActivity.class);
        shows(dashboard, "阳光花园");
        // The waiting-bill button leads to the communities that still have unbilled readings.
        click(dashboard, R.id.btnWaitingBill);
        SDMBillCommunitiesActivity communities = then(SDMBillCommunitiesActivity.class);
        tap(screen(communities), "阳光花园");
        SDMBillListActivity list = then(SDMBillListActivity.class);
        shows(list, "￥100.00");
        shows(list, "￥150.00");
        // The select checkbox shares a bar with the confirm button, so it is found through the
        // button's parent. Ticking it selects both listed readings, as the count of two meter
        // bills confirms.
        View bar = (View) list.findViewById(R.id.btn_confirm).getParent();
        click(bar.findViewById(R.id.cb_select));
        click(bar.findViewById(R.id.btn_confirm));
        SDMBillSelectDateActivity date = then(SDMBillSelectDateActivity.class);
        // The date screen is accepted with its preset date.
        click(date, R.id.btnOK);
        waitUntil("the bills to be made", date::isFinishing);
        // Each reading gives one meter bill, two in all. Room 1's water charge also becomes a
        // renter bill of 100.00 on lease 901, and afterwards the list has nothing left to bill.
        assertEquals(2, server.store().table("wegBills").size());
        JsonObject renterBill = server.store().table("bills").first("billDtlName", "水费");
        assertNotNull(renterBill);
        assertEquals("100.00", renterBill.get("amount").getAsString());
        assertEquals("901", renterBill.get("signedOrderId").getAsString());
        shows(list, "暂无待生成账单");
    }

    @Test
    public void aBillIsMadeFromItsDetail() {
        priced();
        read(1, "100", "120", "李雷");
        // Opens the bill list straight for community 1 and device type 1.
        SDMBillListActivity list = route(signIn(), "/sdm/bill/list?communityId=1&deviceType=1&title=阳光花园", SDMBillListActivity.class);
        tap(list.findViewById(R.id.recycler_view), "1栋1单元101-A");
        SDMBillDetailActivity detail = then(SDMBillDetailActivity.class);
        // An emptied receivable amount is refused with a toast. Typing 90.00 then overrides the
        // computed 100.00: the renter bill carries the typed figure, and reading 1 moves from
        // status 0 to 1, off the waiting list.
        type(detail, R.id.edtRecvAmount, "");
        click(detail, R.id.btnSave);
        assertEquals("请输入应收款!", lastToast());
        type(detail, R.id.edtRecvAmount, "90.00");
        click(detail, R.id.btnSave);
        waitUntil("the bill to be made", detail::isFinishing);
        assertEquals("90.00", server.store().table("bills").first("billDtlName", "水费").get("amount").getAsString());
        assertTrue(server.store().table("wegReadings").get(1).get("status").getAsInt() == 1);
    }

    @Test
    @Config(qualifiers = "de")
    public void aBillAmountTypedOnADeviceWithADecimalCommaIsBilledAsTyped() {
        priced();
        read(1, "100", "120", "李雷");
        SDMBillListActivity list = route(signIn(), "/sdm/bill/list?communityId=1&deviceType=1&title=阳光花园", SDMBillListActivity.class);
        tap(list.findViewById(R.id.recycler_view), "1栋1单元101-A");
        SDMBillDetailActivity detail = then(SDMBillDetailActivity.class);
        // 90.5 is typed with a point under a comma locale. After the pause in which the field
        // rewrites its text, the bill must still be stored as 90.50.
        type(detail, R.id.edtRecvAmount, "90.5");
        idleFor(1500);                                                  // the amount is rewritten once typing pauses
        click(detail, R.id.btnSave);
        waitUntil("the bill to be made", detail::isFinishing);
        assertEquals("90.50", server.store().table("bills").first("billDtlName", "水费").get("amount").getAsString());
    }

    @Test
    public void aReceiptDatePickedTooLateCanBeSetBackToToday() {
        priced();
        read(1, "100", "120", "李雷");
        SDMBillListActivity list = route(signIn(), "/sdm/bill/list?communityId=1&deviceType=1&title=阳光花园", SDMBillListActivity.class);
        tap(list.findViewById(R.id.recycler_view), "1栋1单元101-A");
        SDMBillDetailActivity detail = then(SDMBillDetailActivity.class);
        // Both calendars start from the same moment, and later is moved 3 days ahead. The picker
        // is found by its fragment tag, the later day is chosen and confirmed, and the picker is
        // opened again.
        Calendar day = Calendar.getInstance(), later = Calendar.getInstance();
        later.add(Calendar.DATE, 3);
        click(detail, R.id.tvReceiptDate);
        DatePickerDialog picker = (DatePickerDialog) detail.getFragmentManager().findFragmentByTag("Datepickerdialog");
        picker.onDayOfMonthSelected(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        click(picker.getDialog().findViewById(R.id.mdtp_ok));
        click(detail, R.id.tvReceiptDate);
        picker = (DatePickerDialog) detail.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // The reopened picker must still accept today, so a receipt date set 3 days ahead can be
        // moved back.
        assertFalse(picker.isOutOfRange(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)));
    }

    @Test
    public void aRoomsMeterBillHistoryFollowsItsRenterBill() {
        priced();
        // Reading 1 is marked billed with status 1, then its renter bill on lease 901 and its
        // meter bill are seeded directly. The meter bill's roomValue 20.00 is 120 minus 100, and
        // its amount 100.00 is 20 units at 5.
        read(1, "100", "120", "李雷").addProperty("status", 1);
        server.store().table("bills").insert(JsonParser.parseString("{\"signedOrderId\": \"901\", \"roomId\": \"1\", \"landlordId\": \"10001\", "
                + "\"billType\": 3, \"billDtlName\": \"水费\", \"amount\": \"100.00\", \"unpayAmount\": \"100.00\", \"payStatus\": 2}").getAsJsonObject());
        server.store().table("wegBills").insert(JsonParser.parseString("{\"readingId\": 1, \"roomId\": \"1\", \"wegTypeId\": 1, \"roomValue\": \"20.00\", "
                + "\"amount\": \"100.00\", \"deadline\": \"" + LocalDate.now() + "\", \"renter\": \"李雷\", \"billId\": \"4\"}").getAsJsonObject());
        SDMReadingHistoryActivity history = route(signIn(), "/sdm/reading/history?roomId=1&wegTypeId=1", SDMReadingHistoryActivity.class);
        // The billed tab of the reading history opens the bill history. That screen shows the
        // received label for the renter bill with payStatus 2, and the 20.00 used.
        tap(screen(history), "已出账");
        SDMBillHistoryActivity bills = then(SDMBillHistoryActivity.class);
        shows(bills, "已收款");
        shows(bills, "20.00");
    }
}
