/*
 * Carries launch arguments for the reading detail screen through intent extras. The IntentBuilder
 * methods write each argument under a fixed key. bind, called when the activity injects itself,
 * copies only the keys that are present into the activity's fields. A key the caller never set
 * leaves its field at the default, so a missing roomId stays 0 and a missing title stays null. The
 * keys written and the keys read must match exactly; some are given as constants and some as the
 * same literal strings.
 */
package com.oblabex.partner.sdm;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class SDMReadingDetailActivity_Router implements Injector {
    /**
     * The detail screen also uses the two value keys for the result it sets on leaving, so these
     * constants serve both directions.
     */
    public static final String EXTRA_LASTVALUE = "lastValue";
    public static final String EXTRA_RENTER = "renter";
    public static final String EXTRA_ROOMID = "roomId";
    public static final String EXTRA_THISVALUE = "thisValue";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_WEGTYPEID = "wegTypeId";

    /**
     * Three entry points start from a Context, a platform Fragment or an androidx Fragment, and
     * all of them target the same activity.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, SDMReadingDetailActivity.class);
    }

    @Override
    public void bind(Object target, Bundle bundle) {
        SDMReadingDetailActivity activity = (SDMReadingDetailActivity) target;
        // A null bundle leaves every field untouched.
        if (bundle != null) {
            if (bundle.containsKey("title")) {
                activity.title = bundle.getString("title");
            }
            if (bundle.containsKey("roomId")) {
                activity.roomId = bundle.getInt("roomId");
            }
            if (bundle.containsKey("wegTypeId")) {
                activity.wegTypeId = bundle.getInt("wegTypeId");
            }
            if (bundle.containsKey("lastValue")) {
                activity.lastValue = bundle.getString("lastValue");
            }
            if (bundle.containsKey("thisValue")) {
                activity.thisValue = bundle.getString("thisValue");
            }
            if (bundle.containsKey("renter")) {
                activity.renter = bundle.getString("renter");
            }
        }
    }

    public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {
        public IntentBuilder(Context context, Class cls) {
            super(context, cls);
        }

        public IntentBuilder(Fragment fragment, Class cls) {
            super(fragment, cls);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class cls) {
            super(fragment, cls);
        }

        /**
         * Each setter returns this builder so calls can be chained before the final navigate.
         */
        public IntentBuilder withLastValue(String value) {
            super.withString(SDMReadingDetailActivity_Router.EXTRA_LASTVALUE, value);
            return this;
        }

        public IntentBuilder withTitle(String value) {
            super.withString("title", value);
            return this;
        }

        public IntentBuilder withRenter(String value) {
            super.withString(SDMReadingDetailActivity_Router.EXTRA_RENTER, value);
            return this;
        }

        public IntentBuilder withRoomId(int value) {
            super.withInt("roomId", value);
            return this;
        }

        public IntentBuilder withThisValue(String value) {
            super.withString(SDMReadingDetailActivity_Router.EXTRA_THISVALUE, value);
            return this;
        }

        public IntentBuilder withWegTypeId(int value) {
            super.withInt("wegTypeId", value);
            return this;
        }
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, SDMReadingDetailActivity.class);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment, SDMReadingDetailActivity.class);
    }
}
