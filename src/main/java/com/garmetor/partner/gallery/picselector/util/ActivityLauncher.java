package com.garmetor.partner.gallery.picselector.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the photo selector for a result. The pick comes back to the activity's onActivityResult
 * under requestCode, and is posted on the default EventBus as well.
 */
public class ActivityLauncher {

    public static void startForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
