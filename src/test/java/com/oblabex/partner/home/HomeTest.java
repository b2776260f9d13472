package com.oblabex.partner.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmetor.partner.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblabex.partner.R;
import com.oblabex.partner.business.home.view.HomeActivity;
import com.oblabex.partner.business.home.view.adapter.HomePagerAdapter;
import com.oblabex.partner.testing.AppTest;

import androidx.viewpager.widget.ViewPager;

/** The home area's tests start at the home screen that signing in opens. */
abstract class HomeTest extends AppTest {

    /** Signs in and waits until home has built its bottom bar from the user's functions (perm/v1/query). */
    HomeActivity home() {
        HomeActivity home = (HomeActivity) signIn();
        AHBottomNavigation bar = home.findViewById(R.id.bottom_navigation);
        waitUntil("the bottom bar", () -> bar.getItemsCount() == 5);
        return home;
    }

    static HomePagerAdapter pages(HomeActivity home) {
        return (HomePagerAdapter) ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter();
    }

    /** A row in a table of the replacement server (what another party stored there). */
    JsonObject store(String table, String json) {
        return server.store().table(table).insert(JsonParser.parseString(json).getAsJsonObject());
    }

    JsonObject user() {
        return server.store().table("users").first("phone", PHONE);
    }

    /** The first shown text view under root with exactly this text, or null. */
    static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the text, or the nearest clickable view that holds it, as a finger would. */
    static void clickText(View root, String text) {
        View v = findText(root, text);
        if (v == null) throw new AssertionError("no text \"" + text + "\" in " + texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    static boolean shows(View root, String text) {
        return findText(root, text) != null;
    }
}
