/*
 * Drives the wallet's bank-card screens from start to finish against the replacement server's seed
 * data, then checks the rows held in the server's store. Each test reaches the card-management
 * screen through manage(). It then moves from screen to screen with next(), so every step must
 * start the expected screen or the test fails. Lists and the address picker only have row views
 * after they are measured and laid out, so rows() and pickItem() do this by hand before they look
 * for a row by its text. CreditTest reuses fcode().
 */
package com.oblabex.partner.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.business.bankcard.view.BankCardBindActivity;
import com.oblabex.partner.business.bankcard.view.BankCardHolderActivity;
import com.oblabex.partner.business.bankcard.view.BankCardInputCardActivity;
import com.oblabex.partner.business.bankcard.view.BankCardManageActivity;
import com.oblabex.partner.business.bankcard.view.BankCardReadmeActivity;
import com.oblabex.partner.business.bankcard.view.BankCardSelectBankActivity;
import com.oblabex.partner.business.bankcard.view.BankCardSelectBankDetailActivity;

import org.junit.Test;

/** Wallet: the bound bank card (view, unbind) and binding one (readme, card number, bank, holder). */
public class BankCardTest extends WalletFlows {
    /**
     * The pay password typed for the V3_PHONE account. The unbind tests type PAY_PASSWORD for the
     * seed account instead.
     */
    static final String V3_PAY_PASSWORD = "246810";

    /**
     * Goes through fromMineTab with the bank-card item. next() fails the test if any screen other
     * than the management screen starts.
     */
    BankCardManageActivity manage(String phone) {
        fromMineTab(phone, R.id.item_bankCard);
        return next(BankCardManageActivity.class);
    }

    @Test
    public void theBoundCardIsShownAndCanBeUnbound() {
        BankCardManageActivity manage = manage(PHONE);
        // Bank name, last four digits and card type must all be shown. Waiting on all three keeps
        // the unbind click from landing on a page that is still loading.
        waitUntil("the card", () -> shows(manage, "招商银行") && shows(manage, "5678") && shows(manage, "储蓄卡"));
        click(manage, R.id.tvUnbind);
        typePayPassword(manage, PAY_PASSWORD);
        waitUntil("the card to be unbound", () -> showing(lastDialog(), manage.getString(R.string.bc_unbind_succeed)));
        // The seed account's rows in the store carry userId 10001. After unbinding, none of its
        // card rows may remain.
        assertEquals(0, server.store().table("bankCards").where("userId", "10001").size());
    }

    @Test
    public void unbindingWithAWrongPayPasswordKeepsTheCard() {
        BankCardManageActivity manage = manage(PHONE);
        waitUntil("the card", () -> shows(manage, "5678"));
        click(manage, R.id.tvUnbind);
        // Any six digits other than the real pay password. The refusal comes back as a toast that
        // counts the tries left.
        typePayPassword(manage, "000000");
        waitUntil("the refusal", () -> "交易密码错误，您还可以输入4次".equals(lastToast()));
        // The refused unbind must leave the single seed card in place.
        assertEquals(1, server.store().table("bankCards").where("userId", "10001").size());
    }

    @Test
    public void aCardIsBoundWithCardNumberBankCityPasswordAndSmsCode() {
        BankCardManageActivity manage = manage(V3_PHONE);
        // The V3_PHONE account starts with no card, so the page shows the add button. Its presence
        // means the card list has loaded.
        waitUntil("the empty card page", () -> manage.findViewById(R.id.tvAdd) != null);
        click(manage, R.id.tvAdd);
        BankCardBindActivity bind = next(BankCardBindActivity.class);
        // Bind stays disabled until the holder has loaded, and the tvBind click below needs it
        // enabled.
        waitUntil("the holder", () -> shows(bind, "李秀英") && bind.findViewById(R.id.tvBind).isEnabled());
        // the holder is picked on the holders screen, which hands it back
        click(bind, R.id.llHolder);
        // The request intent is kept because receiveResult below must be given the same intent.
        android.content.Intent pick = nextIntent();
        BankCardHolderActivity holders = open(pick);
        RecyclerView list = holders.findViewById(R.id.rcvBackUser);
        // A RecyclerView creates its row views only when it is laid out. So the list is measured
        // and laid out by hand at 400 by 800 pixels before its first row is clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        click(list.getChildAt(0).findViewById(R.id.llBodyView));
        // Each screen here runs in its own controller. So the holders screen's result code and
        // intent are delivered to the bind screen by hand, as its activity result.
        shadowOf(bind).receiveResult(pick, shadowOf(holders).getResultCode(), shadowOf(holders).getResultIntent());
        assertEquals("房东", ((TextView) bind.findViewById(R.id.tvUser)).getText().toString());
        click(bind, R.id.tvBind);

        BankCardInputCardActivity input = next(BankCardInputCardActivity.class);
        // In this flow, using the holder's own card, the name field is hidden. The non-holder flow
        // below has to fill it in.
        assertEquals(View.GONE, input.findViewById(R.id.tvName).getVisibility());
        ((TextInputForm) input.findViewById(R.id.tvBankCard)).getEditText().setText("6222020200112233445");
        click(input, R.id.tvNext);

        BankCardSelectBankActivity select = next(BankCardSelectBankActivity.class);
        // The bank is filled in from the 19-digit card number typed before. No bank is picked by
        // hand here.
        waitUntil("the bank from the card number", () -> shows(select, "工商银行"));
        // pickLocation waits until the row reads "北京 北京市", so Next is checked only once a location
        // is set.
        pickLocation(select, "北京", "北京市");
        assertTrue(select.findViewById(R.id.tvNext).isEnabled());
        click(select, R.id.tvNext);
        typePayPassword(select, V3_PAY_PASSWORD);
        // Entering the pay password is followed by a code being sent. A row appearing in
        // walletCodes is the sign that it went out.
        waitUntil("the SMS code to be sent", () -> !server.store().table("walletCodes").rows().isEmpty());
        // The code typed is the one sentCode returns for user 10009 and the bindCard purpose.
        typeSmsCode(select, sentCode("10009", "bindCard"));
        waitUntil("the card to be bound", () -> showing(lastDialog(), select.getString(R.string.bc_bind_succeed)));
        JsonObject card = server.store().table("bankCards").first("userId", "10009");
        assertEquals("工商银行", card.get("bankName").getAsString());
        // The stored last four digits come from the number typed above: 6222020200112233445 ends
        // in 3445.
        assertEquals("3445", card.get("lastFourNumber").getAsString());
        assertEquals("1000", card.get("cityCode").getAsString());
    }

