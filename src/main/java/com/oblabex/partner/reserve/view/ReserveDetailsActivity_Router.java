/*
 * Moves the order id between intents and ReserveDetailsActivity under the "id" key. bind copies
 * that extra into the activity's orderId field when it is present. The intent builders, started
 * from a Context or from either Fragment type, add the extra through withId. Both sides must use
 * the same key, which is held in EXTRA_ID.
 */
package com.oblabex.partner.reserve.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class ReserveDetailsActivity_Router implements Injector {
    public static final String EXTRA_ID = "id";

    @Override
    public void bind(Object target, Bundle extras) {
        // target must be a ReserveDetailsActivity, or the cast throws ClassCastException.
        ReserveDetailsActivity substitute = (ReserveDetailsActivity)target;
        if(extras != null) {
            String value;
            // A missing key leaves orderId unchanged. A key holding a non-string value makes
            // getString return null.
            if(extras.containsKey("id")) {
                value = extras.getString("id");
                substitute.orderId = value;
            }

        }
    }

    public static ReserveDetailsActivity_Router.ReserveDetailsIntentBuilder intent(Context context) {
        return new ReserveDetailsActivity_Router.ReserveDetailsIntentBuilder(context, ReserveDetailsActivity.class);
    }

    public static ReserveDetailsActivity_Router.ReserveDetailsIntentBuilder intent(Fragment fragment) {
        return new ReserveDetailsActivity_Router.ReserveDetailsIntentBuilder(fragment, ReserveDetailsActivity.class);
    }

    public static ReserveDetailsActivity_Router.ReserveDetailsIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new ReserveDetailsActivity_Router.ReserveDetailsIntentBuilder(fragment, ReserveDetailsActivity.class);
    }

    /**
     * Typed on itself so that inherited builder methods chain back to this type.
     */
    public static class ReserveDetailsIntentBuilder extends ActivityBuilder<ReserveDetailsActivity_Router.ReserveDetailsIntentBuilder> {
        public ReserveDetailsIntentBuilder(Context context, Class clazz) {
            super(context, clazz);
        }

        public ReserveDetailsIntentBuilder(Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public ReserveDetailsIntentBuilder(androidx.fragment.app.Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        /**
         * Stores id under the same key that bind reads, and returns this for chaining.
         */
        public ReserveDetailsActivity_Router.ReserveDetailsIntentBuilder withId(String id) {
            super.withString("id", id);
            return this;
        }
    }
}
