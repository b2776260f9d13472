/*
 * Routes to LeaseListActivity and injects its single extra. The intent overloads return a
 * LeaseListIntentBuilder, setTabIndex stores the value under "tabIndex", and bind reads it back
 * into the activity's listType field. Callers chain setTabIndex on the builder that intent
 * returns. The value travels as a String, so the activity receives text rather than a number.
 */
package com.oblabex.partner.lease.info.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class LeaseListActivity_Router implements Injector {

    /**
     * Shared by setTabIndex and bind, so renaming the key here keeps writer and reader in step.
     */
    public static final String EXTRA_TABINDEX = "tabIndex";

    public static LeaseListIntentBuilder intent(Context context) {
        return new LeaseListIntentBuilder(context, LeaseListActivity.class);
    }

    public static LeaseListIntentBuilder intent(Fragment fragment) {
        return new LeaseListIntentBuilder(fragment, LeaseListActivity.class);
    }

    public static LeaseListIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new LeaseListIntentBuilder(fragment, LeaseListActivity.class);
    }

    /**
     * Copies the extra data of the bundle into the fields of the target.
     *
     * @param target Target object
     * @param bundle A bundle contains extra data
     */
    @Override
    public void bind(Object target, Bundle bundle) {
        // The cast throws ClassCastException if the target is not a LeaseListActivity.
        LeaseListActivity t = (LeaseListActivity) target;
        if (bundle != null) {
            // Without the extra, listType keeps whatever value it already had.
            if (bundle.containsKey(EXTRA_TABINDEX)) {
                t.listType = bundle.getString(EXTRA_TABINDEX);
            }
        }
    }

    public static class LeaseListIntentBuilder extends ActivityBuilder<LeaseListIntentBuilder> {

        public LeaseListIntentBuilder(Context context, Class targetClass) {
            super(context, targetClass);
        }

        public LeaseListIntentBuilder(Fragment fragment, Class targetClass) {
            super(fragment, targetClass);
        }

        public LeaseListIntentBuilder(androidx.fragment.app.Fragment fragment, Class targetClass) {
            super(fragment, targetClass);
        }

        /**
         * Returns this so further builder calls can be chained.
         */
        public LeaseListIntentBuilder setTabIndex(String tabIndex) {
            super.withString(EXTRA_TABINDEX, tabIndex);
            return this;
        }

    }
}
