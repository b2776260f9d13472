/*
 * Runs the launcher, the guide and the login screen from a fresh app, with the fake server
 * answering the login call and serving the start-up advert. Advert tests sign in first and drop
 * the home screen's intent, so the later checks see only what the launcher starts. They then wait
 * for the advert image to be cached before giving the splash its one-second wait. Time moves only
 * through idleFor, so each wait must be longer than the splash delay it passes.
 */
package com.oblabex.partner.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import com.garmetor.router.core.Router;
import com.garmetor.widget.mgsplashad.SplashAdCache;
import com.garmetor.widget.mgsplashad.SplashView;
import com.oblabex.partner.MogoApplication;
import com.oblabex.partner.R;
import com.oblabex.partner.base.session.AppPreferences;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.business.home.view.HomeActivity;
import com.oblabex.partner.business.launch.view.LauncherActivity;
import com.oblabex.partner.business.launch.view.NavigationActivity;
import com.oblabex.partner.business.user.view.LoginActivity;
import com.oblabex.partner.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The program's start: the launcher, the first-launch guide, and signing in. */
public class StartAndLoginTest extends AppTest {

    @Test
    public void firstLaunchGoesThroughTheGuideToLogin() {
        // The running application is the program's own Application subclass.
        assertTrue(app() instanceof MogoApplication);
        // the route tables were found on the class path at start
        assertNotNull(Router.getInstance().findRouteMeta("/login"));

        LauncherActivity launcher = open(LauncherActivity.class);
        idleFor(1100);                              // the splash waits one second for an advert
        NavigationActivity guide = next(NavigationActivity.class);
        ViewPager pages = guide.findViewById(R.id.viewpage);
        assertEquals(4, pages.getAdapter().getCount());  // three guide pages and the entry page
        // Skipping goes straight to login, and by then the launcher has finished.
        click(guide, R.id.iv_skip);
        next(LoginActivity.class);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void loginWithPhoneAndPasswordOpensHome() {
        // Signing in with the shared phone and password starts the home screen and stores the
        // user's phone in the user manager.
        LoginActivity login = signIn(PHONE, PASSWORD);
        Intent home = nextIntent();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertEquals("13800000001", UserManager.getInstance().user.phone);
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        // A wrong password shows the server's own message as a toast. Nothing is started and the
        // screen stays open.
        LoginActivity login = signIn(PHONE, "b7654321");
        waitUntil("the server's answer", () -> "账号或密码错误".equals(lastToast()));
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordIsCaughtBeforeAnyCall() {
        // An empty password sets the field error from the string resource, and the login endpoint
        // is missing from the server's call log.
        LoginActivity login = signIn(PHONE, "");
        TextInputLayout password = login.findViewById(R.id.til_pwd);
        assertEquals(login.getString(R.string.et_empty_pwd), String.valueOf(password.getError()));
        assertFalse(server.calls().contains("POST /papp-repo/user/v1/appLogin"));
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void startUpAdvertShowsAndItsClickIsReportedAndKeptForAfterStart() {
        signIn(PHONE, PASSWORD);
        // Takes the home screen's intent off the started-activity queue, so next and
        // getNextStartedActivity below refer to the launcher's.
        nextIntent();
        LauncherActivity launcher = open(LauncherActivity.class);   // fetches the advert, downloads its image
        waitUntil("the advert's image", () -> SplashAdCache.getInstance().hasValidCache(app()));
        idleFor(1100);
        SplashView splash = launcher.findViewById(R.id.splash);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertTrue(texts(splash).contains("跳过 (3)"));               // showTime 3000 ms
        click(splash.getChildAt(splash.getChildCount() - 2));        // the advert's image, under the skip button
        waitUntil("the click to be reported", () -> server.store().table("startPageOperations").size() == 1);
        // The click is posted to startPageOperations with advert id 1.
        assertEquals("1", server.store().table("startPageOperations").rows().get(0).get("startPageId").getAsString());
        // The advert's link is kept as a deferred route to open after start, not opened at once.
        assertEquals("mogopartner:///shortcut/more", AppPreferences.getDeferredRouterUrl());
        next(NavigationActivity.class);                               // first start of this app: the guide
    }

    @Test
    public void anAdvertTakenOfflineIsNotShownAtTheNextStart() {
        signIn(PHONE, PASSWORD);
        nextIntent();
        open(LauncherActivity.class);                                // caches the advert and its image
        waitUntil("the advert's image", () -> SplashAdCache.getInstance().hasValidCache(app()));
        // Every seeded advert is set offline before the second launch, while its image stays
        // cached.
        for (JsonObject ad : server.store().table("startAds").rows()) ad.addProperty("online", false);
        LauncherActivity launcher = open(LauncherActivity.class);   // the server has no advert now
        idleFor(1100);
        // The countdown text is missing, so the cached advert was not shown.
        assertFalse(texts(launcher.findViewById(R.id.splash)).contains("跳过 (3)"));
        assertTrue(launcher.isFinishing());                          // it went straight on
    }

    @Test
    public void leavingDuringTheAdvertOpensNoScreenAfterwards() {
        signIn(PHONE, PASSWORD);
        nextIntent();
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        waitUntil("the advert's image", () -> SplashAdCache.getInstance().hasValidCache(app()));
        idleFor(1100);
        assertEquals(View.VISIBLE, launcher.get().findViewById(R.id.splash).getVisibility());
        launcher.get().onBackPressed();                               // the user leaves while it counts down
        // The activity is taken through pause, stop and destroy during the countdown. The 4000 ms
        // wait covers the 3-second countdown, and no screen may start after it.
        launcher.pause().stop().destroy();
        idleFor(4000);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
