package com.oblabex.partner.account;

import android.app.Activity;
import android.app.Dialog;

import com.garmetor.router.core.Router;
import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.testing.AppTest;

/** What the account tests share: reading the code the server "sent" to a phone, typing into form rows, routes. */
abstract class AccountAppTest extends AppTest {

    /** The last verification code the server sent to the phone (as its owner reads it). */
    String codeSentTo(String phone) {
        waitUntil("a code sent to " + phone, () -> server.store().table("smsCodes").first("phone", phone) != null);
        return server.store().table("smsCodes").first("phone", phone).get("code").getAsString();
    }

    JsonObject user(String phone) {
        return server.store().table("users").first("phone", phone);
    }

    static void typeForm(Activity activity, int id, String text) {
        ((TextInputForm) activity.findViewById(id)).getEditText().setText(text);
    }

    /** Opens the app's route from a screen, as its links and buttons do, and returns the screen it starts. */
    static <T extends Activity> T route(Activity from, String path, Class<T> expected) {
        Router.getInstance().build("mogopartner://" + path).navigate(from);
        return next(expected);
    }

    /** Opens the screen an implicit action (one the manifest's intent filters resolve) starts next. */
    static <T extends Activity> T nextByAction(Class<T> expected) {
        return nextByActionOf(nextIntent(), expected);
    }

    static <T extends Activity> T nextByActionOf(android.content.Intent intent, Class<T> expected) {
        android.content.pm.ResolveInfo target = app().getPackageManager().resolveActivity(intent, 0);
        if (target == null || !target.activityInfo.name.equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getName() + " to start, but got " + intent);
        }
        return open(new android.content.Intent(intent).setClassName(app(), target.activityInfo.name));
    }

    /** Clicks the item at the position of a list on screen (laid out first, as the window would). */
    static void clickItem(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Presses the confirm button of the confirm-or-cancel dialog the screen shows. */
    static void confirmDialog() {
        Dialog dialog = lastDialog();
        click(dialog.findViewById(R.id.btn_confirm));
    }
}
