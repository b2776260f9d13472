/*
 * Router companion for the result screen. bind has nothing to copy, since the page takes no
 * extras, and the static intent methods open it from a context, a platform fragment or an androidx
 * fragment. AddGatheringMoneyActivity uses the context form when a submit succeeds.
 */
package com.oblabex.partner.bill.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

/**
 * Extras Injector.
 */
public class AddGatheringMoneyResultActivity_Router implements Injector {

    /**
     * Empty because the result activity declares no fields to fill.
     */
    @Override
    public void bind(Object target, Bundle state) {
    }

    public static AddGatheringMoneyResultActivity_Router.IntentBuilder intent(Context context) {
        return new AddGatheringMoneyResultActivity_Router.IntentBuilder(context, AddGatheringMoneyResultActivity.class);
    }

    public static AddGatheringMoneyResultActivity_Router.IntentBuilder intent(Fragment fragment) {
        return new AddGatheringMoneyResultActivity_Router.IntentBuilder(fragment, AddGatheringMoneyResultActivity.class);
    }

    public static AddGatheringMoneyResultActivity_Router.IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new AddGatheringMoneyResultActivity_Router.IntentBuilder(fragment, AddGatheringMoneyResultActivity.class);
    }

    /**
     * Declares no with* methods, so callers can set no page-specific extras.
     */
    public static class IntentBuilder extends ActivityBuilder<AddGatheringMoneyResultActivity_Router.IntentBuilder> {

        public IntentBuilder(Context context, Class<?> targetClass) {
            super(context, targetClass)
        ;
        }

        public IntentBuilder(Fragment fragment, Class<?> targetClass) {
            super(fragment, targetClass)
        ;
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class<?> targetClass) {
            super(fragment, targetClass)
        ;
        }

    }
}
