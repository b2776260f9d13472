/*
 * Builds launch intents for SignOrder_BaseInfoActivity with up to four optional extras, and binds
 * those extras back onto the activity's fields. Each with* method in the builder stores a value
 * under one of the EXTRA_ keys. bind reads the same keys when the activity starts, so the keys tie
 * the two sides together.
 */
package com.oblabex.partner.lease.sign.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;
import com.oblabex.partner.base.business.data.model.RenterInfo;

public class SignOrder_BaseInfoActivity_Router implements Injector {
    /**
     * These keys are shared by the builder and bind; renaming one on only one side silently stops
     * that value from arriving.
     */
    public static final String EXTRA_RENTCLUEID = "rentClueId";
    public static final String EXTRA_ROOMID = "roomId";
    public static final String EXTRA_ORDERID = "orderId";
    public static final String EXTRA_RENTERINFO = "RenterInfo";

    /**
     * Entry points for each caller type: a Context here, and either fragment class below.
     */
    public static BaseInfoRouterBuilder intent(Context activity) {
        return new BaseInfoRouterBuilder(activity, SignOrder_BaseInfoActivity.class);
    }

    @Override
    public void bind(Object target, Bundle extras) {
        // The target must be a SignOrder_BaseInfoActivity, or this cast throws.
        SignOrder_BaseInfoActivity activity = (SignOrder_BaseInfoActivity) target;
        // With null extras nothing is assigned. Each key is also checked first, so a missing int
        // keeps the field's own default instead of getInt's 0.
        if (extras != null) {
            if (extras.containsKey(EXTRA_RENTCLUEID)) {
                activity.rentClueId = extras.getString(EXTRA_RENTCLUEID);
            }
            if (extras.containsKey(EXTRA_ROOMID)) {
                // The roomId extra is stored in the activity's signOrderSource field as written
                // here, signSource.
                activity.signSource = extras.getInt(EXTRA_ROOMID);
            }
            if (extras.containsKey(EXTRA_ORDERID)) {
                activity.signOrderId = extras.getInt(EXTRA_ORDERID);
            }
            if (extras.containsKey(EXTRA_RENTERINFO)) {
                // The stored value must be a RenterInfo for this cast to succeed.
                activity.renterInfo = (RenterInfo) extras.getSerializable(EXTRA_RENTERINFO);
            }
        }
    }

    public static BaseInfoRouterBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new BaseInfoRouterBuilder(fragment, SignOrder_BaseInfoActivity.class);
    }

    public static BaseInfoRouterBuilder intent(android.app.Fragment fragment) {
        return new BaseInfoRouterBuilder(fragment, SignOrder_BaseInfoActivity.class);
    }

    /**
     * Each with* call writes one extra and returns this, so calls can be chained before launching.
     */
    public static class BaseInfoRouterBuilder extends ActivityBuilder<BaseInfoRouterBuilder> {
        public BaseInfoRouterBuilder(Context context, Class clazz) {
            super(context, clazz);
        }

        public BaseInfoRouterBuilder(Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public BaseInfoRouterBuilder(androidx.fragment.app.Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public BaseInfoRouterBuilder withRentClueId(String rentClueId) {
            super.withString(EXTRA_RENTCLUEID, rentClueId);
            return this;
        }

        public BaseInfoRouterBuilder withRoomId(int roomId) {
            super.withInt(EXTRA_ROOMID, roomId);
            return this;
        }

        public BaseInfoRouterBuilder withOrderId(int orderId) {
            super.withInt(EXTRA_ORDERID, orderId);
            return this;
        }

        public BaseInfoRouterBuilder withRenterInfo(RenterInfo renterInfo) {
            super.withSerializable(EXTRA_RENTERINFO, renterInfo);
            return this;
        }
    }
}
