package com.oblabex.partner.sdm_repair_zgg;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmetor.router.core.Router;
import com.oblabex.partner.testing.AppTest;

/** Helpers of the meters, repairs and marketing tests: follow a route, find a shown text and tap it, pick a dialog's choice. */
abstract class AreaTest extends AppTest {

    /** Follows one of the app's routes from a screen, as its links do, and opens the screen it starts. */
    static <T extends Activity> T route(Activity from, String path, Class<T> screen) {
        Router.getInstance().build("mogopartner://" + path).navigate(from);
        return then(screen);
    }

    /** The next screen the app starts (on a time-out: what the user was shown). */
    static <T extends Activity> T then(Class<T> screen) {
        try {
            return next(screen);
        } catch (AssertionError e) {
            Dialog d = lastDialog();
            throw new AssertionError(e.getMessage() + "\nlast toast " + lastToast()
                    + (d != null && d.isShowing() ? ", dialog " + texts(d.getWindow().getDecorView()) : ""));
        }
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

    /** Waits for the text under root, then taps it: the view or the nearest parent that reacts to clicks (a list row). */
    static void tap(View root, String text) {
        try {
            waitUntil("\"" + text + "\" to be shown", () -> {
                idleFor(20);
                root.requestLayout();
                return find(root, text) != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in " + texts(root) + ", last toast " + lastToast());
        }
        View v = find(root, text);
        while (!v.hasOnClickListeners() && !(v instanceof android.widget.Checkable) && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    /** Taps a choice of the dialog shown last (waiting past a loading dialog for the one that offers it). */
    static void pick(String text) {
        try {
            waitUntil("a dialog offering \"" + text + "\"", () -> {
                Dialog d = lastDialog();
                return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null;
            });
        } catch (AssertionError e) {
            Dialog d = lastDialog();
            throw new AssertionError(e.getMessage() + (d == null ? "" : " in " + texts(d.getWindow().getDecorView())) + ", last toast " + lastToast());
        }
        tap(lastDialog().getWindow().getDecorView(), text);
    }

    /** Waits until the screen shows the text. */
    static void shows(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        try {
            waitUntil("\"" + text + "\" on " + screen.getClass().getSimpleName(), () -> {
                idleFor(20);
                root.requestLayout();
                return find(root, text) != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in " + texts(root) + ", last toast " + lastToast());
        }
    }
}
