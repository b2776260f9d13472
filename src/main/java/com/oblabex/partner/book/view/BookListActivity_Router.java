/*
 * Reads a preset status from the launching intent into BookListActivity, and provides intent
 * builders for starting that screen from a Context, a platform Fragment or an androidx Fragment.
 * bind writes the package-private initialStatus field, which BookListActivity reads when it builds
 * its filters.
 */
package com.oblabex.partner.book.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class BookListActivity_Router implements Injector {

    /**
     * Extra key under which the status is stored as an int; bind reads it with getInt.
     */
    public static final String EXTRA_STATUSLISTTOSTRING = "statusListToString";

    /**
     * Copies the extras passed with the intent into the activity's fields.
     */
    @Override
    public void bind(Object target, Bundle extras) {
        BookListActivity substitute = (BookListActivity)target;
        // Without the key, initialStatus stays null and the list opens with no preset status. With
        // it, the int is boxed into the Integer field.
        if (extras != null && extras.containsKey(EXTRA_STATUSLISTTOSTRING)) {
            substitute.initialStatus = extras.getInt(EXTRA_STATUSLISTTOSTRING);
        }
    }

    public static BookListIntentBuilder intent(Context context) {
        return new BookListIntentBuilder(context, BookListActivity.class);
    }

    public static class BookListIntentBuilder extends ActivityBuilder<BookListIntentBuilder> {

        public BookListIntentBuilder(Context context, Class<?> activityClass) {
            super(context, activityClass);
        }

        public BookListIntentBuilder(Fragment fragment, Class<?> activityClass) {
            super(fragment, activityClass);
        }

        public BookListIntentBuilder(androidx.fragment.app.Fragment fragment, Class<?> activityClass) {
            super(fragment, activityClass);
        }
    }

    public static BookListIntentBuilder intent(Fragment fragment) {
        return new BookListIntentBuilder(fragment, BookListActivity.class);
    }

    public static BookListIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new BookListIntentBuilder(fragment, BookListActivity.class);
    }
}
