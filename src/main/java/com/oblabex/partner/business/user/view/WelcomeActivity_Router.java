package com.oblabex.partner.business.user.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.binder.RouteBinder;
import com.garmetor.router.builder.BaseIntentBuilder;

/**
 * bind is empty, so no Bundle values are copied into WelcomeActivity.
 */
public class WelcomeActivity_Router implements RouteBinder {
    @Override
    public void bind(Object object, Bundle bundle) {
    }

    /**
     * These overloads start WelcomeActivity from a Context, a framework Fragment or a support
     * Fragment.
     */
    public static WelcomeActivityIntentBuilder intent(Context context) {
        return new WelcomeActivityIntentBuilder(context, WelcomeActivity.class);
    }

    public static WelcomeActivityIntentBuilder intent(Fragment fragment) {
        return new WelcomeActivityIntentBuilder(fragment, WelcomeActivity.class);
    }

    public static WelcomeActivityIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new WelcomeActivityIntentBuilder(fragment, WelcomeActivity.class);
    }


    /**
     * Only forwards to BaseIntentBuilder. The self type parameter keeps fluent calls returning
     * this builder.
     */
    public static class WelcomeActivityIntentBuilder extends BaseIntentBuilder<WelcomeActivityIntentBuilder> {
        public WelcomeActivityIntentBuilder(Context context, Class clazz) {
            super(context, clazz);
        }

        public WelcomeActivityIntentBuilder(Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public WelcomeActivityIntentBuilder(android.support.v4.app.Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }
    }
}
