/*
 * Connects the router to RoomShareSingleActivity: bind copies the "roomId" int extra into the
 * activity's field, and IntentBuilder.roomId writes that same key when the screen is launched. The
 * three intent overloads start the builder from a Context, a framework Fragment or an androidx
 * Fragment.
 */
package com.oblabex.partner.business.room.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class RoomShareSingleActivity_Router implements Injector {
    /**
     * Same string as the literal used in bind and IntentBuilder.roomId, so a change must be made
     * in all three places.
     */
    public static final String EXTRA_ROOMID = "roomId";

    @Override
    public void bind(Object object, Bundle data) {
        RoomShareSingleActivity roomShareSingleActivity = (RoomShareSingleActivity)object;
        // When the bundle is null or lacks the key, roomId keeps its default 0, and onCreate then
        // closes the screen.
        if (data != null && data.containsKey("roomId"))
            roomShareSingleActivity.roomId = data.getInt("roomId");
    }


    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, RoomShareSingleActivity.class);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, RoomShareSingleActivity.class);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment, RoomShareSingleActivity.class);
    }

    public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {
        public IntentBuilder(Context context, Class clazz) {
            super(context, clazz);
        }

        public IntentBuilder(Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        /**
         * Stores the id under the key that bind reads, e.g. roomId(42) launches the screen with
         * roomId 42.
         */
        public IntentBuilder roomId(int roomId) {
            super.withInt("roomId", roomId);
            return this;
        }
    }
}
