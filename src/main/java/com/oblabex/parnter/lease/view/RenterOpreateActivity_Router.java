/*
 * Connects intent extras to RenterOpreateActivity: bind copies the signed order id, renter id,
 * operation and status from a Bundle into the activity's fields, and IntentBuilder writes the same
 * four extras when the activity is started. Both sides share the EXTRA_ keys, which is what lets a
 * value put with a with-method reach the matching field.
 */
package com.oblabex.parnter.lease.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.BaseIntentBuilder;
import com.garmetor.router.binder.RouteBinder;

public class RenterOpreateActivity_Router implements RouteBinder {
    /**
     * Keys shared by the with-methods and bind; renaming one on only one side breaks the hand-off
     * for that field.
     */
    public static final String EXTRA_SIGNEDORDERID = "signedOrderId";
    public static final String EXTRA_RENTERID = "renterId";
    public static final String EXTRA_OPERATION = "operation";
    public static final String EXTRA_STATUS = "status";

    @Override
    public void bind(Object target, Bundle extras) {
        RenterOpreateActivity mTarget = (RenterOpreateActivity) target;
        // A null Bundle or an absent key leaves the field as it was, so operation and status keep
        // 0 and the ids stay null unless they are set.
        if (extras != null) {
            if (extras.containsKey(EXTRA_SIGNEDORDERID)) {
                mTarget.signedOrderId = extras.getString(EXTRA_SIGNEDORDERID);
            }
            if (extras.containsKey(EXTRA_RENTERID)) {
                mTarget.renterId = extras.getString(EXTRA_RENTERID);
            }
            if (extras.containsKey(EXTRA_OPERATION)) {
                mTarget.operation = extras.getInt(EXTRA_OPERATION);
            }
            if (extras.containsKey(EXTRA_STATUS)) {
                mTarget.status = extras.getInt(EXTRA_STATUS);
            }
        }
    }

    /**
     * The three factories differ only in what the builder starts from: a Context, a platform
     * Fragment or a support Fragment.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, RenterOpreateActivity.class);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, RenterOpreateActivity.class);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder(fragment, RenterOpreateActivity.class);
    }

    public static class IntentBuilder extends BaseIntentBuilder<IntentBuilder> {
        public IntentBuilder(Context context, Class<?> targetClass) {
            super(context, targetClass);
        }

        public IntentBuilder(Fragment fragment, Class<?> targetClass) {
            super(fragment, targetClass);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment, Class<?> targetClass) {
            super(fragment, targetClass);
        }

        /**
         * Each setter returns the builder so calls can chain. Operation and status are written as
         * ints, matching the getInt reads in bind.
         */
        public IntentBuilder withSignedOrderId(String signedOrderId) {
            return super.putExtra(EXTRA_SIGNEDORDERID, signedOrderId);
        }

        public IntentBuilder withRenterId(String renterId) {
            return super.putExtra(EXTRA_RENTERID, renterId);
        }

        public IntentBuilder withOperation(int operation) {
            return super.putExtra(EXTRA_OPERATION, operation);
        }

        public IntentBuilder withStatus(int status) {
            return super.putExtra(EXTRA_STATUS, status);
        }
    }
}
