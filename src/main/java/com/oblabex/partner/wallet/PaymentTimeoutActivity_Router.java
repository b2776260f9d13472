/*
 * Builds intents that open PaymentTimeoutActivity from a Context, a framework Fragment or a
 * support Fragment. Each overload returns an IntentBuilder aimed at that activity. bind does
 * nothing because the route carries no values to inject into the activity.
 */
package com.oblabex.partner.wallet;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.BaseIntentBuilder;
import com.garmetor.router.binder.RouteBinder;

public class PaymentTimeoutActivity_Router implements RouteBinder {

    /**
     * Parameterized on itself so chained BaseIntentBuilder calls keep this builder type.
     */
    public static class IntentBuilder extends BaseIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context, Class targetCls) {
            super(context, targetCls);
        }

        public IntentBuilder(Fragment fragment, Class targetCls) {
            super(fragment, targetCls);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment, Class targetCls) {
            super(fragment, targetCls);
        }
    }

    /**
     * Left empty: the activity declares no injected fields, so there is nothing to copy from the
     * bundle.
     */
    @Override
    public void bind(Object obj, Bundle bundle) {

    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, PaymentTimeoutActivity.class);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, PaymentTimeoutActivity.class);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder(fragment, PaymentTimeoutActivity.class);
    }
}
