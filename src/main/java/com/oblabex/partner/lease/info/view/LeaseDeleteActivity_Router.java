/*
 * Connects LeaseDeleteActivity to its intent extras in both directions. Callers build the intent
 * through IntentBuilder, whose setters store strings under the EXTRA_ keys. bind copies those same
 * keys back into the activity's fields. Because both sides share the constants, the key names only
 * need to change in one place.
 */
package com.oblabex.partner.lease.info.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class LeaseDeleteActivity_Router implements Injector {
    public static final String EXTRA_SIGNORDERID = "signOrderId";

    public static final String EXTRA_BOOKORDERID = "bookOrderId";

    public static final String EXTRA_MEARNEST = "mEarnest";

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, LeaseDeleteActivity.class);
    }

    @Override
    public void bind(Object target, Bundle bundle) {
        LeaseDeleteActivity activity = (LeaseDeleteActivity) target;
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_SIGNORDERID)) {
                activity.signOrderId = bundle.getString(EXTRA_SIGNORDERID);
            }
            if (bundle.containsKey(EXTRA_BOOKORDERID)) {
                activity.bookOrderId = bundle.getString(EXTRA_BOOKORDERID);
            }
            if (bundle.containsKey(EXTRA_MEARNEST)) {
                activity.earnest = bundle.getString(EXTRA_MEARNEST);
            }
        }
    }

    /**
     * Overloads exist for a Context, a platform Fragment and an AndroidX Fragment; each wraps the
     * same target class.
     */
    public static IntentBuilder intent(Fragment context) {
        return new IntentBuilder(context, LeaseDeleteActivity.class);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment context) {
        return new IntentBuilder(context, LeaseDeleteActivity.class);
    }

    public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {
        public IntentBuilder(Context context, Class<?> cls) {
            super(context, cls);
        }

        public IntentBuilder(Fragment fragment, Class<?> cls) {
            super(fragment, cls);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class<?> cls) {
            super(fragment, cls);
        }

        /**
         * Each setter returns the builder for chaining. The value must be numeric text, because
         * the activity parses it as an integer.
         */
        public IntentBuilder signOrderId(String value) {
            super.withString(EXTRA_SIGNORDERID, value);
            return this ;
        }

        public IntentBuilder bookOrderId(String value) {
            super.withString(EXTRA_BOOKORDERID, value);
            return this ;
        }

        /**
         * Stored under "mEarnest", which bind reads into the activity's earnest field.
         */
        public IntentBuilder earnest(String value) {
            super.withString(EXTRA_MEARNEST, value);
            return this ;
        }
    }
}
