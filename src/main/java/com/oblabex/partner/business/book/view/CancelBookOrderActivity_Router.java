/*
 * Connects routing to CancelBookOrderActivity. bind copies the "id" int extra into the activity's
 * orderId, and the intent overloads create launch builders from a Context, a platform Fragment or
 * a support Fragment.
 */
package com.oblabex.partner.business.book.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.BaseIntentBuilder;
import com.garmetor.router.binder.RouteBinder;

public class CancelBookOrderActivity_Router implements RouteBinder {

    public static final String EXTRA_ID = "id";

    @Override
    public void bind(Object target, Bundle data) {
        CancelBookOrderActivity activity = (CancelBookOrderActivity) target;
        if (data != null) {
            if (data.containsKey(EXTRA_ID)) {
                activity.orderId = data.getInt(EXTRA_ID);
            }
        }
    }

    /**
     * Each overload sets CancelBookOrderActivity as the target, and the three differ only in what
     * launches it.
     */
    public static CancelBookOrderRouterIntentBuilder intent(Context context) {
        return new CancelBookOrderRouterIntentBuilder(context, CancelBookOrderActivity.class);
    }

    public static CancelBookOrderRouterIntentBuilder intent(Fragment fragment) {
        return new CancelBookOrderRouterIntentBuilder(fragment, CancelBookOrderActivity.class);
    }

    public static CancelBookOrderRouterIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new CancelBookOrderRouterIntentBuilder(fragment, CancelBookOrderActivity.class);
    }

    /**
     * Adds no options of its own. All three constructors pass straight to BaseIntentBuilder with
     * the target activity class.
     */
    public static class CancelBookOrderRouterIntentBuilder extends BaseIntentBuilder<CancelBookOrderRouterIntentBuilder> {

        public CancelBookOrderRouterIntentBuilder(Context context, Class<?> targetActivity) {
            super(context, targetActivity);
        }

        public CancelBookOrderRouterIntentBuilder(Fragment fragment, Class<?> targetActivity) {
            super(fragment, targetActivity);
        }

        public CancelBookOrderRouterIntentBuilder(android.support.v4.app.Fragment fragment, Class<?> targetActivity) {
            super(fragment, targetActivity);
        }
    }
}
