/*
 * Tests the home screen's outer shell by signing in through home(), which waits for the five-item
 * bottom bar, and then driving views by the text they show. Each test checks the pager page, the
 * dialogs, the next activity, or the replacement server's stored rows and recorded calls. The bill
 * test follows the quick menu all the way through: room picker, AddBillActivity, then the lease
 * detail's bills tab. It checks both the stored bill and its listing. Other tests cover tab
 * switching, the menu's column width on first layout, and the unread dot fed by a stored message.
 */
package com.oblabex.partner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.NumberPicker;

import androidx.viewpager.widget.ViewPager;

import com.garmetor.router.core.Router;
import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.bill.view.AddBillActivity;
import com.oblabex.partner.bill.view.AddBillActivity_Router;
import com.oblabex.partner.bill.view.AddBillResultActivity;
import com.oblabex.partner.business.home.view.HomeActivity;
import com.oblabex.partner.business.room.view.CommonDoubleClickRecyclerViewActivity;
import com.oblabex.partner.lease.info.view.LeaseDetailActivity;
import com.oblabex.partner.leases.LeaseFlows;

import java.time.LocalDate;
import java.util.stream.Collectors;

import org.junit.Test;

/** Home: the shell – bottom tabs, the quick-action menu (添加账单: a let room picked, its lease billed), the unread dot. */
public class HomeShellTest extends HomeTest {

    @Test
    public void bottomTabsSwitchThePages() {
        HomeActivity home = home();
        View bar = home.findViewById(R.id.bottom_navigation);
        // (a badge on a tab is a blank text)
        assertEquals("[首页, 房态, 快捷, 消息, 我的]", texts(bar).stream().filter(t -> !t.trim().isEmpty()).collect(Collectors.toList()).toString());
        ViewPager pager = home.findViewById(R.id.view_pager);

        clickText(bar, "我的");
        // The fifth label lands on page 3, so tab position and page index differ; this assertion
        // pins that mapping.
        assertEquals(3, pager.getCurrentItem());
        // The Mine page shows the signed-in test user's name, which proves the page behind index 3
        // was loaded.
        assertTrue(shows(pager, "王建国"));
        clickText(bar, "房态");
        assertEquals(1, pager.getCurrentItem());
        clickText(bar, "首页");
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void quickMenuAddsABillToThePickedRoomsLease() {
        HomeActivity home = home();
        int lease = LeaseFlows.signedLease(1, 3);  // a paper lease: the room is let
        click(home, R.id.btn_shortcut);
        View menu = home.findViewById(R.id.popMemu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        clickText(menu, "添加账单");
        // Picking an item hides the popup before the next screen starts.
        assertEquals(View.GONE, menu.getVisibility());

        CommonDoubleClickRecyclerViewActivity picker = next(CommonDoubleClickRecyclerViewActivity.class);
        View rooms = picker.findViewById(R.id.rv_items);
        // The room list arrives from the server, so the test polls until the room exists before
        // clicking it.
        waitUntil("the let rooms", () -> shows(rooms, "1栋1单元101-A"));
        clickText(rooms, "1栋1单元101-A");
        AddBillActivity add = next(AddBillActivity.class);
        // The lease was signed in this test, so the start date passed on by the picker is today's
        // date in ISO form.
        assertEquals(LocalDate.now().toString(), add.getIntent().getStringExtra(AddBillActivity_Router.EXTRA_SIGN_START_DATE));
        waitUntil("the lease's periods", () -> server.calls().toString().contains("calculateBillPeriodWithSubItem"));
        // Running the queued main-thread work applies the periods answer before the type spinner
        // is opened.
        idleFor(0);
        click(add, R.id.tsf_type);
        // The bill-item dialog is filled from the server's items, so the test waits until it both
        // shows and lists the item.
        waitUntil("the bill items", () -> lastDialog() != null && lastDialog().isShowing() && shows(lastDialog().getWindow().getDecorView(), "水费"));
        clickText(lastDialog().getWindow().getDecorView(), "水费");
        ((TextInputForm) add.findViewById(R.id.tif_money)).setValue("120");
        // The form takes the date with dots in place of dashes, while the server stores the dashed
        // ISO form checked below.
        String due = LocalDate.now().plusDays(10).toString();
        ((TextSpinnerForm) add.findViewById(R.id.tsf_date)).setValue(due.replace('-', '.'));
        click(add, R.id.tsf_payment);
        ((NumberPicker) lastDialog().findViewById(R.id.picker_one)).setValue(1);
        // Picker value 1 selects the second payment option, and confirming closes the dialog.
        click(lastDialog().findViewById(R.id.btn_confirm));
        click(add, R.id.btn_sure);
        next(AddBillResultActivity.class);
        // The stored bill must point at this lease, with the amount formatted to two decimals (120
        // → "120.00") and the typed due date.
        JsonObject bill = server.store().table("bills").first("billDtlType", "20001");
        assertEquals(String.valueOf(lease), bill.get("signedOrderId").getAsString());
        assertEquals("120.00", bill.get("amount").getAsString());
        assertEquals(due, bill.get("deadline").getAsString());

        // Navigating by router URI reaches the lease detail the same way a deep link would.
        Router.getInstance().build("mogopartner:///lease/detail?id=" + lease).navigate(home);
        LeaseDetailActivity detail = next(LeaseDetailActivity.class);
        ((ViewPager) detail.findViewById(R.id.viewpager)).setCurrentItem(1);
        idleFor(0);
        // After the idle, fragment index 1 is the page just selected, which holds the lease's bill
        // stages.
        View bills = detail.getSupportFragmentManager().getFragments().get(1).getView();
        // The first stage starts on the signing date, which is today.
        String firstStage = "第1期 " + LocalDate.now();
        waitUntil("the lease's bills", () -> shows(bills, firstStage));
        clickText(bills, firstStage);
        // Clicking the stage expands it, and only then do its bills, including the new one, show.
        waitUntil("the new bill in its stage", () -> shows(bills, "水费"));
    }

    @Test
    public void quickMenuSharesItsWidthAmongItsColumnsWhenFirstShown() {
        HomeActivity home = home();
        click(home, R.id.btn_shortcut);                     // the menu was hidden since home opened, never laid out
        View menu = home.findViewById(R.id.popMemu);
        View item = (View) findText(menu, "添加账单").getParent();
        waitUntil("the menu laid out", () -> {
            // Each poll advances the clock 20 ms so that pending layout passes can run.
            idleFor(20);
            return item.getWidth() > 0;
        });
        int spacing = (int) (40 * home.getResources().getDisplayMetrics().density);
        // There are three columns with four 40dp gaps; for example, at density 1 with a 400 px
        // menu, each item is (400 - 160) / 3 = 80 px.
        assertEquals((menu.getWidth() - 4 * spacing) / 3, item.getWidth());
    }

    @Test
    public void unreadMessagesShowTheDot() {
        store("messages", "{\"userId\": \"10001\", \"kind\": \"finance\", \"read\": false}");
        HomeActivity home = home();
        View dot = home.findViewById(R.id.round);
        // The unread count arrives through this gateway call.
        waitUntil("the unread count", () -> server.calls().contains("POST /papp-repo/tianyi/gateway"));
        waitUntil("the dot", () -> {
            // Each poll idles a second so the delayed dot update can run.
            idleFor(1000);
            return dot.getVisibility() == View.VISIBLE;
        });
    }
}
