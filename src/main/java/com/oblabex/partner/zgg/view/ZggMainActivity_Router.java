/*
 * Builds navigation intents for ZggMainActivity from a Context, a platform Fragment or an AndroidX
 * Fragment. When Router.inject runs in the activity, bind copies the isBuyZgg extra back into the
 * activity's field.
 */
package com.oblabex.partner.zgg.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class ZggMainActivity_Router implements Injector {

    /**
     * Matches the literal key that bind checks and reads.
     */
    public static final String EXTRA_ISBUYZGG = "isBuyZgg";

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, ZggMainActivity.class);
    }

    @Override
    public void bind(Object target, Bundle extras) {
        ZggMainActivity targetParent = (ZggMainActivity) target;
        // If there are no extras or the key is absent, isBuyZgg keeps its current value, which is
        // false on a new activity.
        if (extras != null) {
            if (extras.containsKey("isBuyZgg")) {
                targetParent.isBuyZgg = extras.getBoolean("isBuyZgg");
            }
        }
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, ZggMainActivity.class);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment, ZggMainActivity.class);
    }

    public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {

        public IntentBuilder(Context context, Class activityClass) {
            super(context, activityClass);
        }

        public IntentBuilder(Fragment fragment, Class activityClass) {
            super(fragment, activityClass);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class activityClass) {
            super(fragment, activityClass);
        }
    }
}
