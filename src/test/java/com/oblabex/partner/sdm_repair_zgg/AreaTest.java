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

    /** Like find, but a list that doesn't show the text moves on by a page (from the top again at its end): rows off the screen aren't laid out. */
    static TextView seek(View root, String text) {
        TextView found = find(root, text);
        if (found == null) scroll(root);
        return found;
    }

    private static void scroll(View v) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) v;
            if (list.canScrollVertically(1)) list.scrollBy(0, Math.max(1, list.getHeight() / 2));
            else list.scrollToPosition(0);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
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
                return seek(root, text) != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in " + texts(root) + ", last toast " + lastToast());
        }
        View v = find(root, text);
        while (!v.hasOnClickListeners() && !(v instanceof android.widget.Checkable) && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    /** Taps a choice of a shown dialog (the newest that offers it: a loading dialog or a notice may have come up after it). */
    static void pick(String text) {
        try {
            waitUntil("a dialog offering \"" + text + "\"", () -> {
                idleFor(20);
                return offering(text) != null;
            });
        } catch (AssertionError e) {
            Dialog d = lastDialog();
            throw new AssertionError(e.getMessage() + (d == null ? "" : " in " + texts(d.getWindow().getDecorView())) + ", last toast " + lastToast());
        }
        tap(offering(text).getWindow().getDecorView(), text);
    }

    /** The newest shown dialog that shows the text, or null. */
    static Dialog offering(String text) {
        java.util.List<Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && find(shown.get(i).getWindow().getDecorView(), text) != null) return shown.get(i);
        }
        return null;
    }

    /** Waits until the screen shows the text. */
    static void shows(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        try {
            waitUntil("\"" + text + "\" on " + screen.getClass().getSimpleName(), () -> {
                idleFor(20);
                root.requestLayout();
                return seek(root, text) != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in " + texts(root) + ", last toast " + lastToast());
        }
    }

    /** Picks the row of a list (a ListView: a popup's or a picker's) that shows the text. */
    static void choose(View root, String text) {
        waitUntil("\"" + text + "\" in the list", () -> {
            idleFor(20);
            root.requestLayout();
            return find(root, text) != null;
        });
        View row = find(root, text);
        while (!(row.getParent() instanceof android.widget.AdapterView)) row = (View) row.getParent();
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idleFor(10);
    }

    /** The screen that started another gets its answer when that one finishes. */
    static void returnTo(Activity caller, Activity child) {
        org.robolectric.Shadows.shadowOf(caller).receiveResult(child.getIntent(), org.robolectric.Shadows.shadowOf(child).getResultCode(),
                org.robolectric.Shadows.shadowOf(child).getResultIntent());
        idleFor(10);
    }

    static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits for the toast that tells the user the outcome. */
    static void toasts(String text) {
        try {
            waitUntil("the toast \"" + text + "\"", () -> text.equals(lastToast()));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", last toast " + lastToast());
        }
    }

    /** Confirms the shown dialog that asks the question. */
    static void confirm(String question) {
        Dialog d = offering(question);
        if (d == null) throw new AssertionError("no dialog asking " + question + ", last toast " + lastToast());
        click(d.findViewById(com.oblabex.partner.R.id.btn_confirm));
    }
}
