package com.oblabex.partner.bills;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmetor.router.core.Router;
import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.bill.view.AddGatheringMoneyActivity;
import com.oblabex.partner.bill.view.BillDetailActivity;
import com.oblabex.partner.business.bill.view.NewBillListActivity;
import com.oblabex.partner.testing.AppTest;

import org.junit.After;

/** The bill screens as the seed landlord reaches them: the bill list of lease 901 (seed bills 1-3, due in 2025). */
abstract class BillTestBase extends AppTest {

    protected NewBillListActivity openBillList() {
        Activity home = signIn();
        Router.getInstance().build("mogopartner:///bill/newbilllist?startDeadLine=2025-01-01&endDeadLine=2025-12-31").navigate(home);
        NewBillListActivity list = next(NewBillListActivity.class);
        waitUntil("the bills", () -> list.adapter.getItemCount() == 3);
        return list;
    }

    /** Taps the bill's row in the list (seed bills: 押金 and 租金 due 2025.01.01, 租金 due 2025.03.25) and opens its detail. */
    protected BillDetailActivity openBill(String name, String deadline) {
        NewBillListActivity list = openBillList();
        ViewGroup rows = list.findViewById(R.id.recycler_view);
        View row = null;
        for (int tries = 0; tries < 5 && row == null; tries++) {
            for (int i = 0; i < rows.getChildCount() && row == null; i++) {
                View r = rows.getChildAt(i);
                if (find(r, name) != null && find(r, deadline) != null) row = r;
            }
            if (row == null) {
                rows.scrollBy(0, 200);
                idle();
            }
        }
        if (row == null) throw new AssertionError("no row " + name + " " + deadline + " in " + texts(rows));
        click(row);
        BillDetailActivity detail = next(BillDetailActivity.class);
        waitUntil("the bill's detail", () -> find(detail.findViewById(R.id.tv_bill_name), "") != null
                && ((TextView) detail.findViewById(R.id.tv_bill_name)).getText().length() > 0);
        return detail;
    }

    /** From the rent bill's detail, records a cash payment of the amount. */
    protected BillDetailActivity pay(String amount) {
        BillDetailActivity detail = openBill("租金", "2025.01.01");
        clickText(detail.findViewById(R.id.action_buttons), "收款");
        AddGatheringMoneyActivity form = next(AddGatheringMoneyActivity.class);
        TextInputForm money = form.findViewById(R.id.tif_money);
        assertEquals("7500.00", money.getValue());
        money.setValue(amount);
        click(form, R.id.tsf_type);
        clickText(window(lastDialog()), "现金");
        click(form, R.id.btn_sure);
        return detail;
    }

    protected JsonObject bill(int id) {
        return server.store().table("bills").get(id);
    }

    /** The first view under root showing the text ("" matches any text view). */
    protected static View find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && (text.isEmpty() || text.contentEquals(((TextView) root).getText()))) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Clicks the view showing the text, or the nearest ancestor that listens for clicks. */
    protected static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    protected static View window(android.app.Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** Lets replies still on their way (screens left open reload after a change) land before the next test. */
    @After
    public void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
