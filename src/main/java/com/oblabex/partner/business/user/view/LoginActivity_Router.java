/*
 * Reads intent extras into LoginActivity and builds intents that open it. bind copies the "phone"
 * extra into presetPhone only when the key is present, so a missing key leaves it null and the
 * phone field empty. The three intent overloads accept a Context, a platform Fragment or an
 * androidx Fragment.
 */
package com.oblabex.partner.business.user.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class LoginActivity_Router implements Injector {
    public static final String EXTRA_PHONE = "phone";

    @Override public void bind(Object target, Bundle extras) {
        LoginActivity sub = (LoginActivity) target;
        if (extras != null) {
            // The key matches EXTRA_PHONE.
            if (extras.containsKey("phone")) sub.presetPhone = extras.getString("phone");
        }
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, LoginActivity.class);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, LoginActivity.class);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment, LoginActivity.class);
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

    }
}
