/*
 * Starts RoomBatchManagerActivity through the router. Each intent overload wraps a Context, an
 * AndroidX Fragment or a platform Fragment in an IntentBuilder aimed at the activity, and
 * ActivityBuilder does the navigation. bind is empty, so Router.inject in the activity sets no
 * fields.
 */
package com.oblabex.partner.business.room.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class RoomBatchManagerActivity_Router implements Injector {
    @Override
    public void bind(Object inject, Bundle savedInstanceState) {
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, RoomBatchManagerActivity.class);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment, RoomBatchManagerActivity.class);
    }

    /**
     * This overload takes the platform android.app.Fragment, the type imported at the top of this
     * file.
     */
    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, RoomBatchManagerActivity.class);
    }

    /**
     * Each constructor only passes the start point and the target class up to ActivityBuilder.
     */
    public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {
        public IntentBuilder(Context context, Class targetActivity) {
            super(context, targetActivity);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class targetActivity) {
            super(fragment, targetActivity);
        }

        public IntentBuilder(Fragment fragment, Class targetActivity) {
            super(fragment, targetActivity);
        }
    }

}
