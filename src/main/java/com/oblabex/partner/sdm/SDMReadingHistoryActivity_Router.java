/*
 * Passes roomId and wegTypeId to the reading history screen as intent extras. The IntentBuilder
 * writes them, and bind copies back those that are present into the activity's fields. A missing
 * key leaves its field at 0, which matches no tab, so the history opens on the first tab.
 */
package com.oblabex.partner.sdm;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class SDMReadingHistoryActivity_Router implements Injector {
    public static final String EXTRA_ROOMID = "roomId";
    public static final String EXTRA_WEGTYPEID = "wegTypeId";

    /**
     * The detail screen's history menu item uses this entry point with both values set.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, SDMReadingHistoryActivity.class);
    }

    @Override
    public void bind(Object target, Bundle bundle) {
        SDMReadingHistoryActivity activity = (SDMReadingHistoryActivity) target;
        // With a null bundle neither field changes.
        if (bundle != null) {
            if (bundle.containsKey("roomId")) {
                activity.roomId = bundle.getInt("roomId");
            }
            if (bundle.containsKey("wegTypeId")) {
                activity.wegTypeId = bundle.getInt("wegTypeId");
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
         * The key strings here must equal the ones bind reads.
         */
        public IntentBuilder withRoomId(int value) {
            super.withInt("roomId", value);
            return this;
        }

        public IntentBuilder withWegTypeId(int value) {
            super.withInt("wegTypeId", value);
            return this;
        }
    }

    /**
     * Alternative entry points for launching from a platform Fragment or an androidx Fragment.
     */
    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, SDMReadingHistoryActivity.class);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment, SDMReadingHistoryActivity.class);
    }
}
