package com.oblabex.partner.bill.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

/**
 * The keys here must match the ones the builder writes. bind assigns the activity's
 * package-private fields directly.
 */
public class AddBillActivity_Router implements Injector {

    /**
     * The constant EXTRA_SIGNORDERID.
     */
    public static final String EXTRA_SIGNORDERID = "signOrderId";
    /**
     * The constant EXTRA_SIGN_START_DATE.
     */
    public static final String EXTRA_SIGN_START_DATE = "sign_start_date";

    @Override
    public void bind(Object target, Bundle extra) {
        AddBillActivity _target = (AddBillActivity) target;
        // With no extras both fields stay null. A key that is present with a null value still sets
        // its field to null.
        if (extra != null) {
            if (extra.containsKey(EXTRA_SIGNORDERID)) {
                _target.signOrderId = extra.getString(EXTRA_SIGNORDERID);
            }
            if (extra.containsKey(EXTRA_SIGN_START_DATE)) {
                // The key string differs from the builder method name. Both sides use this
                // constant, so they stay matched.
                _target.signStartDate = extra.getString(EXTRA_SIGN_START_DATE);
            }
        }
    }

    /**
     * Intent add bill router builder.
     *
     * @param context the context
     * @return the add bill router builder
     */
    public static AddBillRouterBuilder intent(Context context) {
        return new AddBillRouterBuilder(context, AddBillActivity.class);
    }

    /**
     * Intent add bill router builder.
     *
     * @param fragment the fragment
     * @return the add bill router builder
     */
    public static AddBillRouterBuilder intent(Fragment fragment) {
        return new AddBillRouterBuilder(fragment, AddBillActivity.class);
    }

    /**
     * Intent add bill router builder.
     *
     * @param fragment the fragment
     * @return the add bill router builder
     */
    public static AddBillRouterBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new AddBillRouterBuilder(fragment, AddBillActivity.class);
    }

    /**
     * The type Add bill router builder.
     */
    public static class AddBillRouterBuilder extends ActivityBuilder<AddBillActivity_Router.AddBillRouterBuilder> {

        /**
         * Instantiates a new Add bill router builder.
         *
         * @param context the context
         * @param clasz   the clasz
         */
        public AddBillRouterBuilder(Context context, Class<?> clasz) {
            super(context, clasz);
        }

        /**
         * Instantiates a new Add bill router builder.
         *
         * @param fragment the fragment
         * @param clasz    the clasz
         */
        public AddBillRouterBuilder(Fragment fragment, Class<?> clasz) {
            super(fragment, clasz);
        }

        /**
         * Instantiates a new Add bill router builder.
         *
         * @param fragment the fragment
         * @param clasz    the clasz
         */
        public AddBillRouterBuilder(androidx.fragment.app.Fragment fragment, Class<?> clasz) {
            super(fragment, clasz);
        }

        /**
         * Sign order id add bill router builder.
         *
         * @param signOrderId the sign order id
         * @return the add bill router builder
         */
        public AddBillRouterBuilder signOrderId(String signOrderId) {
            // Stored under EXTRA_SIGNORDERID, the same key bind reads back.
            super.putExtra(EXTRA_SIGNORDERID, signOrderId);
            return this;
        }

        /**
         * Sign start date add bill router builder.
         *
         * @param signStartDate the sign start date
         * @return the add bill router builder
         */
        public AddBillRouterBuilder signStartDate(String signStartDate) {
            super.putExtra(EXTRA_SIGN_START_DATE, signStartDate);
            return this;
        }
    }
}
