/*
 * Builds launch intents for ActivityMainActivity. The three static intent overloads accept a
 * Context, a platform Fragment or an AndroidX Fragment. Each wraps its argument in an
 * IntentBuilder, whose matching constructor passes it and the target class on to ActivityBuilder.
 */
package com.oblabex.partner.zgg.view.activities;

import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class ActivityMainActivity_Router implements Injector {

    /**
     * Empty, so the Router.inject call in the activity fills in nothing.
     */
    @Override
    public void bind(Object target, Bundle savedInstanceState) {
    }

    public static IntentBuilder intent(Context context){
        return new IntentBuilder(context, ActivityMainActivity.class);
    }

    public static IntentBuilder intent(android.app.Fragment fragment){
        return new IntentBuilder(fragment, ActivityMainActivity.class);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment){
        return new IntentBuilder(fragment, ActivityMainActivity.class);
    }


    /**
     * Parameterised on itself, so the builder methods it inherits from ActivityBuilder are typed
     * to IntentBuilder.
     */
    public static class IntentBuilder extends ActivityBuilder<IntentBuilder>{

        public IntentBuilder(Context context, Class activityClass) {
            super(context, activityClass);
        }

        public IntentBuilder(android.app.Fragment fragment, Class activityClass) {
            super(fragment, activityClass);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class activityClass) {
            super(fragment, activityClass);
        }

    }

}
