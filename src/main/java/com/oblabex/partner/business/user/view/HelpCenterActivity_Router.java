/*
 * Navigation helper for HelpCenterActivity used by the router library. Its three static intent
 * overloads accept a Context, a framework Fragment or an AndroidX Fragment, and each returns a
 * builder aimed at HelpCenterActivity that launches from the given source. bind is the injection
 * hook and injects nothing, since the activity reads no routed extras.
 */
package com.oblabex.partner.business.user.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.template.Injector;
import com.garmetor.router.builder.ActivityBuilder;

public class HelpCenterActivity_Router implements Injector {
    @Override
    public void bind(Object object, Bundle bundle) {
    }
    /**
     * Example: calling intent(this).navigate() from an activity builds and launches the help
     * screen.
     */
    public static HelpCenterActivityIntentBuilder intent(Context context){
        return new HelpCenterActivityIntentBuilder(context, HelpCenterActivity.class);
    }

    public static HelpCenterActivityIntentBuilder intent(Fragment fragment){
        return new HelpCenterActivityIntentBuilder(fragment, HelpCenterActivity.class);
    }

    public static HelpCenterActivityIntentBuilder intent(androidx.fragment.app.Fragment fragment){
        return new HelpCenterActivityIntentBuilder(fragment, HelpCenterActivity.class);
    }


    /**
     * Adds nothing to ActivityBuilder. The self type parameter keeps chained calls returning
     * this builder.
     */
    public static class HelpCenterActivityIntentBuilder extends ActivityBuilder<HelpCenterActivityIntentBuilder>{
        public HelpCenterActivityIntentBuilder(Context context, Class clazz) {
            super(context, clazz);
        }
        public HelpCenterActivityIntentBuilder(Fragment fragment,Class clazz){
            super(fragment, clazz);
        }
        public HelpCenterActivityIntentBuilder(androidx.fragment.app.Fragment fragment, Class clazz){
            super(fragment, clazz);
        }
    }
}
