/*
 * Copies launch extras from a Bundle into NewBillListActivity's fields and offers builders that
 * start that activity. bind reads five optional keys, each only when present, so an absent key
 * leaves the field's current value. status is read as an int and the other four as strings. The
 * static intent methods choose a builder by launch source, and withStatus writes the status extra
 * under the same key that bind reads back.
 */
package com.oblabex.partner.business.bill.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class NewBillListActivity_Router implements Injector {
    /**
     * Key names shared by bind and the builder; a sender must use these exact strings for bind to
     * find the values.
     */
    public static final String EXTRA_BILLFILTERTYPE = "billFilterType";
    public static final String EXTRA_BILLIDS = "billIds";
    public static final String EXTRA_ENDDEADLINE = "endDeadLine";
    public static final String EXTRA_STARTDEADLINE = "startDeadLine";
    public static final String EXTRA_STATUS = "status";

    @Override
    public void bind(Object target, Bundle data) {
        // The cast runs before the null check, so a target of another type throws
        // ClassCastException even when data is null.
        NewBillListActivity substitute = (NewBillListActivity) target;
        // No extras means every field keeps its default.
        if (data == null) {
            return;
        }
        // getInt returns 0 for a missing key, so the containsKey check keeps a missing status from
        // overwriting the field with 0.
        if (data.containsKey(EXTRA_STATUS)) {
            substitute.status = data.getInt(EXTRA_STATUS);
        }
        // For the string extras the check keeps a missing key from replacing the field with null.
        if (data.containsKey(EXTRA_STARTDEADLINE)) {
            substitute.startDeadLine = data.getString(EXTRA_STARTDEADLINE);
        }
        if (data.containsKey(EXTRA_ENDDEADLINE)) {
            substitute.endDeadLine = data.getString(EXTRA_ENDDEADLINE);
        }
        if (data.containsKey(EXTRA_BILLFILTERTYPE)) {
            substitute.billFilterType = data.getString(EXTRA_BILLFILTERTYPE);
        }
        if (data.containsKey(EXTRA_BILLIDS)) {
            substitute.billIds = data.getString(EXTRA_BILLIDS);
        }
    }

    /**
     * Three overloads let a Context, a platform Fragment or an AndroidX Fragment start the
     * activity; each fixes the target class to NewBillListActivity.
     */
    public static NewBillListIntentBuilder intent(Context context) {
        return new NewBillListIntentBuilder(context, NewBillListActivity.class);
    }

    public static NewBillListIntentBuilder intent(Fragment fragment) {
        return new NewBillListIntentBuilder(fragment, NewBillListActivity.class);
    }

    public static NewBillListIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new NewBillListIntentBuilder(fragment, NewBillListActivity.class);
    }

    public static class NewBillListIntentBuilder extends ActivityBuilder<NewBillListIntentBuilder> {
        public NewBillListIntentBuilder(Context context, Class targetActivity) {
            super(context, targetActivity);
        }

        public NewBillListIntentBuilder(Fragment fragment, Class targetActivity) {
            super(fragment, targetActivity);
        }

        public NewBillListIntentBuilder(androidx.fragment.app.Fragment supportFragment, Class targetActivity) {
            super(supportFragment, targetActivity);
        }

        /**
         * Only status has a typed setter in this builder; returning this allows chained calls.
         */
        public NewBillListIntentBuilder withStatus(int status) {
            super.withInt(NewBillListActivity_Router.EXTRA_STATUS, status);
            return this;
        }
    }
}
