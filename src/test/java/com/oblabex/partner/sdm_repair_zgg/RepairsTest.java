/*
 * Exercises the repair screens against the fake server. Helpers seed repairs the way a renter
 * reports them and mark rooms as let; tests then open the manage list, the add form or a repair's
 * detail and check toasts, visible rows and the repairs table. Repair status numbers follow one
 * path through the tests: 0 for a new report, 1 once a staff member takes it on, 2 when completed
 * and 4 when refused. Several tests read the pager's pages by child index: 0 is the all tab and 3
 * is the finished tab.
 */
package com.oblabex.partner.sdm_repair_zgg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.MsgForm;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.business.room.view.CommonDoubleClickRecyclerViewActivity;
import com.oblabex.partner.repair.RepairAddActivity;
import com.oblabex.partner.repair.RepairConfirmActivity;
import com.oblabex.partner.repair.RepairDetailActivity;
import com.oblabex.partner.repair.RepairManageActivity;

import org.junit.Test;

/** Repairs: the list and its filters, a new repair for a room, accepting, refusing, assigning and completing one. */
public class RepairsTest extends AreaTest {

    /** A repair a renter reported (renters report through their own app). */
    private JsonObject reported(int roomId, int status, String content) {
        // Each row has origin 1 and shares the renter, phone and submit time. The status argument
        // decides the tab the repair lands in. The returned row is changed later to stand for
        // another user's action.
        return server.store().table("repairs").insert(JsonParser.parseString("{\"landlordId\": \"10001\", \"roomId\": \"" + roomId
                + "\", \"communityId\": \"1\", \"repairName\": \"李雷\", \"repairPhone\": \"13900000002\", \"content\": \"" + content
                + "\", \"repairOrigin\": 1, \"repairStatus\": " + status + ", \"submitTime\": \"2025-03-01 09:00:00\"}").getAsJsonObject());
    }

    /** A room under a lease (as signing one leaves it): the rooms a repair can be reported for. */
    private void let(int roomId, String lease) {
        // Sets rent status 2 and the lease id on the seeded room row. The add form's room picker
        // offers rooms in this state and fills the renter from them.
        server.store().table("rooms").get(roomId).addProperty("rentStatus", 2);
        server.store().table("rooms").get(roomId).addProperty("signedOrderId", lease);
    }

    @Test
    public void repairsAreListedByStatusAndFilteredByRoom() {
        // Room 1's repair is new and room 2's is finished; both show on the default tab.
        reported(1, 0, "水龙头漏水");
        reported(2, 2, "空调不制冷");
        RepairManageActivity manage = route(signIn(), "/manage/repair", RepairManageActivity.class);
        shows(manage, "水龙头漏水");
        shows(manage, "空调不制冷");
        tap(manage.findViewById(R.id.tab), "已完成");
        // Child 3 of the pager is the finished tab's page, which must show only the finished
        // repair.
        View done = ((androidx.viewpager.widget.ViewPager) manage.findViewById(R.id.pager)).getChildAt(3);
        waitUntil("the finished repairs", () -> find(done, "空调不制冷") != null && find(done, "水龙头漏水") == null);
        tap(manage.findViewById(R.id.tab), "全部");
        // The filter panel narrows the all tab, child 0, to room 101-A's repair.
        click(manage, R.id.ivFilter);
        type(manage, R.id.et_house, "101-A");
        click(manage, R.id.btn_confirm);
        View all = ((androidx.viewpager.widget.ViewPager) manage.findViewById(R.id.pager)).getChildAt(0);
        waitUntil("the filtered list", () -> find(all, "水龙头漏水") != null && find(all, "空调不制冷") == null);
    }

    @Test
    public void theNextPageIsAddedBelowTheRepairsAlreadyListed() {
        for (int i = 1; i <= 21; i++) reported(1, 0, "报修" + i);   // 20 a page, the newest first
        RepairManageActivity manage = route(signIn(), "/manage/repair", RepairManageActivity.class);
        View all = ((androidx.viewpager.widget.ViewPager) manage.findViewById(R.id.pager)).getChildAt(0);
        androidx.recyclerview.widget.RecyclerView rows = all.findViewById(R.id.rcv);
        // 21 reports at 20 a page give 20 rows plus a footer, or 21 items. The second page adds
        // the oldest report, the first one inserted, giving 21 rows plus the footer, or 22.
        waitUntil("the first page", () -> rows.getAdapter().getItemCount() == 21);   // the rows and the footer
        waitUntil("the second page", () -> {
            // The scroll repeats on every check of the condition until the oldest report appears.
            rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
            idleFor(100);
            return find(rows, "报修1") != null;
        });
        assertEquals(22, rows.getAdapter().getItemCount());
    }

