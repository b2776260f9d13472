/*
 * Builds intents that open SelectRoomListActivity from a Context or from either Fragment type. It
 * also fills the activity's title and activityId fields from a Bundle under the two keys defined
 * here.
 */
package com.oblabex.partner.business.room.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class SelectRoomListActivity_Router implements Injector {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_ACTIVITYID = "activityId";

    /**
     * Every intent overload targets SelectRoomListActivity; only the type of the source differs.
     */
    public static IntentBuilder intent(Context from) {
        return new IntentBuilder(from,SelectRoomListActivity.class);
    }

    @Override
    public void bind(Object object, Bundle savedInstanceState) {
        SelectRoomListActivity finder = (SelectRoomListActivity) object;
        // Only a non-null bundle is read, and each field is set only when its key is present, so a
        // missing key keeps the current value.
        if(savedInstanceState != null){
            if(savedInstanceState.containsKey(EXTRA_TITLE)){
                finder.title = savedInstanceState.getString(EXTRA_TITLE);
            }
            if(savedInstanceState.containsKey(EXTRA_ACTIVITYID)){
                finder.activityId = savedInstanceState.getString(EXTRA_ACTIVITYID);
            }
        }

    }
    public static IntentBuilder intent(Fragment from) {
        return new IntentBuilder(from,SelectRoomListActivity.class);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment from) {
        return new IntentBuilder(from,SelectRoomListActivity.class);
    }
    /**
     * Each constructor hands the source and the target class to ActivityBuilder.
     */
    public static class IntentBuilder extends  ActivityBuilder<IntentBuilder>  {
        public IntentBuilder(Context from,Class toType) {
            super(from, toType);
        }

        public IntentBuilder(Fragment from,Class toType) {
            super(from, toType);
        }

        public IntentBuilder(androidx.fragment.app.Fragment from,Class toType) {
            super(from, toType);
        }


    }
}
