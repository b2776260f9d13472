package com.oblabex.partner.bookings;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmetor.router.core.Router;
import com.google.gson.JsonObject;
import com.oblabex.partner.testing.AppTest;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** Helpers of the bookings tests: the app's routes, texts on screen, and bookings as a renter's payment leaves them. */
abstract class BookingsTestBase extends AppTest {

    /** Signs in, follows one of the app's routes from home and opens the screen it starts. */
    protected <T extends Activity> T route(String path, Class<T> screen) {
        Activity home = signIn();
        Router.getInstance().build("mogopartner://" + path).navigate(home);
        return next(screen);
    }

    protected static View find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The first view of the type in the tree. */
    protected static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = first(((ViewGroup) root).getChildAt(i), type);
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

    /**
     * A booking of the seed landlord on a room, as the server keeps it; paid online it is what the renter's
     * payment (an outside service) leaves: the deposit in, the booking waiting to be signed.
     */
    protected JsonObject booking(int roomId, String renter, int status, int offlinePaid, boolean netBusiness) {
        JsonObject b = new JsonObject();
        b.addProperty("landlordId", "10001");
        b.addProperty("roomId", String.valueOf(roomId));
        b.addProperty("bookerName", renter);
        b.addProperty("bookerMobile", "13900000021");
        b.addProperty("deposit", "500.00");
        b.addProperty("appointRent", "2500.00");
        b.addProperty("appointStartTime", "2025-05-01");
        b.addProperty("appointEndTime", "2026-04-30");
        b.addProperty("signedEndTime", "2025-04-28");
        b.addProperty("offLinePaidFlag", offlinePaid);
        if (offlinePaid == 1) b.addProperty("fundChannelDesc", "现金");
        b.addProperty("netBusinessFlag", netBusiness);
        b.addProperty("status", status);
        b.addProperty("createTime", "2025-04-20 10:00:00");
        b.addProperty("payDeadline", LocalDateTime.now().plusMinutes(30).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        server.store().table("bookOrders").insert(b);
        server.store().table("rooms").get(roomId).addProperty("bookOrderId", b.get("id").getAsString());
        return b;
    }
}
