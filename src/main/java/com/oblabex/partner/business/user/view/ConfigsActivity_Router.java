/*
 * Route helper for ConfigsActivity. Its static intent overloads take a Context, a platform
 * Fragment or an AndroidX Fragment, and each returns an IntentBuilder aimed at ConfigsActivity.
 * bind is empty, so no bundle values are injected into the target.
 */
package com.oblabex.partner.business.user.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class ConfigsActivity_Router implements Injector {
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, ConfigsActivity.class);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, ConfigsActivity.class);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment, ConfigsActivity.class);
    }

    @Override
    public void bind(Object target, Bundle bundle) {
    }


    /**
     * Each constructor just passes the given origin and target class on to ActivityBuilder.
     */
    public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {
        public IntentBuilder(Context context, Class cls) {
            super(context, cls);
        }

        public IntentBuilder(Fragment fragment, Class cls) {
            super(fragment, cls);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class cls) {
            super(fragment, cls);
        }

    }
}
