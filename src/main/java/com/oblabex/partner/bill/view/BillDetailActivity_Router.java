/*
 * Carries a bill id from a caller to BillDetailActivity. The static intent factories return a
 * builder aimed at that activity, setBillId writes the id into the intent, and bind later copies
 * it back into the activity's billId field. Both directions use the EXTRA_BILLID constant, so
 * changing the key on one side alone breaks the round trip.
 */
package com.oblabex.partner.bill.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class BillDetailActivity_Router implements Injector {
    /**
     * Bundle key shared by setBillId when writing and by bind when reading.
     */
    public static final String EXTRA_BILLID = "billId";

    // inject the fields for target class
    @Override
    public void bind(Object target, Bundle extras) {
        BillDetailActivity activity = (BillDetailActivity) target;
        // When the extras are null or lack the key, billId keeps whatever value the field already
        // had, which is null for a fresh activity.
        if (extras != null) {
            if (extras.containsKey(EXTRA_BILLID)) {
                activity.billId = extras.getString(EXTRA_BILLID);
            }
        }
    }

    // IntentBuilder for creating intent to route target
    public static BillDetailActivityIntentBuilder intent(Context context) {
        return new BillDetailActivityIntentBuilder(context, BillDetailActivity.class);
    }

    // IntentBuilder for creating intent to route target
    public static BillDetailActivityIntentBuilder intent(Fragment fragment) {
        return new BillDetailActivityIntentBuilder(fragment, BillDetailActivity.class);
    }

    // IntentBuilder for creating intent to route target
    public static BillDetailActivityIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        // Overload for androidx fragments, next to the platform android.app.Fragment overload
        // above.
        return new BillDetailActivityIntentBuilder(fragment, BillDetailActivity.class);
    }

    public static class BillDetailActivityIntentBuilder extends ActivityBuilder<BillDetailActivityIntentBuilder> {
        public BillDetailActivityIntentBuilder(Context context, Class targetClass) {
            super(context, targetClass);
        }

        public BillDetailActivityIntentBuilder(Fragment fragment, Class targetClass) {
            super(fragment, targetClass);
        }

        public BillDetailActivityIntentBuilder(androidx.fragment.app.Fragment fragment, Class targetClass) {
            super(fragment, targetClass);
        }

        /**
         * Returns this so further builder calls can be chained after the id is set.
         */
        public BillDetailActivityIntentBuilder setBillId(String value) {
            super.withString(EXTRA_BILLID, value);
            return this;
        }
    }
}
