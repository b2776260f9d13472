/*
 * Carries the extras of the room list screen in both directions. The IntentBuilder writes from and
 * status into the launching intent, and bind copies from, status and rentClueId out of a bundle
 * into the activity's fields. The keys are the same strings that newIntent uses, so either way of
 * launching fills the same fields.
 */
package com.oblabex.partner.business.room.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class CommonDoubleClickRecyclerViewActivity_Router implements Injector {

    public static final String EXTRA_FROM = "from";

    public static final String EXTRA_STATUS = "status";

    public static final String EXTRA_RENTCLUEID = "rentClueId";

    /**
     * Each setter returns the same builder, so calls can be chained before navigating.
     */
    public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {
        public IntentBuilder(Context context, Class c) {
            super(context, c);
        }

        public IntentBuilder(Fragment fragment, Class c) {
            super(fragment, c);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class c) {
            super(fragment, c);
        }

        /**
         * From and status have typed setters. RentClueId must be added to the intent some other way.
         */
        public IntentBuilder setFrom(int param) {
            super.withInt(EXTRA_FROM, param);
            return this;
        }

        public IntentBuilder setStatus(int param) {
            super.withInt(EXTRA_STATUS, param);
            return this;
        }
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, CommonDoubleClickRecyclerViewActivity.class);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, CommonDoubleClickRecyclerViewActivity.class);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment, CommonDoubleClickRecyclerViewActivity.class);
    }

    @Override
    public void bind(Object target, Bundle bundle) {
        // Each extra is copied only when its key is present, so a missing from keeps the field's
        // default 1 and a missing rentClueId leaves it null. A null bundle changes nothing.
        CommonDoubleClickRecyclerViewActivity t = (CommonDoubleClickRecyclerViewActivity) target;
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_FROM)) {
                t.from = bundle.getInt(EXTRA_FROM);
            }
            if (bundle.containsKey(EXTRA_STATUS)) {
                t.status = bundle.getInt(EXTRA_STATUS);
            }
            if (bundle.containsKey(EXTRA_RENTCLUEID)) {
                t.rentClueId = bundle.getString(EXTRA_RENTCLUEID);
            }
        }
    }
}
