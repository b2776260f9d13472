/*
 * Router helper for WelcomeActivity: each static intent overload takes a Context, a framework
 * Fragment or an AndroidX Fragment and returns a builder targeting WelcomeActivity, so callers
 * launch it with intent(source).navigate(). bind is the injection hook and copies nothing from the
 * bundle.
 */
package com.oblabex.partner.business.user.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.template.Injector;
import com.garmetor.router.builder.ActivityBuilder;

public class WelcomeActivity_Router implements Injector {
    @Override
    public void bind(Object object, Bundle bundle) {
    }

    /**
     * Use this overload from an activity or other Context; the Fragment overloads let a fragment
     * be the launch source.
     */
    public static WelcomeActivityIntentBuilder intent(Context context) {
        return new WelcomeActivityIntentBuilder(context, WelcomeActivity.class);
    }

    public static WelcomeActivityIntentBuilder intent(Fragment fragment) {
        return new WelcomeActivityIntentBuilder(fragment, WelcomeActivity.class);
    }

    public static WelcomeActivityIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new WelcomeActivityIntentBuilder(fragment, WelcomeActivity.class);
    }


    /**
     * Only forwards to ActivityBuilder. The self type parameter keeps fluent calls returning
     * this builder.
     */
    public static class WelcomeActivityIntentBuilder extends ActivityBuilder<WelcomeActivityIntentBuilder> {
        public WelcomeActivityIntentBuilder(Context context, Class clazz) {
            super(context, clazz);
        }

        public WelcomeActivityIntentBuilder(Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public WelcomeActivityIntentBuilder(androidx.fragment.app.Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }
    }
}
