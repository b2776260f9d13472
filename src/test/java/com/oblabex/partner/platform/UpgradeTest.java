/*
 * Tests the in-app upgrade against releases that publish inserts into the server's appVersions
 * table. Covered are the check home makes after sign-in, the offer and progress dialogs of
 * CustomVersionDialogActivity, the APK download and its hand-off to the system installer, a forced
 * release, the check from settings and the debug page's trial. Where a release is wanted, publish
 * runs before signIn so that home's check finds it. The settings test publishes nothing and
 * expects an up-to-date answer. The @Before step keeps the app's storage path inside each test's
 * external storage, and shown finds a dialog by a view id it contains.
 */
package com.oblabex.partner.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garmetor.router.core.Router;
import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.base.business.view.CustomVersionDialogActivity;
import com.oblabex.partner.base.config.StoragePaths;
import com.oblabex.partner.business.user.view.SettingsActivity;
import com.oblabex.partner.component.activity.DebugActivity;
import com.oblabex.partner.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** Upgrade (check on home start and from settings, download and install), the upgrade SDK's callbacks, and the debug page. */
public class UpgradeTest extends AppTest {

    /** A release published on the server (table appVersions): the APK the server hands out. */
    void publish(boolean force) {
        // versionCode 2 is the release on offer; force decides whether it can be put off, and apk
        // is the file name the download asks for under /apk/.
        JsonObject release = new JsonObject();
        release.addProperty("versionCode", 2);
        release.addProperty("versionName", "1.1.0");
        release.addProperty("details", "1. 房态页加载更快");
        release.addProperty("force", force);
        release.addProperty("apk", "partner-1.1.0.apk");
        server.store().table("appVersions").insert(release);
    }

    /** The app fixes its storage directory once a process (StoragePaths); Robolectric gives each test another
     *  external storage, so the device keeps the one the app took, as a real device does. */
    @Before
    public void keepTheAppsExternalStorage() {
        // Sets this test's external storage to the parent of the directory the app fixed, so the
        // app's stored path lies inside the storage Robolectric now gives.
        ShadowEnvironment.setExternalStorageDirectory(new File(StoragePaths.externalDir).getParentFile().toPath());
    }

    /**
     * Waits until some showing dialog contains the view id and returns the first such dialog; the
     * search covers every dialog shown so far, not only the owner's.
     */
    static Dialog shown(Activity owner, int viewId) {
        waitUntil("the dialog", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(viewId) != null));
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(viewId) != null).findFirst().get();
    }

    @Test
    public void homeFindsTheNewVersionWhichIsDownloadedAndInstalled() {
        // Published before sign-in, so home's own check finds version 2 and opens the upgrade
        // screen.
        publish(false);
        signIn();
        CustomVersionDialogActivity upgrade = next(CustomVersionDialogActivity.class);
        Dialog offer = shown(upgrade, R.id.text_content);
        assertEquals("1. 房态页加载更快", ((TextView) offer.findViewById(R.id.text_content)).getText().toString());
        // Accepting the offer starts the download; the progress dialog is then found by its
        // install button.
        click(offer.findViewById(R.id.btn_update));
        Dialog progress = shown(upgrade, R.id.tv_install);
        // The install button becomes visible only once the download has finished, so the progress
        // text is read only after that, at 100%.
        waitUntil("the download", () -> progress.findViewById(R.id.tv_install).getVisibility() == View.VISIBLE);
        assertEquals("正在下载 100%", ((TextView) progress.findViewById(R.id.tv_progress)).getText().toString());
        assertTrue(server.calls().contains("GET /apk/partner-1.1.0.apk"));
        click(progress.findViewById(R.id.tv_install));
        // the system installer gets the downloaded package through the app's file provider
        Intent install = nextIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package reaches the installer as a content uri of the app's file provider, not as a
        // file path.
        assertEquals("com.oblabex.partner.fileProvider", install.getData().getAuthority());
    }

    @Test
    public void aForcedUpdateCannotBePutOff() {
        publish(true);
        signIn();
        CustomVersionDialogActivity upgrade = next(CustomVersionDialogActivity.class);
        Dialog offer = shown(upgrade, R.id.text_content);
        // A forced release hides the put-off button, and back must leave the screen open.
        assertEquals(View.GONE, offer.findViewById(R.id.btn_next_time).getVisibility());
        upgrade.onBackPressed();
        assertFalse(upgrade.isFinishing());
    }

    @Test
    public void checkingFromSettingsSaysWhenTheAppIsUpToDate() {
        Activity home = signIn();
        Router.getInstance().build("mogopartner:///user/settings").navigate(home);
        SettingsActivity settings = next(SettingsActivity.class);
        // Nothing has been published, so the check finds no newer version.
        click(settings, R.id.llCheckUpgrade);
        waitUntil("the answer", () -> "已是最新版本".equals(lastToast()));
        // The check started no screen; the up-to-date answer is only the toast.
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void theDebugPageTriesTheUpgradeWithTheTestRelease() {
        Activity home = signIn();
        // Home checks once after sign-in; waiting for that call and idling let it finish with
        // nothing published, so only the debug button's check can find the release published next.
        waitUntil("home's own check", () -> server.calls().contains("GET /papp-host/common/v1/getAppVersionDetail"));
        idleFor(10);
        publish(false);
        Router.getInstance().build("mogopartner:///debug").navigate(home);
        DebugActivity debug = next(DebugActivity.class);
        // The debug page must show the text release.
        assertTrue(texts(debug.getWindow().getDecorView()).contains("release"));
        click(debug.findViewById(R.id.btn_test_app_upgrade));
        CustomVersionDialogActivity upgrade = next(CustomVersionDialogActivity.class);
        // The debug button's check opens the same upgrade screen, with the published release's
        // details in the offer.
        assertEquals("1. 房态页加载更快", ((TextView) shown(upgrade, R.id.text_content).findViewById(R.id.text_content)).getText().toString());
    }
}
