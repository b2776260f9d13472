/*
 * Route binder and intent builder for BookDetailActivity. Callers start from a context, a platform
 * fragment or a support fragment, then set the order id with withId, which stores it under the
 * "id" extra. When Router.inject runs, bind copies that extra back into the activity's
 * bookOrderId.
 */
package com.oblabex.partner.business.book.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.BaseIntentBuilder;
import com.garmetor.router.binder.RouteBinder;

public class BookDetailActivity_Router implements RouteBinder {
    public static final String EXTRA_ID = "id";

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, BookDetailActivity.class);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, BookDetailActivity.class);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder(fragment, BookDetailActivity.class);
    }

    @Override
    public void bind(Object target, Bundle bundle) {
        BookDetailActivity inject = (BookDetailActivity) target;
        // With no bundle or no "id" key the field is left alone, so bookOrderId stays 0.
        if (bundle != null && bundle.containsKey(EXTRA_ID)) {
            inject.bookOrderId = (int) bundle.getInt(EXTRA_ID);
        }
    }

    public static class IntentBuilder extends BaseIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context, Class<?> clz) {
            super(context, clz);
        }

        public IntentBuilder(Fragment fragment, Class<?> clz) {
            super(fragment, clz);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment, Class<?> clz) {
            super(fragment, clz);
        }

        /**
         * Returns the builder so further extras can be chained.
         */
        public IntentBuilder withId(int val) {
            return super.putExtra(EXTRA_ID, (int) val);
        }
    }
}
