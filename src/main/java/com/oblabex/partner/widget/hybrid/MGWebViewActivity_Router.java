/*
 * Builds intents that open MGWebViewActivity from a Context, a platform Fragment or an androidx
 * Fragment. bind takes an instance and extras but leaves the instance unchanged.
 */
package com.oblabex.partner.widget.hybrid;

import android.content.Context;
import android.os.Bundle;

public class MGWebViewActivity_Router implements com.garmetor.router.template.Injector {

    @Override
    public void bind(Object instance , Bundle extras) {
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, MGWebViewActivity.class);
    }

    public static IntentBuilder intent(android.app.Fragment fragment) {
        return new IntentBuilder(fragment, MGWebViewActivity.class);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment, MGWebViewActivity.class);
    }

        /**
         * Each constructor passes its starting point and the target class unchanged to
         * ActivityBuilder.
         */
        public static class IntentBuilder extends com.garmetor.router.builder.ActivityBuilder<IntentBuilder> {
        public IntentBuilder(Context context , Class clazz) {
            super(context, clazz);
        }

        public IntentBuilder(android.app.Fragment supportFragment , Class clazz) {
            super(supportFragment, clazz);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment , Class clazz) {
            super(fragment, clazz);
        }
    }

}
