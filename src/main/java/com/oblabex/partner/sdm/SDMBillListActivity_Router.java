/*
 * Carries the bill list screen's parameters from a caller to SDMBillListActivity. intent(...)
 * returns a builder that puts typed extras under the EXTRA_ keys, and bind copies those same keys
 * back into the activity's fields. The key strings are the only link between the two sides, so
 * renaming one on only one side means bind never finds that value. The three intent overloads
 * differ only in what the launch starts from: a Context, a platform Fragment or an AndroidX
 * Fragment.
 */
package com.oblabex.partner.sdm;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

/**
 * Key names here are the route's parameter names, shared by the intent builder and bind.
 */
public class SDMBillListActivity_Router implements Injector {
    public static final String EXTRA_DEVICETYPE = "deviceType";

    public static final String EXTRA_TITLE = "title";

    public static final String EXTRA_COMMUNITYID = "communityId";

    /**
     * No setter in SDMBillListIntentBuilder writes this key, nor EXTRA_BUILDINGORFLOOR,
     * EXTRA_KEYWORDS or EXTRA_ROOMID, yet bind still reads all four when a bundle carries them.
     */
    public static final String EXTRA_WEGTYPEID = "wegTypeId";

    public static final String EXTRA_BUILDINGORFLOOR = "buildingOrFloor";

    public static final String EXTRA_KEYWORDS = "keywords";

    public static final String EXTRA_ORGIDS = "orgIds";

    public static final String EXTRA_ROOMID = "roomId";

    public static SDMBillListIntentBuilder intent(Context context) {
        return new SDMBillListIntentBuilder(context, SDMBillListActivity.class);
    }

    public static SDMBillListIntentBuilder intent(Fragment fragment) {
        return new SDMBillListIntentBuilder(fragment, SDMBillListActivity.class);
    }

    public static SDMBillListIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new SDMBillListIntentBuilder(fragment, SDMBillListActivity.class);
    }

    /**
     * Each value is copied only when its key is present, so absent keys leave the activity's field
     * defaults.
     */
    @Override
    public void bind(Object target, Bundle bundle) {
        // The cast throws ClassCastException if bind is handed any other target type.
        SDMBillListActivity host = (SDMBillListActivity) target;
        // A null bundle leaves every field as it was.
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_DEVICETYPE)) {
                // Each value is read with the getter matching how it was put; withDeviceType
                // stores an int, so getInt reads it back.
                host.deviceType = bundle.getInt(EXTRA_DEVICETYPE);
            }
            if (bundle.containsKey(EXTRA_TITLE)) {
                host.title = bundle.getString(EXTRA_TITLE);
            }
            if (bundle.containsKey(EXTRA_COMMUNITYID)) {
                host.communityId = bundle.getInt(EXTRA_COMMUNITYID);
            }
            if (bundle.containsKey(EXTRA_WEGTYPEID)) {
                host.wegTypeId = bundle.getInt(EXTRA_WEGTYPEID);
            }
            if (bundle.containsKey(EXTRA_BUILDINGORFLOOR)) {
                host.buildingOrFloor = bundle.getString(EXTRA_BUILDINGORFLOOR);
            }
            if (bundle.containsKey(EXTRA_KEYWORDS)) {
                host.keywords = bundle.getString(EXTRA_KEYWORDS);
            }
            if (bundle.containsKey(EXTRA_ORGIDS)) {
                host.orgIds = bundle.getString(EXTRA_ORGIDS);
            }
            if (bundle.containsKey(EXTRA_ROOMID)) {
                host.roomId = bundle.getInt(EXTRA_ROOMID);
            }
        }
    }

    /**
     * Each with... setter writes one extra through ActivityBuilder and returns this, so calls
     * chain, e.g. intent(context).withTitle(title).withCommunityId(3).
     */
    public static class SDMBillListIntentBuilder extends ActivityBuilder<SDMBillListIntentBuilder> {
        public SDMBillListIntentBuilder(Context context, Class clazz) {
            super(context, clazz);
        }

        public SDMBillListIntentBuilder(Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public SDMBillListIntentBuilder(androidx.fragment.app.Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public SDMBillListIntentBuilder withDeviceType(int deviceType) {
            super.withInt(EXTRA_DEVICETYPE, deviceType);
            return this;
        }

        public SDMBillListIntentBuilder withTitle(String title) {
            super.withString(EXTRA_TITLE, title);
            return this;
        }

        public SDMBillListIntentBuilder withCommunityId(int communityId) {
            super.withInt(EXTRA_COMMUNITYID, communityId);
            return this;
        }

        /**
         * orgIds travels as one string and is read back unchanged into host.orgIds by bind.
         */
        public SDMBillListIntentBuilder withOrgIds(String orgIds) {
            super.withString(EXTRA_ORGIDS, orgIds);
            return this;
        }
    }
}
