/*
 * Route helper for TradeListActivity. Its static intent methods start an IntentBuilder aimed at
 * that activity from a Context, a framework Fragment or a support Fragment.
 */
package com.oblabex.partner.business.bill.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.BaseIntentBuilder;
import com.garmetor.router.binder.RouteBinder;

public class TradeListActivity_Router implements RouteBinder {

    @Override
    public void bind(Object target, Bundle extras) {
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, TradeListActivity.class);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, TradeListActivity.class);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder(fragment, TradeListActivity.class);
    }

    /**
     * Passes itself as the type argument, so chained builder calls inherited from
     * BaseIntentBuilder keep returning IntentBuilder.
     */
    public static class IntentBuilder extends BaseIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context, Class targetClass) {
            super(context, targetClass);
        }

        public IntentBuilder(Fragment fragment, Class targetClass) {
            super(fragment, targetClass);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment, Class targetClass) {
            super(fragment, targetClass);
        }
    }
}
