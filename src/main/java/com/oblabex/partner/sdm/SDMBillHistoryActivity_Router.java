/*
 * Pairs with SDMBillHistoryActivity to pass it a room id and a type id. The static intent
 * overloads start an IntentBuilder that stores both ints under the EXTRA keys. bind later copies
 * any keys found in a Bundle straight into the activity's package-private fields, so the key
 * strings must match on both sides.
 */
package com.oblabex.partner.sdm;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class SDMBillHistoryActivity_Router implements Injector {

    /**
     * Shared by withRoomId, which writes the value, and bind, which reads it back; changing only
     * one side breaks the hand-off.
     */
    public static final String EXTRA_ROOMID = "roomId";

    public static final String EXTRA_WEGTYPEID = "wegTypeId";

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, SDMBillHistoryActivity.class);
    }

    @Override
    public void bind(Object target, Bundle savedInstanceState) {
        final SDMBillHistoryActivity realTarget = (SDMBillHistoryActivity) target;
        // With no bundle, the fields keep their current values, which is 0 for a newly created
        // activity.
        if (savedInstanceState == null) {
            return;
        }
        // Each key is checked on its own, so a bundle holding only roomId 12 sets roomId to 12 and
        // leaves wegTypeId untouched.
        if (savedInstanceState.containsKey(EXTRA_ROOMID)) {
            realTarget.roomId = savedInstanceState.getInt(EXTRA_ROOMID);
        }
        if (savedInstanceState.containsKey(EXTRA_WEGTYPEID)) {
            realTarget.wegTypeId = savedInstanceState.getInt(EXTRA_WEGTYPEID);
        }
    }

    public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {

        public IntentBuilder(Context context, Class<?> cls) {
            super(context, cls);
        }

        public IntentBuilder(Fragment fragment, Class<?> cls) {
            super(fragment, cls);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class<?> cls) {
            super(fragment, cls);
        }

        /**
         * Stores the value as an int extra under EXTRA_ROOMID and returns this so calls chain, as
         * in intent(context).withRoomId(12).withWegTypeId(3).
         */
        public IntentBuilder withRoomId(int roomId) {
            super.withInt(EXTRA_ROOMID, roomId);
            return this;
        }

        public IntentBuilder withWegTypeId(int wegTypeId) {
            super.withInt(EXTRA_WEGTYPEID, wegTypeId);
            return this;
        }

    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, SDMBillHistoryActivity.class);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment, SDMBillHistoryActivity.class);
    }

}
