/*
 * Builds intents that open DealActivity and copies their extras back into the activity's fields.
 * The intent overloads start from a Context or from either Fragment type; withBuzType stores the
 * "buzType" extra. bind reads "buzType" and "date" and sets each field only when its key is
 * present.
 */
package com.oblabex.partner.business.bill.view;

import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class DealActivity_Router implements Injector {

    /**
     * These keys must match the names DealActivity itself reads, since it falls back to
     * getIntExtra("buzType") when injection leaves the field null.
     */
    public static final String EXTRA_BUZTYPE = "buzType";

    public static final String EXTRA_DATE = "date";


    public static DealActivity_Router.DealActivityIntentBuilder intent(Context context) {
        return new DealActivity_Router.DealActivityIntentBuilder(context, DealActivity.class);
    }

    public static DealActivity_Router.DealActivityIntentBuilder intent(android.app.Fragment fragment) {
        return new DealActivity_Router.DealActivityIntentBuilder(fragment, DealActivity.class);
    }

    public static DealActivity_Router.DealActivityIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new DealActivity_Router.DealActivityIntentBuilder(fragment, DealActivity.class);
    }


    public static class DealActivityIntentBuilder extends ActivityBuilder<DealActivityIntentBuilder>  {

        public DealActivityIntentBuilder(Context context, Class aClass) {
            super(context, aClass);
        }

        public DealActivityIntentBuilder(android.app.Fragment fragment, Class aClass) {
            super(fragment, aClass);
        }

        public DealActivityIntentBuilder(androidx.fragment.app.Fragment fragment, Class aClass) {
            super(fragment, aClass);
        }

        /**
         * Stores the value under "buzType", which bind and DealActivity later read back as an int.
         */
        public DealActivityIntentBuilder withBuzType(Integer value) {
            super.putExtra(EXTRA_BUZTYPE, value);
            return this;
        }

    }

    @Override
    public void bind(Object targetObject, Bundle bundle) {
        DealActivity t = (DealActivity)targetObject;
        // With no extras both fields keep their current values, so buzType stays null.
        if(bundle != null) {
            if(bundle.containsKey(EXTRA_BUZTYPE)) {
                // getInt returns 0 when the stored value is not an int.
                t.buzType = bundle.getInt(EXTRA_BUZTYPE);
            }
            if(bundle.containsKey(EXTRA_DATE)) {
                t.date = bundle.getString(EXTRA_DATE);
            }
        }
    }

}
