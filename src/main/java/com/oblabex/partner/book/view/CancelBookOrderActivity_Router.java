/*
 * Reads the order id from the launching intent into CancelBookOrderActivity, and provides intent
 * builders for a Context, a platform Fragment or an androidx Fragment. bind writes the
 * package-private bookOrderId, which init passes to the presenter, so binding has to happen before
 * init.
 */
package com.oblabex.partner.book.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class CancelBookOrderActivity_Router implements Injector {

    /**
     * Extra key holding the order id as an int.
     */
    public static final String EXTRA_ID = "id";

    /**
     * Copies the extras passed with the intent into the activity's fields.
     */
    @Override
    public void bind(Object target, Bundle extras) {
        CancelBookOrderActivity substitute = (CancelBookOrderActivity)target;
        // Without the key, bookOrderId keeps its default of 0 and the order is then requested with
        // that id.
        if (extras != null && extras.containsKey(EXTRA_ID)) {
            substitute.bookOrderId = extras.getInt(EXTRA_ID);
        }
    }

    public static CancelBookOrderIntentBuilder intent(Context context) {
        return new CancelBookOrderIntentBuilder(context, CancelBookOrderActivity.class);
    }

    public static class CancelBookOrderIntentBuilder extends ActivityBuilder<CancelBookOrderIntentBuilder> {

        public CancelBookOrderIntentBuilder(Context context, Class<?> activityClass) {
            super(context, activityClass);
        }

        public CancelBookOrderIntentBuilder(Fragment fragment, Class<?> activityClass) {
            super(fragment, activityClass);
        }

        public CancelBookOrderIntentBuilder(androidx.fragment.app.Fragment fragment, Class<?> activityClass) {
            super(fragment, activityClass);
        }
    }

    public static CancelBookOrderIntentBuilder intent(Fragment fragment) {
        return new CancelBookOrderIntentBuilder(fragment, CancelBookOrderActivity.class);
    }

    public static CancelBookOrderIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new CancelBookOrderIntentBuilder(fragment, CancelBookOrderActivity.class);
    }
}
