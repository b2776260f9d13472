package com.oblabex.partner.rooms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmetor.router.core.Router;
import com.oblabex.partner.testing.AppTest;

import server.core.ReplacementServer;

/** Helpers of the houses-and-rooms tests: find a shown text and tap it (a list row, a dialog's choice), follow a route. */
abstract class RoomsTest extends AppTest {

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
        try {
            waitUntil("\"" + text + "\" to be shown", () -> {
                idleFor(20);                        // lets animations (a filter panel opening) run
                root.requestLayout();
                return find(root, text) != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in " + dump(root, ""));
        }
        View v = find(root, text);
        while (!v.hasOnClickListeners() && !(v instanceof android.widget.Checkable) && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    static String dump(View v, String indent) {
        StringBuilder sb = new StringBuilder("\n" + indent + v.getClass().getSimpleName() + " " + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(dump(((ViewGroup) v).getChildAt(i), indent + "  "));
        return sb.toString();
    }

    /** Taps a choice of the dialog shown last (waiting past a loading dialog for the one that offers it). */
    static void pick(String text) {
        try {
            waitUntil("a dialog offering \"" + text + "\"", () -> {
                Dialog d = lastDialog();
                if (d == null || !d.isShowing()) return false;
                d.getWindow().getDecorView().requestLayout();
                return find(d.getWindow().getDecorView(), text) != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + (lastDialog() == null ? "" : " in " + dump(lastDialog().getWindow().getDecorView(), ""))
                    + "\nlast toast " + lastToast() + ", calls " + lastCalls());
        }
        tap(lastDialog().getWindow().getDecorView(), text);
    }

    static java.util.List<String> lastCalls() {
        java.util.List<String> calls = ReplacementServer.shared().calls();
        return calls.subList(Math.max(0, calls.size() - 6), calls.size());
    }

    /** Real time passing (some buttons ignore a second tap within a wall-clock second). */
    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The view with the id in the row (list item) that shows the text. */
    static View inRow(View list, String text, int id) {
        waitUntil("\"" + text + "\" in the list", () -> find(list, text) != null);
        View row = find(list, text);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        return row.findViewById(id);
    }

    /** The window of the dialog shown last. */
    static View dialog() {
        waitUntil("a dialog", () -> lastDialog() != null && lastDialog().isShowing());
        Dialog d = lastDialog();
        shadowOf(Looper.getMainLooper()).idle();
        return d.getWindow().getDecorView();
    }

    /** The next screen the app starts (on a time-out: what the user was shown and what was called). */
    static <T extends Activity> T then(Class<T> screen) {
        try {
            return next(screen);
        } catch (AssertionError e) {
            Dialog d = lastDialog();
            throw new AssertionError(e.getMessage() + "\nlast toast " + lastToast() + ", calls " + lastCalls()
                    + (d != null && d.isShowing() ? ", dialog " + dump(d.getWindow().getDecorView(), "") : ""));
        }
    }

    /** Follows one of the app's routes from a screen, as its links do, and opens the screen it starts. */
    static <T extends Activity> T route(Activity from, String path, Class<T> screen) {
        Router.getInstance().build("mogopartner://" + path).navigate(from);
        return then(screen);
    }
}