    /**
     * Here the card is not the holder's own. It needs a name and an ID number, and its bank is
     * chosen from a list.
     */
    @Test
    public void aNonHolderCardGoesThroughTheReadmeAndNeedsNameAndIdNumber() {
        // Adds the entry fcode 5420000 to user 10009's functionList in the store before the app
        // signs in and reads it. This test's path runs with that entry present.
        server.store().table("users").first("userId", "10009").getAsJsonArray("functionList").add(fcode("5420000"));
        BankCardManageActivity manage = manage(V3_PHONE);
        waitUntil("the empty card page", () -> manage.findViewById(R.id.tvAdd) != null);
        click(manage, R.id.tvAdd);
        BankCardBindActivity bind = next(BankCardBindActivity.class);
        waitUntil("the holder", () -> shows(bind, "李秀英"));
        // tvChangeBankCard, not tvBind, leads to the readme and then to the input screen with its
        // name fields shown.
        click(bind, R.id.tvChangeBankCard);

        BankCardReadmeActivity readme = next(BankCardReadmeActivity.class);
        // Next stays disabled until the accept box is ticked.
        assertTrue(!readme.findViewById(R.id.tvNext).isEnabled());
        click(readme, R.id.cb_accept);
        click(readme, R.id.tvNext);

        BankCardInputCardActivity input = next(BankCardInputCardActivity.class);
        // a card number of no known bank: the bank is picked from the list
        ((TextInputForm) input.findViewById(R.id.tvBankCard)).getEditText().setText("6230580000000000001");
        // The first Next is tried with the name empty. It shows a toast and starts nothing, so the
        // same input screen is filled in further.
        click(input, R.id.tvNext);
        assertEquals("请输入姓名", lastToast());
        ((TextInputForm) input.findViewById(R.id.tvName)).getEditText().setText("王芳");
        ((TextInputForm) input.findViewById(R.id.tvIdCard)).getEditText().setText("11010119900101123X");
        // With a name and an 18-character ID number, Next goes on to the bank screen.
        click(input, R.id.tvNext);
        BankCardSelectBankActivity select = next(BankCardSelectBankActivity.class);
        // With no bank taken from the card number, the bank row opens the list of banks.
        click(select, R.id.tsf_bank_name);
        BankCardSelectBankDetailActivity banks = next(BankCardSelectBankDetailActivity.class);
        waitUntil("the banks", () -> shows(banks, "建设银行"));
        // Rows are taken from a full layout through rows(), and each row whose name reads 建设银行 is
        // clicked. If none matches, nothing is clicked and the finishing check below fails.
        for (View row : rows(banks.findViewById(R.id.recyclerView))) {
            if ("建设银行".equals(((TextView) row.findViewById(R.id.textcity)).getText().toString())) click(row.findViewById(R.id.textcity));
        }
        // Picking a bank closes the bank list straight away. The select screen then has to show
        // the chosen bank.
        assertTrue(banks.isFinishing());
        waitUntil("the chosen bank", () -> shows(select, "建设银行"));
    }

