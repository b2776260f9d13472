/*
 * Binds route extras into MGReactActivity and offers builders for intents that open it. bind
 * copies the "component" string from the bundle into the activity's field, and leaves the field
 * untouched when the bundle is null or lacks that key. The static intent methods start a builder
 * from a Context or from either kind of Fragment, all targeting MGReactActivity.
 */
package com.oblabex.partner.rct;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.binder.RouteBinder;
import com.garmetor.router.builder.BaseIntentBuilder;

public class MGReactActivity_Router implements RouteBinder {

    /**
     * Bundle key checked by bind; launchers must put the component name under this same key.
     */
    public static final String EXTRA_COMPONENT = "component";

    @Override
    public void bind(Object target, Bundle bundle) {
        MGReactActivity t = (MGReactActivity) target;
        if (bundle != null && bundle.containsKey(EXTRA_COMPONENT)) {
            t.component = bundle.getString("component");
        }
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, MGReactActivity.class);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, MGReactActivity.class);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder(fragment, MGReactActivity.class);
    }

    public static class IntentBuilder extends BaseIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context, Class activity) {
            super(context, activity);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment, Class activity) {
            super(fragment, activity);
        }

        public IntentBuilder(Fragment fragment, Class activity) {
            super(fragment, activity);
        }

    }
}
