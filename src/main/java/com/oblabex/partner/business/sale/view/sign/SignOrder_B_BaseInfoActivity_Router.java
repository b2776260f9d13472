/*
 * Carries the launch extras of SignOrder_B_BaseInfoActivity. bind copies the roomId extra into the
 * activity. The intent methods return a builder aimed at that activity, started from a context, a
 * platform fragment or a support fragment, and setRoomId on that builder supplies the room.
 */
package com.oblabex.partner.business.sale.view.sign;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.BaseIntentBuilder;
import com.garmetor.router.binder.RouteBinder;

public class SignOrder_B_BaseInfoActivity_Router implements RouteBinder {
    /**
     * setRoomId writes this key and bind reads it, so both must use the same string.
     */
    public static final String EXTRA_ROOMID = "roomId";
    @Override
    public void bind(Object target, Bundle extras) {
        SignOrder_B_BaseInfoActivity dest = (SignOrder_B_BaseInfoActivity)target;
        // When the key is absent, roomId keeps whatever value the activity already holds.
        if (extras != null && extras.containsKey(EXTRA_ROOMID)) {
            // getInt reads the Integer that setRoomId boxed; a value of another type would read as
            // 0.
            dest.roomId = extras.getInt(EXTRA_ROOMID);
        }
    }

    public static SignOrderBaseInfoIntentBuilder intent(Context context) {
        return new SignOrderBaseInfoIntentBuilder(context, SignOrder_B_BaseInfoActivity.class);
    }

    public static SignOrderBaseInfoIntentBuilder intent(Fragment fragment) {
        return new SignOrderBaseInfoIntentBuilder(fragment, SignOrder_B_BaseInfoActivity.class);
    }

    public static SignOrderBaseInfoIntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new SignOrderBaseInfoIntentBuilder(supportFragment, SignOrder_B_BaseInfoActivity.class);
    }

    public static class SignOrderBaseInfoIntentBuilder extends BaseIntentBuilder<SignOrderBaseInfoIntentBuilder>{

        public SignOrderBaseInfoIntentBuilder(Context context, Class<?> cls) {
            super(context, cls);
        }

        public SignOrderBaseInfoIntentBuilder(Fragment fragment, Class<?> cls) {
            super(fragment, cls);
        }

        public SignOrderBaseInfoIntentBuilder(androidx.fragment.app.Fragment supportFragment, Class<?> cls) {
            super(supportFragment, cls);
        }

        public SignOrderBaseInfoIntentBuilder setRoomId(Integer roomId){
            // Returns the builder so calls can be chained; the literal key here equals
            // EXTRA_ROOMID.
            return super.putExtra("roomId", roomId);
        }

    }

}
