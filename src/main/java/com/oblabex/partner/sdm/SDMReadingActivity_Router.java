/*
 * Builds navigation intents for SDMReadingActivity and reads its state back from a Bundle. The
 * builder's three with-methods write the title, community id and org ids under the key constants,
 * and each returns the builder so calls can chain into navigate, as the home screen's row click
 * does. bind copies up to eight keys from savedInstanceState into host fields. It does nothing on
 * a null bundle and skips any key that is absent, so those fields keep their current values. The
 * keys for type id, status, building or floor, keywords and room id have no setter in this
 * builder.
 */
package com.oblabex.partner.sdm;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class SDMReadingActivity_Router implements Injector {
    /**
     * The same constants are used for writing and for reading, so the builder and bind stay on
     * matching key names.
     */
    public static final String EXTRA_TITLE = "title";

    public static final String EXTRA_COMMUNITYID = "communityId";

    public static final String EXTRA_ORGIDS = "orgIds";

    public static final String EXTRA_WEGTYPEID = "wegTypeId";

    public static final String EXTRA_LOGSTATUS = "logStatus";

    public static final String EXTRA_BUILDINGORFLOOR = "buildingOrFloor";

    public static final String EXTRA_KEYWORDS = "keywords";

    public static final String EXTRA_ROOMID = "roomId";

    public static SDMReadingIntentBuilder intent(Context context) {
        return new SDMReadingIntentBuilder(context, SDMReadingActivity.class);
    }

    @Override
    public void bind(Object target, Bundle savedInstanceState) {
        // The cast throws ClassCastException if the target is not an SDMReadingActivity.
        SDMReadingActivity host0 = (SDMReadingActivity) target;
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(EXTRA_TITLE)) {
                host0.title = savedInstanceState.getString(EXTRA_TITLE);
            }
            if (savedInstanceState.containsKey(EXTRA_COMMUNITYID)) {
                // Read with getInt to match withCommunityId, which stores the value as an int.
                host0.communityId = savedInstanceState.getInt(EXTRA_COMMUNITYID);
            }
            if (savedInstanceState.containsKey(EXTRA_ORGIDS)) {
                host0.buildingName = savedInstanceState.getString(EXTRA_ORGIDS);
            }
            if (savedInstanceState.containsKey(EXTRA_WEGTYPEID)) {
                host0.deviceTypeId = savedInstanceState.getInt(EXTRA_WEGTYPEID);
            }
            if (savedInstanceState.containsKey(EXTRA_LOGSTATUS)) {
                host0.logStatusFilter = savedInstanceState.getInt(EXTRA_LOGSTATUS);
            }
            if (savedInstanceState.containsKey(EXTRA_BUILDINGORFLOOR)) {
                host0.buildingOrFloorFilter = savedInstanceState.getString(EXTRA_BUILDINGORFLOOR);
            }
            if (savedInstanceState.containsKey(EXTRA_KEYWORDS)) {
                host0.roomNumber = savedInstanceState.getString(EXTRA_KEYWORDS);
            }
            if (savedInstanceState.containsKey(EXTRA_ROOMID)) {
                host0.roomId = savedInstanceState.getInt(EXTRA_ROOMID);
            }
        }
    }

    public static SDMReadingIntentBuilder intent(Fragment fragment) {
        return new SDMReadingIntentBuilder(fragment, SDMReadingActivity.class);
    }

    public static SDMReadingIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new SDMReadingIntentBuilder(fragment, SDMReadingActivity.class);
    }

    public static class SDMReadingIntentBuilder extends ActivityBuilder<SDMReadingIntentBuilder> {
        public SDMReadingIntentBuilder(Context context, Class clazz) {
            super(context, clazz);
        }

        public SDMReadingIntentBuilder(Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public SDMReadingIntentBuilder(androidx.fragment.app.Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        /**
         * Stores the id under EXTRA_COMMUNITYID as an int and returns this for chaining.
         */
        public SDMReadingIntentBuilder withCommunityId(int communityId) {
            super.withInt(EXTRA_COMMUNITYID, communityId);
            return this;
        }

        public SDMReadingIntentBuilder withTitle(String title) {
            super.withString(EXTRA_TITLE, title);
            return this;
        }

        /**
         * Stores the string under EXTRA_ORGIDS and returns this, so the call can sit anywhere in
         * the chain before navigate.
         */
        public SDMReadingIntentBuilder withOrgIds(String orgIds) {
            super.withString(EXTRA_ORGIDS, orgIds);
            return this;
        }
    }
}