    @Test
    public void aClearedRoomFilterListsEveryRoomAgain() {
        reported(1, 0, "水龙头漏水");
        reported(2, 0, "空调不制冷");
        RepairManageActivity manage = route(signIn(), "/manage/repair", RepairManageActivity.class);
        type(manage, R.id.et_house, "101-A");
        click(manage, R.id.btn_confirm);
        View all = ((androidx.viewpager.widget.ViewPager) manage.findViewById(R.id.pager)).getChildAt(0);
        waitUntil("the filtered list", () -> find(all, "水龙头漏水") != null && find(all, "空调不制冷") == null);
        // Emptying the room text and confirming again must drop the filter rather than keep 101-A.
        type(manage, R.id.et_house, "");
        click(manage, R.id.btn_confirm);
        waitUntil("both rooms' repairs", () -> find(all, "空调不制冷") != null && find(all, "水龙头漏水") != null);
    }

    @Test
    public void aRepairIsReportedForARoom() {
        // Room 1 is let under lease 901, so the room picker offers it.
        let(1, "901");
        RepairManageActivity manage = route(signIn(), "/manage/repair", RepairManageActivity.class);
        click(manage, R.id.ivAdd);
        RepairAddActivity add = then(RepairAddActivity.class);
        click(add, R.id.tvRoom);
        CommonDoubleClickRecyclerViewActivity rooms = then(CommonDoubleClickRecyclerViewActivity.class);
        tap(rooms.findViewById(R.id.rv_items), "1栋1单元101-A");
        returnTo(add, rooms);
        // Picking the room fills the name from its renter. The phone is never typed here, yet the
        // stored repair has the renter's phone.
        waitUntil("the renter of the room", () -> "李雷".equals(((TextInputForm) add.findViewById(R.id.tvName)).getValue()));
        click(add, R.id.btn_confirm);
        // The missing description is refused before any category is chosen.
        assertEquals("请描述您遇到的问题", lastToast());
        ((MsgForm) add.findViewById(R.id.tvRemark)).setValue("卫生间水龙头漏水");
        click(add, R.id.tvType);
        waitUntil("the repair categories", () -> lastDialog() != null && lastDialog().isShowing());
        click(lastDialog().findViewById(R.id.btn_confirm));           // the first category: 水电-水龙头
        click(add, R.id.btn_confirm);
        waitUntil("the repair to be reported", add::isFinishing);
        // The new repair is row 1 because the table started empty.
        JsonObject repair = server.store().table("repairs").get(1);
        assertEquals("1", repair.get("roomId").getAsString());
        assertEquals("13900000002", repair.get("repairPhone").getAsString());
        // The stored group name is the first part of the chosen category.
        assertEquals("水电", repair.get("repairGroupName").getAsString());
        returnTo(manage, add);
        shows(manage, "卫生间水龙头漏水");
    }

    @Test
    public void aWrongPhoneIsCaughtBeforeReporting() {
        // Room 2 is let under lease 902. Submitting without a name toasts, and a 7-digit phone
        // then fails the phone check, so no repair is stored.
        let(2, "902");
        RepairAddActivity add = route(signIn(), "/repair/add", RepairAddActivity.class);
        click(add, R.id.tvRoom);
        CommonDoubleClickRecyclerViewActivity rooms = then(CommonDoubleClickRecyclerViewActivity.class);
        tap(rooms.findViewById(R.id.rv_items), "1栋1单元101-B");
        returnTo(add, rooms);
        click(add, R.id.btn_confirm);
        assertEquals("请先填写报修人姓名再提交", lastToast());
        ((TextInputForm) add.findViewById(R.id.tvName)).setValue("韩梅梅");
        ((TextInputForm) add.findViewById(R.id.tvMobile)).setValue("1390000");
        ((MsgForm) add.findViewById(R.id.tvRemark)).setValue("门锁坏了");
        click(add, R.id.btn_confirm);
        assertEquals("请输入正确的报修人电话", lastToast());
        assertEquals(0, server.store().table("repairs").size());
    }

