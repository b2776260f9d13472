/*
 * Builds navigation requests for NavigationActivity from an activity context, a platform fragment
 * or an AndroidX fragment. Each overload returns a NavigationIntentBuilder that targets
 * NavigationActivity.class. bind copies nothing, since NavigationActivity declares no fields
 * filled from extras.
 */
package com.oblabex.partner.business.launch.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class NavigationActivity_Router implements Injector {
    public static NavigationIntentBuilder intent(Context context) {
        return new NavigationIntentBuilder(context, NavigationActivity.class);
    }

    /**
     * Left empty but still required, because the class implements Injector.
     */
    @Override
    public void bind(Object target, Bundle bundle) {
    }

    public static NavigationIntentBuilder intent(Fragment fragment) {
        return new NavigationIntentBuilder(fragment, NavigationActivity.class);
    }

    public static NavigationIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new NavigationIntentBuilder(fragment, NavigationActivity.class);
    }

    /**
     * Adds no behaviour of its own; it gives ActivityBuilder's fluent methods this concrete return
     * type.
     */
    public static class NavigationIntentBuilder extends ActivityBuilder<NavigationIntentBuilder> {
        public NavigationIntentBuilder(Context context, Class<?> cls) {
            super(context, cls);
        }

        public NavigationIntentBuilder(Fragment fragment, Class<?> cls) {
            super(fragment, cls);
        }

        public NavigationIntentBuilder(androidx.fragment.app.Fragment fragment, Class<?> cls) {
            super(fragment, cls);
        }
    }
}
