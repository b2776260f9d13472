/*
 * Builds intents that open DebugActivity from a Context, a platform Fragment or an androidx
 * Fragment. Each factory passes its starting point and the activity class to an IntentBuilder.
 */
package com.oblabex.partner.component.activity;

import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class DebugActivity_Router implements Injector {

    public static IntentBuilder intent(android.content.Context ctx) {
        return new IntentBuilder(ctx, DebugActivity.class);
    }

    public static IntentBuilder intent(android.app.Fragment fragment) {
        return new IntentBuilder(fragment, DebugActivity.class);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment, DebugActivity.class);
    }

    /**
     * Left empty, so starting DebugActivity through this router injects no values into it.
     */
    @Override
    public void bind(Object target, Bundle savedInstanceState) {
    }

    /**
     * Extends ActivityBuilder with its own type, so chained builder calls keep returning
     * IntentBuilder.
     */
    public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {

        public IntentBuilder(android.content.Context ctx, Class activityClass) {
            super(ctx, activityClass);
        }

        public IntentBuilder(android.app.Fragment fragment, Class activityClass) {
            super(fragment, activityClass);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class activityClass) {
            super(fragment, activityClass);
        }
    }
}
