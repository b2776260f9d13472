/*
 * Moves the arguments of BillDetailOperationActivity through an intent in both directions. A
 * caller gets a builder from one of the intent factories and chains setters, each of which writes
 * one value under its EXTRA_ key. bind reads those same keys back into the activity's fields. Each
 * field is assigned only when its key is present, so keys that are missing leave the field
 * defaults in place: null for the strings and the picture list, and 0 for operationType. Any key
 * renamed here must also match the setter and the bind branch that use it.
 */
package com.oblabex.partner.bill.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;
import com.oblabex.partner.base.model.ImageVo;

import java.util.ArrayList;

public class BillDetailOperationActivity_Router implements Injector {
    /**
     * The bind branches and the builder setters below both use these constants as Bundle keys.
     */
    public static final String EXTRA_BILLID = "billId";
    public static final String EXTRA_SIGNEDORDERID = "signedOrderId";
    /**
     * Stored as an int through withInt and read with getInt. A value of another type under this
     * key makes Bundle.getInt return its default of 0, which selects the split screen.
     */
    public static final String EXTRA_OPERATIONTYPE = "operationType";
    public static final String EXTRA_BILLAMOUNT = "billAmount";
    public static final String EXTRA_MINPAYAMOUNT = "minPayAmount";
    public static final String EXTRA_LATERPAYAMOUNT = "laterPayAmount";
    public static final String EXTRA_COUPONVALUE = "couponValue";
    public static final String EXTRA_COUPONREASON = "couponReason";
    public static final String EXTRA_REMARK = "remark";
    public static final String EXTRA_PICTURES = "pictures";

    // inject the fields for target class
    @Override
    public void bind(Object target, Bundle extras) {
        // Throws ClassCastException if the target is not a BillDetailOperationActivity.
        BillDetailOperationActivity activity = (BillDetailOperationActivity) target;
        // A null Bundle leaves every field untouched.
        if (extras != null) {
            if (extras.containsKey(EXTRA_BILLID)) {
                activity.billId = extras.getString(EXTRA_BILLID);
            }
            if (extras.containsKey(EXTRA_SIGNEDORDERID)) {
                activity.signedOrderId = extras.getString(EXTRA_SIGNEDORDERID);
            }
            if (extras.containsKey(EXTRA_OPERATIONTYPE)) {
                // Reached only when the key exists, so an absent key keeps the field's existing
                // value rather than forcing it to 0.
                activity.operationType = extras.getInt(EXTRA_OPERATIONTYPE);
            }
            if (extras.containsKey(EXTRA_BILLAMOUNT)) {
                activity.billAmount = extras.getString(EXTRA_BILLAMOUNT);
            }
            if (extras.containsKey(EXTRA_MINPAYAMOUNT)) {
                activity.minPayAmount = extras.getString(EXTRA_MINPAYAMOUNT);
            }
            if (extras.containsKey(EXTRA_LATERPAYAMOUNT)) {
                activity.laterPayAmount = extras.getString(EXTRA_LATERPAYAMOUNT);
            }
            if (extras.containsKey(EXTRA_COUPONVALUE)) {
                activity.couponValue = extras.getString(EXTRA_COUPONVALUE);
            }
            if (extras.containsKey(EXTRA_COUPONREASON)) {
                activity.couponReason = extras.getString(EXTRA_COUPONREASON);
            }
            if (extras.containsKey(EXTRA_REMARK)) {
                activity.remark = extras.getString(EXTRA_REMARK);
            }
            if (extras.containsKey(EXTRA_PICTURES)) {
                // The value is read as a Serializable and cast to a raw ArrayList; this cast does
                // not check the element type.
                activity.pictures = (ArrayList) extras.getSerializable(EXTRA_PICTURES);
            }
        }
    }

    // IntentBuilder for creating intent to route target
    public static BillDetailOperationActivityIntentBuilder intent(Context context) {
        return new BillDetailOperationActivityIntentBuilder(context, BillDetailOperationActivity.class);
    }

    // IntentBuilder for creating intent to route target
    public static BillDetailOperationActivityIntentBuilder intent(Fragment fragment) {
        return new BillDetailOperationActivityIntentBuilder(fragment, BillDetailOperationActivity.class);
    }

    // IntentBuilder for creating intent to route target
    public static BillDetailOperationActivityIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new BillDetailOperationActivityIntentBuilder(fragment, BillDetailOperationActivity.class);
    }

    /**
     * Passes its own type to ActivityBuilder as the type argument. Each setter below returns this,
     * so calls can be chained.
     */
    public static class BillDetailOperationActivityIntentBuilder extends ActivityBuilder<BillDetailOperationActivityIntentBuilder> {
        public BillDetailOperationActivityIntentBuilder(Context context, Class targetClass) {
            super(context, targetClass);
        }

        public BillDetailOperationActivityIntentBuilder(Fragment fragment, Class targetClass) {
            super(fragment, targetClass);
        }

        public BillDetailOperationActivityIntentBuilder(androidx.fragment.app.Fragment fragment, Class targetClass) {
            super(fragment, targetClass);
        }

        public BillDetailOperationActivityIntentBuilder setBillId(String value) {
            super.withString(EXTRA_BILLID, value);
            return this;
        }

        public BillDetailOperationActivityIntentBuilder setSignedOrderId(String value) {
            super.withString(EXTRA_SIGNEDORDERID, value);
            return this;
        }

        /**
         * 0, 1 and 2 select the split, coupon and remark screens. Any other value opens the
         * activity with an empty container.
         */
        public BillDetailOperationActivityIntentBuilder setOperationType(int value) {
            super.withInt(EXTRA_OPERATIONTYPE, value);
            return this;
        }

        public BillDetailOperationActivityIntentBuilder setBillAmount(String value) {
            super.withString(EXTRA_BILLAMOUNT, value);
            return this;
        }

        public BillDetailOperationActivityIntentBuilder setMinPayAmount(String value) {
            super.withString(EXTRA_MINPAYAMOUNT, value);
            return this;
        }

        /**
         * Together with setCouponReason, this fills what the coupon screen (operationType 1)
         * shows.
         */
        public BillDetailOperationActivityIntentBuilder setCouponValue(String value) {
            super.withString(EXTRA_COUPONVALUE, value);
            return this;
        }

        public BillDetailOperationActivityIntentBuilder setCouponReason(String value) {
            super.withString(EXTRA_COUPONREASON, value);
            return this;
        }

        public BillDetailOperationActivityIntentBuilder setRemark(String value) {
            super.withString(EXTRA_REMARK, value);
            return this;
        }

        /**
         * Written with withSerializable to match the getSerializable read in bind.
         */
        public BillDetailOperationActivityIntentBuilder setPictures(ArrayList<ImageVo> value) {
            super.withSerializable(EXTRA_PICTURES, value);
            return this;
        }
    }
}