    @Test
    public void aRepairIsAssignedToAStaffMemberAndCompleted() {
        reported(1, 0, "水龙头漏水");
        RepairDetailActivity detail = route(signIn(), "/repair/detail?repairId=1", RepairDetailActivity.class);
        shows(detail, "水龙头漏水");
        // Accepting opens the confirm screen, and confirming there with no third-party person
        // toasts.
        click(detail, R.id.btn_confirm);
        RepairConfirmActivity confirm = then(RepairConfirmActivity.class);
        click(confirm, R.id.btn_confirm);
        assertEquals("请输入第三方负责人", lastToast());
        waitUntil("the staff to pick from", () -> {               // the field opens its list once the staff have loaded
            // The main layout is clicked only while no popup exists, so once the staff have loaded
            // and the list opens, later checks stop clicking.
            if (shadowOf(app()).getLatestPopupWindow() == null) click(confirm, R.id.layoutMain);
            return shadowOf(app()).getLatestPopupWindow() != null;
        });
        choose(shadowOf(app()).getLatestPopupWindow().getContentView(), "赵敏");
        click(confirm, R.id.btn_confirm);
        pick("确认");
        // Taking it on stores status 1 with the chosen staff member's name and id 10003.
        waitUntil("the repair to be taken on", confirm::isFinishing);
        JsonObject repair = server.store().table("repairs").get(1);
        assertEquals(1, repair.get("repairStatus").getAsInt());
        assertEquals("赵敏", repair.get("ownerName").getAsString());
        assertEquals("10003", repair.get("ownerId").getAsString());

        // Reopens the same repair on top of the first detail screen. With the repair taken on, the
        // process section is hidden, and the process button plus its confirm dialog complete it as
        // status 2.
        RepairDetailActivity again = route(detail, "/repair/detail?repairId=1", RepairDetailActivity.class);
        shows(again, "赵敏");
        assertEquals(View.GONE, again.findViewById(R.id.layout_process).getVisibility());
        click(again, R.id.btn_process);
        pick("确定");
        waitUntil("the repair to be done", again::isFinishing);
        assertEquals(2, server.store().table("repairs").get(1).get("repairStatus").getAsInt());
    }

    @Test
    public void aRepairIsRefusedWithAReason() {
        reported(1, 0, "墙面开裂");
        RepairDetailActivity detail = route(signIn(), "/repair/detail?repairId=1", RepairDetailActivity.class);
        shows(detail, "墙面开裂");
        click(detail, R.id.btn_reject);
        // Confirming the refusal with an empty reason toasts and leaves the dialog open, so its
        // reason field can be filled afterwards.
        pick("确定");
        assertEquals("请输入拒绝理由", lastToast());
        ((EditText) lastDialog().findViewById(R.id.et_remark)).setText("不属于维修范围");
        click(lastDialog().findViewById(R.id.btn_confirm));
        waitUntil("the repair to be refused", detail::isFinishing);
        JsonObject repair = server.store().table("repairs").get(1);
        // A refused repair is status 4, with the reason stored as refuseDesc.
        assertEquals(4, repair.get("repairStatus").getAsInt());
        assertEquals("不属于维修范围", repair.get("refuseDesc").getAsString());
    }

    @Test
    public void aRepairTakenOnElsewhereCannotBeRefusedAnyMore() {
        JsonObject repair = reported(1, 0, "墙面开裂");
        RepairDetailActivity detail = route(signIn(), "/repair/detail?repairId=1", RepairDetailActivity.class);
        shows(detail, "墙面开裂");
        repair.addProperty("repairStatus", 1);                       // a colleague took it on meanwhile
        click(detail, R.id.btn_reject);
        ((EditText) lastDialog().findViewById(R.id.et_remark)).setText("重复报修");
        click(lastDialog().findViewById(R.id.btn_confirm));
        // The row already says status 1, so the refusal is turned down with a toast, the screen
        // stays open and no reason is written.
        waitUntil("the refusal", () -> "该报修处理中，不能再操作".equals(lastToast()));
        assertTrue(!detail.isFinishing());
        assertNull(repair.get("refuseDesc"));
    }
}