    /**
     * Lays the list out at 400 by 1600 pixels, twice the height pickItem uses. Returns the row
     * views that layout created, so rows that do not fit are left out.
     */
    static java.util.List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 1600);
        java.util.List<View> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    @Test
    public void aShortCardNumberIsCaughtBeforeAnyCheck() {
        BankCardManageActivity manage = manage(V3_PHONE);
        waitUntil("the empty card page", () -> manage.findViewById(R.id.tvAdd) != null);
        click(manage, R.id.tvAdd);
        BankCardBindActivity bind = next(BankCardBindActivity.class);
        waitUntil("the holder", () -> bind.findViewById(R.id.tvBind).isEnabled());
        click(bind, R.id.tvBind);
        BankCardInputCardActivity input = next(BankCardInputCardActivity.class);
        ((TextInputForm) input.findViewById(R.id.tvBankCard)).getEditText().setText("62220202");
        // Eight digits are too short, so the input screen's own check shows a toast.
        click(input, R.id.tvNext);
        assertEquals("请输入正确的银行卡号", lastToast());
        // A null next-started intent shows that the input screen started nothing.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void anotherProvinceNeedsOneOfItsCities() {
        BankCardManageActivity manage = manage(V3_PHONE);
        waitUntil("the empty card page", () -> manage.findViewById(R.id.tvAdd) != null);
        click(manage, R.id.tvAdd);
        BankCardBindActivity bind = next(BankCardBindActivity.class);
        waitUntil("the holder", () -> bind.findViewById(R.id.tvBind).isEnabled());
        click(bind, R.id.tvBind);
        BankCardInputCardActivity input = next(BankCardInputCardActivity.class);
        ((TextInputForm) input.findViewById(R.id.tvBankCard)).getEditText().setText("6222020200112233445");
        click(input, R.id.tvNext);
        BankCardSelectBankActivity select = next(BankCardSelectBankActivity.class);
        // A valid location is set first, so the old location to compare against below is "北京 北京市".
        pickLocation(select, "北京", "北京市");
        // another province is picked, but none of its cities: OK keeps the picker and the old location
        click(select, R.id.tsf_bank_location);
        // The location row opens its picker as a popup, and this takes the latest one Robolectric
        // recorded.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ViewGroup pickers = popup.getContentView().findViewById(R.id.mpAddress);
        RecyclerView provinces = (RecyclerView) pickers.getChildAt(0);
        // pickItem lays the list out again, and that layout now starts at position 1, where 上海 is
        // looked for.
        provinces.scrollToPosition(1);
        pickItem(provinces, "上海");
        RecyclerView cities = (RecyclerView) pickers.getChildAt(1);
        // The city list reloads for 上海 and must hold exactly one row, 上海市. No city is picked
        // before OK.
        waitUntil("上海's cities", () -> rows(cities).size() == 1
                && "上海市".equals(((TextView) rows(cities).get(0).findViewById(R.id.ctvName)).getText().toString()));
        click(popup.getContentView().findViewById(R.id.tvOK));
        // With a province but no city picked, OK leaves the popup open and the location row
        // unchanged.
        assertTrue(popup.isShowing());
        assertTrue(shows(select, "北京 北京市"));
    }

    /**
     * Builds a functionList entry {"fcode": code}, the shape the tests add to the store's user
     * rows.
     */
    static JsonObject fcode(String code) {
        JsonObject f = new JsonObject();
        f.addProperty("fcode", code);
        return f;
    }

    /** Picks province and city in the address picker that the location row opens. */
    static void pickLocation(BankCardSelectBankActivity select, String province, String city) {
        loaded(select);
        click(select, R.id.tsf_bank_location);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        // A missing popup means the location row opened nothing. The test fails here rather than
        // on a null below.
        assertNotNull(popup);
        ViewGroup pickers = popup.getContentView().findViewById(R.id.mpAddress);
        // The picker holds two lists: its first child is the provinces, its second the cities.
        pickItem((RecyclerView) pickers.getChildAt(0), province);
        // The city list fills only after a province is picked, so the test waits for it before
        // looking for the city.
        waitUntil("the cities", () -> ((RecyclerView) pickers.getChildAt(1)).getAdapter().getItemCount() > 0);
        pickItem((RecyclerView) pickers.getChildAt(1), city);
        click(popup.getContentView().findViewById(R.id.tvOK));
        // The row shows province and city joined by one space, for example "北京 北京市".
        waitUntil("the location", () -> shows(select, province + " " + city));
    }

    static void pickItem(RecyclerView list, String name) {
        // Same hand layout as rows(), but at 400 by 800. Only rows inside that height can be
        // found.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView item = list.getChildAt(i).findViewById(R.id.ctvName);
            if (name.equals(item.getText().toString())) {
                // Clicks the first row whose ctvName text equals the name exactly, then stops.
                click(item);
                return;
            }
        }
        // No laid-out row carried the name. This also covers a row lying below the laid-out
        // height.
        throw new AssertionError("no " + name + " to pick");
    }
}
