/*
 * Builds intents that open EnsureMoneyListActivity from a Context, a platform Fragment or an
 * androidx Fragment. Each entry point gives the builder the same target class.
 */
package com.oblabex.partner.wallet;

import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class EnsureMoneyListActivity_Router implements Injector {
    public static EnsureMoneyListActivity_Router.IntentBuilder intent(Context context) {
        return new EnsureMoneyListActivity_Router.IntentBuilder(context, EnsureMoneyListActivity.class);
    }

    public static EnsureMoneyListActivity_Router.IntentBuilder intent(android.app.Fragment fragment) {
        return new EnsureMoneyListActivity_Router.IntentBuilder(fragment, EnsureMoneyListActivity.class);
    }

    public static EnsureMoneyListActivity_Router.IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new EnsureMoneyListActivity_Router.IntentBuilder(fragment, EnsureMoneyListActivity.class);
    }

    /**
     * Does nothing, because the activity reads no extras.
     */
    @Override
    public void bind(Object target, Bundle extras) {

    }

    /**
     * Its three constructors match the three kinds of caller, so navigation starts from whichever
     * host the caller has.
     */
    public static class IntentBuilder extends ActivityBuilder<EnsureMoneyListActivity_Router.IntentBuilder> {
        public IntentBuilder(Context context, Class target) {
            super(context, target);
        }

        public IntentBuilder(android.app.Fragment fragment, Class target) {
            super(fragment, target);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class target) {
            super(fragment, target);
        }
    }
}
