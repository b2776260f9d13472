/*
 * Builds launch intents for SignOrder_BillPlanActivity carrying one serializable SignOrderInfo,
 * and binds it back onto the activity. The builder's withOrderInfo and bind share the single
 * EXTRA_ORDERINFO key.
 */
package com.oblabex.partner.lease.sign.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;
import com.oblabex.partner.lease.sign.data.model.SignOrderInfo;

public class SignOrder_BillPlanActivity_Router implements Injector {

    /**
     * The builder and bind both use this key; changing it on one side only leaves signOrderInfo
     * null.
     */
    public static final String EXTRA_ORDERINFO = "orderInfo";

    public static BillPlanRouterBuilder intent(Context activity) {
        return new BillPlanRouterBuilder(activity, SignOrder_BillPlanActivity.class);
    }

    @Override
    public void bind(Object target, Bundle extras) {
        SignOrder_BillPlanActivity activity = (SignOrder_BillPlanActivity) target;
        // Without extras or without this key, signOrderInfo stays null, and init then returns
        // without showing the bill plan.
        if (extras != null && extras.containsKey(EXTRA_ORDERINFO)) {
            activity.signOrderInfo = (SignOrderInfo) extras.getSerializable(EXTRA_ORDERINFO);
        }
    }

    public static BillPlanRouterBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new BillPlanRouterBuilder(fragment, SignOrder_BillPlanActivity.class);
    }

    public static BillPlanRouterBuilder intent(android.app.Fragment fragment) {
        return new BillPlanRouterBuilder(fragment, SignOrder_BillPlanActivity.class);
    }

    /**
     * withOrderInfo returns this, so it can be chained with other builder calls before launching.
     */
    public static class BillPlanRouterBuilder extends ActivityBuilder<BillPlanRouterBuilder> {
        public BillPlanRouterBuilder(Context context, Class clazz) {
            super(context, clazz);
        }

        public BillPlanRouterBuilder(Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public BillPlanRouterBuilder(androidx.fragment.app.Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        /**
         * The whole order, including its nested lists, travels as one serializable extra.
         */
        public BillPlanRouterBuilder withOrderInfo(SignOrderInfo orderInfo) {
            super.withSerializable(EXTRA_ORDERINFO, orderInfo);
            return this;
        }
    }
}
