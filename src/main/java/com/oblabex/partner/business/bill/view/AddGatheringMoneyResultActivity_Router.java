/*
 * Opens AddGatheringMoneyResultActivity through intent builders created from a Context, a platform
 * Fragment or a support Fragment, all targeting the same class. bind is empty, so nothing from the
 * source Bundle is copied onto the activity.
 */
package com.oblabex.partner.business.bill.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.binder.RouteBinder;
import com.garmetor.router.builder.BaseIntentBuilder;

public class AddGatheringMoneyResultActivity_Router implements RouteBinder {

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, AddGatheringMoneyResultActivity.class);
    }


    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, AddGatheringMoneyResultActivity.class);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder(fragment, AddGatheringMoneyResultActivity.class);
    }

    @Override
    public void bind(Object em, Bundle source) {
    }


    /**
     * Passes itself as the type parameter so inherited chained setters keep returning
     * IntentBuilder.
     */
    public static class IntentBuilder extends BaseIntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context, Class clazz) {
            super(context, clazz);
        }


        public IntentBuilder(Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

    }
}
