package com.oblabex.partner.business.user.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.binder.RouteBinder;
import com.garmetor.router.builder.BaseIntentBuilder;

/**
 * Route binder for HelpCenterActivity. bind is empty, so nothing is copied from the Bundle into
 * the activity.
 */
public class HelpCenterActivity_Router implements RouteBinder {
    @Override
    public void bind(Object object, Bundle bundle) {
    }
    /**
     * These overloads build an Intent to HelpCenterActivity from a Context, a framework Fragment
     * or a support Fragment.
     */
    public static HelpCenterActivityIntentBuilder intent(Context context){
        return new HelpCenterActivityIntentBuilder(context, HelpCenterActivity.class);
    }

    public static HelpCenterActivityIntentBuilder intent(Fragment fragment){
        return new HelpCenterActivityIntentBuilder(fragment, HelpCenterActivity.class);
    }

    public static HelpCenterActivityIntentBuilder intent(android.support.v4.app.Fragment fragment){
        return new HelpCenterActivityIntentBuilder(fragment, HelpCenterActivity.class);
    }


    /**
     * Adds nothing to BaseIntentBuilder. The self type parameter keeps chained calls returning
     * this builder.
     */
    public static class HelpCenterActivityIntentBuilder extends BaseIntentBuilder<HelpCenterActivityIntentBuilder>{
        public HelpCenterActivityIntentBuilder(Context context, Class clazz) {
            super(context, clazz);
        }
        public HelpCenterActivityIntentBuilder(Fragment fragment,Class clazz){
            super(fragment, clazz);
        }
        public HelpCenterActivityIntentBuilder(android.support.v4.app.Fragment fragment, Class clazz){
            super(fragment, clazz);
        }
    }
}
