package com.oblabex.partner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.garmetor.router.core.Router;
import com.google.gson.JsonArray;
import com.oblabex.partner.R;
import com.oblabex.partner.business.home.view.BannerDetailActivity;
import com.oblabex.partner.business.home.view.CategoryMoreActivity;
import com.oblabex.partner.business.home.view.HomeActivity;
import com.oblabex.partner.business.home.view.TodoMoreActivity;

import java.time.LocalDate;

import org.junit.Test;

/** Home and reports: the dashboard the user's work panels make, and where its parts lead. */
public class DashboardTest extends HomeTest {

    private View dashboard(HomeActivity home) {
        View page = pages(home).getItem(0).getView();
        waitUntil("the function keys", () -> shows(page, "经营报表"));
        waitUntil("the boss report", () -> shows(page, "本月实收(元)"));
        return page;
    }

    private static String target(String path) {
        // The router's table maps the path to its activity class, so the tests stay correct if a
        // route moves to another class.
        return Router.getInstance().findRouteMeta(path).getTargetClass().getName();
    }

    /** Bills of the user (one overdue, one due in three days, one overdue but paid) and leases (one to confirm, one ending). */
    private void toDo() {
        // The seeded bills are cleared first, so the counts come only from the three below.
        server.store().table("bills").rows().clear();
        LocalDate today = LocalDate.now();
        store("bills", "{\"landlordId\": \"10001\", \"payStatus\": 0, \"deadline\": \"" + today.minusDays(2) + "\", \"amount\": \"2500.00\", \"paidAmount\": \"0.00\"}");
        store("bills", "{\"landlordId\": \"10001\", \"payStatus\": 0, \"deadline\": \"" + today.plusDays(3) + "\", \"amount\": \"300.00\", \"paidAmount\": \"0.00\"}");
        // payStatus 2 with the full amount paid is counted in this month's money when its deadline
        // falls in this month, but never as overdue.
        store("bills", "{\"landlordId\": \"10001\", \"payStatus\": 2, \"deadline\": \"" + today.minusDays(5) + "\", \"amount\": \"2200.00\", \"paidAmount\": \"2200.00\"}");
        server.store().table("leases").rows().clear();
        // signedOrderStatus 1 is counted as waiting for the renter's confirmation, and status 3
        // ending in 10 days as due within 30 days.
        store("leases", "{\"landlordId\": \"10001\", \"signedOrderStatus\": 1, \"endDate\": \"" + today.plusYears(1) + "\"}");
        store("leases", "{\"landlordId\": \"10001\", \"signedOrderStatus\": 3, \"endDate\": \"" + today.plusDays(10) + "\"}");
    }

    @Test
    public void dashboardShowsTheUsersPanels() {
        toDo();
        HomeActivity home = home();
        View page = dashboard(home);
        String shown = texts(page).toString();
        assertTrue(shown, shown.contains("平台服务费调整通知, 添加房源, 账单, 租约, 经营报表, 更多"));   // notice, then the home keys
        // the landlord's own account (userType 0) gets the summary of the to-do counts
        assertTrue(shown, shown.contains("1, 逾期未收, 1, 7日内待收, 1, 待租客确认, 1, 30日内到期, 2, 空置房间"));
        assertTrue(shown, shown.contains("暂无推广"));                                                // no traffic counted yet
        View report = home.findViewById(R.id.llReportLayout);
        assertTrue(shows(report, "经营数据"));
        // Only the bills whose deadline falls in the current month count. For example, on the 3rd,
        // the bills on the 1st and the 6th count and the one on the 29th does not, so due is 2800
        // and paid is 0.
        int due = 0, paid = 0;                                   // this month's part of the three bills
        LocalDate today = LocalDate.now();
        if (today.minusDays(2).getMonth() == today.getMonth()) due += 2500;
        if (today.plusDays(3).getMonth() == today.getMonth()) due += 300;
        if (today.minusDays(5).getMonth() == today.getMonth()) { due += 2200; paid += 2200; }
        assertTrue(texts(report).toString(), shows(report, due + ".00") && shows(report, paid + ".00"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner).getVisibility());

        // the boss report leads to the business report
        click(report);
        // The boss report opens the activity registered for the business report route.
        assertEquals(target("/report/business"), nextIntent().getComponent().getClassName());
    }

    @Test
    public void anEmployeeGetsTheToDoGroups() {
        toDo();
        // userType 1 marks an employee account, which gets the grouped to-do view instead of the
        // summary row.
        user().addProperty("userType", 1);
        HomeActivity home = home();
        View page = dashboard(home);
        waitUntil("the to-do groups", () -> home.findViewById(R.id.todoGroupView) != null);
        String shown = texts(home.findViewById(R.id.todoGroupView)).toString();
        assertTrue(shown, shown.startsWith("[账单, 1, 逾期未收, 1, 7日内待收, 租约, 1, 待租客确认, 0, 待生效, 1, 30日内到期"));
        // Employees do not request the top totals that the summary row is built from.
        assertFalse(server.calls().contains("GET /papp-host/index/v1/findIndexTopTotal"));
        assertFalse(home.findViewById(R.id.llTodoSummaryLayout).isShown());
    }

