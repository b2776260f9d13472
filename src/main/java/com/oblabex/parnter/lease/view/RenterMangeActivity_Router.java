/*
 * Creates launch intents for RenterMangeActivity and copies their extras back into it.
 * withSignedOrderId and withFromLeaseInfo store values under the key constants, and bind reads
 * those keys into the activity's signedOrderId and fromLeaseInfo fields.
 */
package com.oblabex.parnter.lease.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class RenterMangeActivity_Router implements Injector {


    public static final String EXTRA_SIGNEDORDERID = "signedOrderId";

    public static final String EXTRA_FROMLEASEINFO = "fromLeaseInfo";

    public static RenterMangeIntentBuilder intent(Context context) {
        return new RenterMangeIntentBuilder(context, RenterMangeActivity.class);
    }

    /**
     * The constructors accept a Context, a platform Fragment or an AndroidX Fragment and pass each
     * to ActivityBuilder. The with methods return the builder so calls can be chained.
     */
    public static class RenterMangeIntentBuilder extends ActivityBuilder<RenterMangeIntentBuilder> {

        public RenterMangeIntentBuilder(Context context, Class clazz) {
            super(context, clazz);
        }

        public RenterMangeIntentBuilder
            withSignedOrderId (String signedOrderId) {
            super.withString(EXTRA_SIGNEDORDERID, signedOrderId);
            return this;
        }

        public RenterMangeIntentBuilder
            withFromLeaseInfo (boolean fromLeaseInfo) {
            super.withBoolean(EXTRA_FROMLEASEINFO, fromLeaseInfo);
            return this;
        }

        public RenterMangeIntentBuilder(Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public RenterMangeIntentBuilder(androidx.fragment.app.Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

    }

    public static RenterMangeIntentBuilder intent(Fragment fragment) {
        return new RenterMangeIntentBuilder(fragment, RenterMangeActivity.class);
    }

    public static RenterMangeIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new RenterMangeIntentBuilder(fragment, RenterMangeActivity.class);
    }

    @Override
    public void bind(Object target, Bundle bundle) {
        RenterMangeActivity actiivty = (RenterMangeActivity) target;
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_SIGNEDORDERID)) {
                actiivty.signedOrderId = bundle.getString(EXTRA_SIGNEDORDERID);
            }
            if (bundle.containsKey(EXTRA_FROMLEASEINFO)) {
                actiivty.fromLeaseInfo = bundle.getBoolean(EXTRA_FROMLEASEINFO);
            }

        }
    }

}
