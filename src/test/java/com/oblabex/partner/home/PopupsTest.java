/*
 * Checks what home pops up on open, all seeded through server tables. guide() stores a one-page
 * version guide, and shown() filters Robolectric's shown-dialog list by type and showing state.
 * The tests cover the guide dialog, two push messages with different template types, and the
 * activity ball added to the window manager. They also check that a dismissed guide stays away on
 * the next home, and that a guide page lacking tips still shows and leads on.
 */
package com.oblabex.partner.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garmetor.widget.mgbanner.BannerDialog;
import com.garmetor.widget.mgfloatview.floatball.FloatBall;
import com.oblabex.partner.R;
import com.oblabex.partner.business.home.view.CategoryMoreActivity;
import com.oblabex.partner.business.home.view.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Home: what pops up on home – the version guide, pushed announcements, the activity ball. */
public class PopupsTest extends HomeTest {

    private void guide() {
        store("versionGuides", "{\"id\": 2, \"title\": \"新版本功能\", \"list\": [{\"title\": \"房态看板\", \"description\": \"一眼看清空房\", "
                + "\"tips\": \"1/1\", \"buttonTips\": \"去看看\", \"buttonRedirect\": \"mogopartner:///shortcut/more\"}]}");
    }

    private static List<Dialog> shown(Class<?> type) {
        List<Dialog> out = new ArrayList<>();
        // The list can keep dialogs already dismissed, so each one is also checked with isShowing.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) out.add(d);
        return out;
    }

    @Test
    public void guideAnnouncementsAndBallShowOnHome() {
        guide();
        // As the assertions below show, this template type appears as a dialog and is marked read
        // once shown.
        store("pushMessages", "{\"id\": 1, \"templateType\": 1, \"title\": \"系统维护公告\", \"content\": \"今晚22点维护\", "
                + "\"buttonName\": \"知道了\", \"redirectUrl\": \"mogopartner:///shortcut/more\"}");
        // This template type appears in the top notice bar instead of a dialog.
        store("pushMessages", "{\"id\": 2, \"templateType\": 2, \"content\": \"您有3笔账单待收\", \"buttonName\": \"去处理\", "
                + "\"redirectUrl\": \"mogopartner:///shortcut/more\"}");
        // The ball's image is served by the replacement server itself.
        store("activityBalls", "{\"id\": \"1\", \"imageUrl\": \"" + server.url() + "/ad/splash-ad.png\", "
                + "\"redirectUrl\": \"mogopartner:///shortcut/more\", \"tip\": \"50\", \"showTime\": 1000}");
        HomeActivity home = home();

        waitUntil("the guide", () -> !shown(BannerDialog.class).isEmpty());
        assertTrue(shows(shown(BannerDialog.class).get(0).getWindow().getDecorView(), "新版本功能"));
        waitUntil("the announcement", () -> {
            for (Dialog d : shown(Dialog.class)) if (shows(d.getWindow().getDecorView(), "系统维护公告")) return true;
            return false;
        });
        // Showing the announcement writes a read field into its stored row.
        waitUntil("it to be marked read", () -> server.store().table("pushMessages").get(1).has("read"));
        assertFalse(server.store().table("pushMessages").get(2).has("read"));      // the notice stays until handled
        waitUntil("the notice", () -> home.findViewById(R.id.ll_top_notice) != null && shows(home.findViewById(R.id.ll_top_notice), "您有3笔账单待收"));

        // The ball is added straight to the window manager, not to the activity's views, so it is
        // searched among the shadow's window views.
        ShadowWindowManagerImpl windows = Shadow.extract(home.getWindowManager());
        waitUntil("the activity ball", () -> {
            for (View v : windows.getViews()) if (v instanceof FloatBall) return true;
            return false;
        });
        FloatBall ball = null;
        for (View v : windows.getViews()) if (v instanceof FloatBall) ball = (FloatBall) v;
        long t = SystemClock.uptimeMillis();
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A down and an up at the same point 50 ms apart make a tap; idling the main looper then
        // runs the click and its navigation.
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        next(CategoryMoreActivity.class);
    }

    @Test
    public void aGuideSeenOnceIsNotShownAgain() {
        guide();
        home();
        waitUntil("the guide", () -> !shown(BannerDialog.class).isEmpty());
        shown(BannerDialog.class).get(0).dismiss();

        HomeActivity again = open(HomeActivity.class);
        // The second home asks for the guide again, so two guide calls mean its answer has arrived
        // before the absence is checked.
        waitUntil("the guide's answer", () -> server.calls().stream().filter(c -> c.contains("helper/version/guide")).count() == 2);
        idleFor(500);
        assertTrue(shown(BannerDialog.class).isEmpty());
        assertFalse(again.isFinishing());
    }

    @Test
    public void aGuidePageWithoutATipStillShowsAndLeadsOn() {
        // The page has no tips field, unlike guide().
        store("versionGuides", "{\"id\": 2, \"title\": \"新版本功能\", \"list\": [{\"title\": \"房态看板\", \"description\": \"一眼看清空房\", "
                + "\"buttonTips\": \"去看看\", \"buttonRedirect\": \"mogopartner:///shortcut/more\"}]}");
        home();
        waitUntil("the guide", () -> !shown(BannerDialog.class).isEmpty());
        View guide = shown(BannerDialog.class).get(0).getWindow().getDecorView();
        assertTrue(shows(guide, "房态看板"));
        // The button follows the page's redirect, which opens the category screen.
        clickText(guide, "去看看");
        next(CategoryMoreActivity.class);
    }
}
