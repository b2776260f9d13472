/*
 * Binds SelectBillListActivity to its intent extras. The intent overloads start a builder from a
 * Context or either kind of Fragment, setSignedOrderId and setIsOtherPay put the two extras, and
 * bind copies them into the activity during Router.inject, before it loads bills. signedOrderId is
 * sent with every bill and other-pay request, and isOtherPay chooses the next button's path.
 */
package com.oblabex.partner.lease.info.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class SelectBillListActivity_Router implements Injector {

    /**
     * Shared by the setters and bind, so both sides must keep the same key strings.
     */
    public static final String EXTRA_SIGNEDORDERID = "signedOrderId";
    public static final String EXTRA_ISOTHERPAY = "isOtherPay";

    public static SelectBillListIntentBuilder intent(Context context) {
        return new SelectBillListIntentBuilder(context, SelectBillListActivity.class);
    }

    public static SelectBillListIntentBuilder intent(Fragment fragment) {
        return new SelectBillListIntentBuilder(fragment, SelectBillListActivity.class);
    }

    public static SelectBillListIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new SelectBillListIntentBuilder(fragment, SelectBillListActivity.class);
    }

    /**
     * Copies the extra data of the bundle into the fields of the target.
     *
     * @param target Target object
     * @param bundle A bundle contains extra data
     */
    @Override
    public void bind(Object target, Bundle bundle) {
        // The cast throws ClassCastException if the target is not a SelectBillListActivity.
        SelectBillListActivity t = (SelectBillListActivity) target;
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_SIGNEDORDERID)) {
                t.signedOrderId = bundle.getString(EXTRA_SIGNEDORDERID);
            }
            // Without this extra, isOtherPay keeps its default false, so the next button opens the
            // payment screen.
            if (bundle.containsKey(EXTRA_ISOTHERPAY)) {
                t.isOtherPay = bundle.getBoolean(EXTRA_ISOTHERPAY);
            }
        }
    }

    public static class SelectBillListIntentBuilder extends ActivityBuilder<SelectBillListIntentBuilder> {

        public SelectBillListIntentBuilder(Context context, Class targetClass) {
            super(context, targetClass);
        }

        public SelectBillListIntentBuilder(Fragment fragment, Class targetClass) {
            super(fragment, targetClass);
        }

        public SelectBillListIntentBuilder(androidx.fragment.app.Fragment fragment, Class targetClass) {
            super(fragment, targetClass);
        }

        /**
         * Returns this so setIsOtherPay and other builder calls can be chained.
         */
        public SelectBillListIntentBuilder setSignedOrderId(String signedOrderId) {
            super.withString(EXTRA_SIGNEDORDERID, signedOrderId);
            return this;
        }

        /**
         * Stored as a boolean extra and read back with getBoolean in bind.
         */
        public SelectBillListIntentBuilder setIsOtherPay(boolean isOtherPay) {
            super.withBoolean(EXTRA_ISOTHERPAY, isOtherPay);
            return this;
        }

    }
}
