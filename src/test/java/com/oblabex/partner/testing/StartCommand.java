package com.oblabex.partner.testing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.oblabex.partner.R;
import com.oblabex.partner.business.launch.view.LauncherActivity;
import com.oblabex.partner.business.launch.view.NavigationActivity;
import com.oblabex.partner.business.user.view.LoginActivity;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the replacement server and the app under Robolectric, from its
 * launcher; a user who skips the guide and signs in on the login screen with -Dphone and -Dpassword.
 * Prints each screen it passes and the texts that the last one shows. Runs only when asked for:
 * mvn -B -q test -Dtest=StartCommand -Dphone=13800000001 -Dpassword=a123456
 */
public class StartCommand extends AppTest {

    @Test
    public void start() {
        String phone = System.getProperty("phone", PHONE);
        String password = System.getProperty("password", PASSWORD);
        System.out.println("replacement server at " + server.url());

        Activity screen = open(LauncherActivity.class);
        for (int step = 0; step < 10; step++) {
            System.out.println("screen: " + screen.getClass().getName());
            if (screen instanceof NavigationActivity) {
                System.out.println("  the user skips the guide");
                click(screen, R.id.iv_skip);
            } else if (screen instanceof LoginActivity) {
                Dialog notice = lastDialog();
                if (notice != null && notice.isShowing()) {
                    System.out.println("  the user accepts the privacy notice");
                    click(notice.findViewById(R.id.btn_sure));
                }
                System.out.println("  the user signs in as " + phone);
                type(screen, R.id.et_phone, phone);
                type(screen, R.id.et_pwd, password);
                click(screen, R.id.privacyCheck);
                click(screen, R.id.btn_login);
            }
            Intent next = waitForNext(10_000);
            if (next == null) break;
            screen = open(next);
        }
        idleFor(1000);
        String toast = lastToast();
        if (toast != null) System.out.println("toast: " + toast);
        System.out.println("texts of " + screen.getClass().getSimpleName() + ":");
        for (String text : texts(screen.getWindow().getDecorView())) System.out.println("  " + text);
    }

    /** Lets time pass (the splash waits, pages load) until the app starts another screen. */
    private static Intent waitForNext(long millis) {
        for (long waited = 0; waited < millis; waited += 250) {
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null) return next;
            idleFor(250);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }
}
