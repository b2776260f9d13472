/*
 * Builds navigation intents for SDMHomeActivity and restores its deviceType from a Bundle. The
 * three intent overloads take a Context, a platform Fragment or an AndroidX Fragment. All of them
 * target the same activity class, and the builder adds no extras of its own.
 */
package com.oblabex.partner.sdm;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class SDMHomeActivity_Router implements Injector {
    /**
     * The key bind reads. It must match the name under which deviceType is stored in the bundle.
     */
    public static final String EXTRA_DEVICETYPE = "deviceType";

    public static SDMHomeIntentBuilder intent(Context context) {
        return new SDMHomeIntentBuilder(context, SDMHomeActivity.class);
    }

    @Override
    public void bind(Object target, Bundle savedInstanceState) {
        // The cast throws ClassCastException if bind is given anything other than an
        // SDMHomeActivity.
        SDMHomeActivity host0 = (SDMHomeActivity) target;
        // deviceType is written only when the bundle is non-null and has the key. Otherwise the
        // activity keeps its default of 1.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(EXTRA_DEVICETYPE)) {
                host0.deviceType = savedInstanceState.getInt(EXTRA_DEVICETYPE);
            }
        }
    }

    public static SDMHomeIntentBuilder intent(Fragment fragment) {
        return new SDMHomeIntentBuilder(fragment, SDMHomeActivity.class);
    }

    public static SDMHomeIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new SDMHomeIntentBuilder(fragment, SDMHomeActivity.class);
    }

    public static class SDMHomeIntentBuilder extends ActivityBuilder<SDMHomeIntentBuilder> {
        public SDMHomeIntentBuilder(Context context, Class clazz) {
            super(context, clazz);
        }

        public SDMHomeIntentBuilder(Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public SDMHomeIntentBuilder(androidx.fragment.app.Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }
    }
}
