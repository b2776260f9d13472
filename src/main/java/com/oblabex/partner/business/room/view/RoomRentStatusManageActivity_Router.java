/*
 * Creates navigation intents for RoomRentStatusManageActivity from a Context, a platform Fragment
 * or an androidx Fragment. The builder adds no extras of its own and bind injects nothing, since
 * the activity reads no intent arguments.
 */
package com.oblabex.partner.business.room.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class RoomRentStatusManageActivity_Router implements Injector {

    public static RoomRentStatusManageIntentBuilder intent(Context context) {
        return new RoomRentStatusManageIntentBuilder(context, RoomRentStatusManageActivity.class);
    }

    public static RoomRentStatusManageIntentBuilder intent(Fragment fragment) {
        return new RoomRentStatusManageIntentBuilder(fragment, RoomRentStatusManageActivity.class);
    }

    public static RoomRentStatusManageIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new RoomRentStatusManageIntentBuilder(fragment, RoomRentStatusManageActivity.class);
    }

    /**
     * Only the constructors are defined, so any extras must be added through the inherited
     * ActivityBuilder methods.
     */
    public static class RoomRentStatusManageIntentBuilder extends ActivityBuilder<RoomRentStatusManageIntentBuilder> {

        public RoomRentStatusManageIntentBuilder(Context context, Class clazz) {
            super(context, clazz);
        }

        public RoomRentStatusManageIntentBuilder(Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public RoomRentStatusManageIntentBuilder(androidx.fragment.app.Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }


    }

    /**
     * Nothing to copy in, because the activity has no routed fields.
     */
    @Override
    public void bind(Object target, Bundle savedInstanceState) {
    }
}
