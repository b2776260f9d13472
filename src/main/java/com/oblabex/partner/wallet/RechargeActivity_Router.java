/*
 * Builds intents that open RechargeActivity from a context or from either kind of fragment. On
 * injection it copies the optional "recharge_amount" string extra into the activity's
 * rechargeAmount field. IntentBuilder adds no named setter for that extra.
 */
package com.oblabex.partner.wallet;

import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class RechargeActivity_Router implements Injector {

    public static final String EXTRA_RECHARGE_AMOUNT = "recharge_amount";

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, RechargeActivity.class);
    }

    public static IntentBuilder intent(android.app.Fragment fragment) {
        return new IntentBuilder(fragment, RechargeActivity.class);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment, RechargeActivity.class);
    }

    public static class IntentBuilder extends ActivityBuilder<IntentBuilder> {
        public IntentBuilder(Context context, Class<?> targetClz) {
            super(context, targetClz);
        }

        public IntentBuilder(android.app.Fragment fragment, Class<?> targetClz) {
            super(fragment, targetClz);
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment, Class<?> targetClz) {
            super(fragment, targetClz);
        }

    }

    @Override public void bind(Object activity, Bundle bundle) {
        RechargeActivity injectActivity = (RechargeActivity) activity;

        // Without a bundle or the key, rechargeAmount keeps its default null and
        // fillRechargeAmount shows nothing; a key holding null also stores null.
        if (bundle != null && bundle.containsKey(EXTRA_RECHARGE_AMOUNT)) {
            injectActivity.rechargeAmount = bundle.getString(EXTRA_RECHARGE_AMOUNT);
        }
    }
}
