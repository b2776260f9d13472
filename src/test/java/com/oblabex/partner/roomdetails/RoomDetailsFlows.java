package com.oblabex.partner.roomdetails;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.garmetor.router.core.Router;
import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.business.roomdetails.view.EditRoomDetailsActivity;
import com.oblabex.partner.business.roomdetails.view.RoomDetailsActivity;
import com.oblabex.partner.testing.AppTest;

/** Helpers of the room-details tests: open a room's details the app's way, find and tap shown texts, use its menu. */
abstract class RoomDetailsFlows extends AppTest {

    /** Signs in and opens the room's details through the app's route (as the board, chat cards and pushes do). */
    RoomDetailsActivity details(int roomId) {
        Activity home = signIn();
        Router.getInstance().build("mogopartner:///room/detail?roomId=" + roomId).navigate(home);
        return shown(then(RoomDetailsActivity.class));
    }

    /** Waits until the details page shows its room (each time it comes back to the front it reloads). */
    static RoomDetailsActivity shown(RoomDetailsActivity details) {
        waitUntil("the room's details", () -> text(details, R.id.txt_doorplate_num).length() > 0);
        return details;
    }

    /** Picks an action of the details page's menu (the actions the server offers for the room). */
    static void menu(RoomDetailsActivity details, int actionId) {
        Toolbar toolbar = details.findViewById(R.id.toolbar);
        waitUntil("menu action " + actionId, () -> toolbar.getMenu().findItem(actionId) != null);
        toolbar.getMenu().performIdentifierAction(actionId, 0);
        idleFor(10);
    }

    /** From the details page to its base-information editor, once the editor has loaded the room. */
    static EditRoomDetailsActivity edit(RoomDetailsActivity details) {
        click(details, R.id.layout_room_info_edit);
        EditRoomDetailsActivity edit = next(EditRoomDetailsActivity.class);
        waitUntil("the room's information", () -> text(edit, R.id.edit_rent_money).length() > 0);
        return edit;
    }

    JsonObject room(int id) {
        return server.store().table("rooms").get(id);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first shown view under root whose text is exactly the given one, or null. */
    static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown text: the view itself or the nearest parent that reacts to clicks (a list row). */
    static void tap(View root, String text) {
        waitUntil("\"" + text + "\" to be shown", () -> find(root, text) != null);
        View v = find(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    /** Taps a choice of the dialog shown last (past a loading dialog, the one that offers it). */
    static void pick(String text) {
        waitUntil("a dialog offering \"" + text + "\"", () -> {
            Dialog d = lastDialog();
            return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
        });
        tap(lastDialog().getWindow().getDecorView(), text);
    }

    /** The next screen the app starts (on a time-out, the last toast and calls say why). */
    <T extends Activity> T then(Class<T> screen) {
        try {
            return next(screen);
        } catch (AssertionError e) {
            java.util.List<String> calls = server.calls();
            throw new AssertionError(e.getMessage() + "; last toast " + lastToast() + ", calls " + calls.subList(Math.max(0, calls.size() - 5), calls.size()));
        }
    }
}
