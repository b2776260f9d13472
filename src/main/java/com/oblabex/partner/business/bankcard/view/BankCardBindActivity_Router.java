/*
 * Builds launch intents for the bind screen and copies their one extra back into it. withBizType
 * stores an int under EXTRA_BIZTYPE, and Router.inject in the screen's onCreate hands the extras
 * to bind.
 */
package com.oblabex.partner.business.bankcard.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class BankCardBindActivity_Router implements Injector {

    public static final String EXTRA_BIZTYPE = "bizType";

    public static class BankCardBindIntentBuilder extends ActivityBuilder<BankCardBindIntentBuilder> {
        public BankCardBindIntentBuilder(Context context, Class clazz) {
            super(context, clazz);
        }

        public BankCardBindIntentBuilder(Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public BankCardBindIntentBuilder(androidx.fragment.app.Fragment fragment, Class clazz) {
            super(fragment, clazz);
        }

        public BankCardBindIntentBuilder withBizType(int bizType) {
            super.withInt(EXTRA_BIZTYPE, bizType);
            return this;
        }

    }

    @Override
    public void bind(Object target, Bundle extrasBundle) {
        BankCardBindActivity _self = (BankCardBindActivity) target;
        if (extrasBundle == null) return;
        // A missing bundle or key leaves bizType at its default of 0, which selects the new-bind
        // flow.
        if (extrasBundle.containsKey(EXTRA_BIZTYPE)) _self.bizType = extrasBundle.getInt(EXTRA_BIZTYPE);
    }

    /**
     * The three intent overloads differ only in what starts the screen: a Context, a platform
     * Fragment or an androidx Fragment.
     */
    public static BankCardBindIntentBuilder intent(Context context) {
		return new BankCardBindIntentBuilder(context, BankCardBindActivity.class);
	}

    public static BankCardBindIntentBuilder intent(Fragment fragment) {
		return new BankCardBindIntentBuilder(fragment, BankCardBindActivity.class);
	}

    public static BankCardBindIntentBuilder intent(androidx.fragment.app.Fragment fragment) {
		return new BankCardBindIntentBuilder(fragment, BankCardBindActivity.class);
	}

}
