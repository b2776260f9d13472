/*
 * Builds intents that open RefundReasonListActivity from a context or from either kind of
 * fragment; withReason adds the "reason" string extra. On injection it copies that extra into the
 * activity's initialReason field. The activity also puts its result under the same "reason" key.
 */
package com.oblabex.partner.wallet;

import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class RefundReasonListActivity_Router implements Injector {

    public static final String EXTRA_REASON = "reason";

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, RefundReasonListActivity.class);
    }

    public static IntentBuilder intent(android.app.Fragment fragment) {
        return new IntentBuilder(fragment, RefundReasonListActivity.class);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment, RefundReasonListActivity.class);
    }

    public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {
        public IntentBuilder(Context context, Class<?> targetClz) {
            super(context, targetClz);
        }

        public IntentBuilder(android.app.Fragment fragment, Class<?> targetClz) {
            super(fragment, targetClz);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class<?> targetClz) {
            super(fragment, targetClz);
        }

        public IntentBuilder withReason(String reason) {
            super.putExtra(EXTRA_REASON, reason);
            // Returning the builder lets callers chain more settings before starting the activity.
            return this;
        }
    }

    @Override public void bind(Object activity, Bundle bundle) {
        RefundReasonListActivity injectActivity = (RefundReasonListActivity) activity;

        // Without a bundle or the key, initialReason stays null and no item is preselected.
        if (bundle != null && bundle.containsKey(EXTRA_REASON)) {
            injectActivity.initialReason = bundle.getString(EXTRA_REASON);
        }
    }
}