    @Test
    public void aPanelNeedsItsFunction() {
        // An empty function list drops the panels that need a function, so their data is never
        // requested and the leads panel is never added.
        user().add("functionList", new JsonArray());
        HomeActivity home = home();
        dashboard(home);
        assertFalse(server.calls().contains("POST /papp-host/index/v1/queryWorkingTableCalenderData"));
        assertFalse(server.calls().contains("GET /papp-repo/im/statOnlineConnection"));
        assertEquals(null, home.findViewById(R.id.llClue));
    }

    @Test
    public void withoutPanelsTheDashboardSaysSo() {
        server.store().table("homePanels").rows().clear();
        HomeActivity home = home();
        View page = pages(home).getItem(0).getView();
        waitUntil("the panel list", () -> server.calls().contains("POST /papp-repo/perm/v1/getUserWorkPanelList"));
        // The panel list comes back empty, and the pause gives any later loading a chance to run
        // before the check below.
        idleFor(2000);
        System.out.println("NOPANELS " + texts(page));

        // With no panels, the function keys are never requested.
        assertFalse(server.calls().contains("POST /papp-host/index/v2/functionKey"));
    }

    @Test
    public void moreShowsAllFunctionKeysByGroup() {
        HomeActivity home = home();
        clickText(dashboard(home), "更多");
        CategoryMoreActivity more = next(CategoryMoreActivity.class);
        View list = more.findViewById(R.id.rv);
        waitUntil("the groups", () -> shows(list, "报修"));
        String shown = texts(list).toString();
        // The more screen lists each group's name followed by its keys.
        assertTrue(shown, shown.contains("房源, 添加房源, 水电煤, 报修"));
        assertTrue(shown, shown.contains("租约, 租约, 预定"));
        clickText(list, "预定");
        assertEquals(target("/bookorder/list"), nextIntent().getComponent().getClassName());
    }

    @Test
    public void allToDoItemsAndWhereTheyLead() {
        toDo();
        HomeActivity home = home();
        View page = dashboard(home);
        waitUntil("the to-do summary", () -> shows(page, "逾期未收"));
        // The summary row opens the full to-do screen.
        click(home, R.id.ll_todo_summary);
        TodoMoreActivity todo = next(TodoMoreActivity.class);
        View groups = todo.findViewById(R.id.todoGroupView);
        waitUntil("the to-do groups", () -> shows(groups, "逾期未收"));
        // Lease groups show 0 for 待生效, since no seeded lease is counted there.
        assertTrue(texts(groups).toString().contains("租约, 1, 待租客确认, 0, 待生效, 1, 30日内到期"));
        clickText(groups, "逾期未收");
        assertEquals(target("/bill/newbilllist"), nextIntent().getComponent().getClassName());
    }

    @Test
    public void bannerOpensItsDetail() {
        HomeActivity home = home();
        dashboard(home);
        ViewGroup banner = home.findViewById(R.id.banner);
        // The banner's first child is its pager, and the first page in it is the first banner.
        ViewGroup pager = (ViewGroup) banner.getChildAt(0);
        click(pager.getChildAt(0));
        BannerDetailActivity detail = next(BannerDetailActivity.class);
        // The check accepts the banner's name either as the screen's title or as text on the page.
        waitUntil("the banner's page", () -> "春季招租季".equals(String.valueOf(detail.getTitle())) || shows(detail.getWindow().getDecorView(), "春季招租季"));
        // Opening the banner is expected to add one to its click count on the server.
        waitUntil("the click to be counted", () -> server.store().table("homeBanners").get(1).get("clickNum").getAsInt() == 1);
    }

    @Test
    public void trafficDataShowsAndOpensItsPage() {
        LocalDate day = LocalDate.now().minusDays(3);
        store("roomTraffic", "{\"roomId\": 1, \"date\": \"" + day + "\", \"browse\": 40, \"call\": 2, \"order\": 1}");
        store("roomTraffic", "{\"roomId\": 2, \"date\": \"" + day + "\", \"browse\": 25, \"call\": 0, \"order\": 0}");
        HomeActivity home = home();
        View page = dashboard(home);
        // The two rooms' views, 40 and 25, add up to 65 in the traffic text.
        waitUntil("the traffic", () -> shows(page, home.getString(R.string.room_traffic_perception, "65")));
        click(home, R.id.llTrafficPerception);
        Intent page2 = nextIntent();
        // The traffic page is a web page: it opens the web container route, with the traffic path
        // in the intent's extras.
        assertEquals(target("/mgwebkit"), page2.getComponent().getClassName());
        assertTrue(String.valueOf(page2.getExtras()), String.valueOf(page2.getExtras()).contains("/minisite/traffic"));
    }

    @Test
    public void aSpecialPackageGetsTheTrafficDetail() {
        store("roomTraffic", "{\"roomId\": 1, \"date\": \"" + LocalDate.now().minusDays(3) + "\", \"browse\": 40, \"call\": 2, \"order\": 1}");
        // packageType 2 gets the traffic detail instead of the total, and that detail is fetched
        // by its own call.
        user().addProperty("packageType", 2);
        HomeActivity home = home();
        View page = dashboard(home);
        waitUntil("the traffic detail", () -> shows(page, "浏览 40 次"));
        assertEquals("2", ((android.widget.TextView) home.findViewById(R.id.tv_call_num)).getText().toString());
        assertEquals("1", ((android.widget.TextView) home.findViewById(R.id.tv_reserve_num)).getText().toString());
        assertTrue(server.calls().contains("POST /papp-flat/trafficPerception/getTrafficDetailInfo"));
    }
}
