package com.oblabex.partner.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garmetor.partner.gridpasswordview.PasswordInputDialog;
import com.garmetor.partner.msgvalidateview.MsgNumDialog;
import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.business.home.view.fragment.MineFragment;
import com.oblabex.partner.testing.AppTest;

/** Ways into the wallet screens as a user takes them (the Mine tab), and the pay-password and SMS-code dialogs. */
abstract class WalletFlows extends AppTest {
    /** The seed landlord with the deposit tab (userType 0) and a V3 wallet; pay password 246810. */
    static final String V3_PHONE = "13800000009";
    static final String PAY_PASSWORD = "135790";

    /** Signs in and opens the Mine tab's row (e.g. R.id.item_balance, R.id.item_bankCard). */
    Activity fromMineTab(String phone, int row) {
        signIn(phone, PASSWORD);
        Activity home = open(nextIntent());
        waitUntil("the Mine tab", () -> mineTab(home) != null);
        click(mineTab(home).getView().findViewById(row));
        return home;
    }

    static MineFragment mineTab(Activity home) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment && f.getView() != null) return (MineFragment) f;
        }
        return null;
    }

    /** Waits until the screen's loading dialogs are gone, i.e. the replies it asked for at start are in. */
    static void loaded(Activity screen) {
        waitUntil("the screen to load", () -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && activityOf(d.getContext()) == screen));
    }

    static Activity activityOf(android.content.Context context) {
        while (!(context instanceof Activity) && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Types the pay password into the dialog the screen shows (the dialog reports it once six digits are in). */
    static void typePayPassword(Activity screen, String password) {
        waitUntil("the pay password dialog", () -> platformFragment(screen, PasswordInputDialog.class) != null
                && platformFragment(screen, PasswordInputDialog.class).getPasswordView() != null);
        platformFragment(screen, PasswordInputDialog.class).getPasswordView().setPassword(password);
        idleFor(10);
    }

    static void typeSmsCode(Activity screen, String code) {
        waitUntil("the SMS code dialog", () -> platformFragment(screen, MsgNumDialog.class) != null
                && platformFragment(screen, MsgNumDialog.class).getGridView() != null);
        ((EditText) platformFragment(screen, MsgNumDialog.class).getGridView().getChildAt(0)).setText(code);
        idleFor(10);
    }

    @SuppressWarnings("deprecation")
    static <T> T platformFragment(Activity screen, Class<T> type) {
        for (android.app.Fragment f : screen.getFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** The code the server sent (what the SMS would carry). */
    String sentCode(String userId, String purpose) {
        for (JsonObject row : server.store().table("walletCodes").where("userId", userId)) {
            if (purpose.equals(row.get("purpose").getAsString())) return row.get("code").getAsString();
        }
        throw new AssertionError("no " + purpose + " code sent");
    }

    JsonObject wallet(String userId) {
        return server.store().table("wallets").first("userId", userId);
    }

    static boolean showing(Dialog d, String text) {
        return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    /** Whether some text on the screen holds the text. */
    static boolean shows(Activity a, String text) {
        return texts(a.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    static boolean visible(Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.getVisibility() == View.VISIBLE;
    }
}
