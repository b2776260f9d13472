/*
 * Moves the arguments of BillPostponedActivity through an intent in both directions. Callers chain
 * setters on the builder returned by an intent factory, each writing one value under its EXTRA_
 * key, and bind copies those keys back into the activity's fields. A field is assigned only when
 * its key is present, so missing keys leave the defaults: null for the strings and false for
 * canChangeStage. billDeadLine is effectively required, because the activity calls replace on it
 * during init.
 */
package com.oblabex.partner.bill.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class BillPostponedActivity_Router implements Injector {
    /**
     * Keys shared by the builder setters and bind; a rename must keep both sides in step.
     */
    public static final String EXTRA_SIGNEDORDERID = "signedOrderId";
    public static final String EXTRA_BILLID = "billId";
    public static final String EXTRA_BILLSTARTDATE = "billStartDate";
    public static final String EXTRA_BILLENDDATE = "billEndDate";
    /**
     * Read by the date picker as its lower bound and, with billEndDateLine, its upper bound; each
     * bound is skipped when its string is empty.
     */
    public static final String EXTRA_BILLSTARTLINE = "billStartLine";
    public static final String EXTRA_BILLENDDATELINE = "billEndDateLine";
    /**
     * Becomes the picker's starting date and the initial receivable date.
     */
    public static final String EXTRA_BILLDEADLINE = "billDeadLine";
    public static final String EXTRA_CANCHANGESTAGE = "canChangeStage";

    // inject the fields for target class
    @Override
    public void bind(Object target, Bundle extras) {
        // Throws ClassCastException if the target is not a BillPostponedActivity.
        BillPostponedActivity activity = (BillPostponedActivity) target;
        // With null extras no field is written, which leaves billDeadLine null.
        if (extras != null) {
            if (extras.containsKey(EXTRA_SIGNEDORDERID)) {
                activity.signedOrderId = extras.getString(EXTRA_SIGNEDORDERID);
            }
            if (extras.containsKey(EXTRA_BILLID)) {
                activity.billId = extras.getString(EXTRA_BILLID);
            }
            if (extras.containsKey(EXTRA_BILLSTARTDATE)) {
                activity.billStartDate = extras.getString(EXTRA_BILLSTARTDATE);
            }
            if (extras.containsKey(EXTRA_BILLENDDATE)) {
                activity.billEndDate = extras.getString(EXTRA_BILLENDDATE);
            }
            if (extras.containsKey(EXTRA_BILLSTARTLINE)) {
                activity.billStartLine = extras.getString(EXTRA_BILLSTARTLINE);
            }
            if (extras.containsKey(EXTRA_BILLENDDATELINE)) {
                activity.billEndDateLine = extras.getString(EXTRA_BILLENDDATELINE);
            }
            if (extras.containsKey(EXTRA_BILLDEADLINE)) {
                activity.billDeadLine = extras.getString(EXTRA_BILLDEADLINE);
            }
            if (extras.containsKey(EXTRA_CANCHANGESTAGE)) {
                // When the key is absent, the field stays false and the period form is disabled.
                activity.canChangeStage = extras.getBoolean(EXTRA_CANCHANGESTAGE);
            }
        }
    }

    // IntentBuilder for creating intent to route target
    public static BillPostponedActivityIntentBuilder intent(Context context) {
        return new BillPostponedActivityIntentBuilder(context, BillPostponedActivity.class);
    }

    // IntentBuilder for creating intent to route target
    public static BillPostponedActivityIntentBuilder intent(Fragment fragment) {
        return new BillPostponedActivityIntentBuilder(fragment, BillPostponedActivity.class);
    }

    // IntentBuilder for creating intent to route target
    public static BillPostponedActivityIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new BillPostponedActivityIntentBuilder(fragment, BillPostponedActivity.class);
    }

    /**
     * Passes its own type as ActivityBuilder's type argument; each setter returns this for
     * chaining.
     */
    public static class BillPostponedActivityIntentBuilder extends ActivityBuilder<BillPostponedActivityIntentBuilder> {
        public BillPostponedActivityIntentBuilder(Context context, Class targetClass) {
            super(context, targetClass);
        }

        public BillPostponedActivityIntentBuilder(Fragment fragment, Class targetClass) {
            super(fragment, targetClass);
        }

        public BillPostponedActivityIntentBuilder(androidx.fragment.app.Fragment fragment, Class targetClass) {
            super(fragment, targetClass);
        }

        public BillPostponedActivityIntentBuilder setSignedOrderId(String value) {
            super.withString(EXTRA_SIGNEDORDERID, value);
            return this;
        }

        public BillPostponedActivityIntentBuilder setBillId(String value) {
            super.withString(EXTRA_BILLID, value);
            return this;
        }

        public BillPostponedActivityIntentBuilder setBillStartDate(String value) {
            super.withString(EXTRA_BILLSTARTDATE, value);
            return this;
        }

        public BillPostponedActivityIntentBuilder setBillEndDate(String value) {
            super.withString(EXTRA_BILLENDDATE, value);
            return this;
        }

        public BillPostponedActivityIntentBuilder setBillStartLine(String value) {
            super.withString(EXTRA_BILLSTARTLINE, value);
            return this;
        }

        public BillPostponedActivityIntentBuilder setBillEndDateLine(String value) {
            super.withString(EXTRA_BILLENDDATELINE, value);
            return this;
        }

        /**
         * The value may use dashes, because init turns each "-" into "." before parsing it with
         * dotDateFormat.
         */
        public BillPostponedActivityIntentBuilder setBillDeadLine(String value) {
            super.withString(EXTRA_BILLDEADLINE, value);
            return this;
        }

        /**
         * Written with withBoolean to match the getBoolean read in bind.
         */
        public BillPostponedActivityIntentBuilder setCanChangeStage(boolean value) {
            super.withBoolean(EXTRA_CANCHANGESTAGE, value);
            return this;
        }
    }
}
