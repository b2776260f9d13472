/*
 * Gives typed builders for starting BankCardManageActivity from a Context, a platform Fragment or
 * an AndroidX Fragment. Each overload passes its source and the activity class to the shared
 * ActivityBuilder base. The builder defines no extras of its own, so the activity is started
 * without arguments.
 */
package com.oblabex.partner.business.bankcard.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.router.builder.ActivityBuilder;
import com.garmetor.router.template.Injector;

public class BankCardManageActivity_Router implements Injector {
    public static BankCardManageActivity_Router.BankCardManageIntentBuilder intent(Context context) {
        return new BankCardManageIntentBuilder(context, BankCardManageActivity.class);
    }

    public static BankCardManageActivity_Router.BankCardManageIntentBuilder intent(Fragment fragment) {
        return new BankCardManageIntentBuilder(fragment, BankCardManageActivity.class);
    }

    public static BankCardManageActivity_Router.BankCardManageIntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new BankCardManageIntentBuilder(supportFragment, BankCardManageActivity.class);
    }

    public static class BankCardManageIntentBuilder extends ActivityBuilder<BankCardManageActivity_Router.BankCardManageIntentBuilder> {
        public BankCardManageIntentBuilder(Context context, Class cls) {
            super(context, cls);
        }

        public BankCardManageIntentBuilder(Fragment fragment, Class cls) {
            super(fragment, cls);
        }

        public BankCardManageIntentBuilder(androidx.fragment.app.Fragment supportFragment, Class cls) {
            super(supportFragment, cls);
        }
    }

    /**
     * Empty body: the activity has no injected fields, so binding a bundle to it changes nothing.
     */
    @Override
    public void bind(Object obj, Bundle bundle) {
    }
}
