/*
 * Connects routing to BookListActivity. bind copies an optional "status" int extra into the
 * activity's status field, and the intent overloads create launch builders from a Context, a
 * platform Fragment or a support Fragment.
 */
package com.oblabex.partner.business.book.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.BaseIntentBuilder;
import com.garmetor.router.binder.RouteBinder;

public class BookListActivity_Router implements RouteBinder {

    public static final String EXTRA_STATUS = "status";

    /**
     * Runs from Router.inject in onCreate. The status field is written only when the bundle holds
     * the key, so with no extra it stays null and no status is preset.
     */
    @Override
    public void bind(Object target, Bundle data) {
        BookListActivity activity = (BookListActivity) target;
        if (data != null) {
            if (data.containsKey(EXTRA_STATUS)) {
                activity.status = data.getInt(EXTRA_STATUS);
            }
        }
    }

    public static BookListRouterIntentBuilder intent(Context context) {
        return new BookListRouterIntentBuilder(context, BookListActivity.class);
    }

    public static BookListRouterIntentBuilder intent(Fragment fragment) {
        return new BookListRouterIntentBuilder(fragment, BookListActivity.class);
    }

    public static BookListRouterIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new BookListRouterIntentBuilder(fragment, BookListActivity.class);
    }

    /**
     * Adds no options of its own. All three constructors pass straight to BaseIntentBuilder with
     * the target activity class.
     */
    public static class BookListRouterIntentBuilder extends BaseIntentBuilder<BookListRouterIntentBuilder> {

        public BookListRouterIntentBuilder(Context context, Class<?> targetActivity) {
            super(context, targetActivity);
        }

        public BookListRouterIntentBuilder(Fragment fragment, Class<?> targetActivity) {
            super(fragment, targetActivity);
        }

        public BookListRouterIntentBuilder(android.support.v4.app.Fragment fragment, Class<?> targetActivity) {
            super(fragment, targetActivity);
        }
    }
}
