/*
 * Passes title, communityId and orgId from a caller to SDMSetPricesActivity. intent(...) returns
 * an IntentBuilder that stores them as extras, and bind copies each key that is present back into
 * the activity's fields. A null bundle, or a bundle without a key, leaves the matching field
 * holding whatever the activity already had.
 */
package com.oblabex.partner.sdm;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

/**
 * Moves title, communityId and orgId between the intent and SDMSetPricesActivity. A missing id
 * stays null, so the prices are asked for the whole organization.
 */
public class SDMSetPricesActivity_Router implements Injector {
    public static final String EXTRA_TITLE = "title";

    public static final String EXTRA_COMMUNITYID = "communityId";

    public static final String EXTRA_ORGID = "orgId";

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, SDMSetPricesActivity.class);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, SDMSetPricesActivity.class);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment, SDMSetPricesActivity.class);
    }

    /**
     * Both ids are read with getInt, matching the withInt calls in communityId and orgId; the cast
     * fails with ClassCastException for any other target.
     */
    @Override
    public void bind(Object target, Bundle bundle) {
        SDMSetPricesActivity host = (SDMSetPricesActivity) target;
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_TITLE)) {
                host.title = bundle.getString(EXTRA_TITLE);
            }
            if (bundle.containsKey(EXTRA_COMMUNITYID)) {
                host.communityId = bundle.getInt(EXTRA_COMMUNITYID);
            }
            // Without the orgId extra the field keeps its prior value rather than being reset.
            if (bundle.containsKey(EXTRA_ORGID)) {
                host.orgId = bundle.getInt(EXTRA_ORGID);
            }
        }
    }

    /**
     * Setters are named after the keys they write (title, communityId, orgId), and each returns
     * this so calls can be chained.
     */
    public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {
        public IntentBuilder(Context context, Class activityClass) {
            super(context, activityClass);
        }

        public IntentBuilder(Fragment fragment, Class activityClass) {
            super(fragment, activityClass);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class activityClass) {
            super(fragment, activityClass);
        }

        public IntentBuilder title(String title) {
            super.withString(EXTRA_TITLE, title);
            return this;
        }

        public IntentBuilder communityId(int communityId) {
            super.withInt(EXTRA_COMMUNITYID, communityId);
            return this;
        }

        public IntentBuilder orgId(int orgId) {
            super.withInt(EXTRA_ORGID, orgId);
            return this;
        }
    }
}
