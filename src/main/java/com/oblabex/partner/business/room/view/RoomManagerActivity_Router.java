/*
 * Builds navigation intents for RoomManagerActivity from a Context, a platform Fragment or an
 * androidx Fragment. When the activity is bound, it copies the room id back into it. The builder
 * stores the id under the "roomId" key, which is the same key bind looks for.
 */
package com.oblabex.partner.business.room.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class RoomManagerActivity_Router implements Injector {

    public static final String EXTRA_ROOMID = "roomId";

    public static RoomManagerIntentBuilder intent(Context context) {
        return new RoomManagerIntentBuilder(context, RoomManagerActivity.class);
    }

    public static RoomManagerIntentBuilder intent(Fragment fragment) {
        return new RoomManagerIntentBuilder(fragment, RoomManagerActivity.class);
    }

    public static RoomManagerIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new RoomManagerIntentBuilder(fragment, RoomManagerActivity.class);
    }

    public static class RoomManagerIntentBuilder extends ActivityBuilder<RoomManagerIntentBuilder> {

        public RoomManagerIntentBuilder(Context context, Class clazz) {
            super(context, clazz);
        }

        public RoomManagerIntentBuilder(Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public RoomManagerIntentBuilder(androidx.fragment.app.Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

         /**
          * Stores the id as an int extra under EXTRA_ROOMID and returns the builder, so more calls
          * can be chained before navigate.
          */
         public RoomManagerIntentBuilder roomId(int roomId) {
            super.withInt(EXTRA_ROOMID, roomId);
            return this;
        }

    }

    /**
     * Reads only from the given saved-state bundle. If that bundle is null or lacks "roomId", the
     * activity's roomId is left as it was, which is 0 by default.
     */
    @Override
    public void bind(Object target, Bundle savedInstanceState) {
        com.oblabex.partner.business.room.view.RoomManagerActivity t = (com.oblabex.partner.business.room.view.RoomManagerActivity) target;
        Bundle bundle;
        bundle = savedInstanceState;
        if (bundle != null && bundle.containsKey("roomId")) {
            t.roomId = bundle.getInt("roomId");
        }
    }
}
