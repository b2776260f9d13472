/*
 * Copies router bundle values onto CommonPaymentActivity's package-private fields and offers a
 * typed builder for starting it. bind runs when the activity calls Router.inject, and the
 * builder's with methods store title, tradeNo and fromH5 under the same keys that bind reads.
 */
package com.oblabex.partner.wallet;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class CommonPaymentActivity_Router implements Injector {

    /**
     * Keys shared by bind and IntentBuilder; fromH5 fills the activity's source, whose values 0, 1
     * and 2 select how results are handled.
     */
    public static final String EXTRA_TITLE = "title";

    public static final String EXTRA_PAYNAME = "payName";

    public static final String EXTRA_TRADENO = "tradeNo";

    public static final String EXTRA_FROMH5 = "fromH5";

    public static final String EXTRA_RETURNH5URL = "returnH5Url";

    @Override
    public void bind(Object target, Bundle bundle) {
        CommonPaymentActivity _target = (CommonPaymentActivity) target;
        // A null bundle leaves every field at its default, and absent keys are skipped one by one,
        // so a missing fromH5 keeps source at 0.
        if (null == bundle) {
            return;
        }
        if (bundle.containsKey(EXTRA_TITLE)) {
            _target.title = bundle.getString(EXTRA_TITLE);
        }

        if (bundle.containsKey(EXTRA_PAYNAME)) {
            _target.payName = bundle.getString(EXTRA_PAYNAME);
        }

        if (bundle.containsKey(EXTRA_TRADENO)) {
            _target.tradeNo = bundle.getString(EXTRA_TRADENO);
        }

        if (bundle.containsKey(EXTRA_FROMH5)) {
            _target.source = bundle.getInt(EXTRA_FROMH5);
        }

        if (bundle.containsKey(EXTRA_RETURNH5URL)) {
            _target.returnUrl = bundle.getString(EXTRA_RETURNH5URL);
        }
    }

    /**
     * Three entry points cover an activity context, a platform fragment and an AndroidX fragment;
     * all target CommonPaymentActivity.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context, CommonPaymentActivity.class);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment, CommonPaymentActivity.class);
    }

    public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder(fragment, CommonPaymentActivity.class);
    }

    /**
     * Chainable, since each with method returns this, e.g.
     * intent(ctx).withTradeNo(no).withFromH5(2).
     */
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

        public IntentBuilder withTitle(java.lang.String data) {
            super.withString(EXTRA_TITLE, data);
            return this;
        }

        public IntentBuilder withTradeNo(java.lang.String data) {
            super.withString(EXTRA_TRADENO, data);
            return this;
        }

        public IntentBuilder withFromH5(int data) {
            super.withInt(EXTRA_FROMH5, data);
            return this;
        }
    }

}
