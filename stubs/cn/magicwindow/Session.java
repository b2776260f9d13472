/* Stand-in for the MagicWindow deep-link SDK (not served by any registry): its page-session tracking calls; the stand-in keeps the resumed activity count and reports nowhere. */
package cn.magicwindow;

import android.app.Activity;

public class Session {
    private static int resumed;

    public static void onResume(Activity activity) {
        resumed++;
    }

    public static void onPause(Activity activity) {
        if (resumed > 0) {
            resumed--;
        }
    }

    public static void onKillProcess() {
        resumed = 0;
    }
}
