/*
 * Static entry points that build an intent to open SMSSignActivity from a Context, a platform
 * Fragment or an AndroidX Fragment. Each intent overload wraps its source in an IntentBuilder with
 * the target class fixed, and ActivityBuilder handles the rest.
 */
package com.oblabex.partner.business.sms.view;

import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class SMSSignActivity_Router implements Injector {
    /**
     * SMSSignActivity has no fields to fill from the route, so bind leaves the host unchanged.
     */
    @Override
    public void bind(Object host, final Bundle savedInstanceState) {
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, SMSSignActivity.class);
    }

    public static IntentBuilder intent(android.app.Fragment fragment) {
        return new IntentBuilder(fragment, SMSSignActivity.class);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment, SMSSignActivity.class);
    }

    /**
     * Only adds constructors for the three source kinds; all builder behaviour is inherited from
     * ActivityBuilder.
     */
    public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {
        public IntentBuilder(Context context, Class<?> targetClass) {
            super(context, targetClass);
        }

        public IntentBuilder(android.app.Fragment fragment, Class<?> targetClass) {
            super(fragment, targetClass);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class<?> targetClass) {
            super(fragment, targetClass);
        }
    }


}
