/*
 * Moves the app to the background and back by hand with Robolectric activity controllers, then
 * checks the server store, preferences and caches. show() builds a screen from an explicit intent,
 * sets it up and records it. screens keeps every screen opened, while shown keeps only those
 * currently started, so leaveApp() stops just the shown ones and comeBackTo() restarts the one
 * asked for. closeMine() destroys all of them after each test. remoteSetting() inserts a metadata
 * row, and the tests wait on MetadataCache until the app has picked it up.
 */
package com.oblabex.partner.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.garmetor.widget.mgsplashad.SplashAdCache;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblabex.partner.R;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.session.AppPreferences;
import com.oblabex.partner.business.launch.view.LauncherActivity;
import com.oblabex.partner.business.roomdetails.view.RoomDetailsActivity;
import com.oblabex.partner.business.user.view.LoginActivity;
import com.oblabex.partner.testing.AppTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app does each time it comes to the foreground (BaseApplication): push on and off, the app-open
 * report and the remote settings, incoming links and the splash advert on return.
 */
public class ReturnToAppTest extends AppTest {

    /** The screens this test opened itself, so that it can send the app to the background and back. */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /**
     * The subset of screens that is started right now; leaveApp empties it and comeBackTo adds
     * screens back.
     */
    private final List<ActivityController<? extends Activity>> shown = new ArrayList<>();

