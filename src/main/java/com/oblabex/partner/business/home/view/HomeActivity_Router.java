/*
 * Builds intents that open HomeActivity with an optional tab-index extra, and restores that index
 * into HomeActivity.selectedIndex from a saved-state bundle.
 */
package com.oblabex.partner.business.home.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class HomeActivity_Router implements Injector {

    /**
     * Key used both as the intent extra and as the saved-state entry; HomeActivity.onNewIntent
     * reads the same key.
     */
    public static final String EXTRA_INDEX = "index";

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, HomeActivity.class);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, HomeActivity.class);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment, HomeActivity.class);
    }

    public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {

        public IntentBuilder(Context context, Class activityClz) {
            super(context, activityClz);
        }

        public IntentBuilder(Fragment fragment, Class activityClz) {
            super(fragment, activityClz);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class activityClz) {
            super(fragment, activityClz);
        }

        public IntentBuilder setIndex(int value) {
            // Stores the index as an int extra and returns this builder so calls can be chained.
            super.withInt(EXTRA_INDEX, value);
            return this;
        }

    }

    @Override
    public void bind(Object target, Bundle savedInstanceState) {
        HomeActivity activity = (HomeActivity) target;
        // Only a bundle that contains the key changes selectedIndex; otherwise the field keeps its
        // current value.
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_INDEX)) {
            activity.selectedIndex = savedInstanceState.getInt(EXTRA_INDEX);
        }
    }
}
