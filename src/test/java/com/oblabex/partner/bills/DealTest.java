/*
 * Records a 3000 cash payment on the rent bill, then opens the fund-flow screen through the
 * router. buzType 0 asks for flows and 1 for account management. Both tests poll the list for the
 * "+3000.00" row because the screen loads its data after opening. The flows test then follows that
 * row to the transaction's detail.
 */
package com.oblabex.partner.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.bill.view.AddGatheringMoneyResultActivity;
import com.oblabex.partner.business.bill.view.DealActivity;
import com.oblabex.partner.business.bill.view.DealDetailActivity;

import org.junit.Test;

/** Bills and finance: fund flows, account management, and one transaction's detail. */
public class DealTest extends BillTestBase {

    /** Records a cash payment today, then opens the flows screen of the given kind (0 flows, 1 account). */
    private DealActivity paidThenOpen(int buzType) {
        // pay() fills and submits the collect form; the result screen that follows it is the
        // context used for navigating.
        pay("3000");
        AddGatheringMoneyResultActivity done = next(AddGatheringMoneyResultActivity.class);
        // The same DealActivity shows either kind of list, chosen by the buzType query value.
        Router.getInstance().build("mogopartner:///bill/deal/list?buzType=" + buzType).navigate(done);
        return next(DealActivity.class);
    }

    @Test
    public void theMonthsFundFlowsListThePaymentAndOpenItsDetail() {
        DealActivity deals = paidThenOpen(0);
        // The payment is listed as income, which is why the row carries a leading plus sign.
        waitUntil("the month's flows", () -> find(deals.findViewById(R.id.recyclerView), "+3000.00") != null);
        // With a single payment recorded, the income total equals that payment.
        assertEquals("3000.00", ((TextView) deals.findViewById(R.id.tv_incomeAmount)).getText().toString());
        assertTrue(texts(deals.findViewById(R.id.recyclerView)).contains("阳光花园1栋1单元101-A"));

        clickText(deals.findViewById(R.id.recyclerView), "+3000.00");
        DealDetailActivity detail = next(DealDetailActivity.class);
        // The detail shows the amount without the sign the list row carries.
        waitUntil("the transaction", () -> "3000.00".equals(((TextView) detail.findViewById(R.id.txt_deal_amount)).getText().toString()));
        assertEquals("现金", ((TextView) detail.findViewById(R.id.txt_type)).getText().toString());
        waitUntil("the transaction's rows", () -> texts(detail.findViewById(R.id.layout_deal_detail)).contains("李雷"));
    }

    @Test
    public void accountManagementKeepsTheBalance() {
        DealActivity account = paidThenOpen(1);
        waitUntil("the ledger", () -> account.findViewById(R.id.recyclerView) != null
                && find(account.findViewById(R.id.recyclerView), "+3000.00") != null);
        // The message argument holds every text in the list, so a failure shows what the list
        // contained.
        assertTrue(texts(account.findViewById(R.id.recyclerView)).toString(), texts(account.findViewById(R.id.recyclerView)).contains("3000.00"));
        // The balance text is read only after the amount checkbox has been clicked.
        click(account.findViewById(R.id.cb_amount));
        assertEquals("账户余额：¥3000.00", ((TextView) account.findViewById(R.id.tv_remain_amount)).getText().toString());
    }
}
