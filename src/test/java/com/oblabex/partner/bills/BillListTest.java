/*
 * Opens the bill list through the router and checks what the screen's adapter and summary views
 * show once the fake server has replied. Query parameters on the route choose either a deadline
 * range or a set of bill ids, and the status tab changes what the screen requests. Each test polls
 * because the replies land on the main looper after the screen opens.
 */
package com.oblabex.partner.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.garmetor.router.core.Router;
import com.google.android.material.tabs.TabLayout;
import com.oblabex.partner.R;
import com.oblabex.partner.business.bill.view.NewBillListActivity;
import com.oblabex.partner.widget.PickerView;

import org.junit.Test;

/** Bills and finance: the renter bill list, its tabs, filters and summary. */
public class BillListTest extends BillTestBase {

    @Test
    public void billListShowsTheLandlordsBillsAndSummary() {
        NewBillListActivity list = openBillList();
        // This reads the adapter's bill list directly, so it checks the second item's type name,
        // not text drawn on screen.
        assertEquals("租金", list.adapter.bills.get(1).billTypeName);
        TextView amount = list.findViewById(R.id.tv_bill_amcount1);
        // The summary fills in from its own reply, so it is polled; 17500.00 is the sum the test
        // expects for the seed bills in the 2025 range.
        waitUntil("the summary", () -> "17500.00".equals(amount.getText().toString()));
        assertTrue(texts(list.findViewById(R.id.recycler_view)).contains("阳光花园1栋1单元101-A 李雷"));
    }

    @Test
    public void thePaidTabAsksForPaidBillsOnly() {
        NewBillListActivity list = openBillList();
        ((TabLayout) list.findViewById(R.id.tab_status)).getTabAt(2).select();
        idle();
        TextView amount = list.findViewById(R.id.tv_bill_amcount);
        // Both the amount and the count must read zero for the paid tab, so no seed bill may be in
        // the paid state.
        waitUntil("the paid bills' summary", () -> "0.00".equals(amount.getText().toString()));
        assertEquals("0笔", ((TextView) list.findViewById(R.id.tv_bill_amcount_count)).getText().toString());
    }

    @Test
    public void billsNamedInTheRouteAreListedAlone() {
        Activity home = signIn();
        // billIds=3 limits the list to that one bill, and no deadline range is given.
        Router.getInstance().build("mogopartner:///bill/newbilllist?billIds=3").navigate(home);
        NewBillListActivity list = next(NewBillListActivity.class);
        waitUntil("the bill", () -> list.adapter.getItemCount() == 1);
        // Seed bill 3 is the rent bill due 2025.03.25.
        assertEquals(3, list.adapter.bills.get(0).billId);
        assertEquals("2025.03.25", list.adapter.bills.get(0).billDeadLine);
    }

    @Test
    public void theRangePickerShowsTheEndDayOfALongerMonth() {
        Activity home = signIn();
        // The range ends on 31 March while starting in February, so the end-day wheel has to be
        // laid out for March's 31 days to show 31.
        Router.getInstance().build("mogopartner:///bill/newbilllist?startDeadLine=2025-02-01&endDeadLine=2025-03-31").navigate(home);
        NewBillListActivity list = next(NewBillListActivity.class);
        click(list, R.id.tv_timepicker);
        PickerView endDay = window(lastDialog()).findViewById(R.id.day_pv2);
        // getValue() indexes into the displayed values, so this reads the label of the selected
        // wheel entry.
        assertEquals("31", endDay.getDisplayedValues()[endDay.getValue()]);
    }
}
