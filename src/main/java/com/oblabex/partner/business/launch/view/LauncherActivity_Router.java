/*
 * Builds navigation requests for LauncherActivity and copies its one extra back into the activity.
 * The intent overloads take an activity context, a platform fragment or an AndroidX fragment, and
 * wrap it in a LauncherIntentBuilder. bind reads the isFromOtherActivity boolean into
 * fromOtherActivity.
 */
package com.oblabex.partner.business.launch.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class LauncherActivity_Router implements Injector {
    /**
     * The same key is used by callers that set the flag and by bind when it reads the flag back.
     */
    public static final String EXTRA_ISFROMOTHERACTIVITY = "isFromOtherActivity";

    public static LauncherIntentBuilder intent(Context context) {
        return new LauncherIntentBuilder(context, LauncherActivity.class);
    }

    @Override
    public void bind(Object target, Bundle bundle) {
        LauncherActivity t = (LauncherActivity) target;
        // If the bundle or the key is missing, fromOtherActivity keeps its default of false, and
        // the launcher then stays open only as task root.
        if (bundle != null && bundle.containsKey(EXTRA_ISFROMOTHERACTIVITY)) {
            t.fromOtherActivity = bundle.getBoolean(EXTRA_ISFROMOTHERACTIVITY);
        }
    }

    public static LauncherIntentBuilder intent(Fragment fragment) {
        return new LauncherIntentBuilder(fragment, LauncherActivity.class);
    }

    public static LauncherIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new LauncherIntentBuilder(fragment, LauncherActivity.class);
    }

    /**
     * Adds no behaviour of its own; it exists so ActivityBuilder's fluent methods return this
     * concrete type.
     */
    public static class LauncherIntentBuilder extends ActivityBuilder<LauncherIntentBuilder> {
        public LauncherIntentBuilder(Context context, Class<?> cls) {
            super(context, cls);
        }

        public LauncherIntentBuilder(Fragment fragment, Class<?> cls) {
            super(fragment, cls);
        }

        public LauncherIntentBuilder(androidx.fragment.app.Fragment fragment, Class<?> cls) {
            super(fragment, cls);
        }
    }
}