    @SuppressWarnings("unchecked")
    <T extends Activity> T show(Intent intent) {
        try {
            // Needs an explicit component, because the class is loaded by the name in the intent;
            // an unknown name fails the test as an AssertionError.
            ActivityController<T> screen = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
            screens.add(screen);
            shown.add(screen);
            // setup() takes the screen through to resumed and visible, the state that leaveApp
            // later undoes.
            screen.setup();
            idleFor(10);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in through the login screen (as AppTest.signIn does) and shows home. */
    Activity signInHere() {
        LoginActivity login = show(new Intent(app(), LoginActivity.class));
        Dialog notice = lastDialog();
        // The notice is confirmed only when it is showing, so sign-in works either way.
        if (notice != null && notice.isShowing()) click(notice.findViewById(R.id.btn_sure));
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_pwd, PASSWORD);
        click(login, R.id.privacyCheck);
        click(login, R.id.btn_login);
        // The screen that login started also goes through show(), so it is recorded and can be
        // left and returned to.
        return show(nextIntent());
    }

    /** The user leaves the app: every shown screen stops. */
    void leaveApp() {
        // Pause then stop, the order Android uses when an app goes to the background.
        for (ActivityController<? extends Activity> screen : shown) screen.pause().stop();
        shown.clear();
        idleFor(10);
    }

    /** The user comes back to a screen the app still has. */
    void comeBackTo(Activity activity) {
        for (ActivityController<? extends Activity> screen : screens) {
            if (screen.get() == activity) {
                // restart() runs the restart and start callbacks, and resume() then brings the
                // screen back to the front.
                screen.restart().resume();
                shown.add(screen);
            }
        }
        idleFor(10);
    }

    @After
    public void closeMine() {
        for (ActivityController<? extends Activity> screen : screens) {
            try {
                // Screens that are already destroyed are skipped. Those still shown are paused and
                // stopped before being destroyed, so the lifecycle calls stay in order.
                if (!screen.get().isDestroyed()) {
                    if (shown.contains(screen)) screen.pause().stop();
                    screen.destroy();
                }
            } catch (RuntimeException e) {
                // a screen that fails while closing does not hold up the next test
            }
        }
    }

    /** A remote setting the server hands out (table metadata: the app's folder partnerFiles). */
    void remoteSetting(String json) {
        JsonObject row = new JsonObject();
        row.addProperty("dir", "partnerFiles");
        row.addProperty("key", "setting");
        // The caller's JSON becomes the data, and upyImageUrl is added pointing at the test
        // server.
        JsonObject data = JsonParser.parseString(json).getAsJsonObject();
        data.addProperty("upyImageUrl", server.url() + "/upyun");
        row.add("data", data);
        server.store().table("metadata").insert(row);
    }

    JsonObject imConfig() {
        // The IM config row of user 10001, the user who signs in; its acceptPush is 1 while away
        // and 0 after return.
        return server.store().table("imConfigs").first("userId", "10001");
    }

    @Test
    public void comingBackReportsTheOpenSwitchesPushAndRefreshesTheSettings() {
        Activity home = signInHere();
        // the first start, before anyone signed in
        assertEquals(1, server.store().table("terminalOpens").size());
        leaveApp();
        // Leaving turns push off on the server (acceptPush 1); the null check covers the row not
        // existing yet.
        waitUntil("push off while away", () -> imConfig() != null && imConfig().get("acceptPush").getAsInt() == 1);

        // Stored while the app is away, so the refresh on return must fetch it.
        remoteSetting("{\"servicePhone\": \"400-800-1234\"}");
        comeBackTo(home);
        waitUntil("push on again", () -> imConfig().get("acceptPush").getAsInt() == 0);
        // A second open report, this time carrying the signed-in user's id.
        waitUntil("the open to be reported", () -> server.store().table("terminalOpens").size() == 2);
        assertEquals("10001", server.store().table("terminalOpens").rows().get(1).get("userId").getAsString());
        waitUntil("the new settings", () -> "400-800-1234".equals(MetadataCache.getSetting().servicePhone));
    }

    @Test
    public void aLinkOpensItsScreenWhenTheAppComesBack() {
        signInHere();
        leaveApp();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mogopartner:///room/detail?roomId=1"));
        // The manifest sends the link to LauncherActivity; the test then opens that screen
        // explicitly, because show() needs a component.
        assertEquals(LauncherActivity.class.getName(), app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // Cleared so that nextIntent() returns what the launcher starts rather than an earlier
        // screen.
        shadowOf(app()).clearNextStartedActivities();
        show(link.setClass(app(), LauncherActivity.class));
        Intent room = nextIntent();
        assertEquals(RoomDetailsActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(1, room.getIntExtra("roomId", 0));
        // The link is handled at once, so nothing is left deferred, unlike the signed-out case
        // below.
        assertEquals("", AppPreferences.getDeferredRouterUrl());
    }

    @Test
    public void aWebLinkIsLookedUpOnTheServer() {
        signInHere();
        leaveApp();
        shadowOf(app()).clearNextStartedActivities();
        // The web link has no route of its own; the launcher asks the server's findRedirect for
        // one, which leads to room 2.
        show(new Intent(Intent.ACTION_VIEW, Uri.parse("https://h5.rental-partner.example/room/detail/2")).setClass(app(), LauncherActivity.class));
        Intent room = nextIntent();
        assertEquals(RoomDetailsActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(2, room.getIntExtra("roomId", 0));
        assertTrue(server.calls().contains("GET /papp-host/common/v1/findRedirect"));
    }

    @Test
    public void aLinkOpenedBeforeSigningInWaitsForHome() {
        show(new Intent(Intent.ACTION_VIEW, Uri.parse("mogopartner:///room/detail?roomId=1")).setClass(app(), LauncherActivity.class));
        // With no session the route is kept in preferences and started once sign-in reaches home.
        assertEquals("mogopartner:///room/detail?roomId=1", AppPreferences.getDeferredRouterUrl());
        shadowOf(app()).clearNextStartedActivities();
        signIn();
        Intent room = nextIntent();
        assertEquals(RoomDetailsActivity.class.getName(), room.getComponent().getClassName());
    }

    @Test
    public void theSplashAdvertShowsAgainOnReturnAfterItsInterval() {
        // 2000 ms must pass between two showings of the advert.
        remoteSetting("{\"ADShowSplitTime\": 2000}");
        Activity home = signInHere();
        waitUntil("the settings", () -> MetadataCache.getSetting().ADShowSplitTime == 2000);
        // The launcher fetches the advert and its image, so the cache is valid before the app is
        // left.
        show(new Intent(app(), LauncherActivity.class));      // fetches the advert and its image
        waitUntil("the advert's image", () -> SplashAdCache.getInstance().hasValidCache(app()));
        leaveApp();
        // A show time recorded now puts the next return inside the 2000 ms interval, so nothing is
        // started.
        SplashAdCache.recordShowTime(app());
        shadowOf(app()).clearNextStartedActivities();
        comeBackTo(home);
        assertEquals(null, shadowOf(app()).getNextStartedActivity());   // shown a moment ago
        leaveApp();
        try {
            Thread.sleep(2050);                     // the interval (a wall-clock one) has passed
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(app()).clearNextStartedActivities();
        comeBackTo(home);
        List<String> started = new ArrayList<>();
        // Exactly one screen, the launcher, is started on the second return, because the 2050 ms
        // slept exceed the 2000 ms interval.
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) started.add(i.getComponent().getClassName());
        assertEquals(java.util.Collections.singletonList(LauncherActivity.class.getName()), started);
    }
}
