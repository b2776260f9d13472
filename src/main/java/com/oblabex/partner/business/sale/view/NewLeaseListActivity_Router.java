/*
 * Routes into NewLeaseListActivity: the static intent methods start a builder aimed at that
 * activity from a Context, a platform Fragment or an androidx Fragment, and bind copies the
 * tabIndex value from a Bundle into the activity's listType field.
 */
package com.oblabex.partner.business.sale.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.BaseIntentBuilder;
import com.garmetor.router.binder.RouteBinder;

public class NewLeaseListActivity_Router implements RouteBinder {

    /**
     * Key that bind looks up; it must match the key the caller writes into the extras.
     */
    public static final String EXTRA_TABINDEX = "tabIndex";

    @Override
    public void bind(Object target, Bundle savedIntent) {
        NewLeaseListActivity injectee = (NewLeaseListActivity) target;
        // With a null bundle or no tabIndex key, listType keeps whatever value it already had.
        if (savedIntent != null && savedIntent.containsKey(EXTRA_TABINDEX)) {
            injectee.listType = savedIntent.getString("tabIndex");
        }
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, NewLeaseListActivity.class);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, NewLeaseListActivity.class);
    }

    /**
     * A separate overload is needed because androidx fragments do not extend the platform
     * Fragment.
     */
    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment, NewLeaseListActivity.class);
    }


    /**
     * Intent Builder for NewLeaseListActivity
     */
    public static class IntentBuilder extends BaseIntentBuilder<IntentBuilder> {
        public IntentBuilder(Context context, Class<?> targetActivity) {
            super(context, targetActivity);
        }

        public IntentBuilder(Fragment fragment, Class<?> targetActivity) {
            super(fragment, targetActivity);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class<?> targetActivity) {
            super(fragment, targetActivity);
        }
    }
}
