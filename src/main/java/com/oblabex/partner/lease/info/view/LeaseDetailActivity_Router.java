/*
 * Passes a lease id and an initial tab position to LeaseDetailActivity as string extras: the
 * static intent methods start a builder from a Context or either kind of Fragment, and bind copies
 * the two extras back onto the activity fields.
 */
package com.oblabex.partner.lease.info.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class LeaseDetailActivity_Router implements Injector {

    public static final String EXTRA_INVOKEPOSITION = "invokePosition";
    public static final String EXTRA_ID = "id";

    public static LeaseDetailActivity_Router.IntentBuilder intent(Context context) {
        return new LeaseDetailActivity_Router.IntentBuilder(context, LeaseDetailActivity.class);
    }

    public static LeaseDetailActivity_Router.IntentBuilder intent(Fragment fragment) {
        return new LeaseDetailActivity_Router.IntentBuilder(fragment, LeaseDetailActivity.class);
    }

    public static LeaseDetailActivity_Router.IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new LeaseDetailActivity_Router.IntentBuilder(fragment, LeaseDetailActivity.class);
    }

    /**
     * Only keys that are present are copied, so a missing extra leaves the field as it was. A null
     * bundle changes nothing.
     */
    @Override
    public void bind(Object target, Bundle extras) {
        LeaseDetailActivity activity = (LeaseDetailActivity) target;
        if (extras != null) {
            if (extras.containsKey(EXTRA_ID)) {
                activity.leaseId = extras.getString(EXTRA_ID);
            }
            if (extras.containsKey(EXTRA_INVOKEPOSITION)) {
                activity.tabPosition = extras.getString(EXTRA_INVOKEPOSITION);
            }
        }
    }

    /**
     * Each with-method stores its value as a string extra under the matching key and returns this
     * so calls can be chained.
     */
    public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {

        public IntentBuilder(Context context, Class activityClass) {
            super(context, activityClass);
        }

        public IntentBuilder(Fragment fragment, Class activityClass) {
            super(fragment, activityClass);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class activityClass) {
            super(fragment, activityClass);
        }

        public IntentBuilder withInvokePosition(String invokePosition) {
            super.withString(EXTRA_INVOKEPOSITION, invokePosition);
            return this;
        }

        public IntentBuilder withId(String id) {
            super.withString(EXTRA_ID, id);
            return this;
        }
    }
}
