/*
 * Builds intents that open DealDetailActivity and copies the "recId" and "orgId" extras back into
 * its fields. The intent overloads start from a Context or from either Fragment type; the builder
 * adds no extras of its own, so callers add them through the base builder or use createIntent.
 */
package com.oblabex.partner.business.bill.view;

import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class DealDetailActivity_Router implements Injector {

    /**
     * Must match the keys that DealDetailActivity.createIntent writes.
     */
    public static final String EXTRA_RECID = "recId";

    public static final String EXTRA_ORGID = "orgId";


    public static DealDetailActivity_Router.DealDetailIntentBuilder intent(Context context) {
        return new DealDetailActivity_Router.DealDetailIntentBuilder(context, DealDetailActivity.class);
    }

    public static DealDetailActivity_Router.DealDetailIntentBuilder intent(android.app.Fragment fragment) {
        return new DealDetailActivity_Router.DealDetailIntentBuilder(fragment, DealDetailActivity.class);
    }

    public static DealDetailActivity_Router.DealDetailIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new DealDetailActivity_Router.DealDetailIntentBuilder(fragment, DealDetailActivity.class);
    }


    public static class DealDetailIntentBuilder extends ActivityBuilder<DealDetailIntentBuilder>  {

        public DealDetailIntentBuilder(Context context, Class aClass) {
            super(context, aClass);
        }

        public DealDetailIntentBuilder(android.app.Fragment fragment, Class aClass) {
            super(fragment, aClass);
        }

        public DealDetailIntentBuilder(androidx.fragment.app.Fragment fragment, Class aClass) {
            super(fragment, aClass);
        }

    }

    @Override
    public void bind(Object targetObject, Bundle bundle) {
        DealDetailActivity t = (DealDetailActivity)targetObject;
        // Without extras, recId stays 0 and orgId stays null, and both are still passed to the
        // presenter.
        if(bundle != null) {
            if(bundle.containsKey(EXTRA_RECID)) {
                // getInt gives 0 if the stored value is not an int.
                t.recId = bundle.getInt(EXTRA_RECID);
            }
            if(bundle.containsKey(EXTRA_ORGID)) {
                t.orgId = bundle.getString(EXTRA_ORGID);
            }
        }
    }

}
