/*
 * Routing helper for the search screen. It names the extras "from", "month" and "roomIds", creates
 * intent builders from a Context, a platform Fragment or an AndroidX Fragment, and bind copies
 * those extras onto the activity's public fields. SearchRoomListActivity.newIntent uses the same
 * key constants.
 */
package com.oblabex.partner.business.room;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class SearchRoomListActivity_Router implements Injector {

    public static final String EXTRA_FROM = "from";

    public static final String EXTRA_MONTH = "month";

    public static final String EXTRA_ROOMIDS = "roomIds";

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, SearchRoomListActivity.class);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, SearchRoomListActivity.class);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment, SearchRoomListActivity.class);
    }


    @Override
    public void bind(Object target, Bundle extras) {
        SearchRoomListActivity mTarget = (SearchRoomListActivity) target;
        if (extras != null) {
            if (extras.containsKey(EXTRA_FROM)) {
                mTarget.from = extras.getInt("from");
            }
            if (extras.containsKey(EXTRA_MONTH)) {
                mTarget.month = extras.getInt("month");
            }
            if (extras.containsKey(EXTRA_ROOMIDS)) {
                mTarget.roomIds = extras.getString("roomIds");
            }
        }

    }

    /**
     * Exists only to fix the builder's type parameter and forward each kind of launch source to
     * ActivityBuilder.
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

    }

}
